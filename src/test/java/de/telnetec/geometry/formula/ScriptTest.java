/*
 * Runs script text through the compiler that the dispatcher provides, and compares either the
 * formatted result or what the script printed to the console. The tests cover operator precedence,
 * variables and user functions, error positions, and built-ins for math, lists, strings and
 * control. They also cover functions that read points of the construction or draw into the 200x200
 * view. Each test instance builds its own dispatcher, view and compiler. Points added by the
 * helper are named A, B, C in order, as the scripts use them.
 */
package de.telnetec.geometry.formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.construction.Expression;
import app.construction.ParseError;
import app.construction.PhysicalElement;
import app.construction.ScriptHost;
import de.telnetec.algorithms.FreePoint;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;
import de.telnetec.ports.EuclideanPort;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Scripts as the console runs them: parsed and evaluated by the compiler of a dispatcher whose
 * view is 200x200 pixels, 20 to the unit, the origin in the middle.
 */
public class ScriptTest {

  private Dispatcher d = new Dispatcher();

  private EuclideanPort port = new EuclideanPort();

  /**
   * The compiler is looked up by class name through the dispatcher, which is also the object its
   * built-ins act on.
   */
  private ScriptHost compiler =
      d.getScriptHost("de.telnetec.geometry.formula.CindyScriptCompiler");

  public ScriptTest() {
    port.setViewSize(200, 200);
    port.transform.scale = 20;
    port.transform.origin.setLocation(100, 100);
    d.view = port;
    d.canvas.bind(port);
    compiler.setEnabled(true);
  }

  /**
   * Parses, evaluates and formats in one step; a ParseError is itself a value, so a bad script
   * formats as its error text instead of throwing.
   */
  private String run(String script) {
    return compiler.parse(script, "test").evaluate().format();
  }

  private String printed(String script) {
    // Clearing the console first means only this script's output is returned.
    d.console.setText("");
    run(script);
    return d.console.getText();
  }

  /** A free point at (x, y) as the scripts see it (the kernel's y points down). */
  private void point(double x, double y) {
    FreePoint free = new FreePoint();
    free.createElements();
    // The kernel's y points down, so script point (2,1) is stored at (2,-1).
    free.attach(free.getOutput()[0], new Vec(x, -y, 1));
    free.end();
    free.finish();
    free.prepare();
    free.complete();
    d.addElement(free.getOutput()[0]);
  }

  @Test
  public void operatorsBindByTheirPriorities() {
    assertEquals("7", run("1+2*3"));
    // Minus is left-associative: (7 - 2) - 1 = 4.
    assertEquals("4", run("7-2-1"));
    // Unary minus binds before +: (-5) + 2 = -3.
    assertEquals("-3", run("-5+2"));
    assertEquals("9", run("(1+2)*3"));
    assertEquals("true", run("1+1==2 & 3>2"));
    // ~= compares within a tolerance, so a 1e-12 difference counts as equal.
    assertEquals("true", run("1 ~= 1.000000000001"));
    // 1..2 is the range [1,2], and ++ concatenates it with [3,4].
    assertEquals("[1,2,3,4]", run("1..2 ++ [3,4]"));
    // A negative index counts from the end, so -1 is the last entry, 3.
    assertEquals("3", run("[1,2,3]_(-1)"));
    assertEquals("[0,1,2]", run("0 <: [1,2]"));
    assertEquals("6", run("3!"));
    // l:"k"="v" attaches a keyed value to the list, and l:"k" reads it back.
    assertEquals("v", run("l=[1]; l:\"k\"=\"v\"; l:\"k\""));
  }

  @Test
  public void plusJoinsTextAndStandsAlone() {
    assertEquals("n = 5", run("\"n = \" + 5"));
    // Evaluation goes left to right: the list plus "a" gives "[1,2]a", and then "b" is appended.
    assertEquals("[1,2]ab", run("[1,2] + \"a\" + \"b\""));
    assertEquals("3", run("+3"));
  }

  @Test
  public void userFunctionsAndVariables() {
    assertEquals("16", run("f(a):=a^2; f(4)"));
    // := keeps the formula, = its value
    assertEquals("[6,2]", run("x=1; y:=x+1; z=x+1; x=5; [y,z]"));
    assertEquals("3", run("g(a,b):=a-b; g(5,2)"));
    // local(v) shadows v = 1 while it is set to 2 and copied to w; release(v) restores 1, giving
    // [2,1].
    assertEquals("[2,1]", run("v=1; local(v); v=2; w=v; release(v); [w,v]"));
  }

  @Test
  public void parseErrorsAreReportedWithTheirPlace() {
    Expression e = compiler.parse("1 + (2*3", "test");
    assertEquals(12, e.evaluate().getType());
    ParseError error = (ParseError) e.evaluate();
    // Offset 4 is the unclosed "(" in "1 + (2*3", counting from zero.
    assertEquals(4, error.getStart());
    assertEquals("ERROR: close  without open", ((ParseError) compiler.parse("2)", "t")).format());
    // The space shifts the ")" to offset 2.
    assertEquals(2, ((ParseError) compiler.parse("2 )", "t")).getStart());
    // an error left of a property, inside pipes, or in the name of a call
    assertEquals(1, ((ParseError) compiler.parse("(a$).x", "t")).getStart());
    assertTrue(compiler.parse("|a$|", "t") instanceof ParseError);
    assertEquals("ERROR: not parsable", ((ParseError) compiler.parse("a$b(1)", "t")).format());
  }

  @Test
  public void mathFunctions() {
    assertEquals("2*i", run("sqrt(-4)"));
    // π/4 ≈ 0.7854, formatted to four decimals.
    assertEquals("0.7854", run("arctan2(1,1)"));
    assertEquals("2", run("log(exp(2))"));
    // 2.5 rounds up to 3, and -2.4 rounds to -2.
    assertEquals("[3,-2]", run("round([2.5,-2.4])"));
    assertEquals("1 + 2*i", run("complex([1,2])"));
    // log(-1) = iπ ≈ 3.1416·i.
    assertEquals("3.1416*i", run("log(-1)"));
  }

  @Test
  public void distancesAreStraightLineLengths() {
    point(2, 1);
    point(-2, -1);
    // (2,1) to (-2,-1) gives √(16 + 4) = √20 ≈ 4.4721.
    assertEquals("4.4721", run("dist(A, B)"));
    assertEquals("5", run("abs([3, [4]])"));
    // Between pipes, two points give their distance: (0,0) to (3,4) is 5.
    assertEquals("5", run("|[0,0], [3,4]|"));
  }

  @Test
  public void anElementsNameIsOneVariable() {
    point(0, 0);
    point(2, 2);
    // forall binds A to 7 and then to 8, and print adds no newline, so "78" is printed.
    assertEquals("78", printed("forall([7,8], A, print(A))"));
    assertEquals("5", run("A = 5; A"));
    // once B has left the construction, its name finds the point that takes it next
    assertEquals("[2,2]", run("B.xy"));
    d.construction.remove(d.construction.findElement("B"));
    point(1, 1);
    assertEquals("[1,1]", run("B.xy"));
  }

  @Test
  public void logicAndPredicates() {
    assertEquals("[true,false,true]", run("[not(1==2), and(1<2,2<1), xor(1==1,1==2)]"));
    assertEquals("[true,true,true,false]",
        run("[isinteger(3), isodd(3), isstring(\"a\"), isundefined(0)]"));
    point(1, 1);
    assertEquals("[true,false]", run("[ispoint(A), isline(A)]"));
  }

  @Test
  public void calculusColourAndTime() {
    // The derivative of x² at 3 is 2·3 = 6.
    assertEquals("6", run("d(#^2, 3)"));
    assertEquals("[1,0,0]", run("hue(0)"));
    assertEquals("[0,0.5,0]", run("green(0.5)"));
    assertEquals("true", run("seconds() >= 0"));
    assertEquals(3, run("date()").split(",").length);
  }

  @Test
  public void consoleOutput() {
    assertEquals("x\n", printed("println(\"x\")"));
    // repeat binds # to 1, 2 and 3.
    assertEquals("123", printed("repeat(3, print(#))"));
    // err prints the expression text, " ==> ", its value and a newline.
    assertEquals("x ==> 2\n", printed("x=2; err(x)"));
  }

  @Test
  public void listsAndMatrices() {
    assertEquals("[3,[2,1],[1,2],[1,4]]",
        run("[length([1,2,3]), reverse([1,2]), set([1,1,2]), apply([1,2], #^2)]"));
    // select keeps 8, 9 and 10; the sum over 1..4 is 10.
    assertEquals("[[8,9,10],10]", run("[select(1..10, #>7), sum(1..4, k, k)]"));
    assertEquals("[[1,3],[2,4]]", run("transpose([[1,2],[3,4]])"));
    // The determinant is 1·4 - 2·3 = -2, the eigenvalues of [[2,1],[1,2]] are 3 and 1, and 2x = 2,
    // 4y = 4 gives [1,1].
    assertEquals("[-2,[3,1],[1,1]]",
        run("[det([[1,2],[3,4]]), eigenvalues([[2,1],[1,2]]), linearsolve([[2,0],[0,4]],[2,4])]"));
  }

  @Test
  public void stringsAndControl() {
    // substring takes offsets 1 to 3 of "hello", giving "el", while indexof reports the first "l"
    // as 3; guess turns 0.5 into 1/2.
    assertEquals("[el,[a,b],3,axc,1/2]", run("[substring(\"hello\",1,3), tokenize(\"a,b\",\",\"),"
        + " indexof(\"hello\",\"l\"), replace(\"abc\",\"b\",\"x\"), guess(0.5)]"));
    assertEquals("2", run("parse(\"1+1\")"));
    assertEquals("b", run("if(1>2, \"a\", \"b\")"));
    // n doubles 1, 2, 4, 8, 16 and the loop stops once n is 16.
    assertEquals("16", run("n=1; while(n<10, n=n*2); n"));
    assertEquals("2", run("repeat(1, start->2, stop->5, #)"));
    assertEquals("3", run("eval(u+1, u->2)"));
  }

  @Test
  public void geometryOnElementsOfTheView() {
    point(0, 0);
    point(2, 0);
    point(0, 2);
    // The cross product of (0,0,1) and (2,0,1) is (0,2,0), the homogeneous form of y = 0.
    assertEquals("[0,2,0]", run("join(A, B)"));
    // The right triangle with legs 2 and 2 has area 2.
    assertEquals("2", run("area(A, B, C)"));
    // Points add by coordinates, so (0,0) + (2,0) halved is [1,0].
    assertEquals("[1,0]", run("(A + B) / 2"));
    assertEquals("3", run("length(allpoints())"));
    assertEquals("true", run("isinport(A)"));
  }

  @Test
  public void inspectSystemAndAnimation() {
    point(0, 0);
    assertEquals("v", run("attribute(A, \"k\", \"v\"); attribute(A, \"k\")"));
    assertEquals("4", run("inspect(A, \"size\", 4); inspect(A, \"size\")"));
    assertEquals("", run("java(\"java.lang.StringBuilder\")"));
    run("playanimation()");
    assertTrue(d.animation.timer.isRunning());
    run("moveto(A, [1, 1])");
    assertEquals("[1,1]", run("A.xy"));
  }

  @Test
  public void drawingAppearsInTheView() {
    // Script point (1,1) is drawn at pixel (100 + 20, 100 - 20) = (120, 80), because scripts have
    // y pointing up; (60,140) is script (-2,-2), where nothing is drawn.
    run("pointsize(4); pointcolor([1,0,0]); draw([1,1])");
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    port.paint(image.createGraphics());
    assertEquals(Color.red.getRGB(), image.getRGB(120, 80));
    assertEquals(Color.white.getRGB(), image.getRGB(60, 140));
  }

  @Test
  public void plotsFollowTheirFunction() {
    d.ports.addElement(port);
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    port.paint(image.createGraphics());
    // no line joins the branches across the gap where the function is not real, x in (-1, 1)
    run("plot(sqrt(#^2-1)+#)");
    // a zero is marked at x = 2 only, none before the first sample at x = 0
    run("plot(2-#, zeros->(1==1), start->0)");
    // the colour follows the variable
    run("plot([#, -2], color->[#/5,0,0])");
    port.paint(image.createGraphics());
    // Pixels (119,100) and (99,100) are x = 0.95 and x = -0.05, inside the gap, so they stay
    // white.
    assertEquals(Color.white.getRGB(), image.getRGB(119, 100));
    // At x = -3, the first plot gives √8 - 3 ≈ -0.17, which is near pixel row 103.
    assertTrue(Color.white.getRGB() != image.getRGB(40, 103));
    assertEquals(Color.white.getRGB(), image.getRGB(99, 100));
    // Pixel (140,100) is x = 2, the zero of 2 - x, where the mark is drawn.
    assertTrue(Color.white.getRGB() != image.getRGB(140, 100));
    // At x = 1 and x = 4, the red part of the colour is 0.2 and 0.8, so the two pixels of the
    // horizontal line differ.
    assertTrue(image.getRGB(120, 140) != image.getRGB(180, 140));
  }

  @Test
  public void physics() {
    // Simulation time is 0 before any simulation has run.
    assertEquals("0", run("simulationtime()"));
    point(0, 0);
    assertEquals("[false,false]", run("[ismass(A), isspring(A)]"));
  }
}
