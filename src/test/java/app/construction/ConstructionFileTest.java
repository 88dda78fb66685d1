/*
 * Checks that a construction written by ConstructionHandle.save reads back into a second handle
 * with the same text and point positions, and that a faulty file is reported with its line and
 * leaves no elements behind. Each test gets its handles from handle(), which registers a fresh
 * Dispatcher under a name and then looks the handle up by that name. Points are built with
 * point(), which runs a FreePoint's steps in a fixed order before adding its output to the
 * dispatcher. Positions are compared after dehomogenizing, to within 1e-9.
 */
package app.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.telnetec.algorithms.FreePoint;
import de.telnetec.algorithms.Mid;
import de.telnetec.algorithms.Through;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Vector;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class ConstructionFileTest {

  static ConstructionHandle handle(String name) {
    Dispatcher d = new Dispatcher();
    // The dispatcher is put into Dispatcher.instances under the name before the lookup, which is
    // given only that name.
    d.name = name;
    Dispatcher.instances.put(name, d);
    return ConstructionHandle.lookup(name);
  }

  static String save(ConstructionHandle h) {
    StringWriter text = new StringWriter();
    h.save(new PrintWriter(text));
    return text.toString();
  }

  static void assertAt(double x, double y, PGElement p) {
    // Dehomogenizing a copy leaves the element untouched, and it divides through, so a position
    // (2, 4, 2) compares as (1, 2).
    Vec v = new Vec(((PhysicalElement) p).position).dehomogenize();
    assertEquals(x, v.xr, 1e-9);
    assertEquals(y, v.yr, 1e-9);
  }

  /** A free point placed as the modes place one. */
  private static PGElement point(Dispatcher d, double x, double y) {
    // The output is attached at (x, y, 1) and passes through end, finish and prepare before the
    // dispatcher receives it.
    FreePoint free = new FreePoint();
    free.createElements();
    free.attach(free.getOutput()[0], new Vec(x, y, 1));
    free.end();
    free.finish();
    free.prepare();
    return d.addElement(free.getOutput()[0]);
  }

  @Test
  public void savedConstructionLoadsAsTheSame() {
    ConstructionHandle first = handle("first");
    Dispatcher d = first.getDispatcher();
    PGElement a = point(d, 1, 2);
    PGElement b = point(d, 4, -2);
    d.addAlgorithm(new Mid(), new PGElement[] {a, b}, true);
    Through through = new Through();
    d.addAlgorithm(through, new PGElement[] {b}, true);
    // The direction is set after the algorithm has been added, yet the saved text still writes it
    // as Through(B, 0, 1, 0).
    through.direction.set(0, 1, 0);
    a.appearance.color = java.awt.Color.red;
    b.hidden = true;
    // appended: a name in use is given anew, and the file's name stands for the new element
    first.loadConstructionAsync(new StringReader("F = TrFunction(); F.setText(\"#+[1,1]\");"
        + " G = PairConstruction(F, A); A = FreePoint(5, 5, 1); H = PairConstruction(F, A);"
        + " p = Join(A, C); q = LineByFixedAngle(p, A, 1.047197551197);"
        + " r, S, T, U = PolygonMP3(A, C, p, q); r.fill();"));
    // the function element maps points through its formula, in script coordinates (y up):
    // A at (1, -2) goes to (2, -1)
    assertAt(2, 1, first.getElement("G"));
    assertEquals("D", first.nameTable.get("A"));
    assertAt(5, 5, first.getElement("D"));
    // D at (5, 5) is (5, -5) in script coordinates, and adding [1, 1] gives (6, -4), so H lies at
    // (6, 4).
    assertAt(6, 4, first.getElement("H"));

    String saved = save(first);
    // a filled polygon is written so; a point or line is not
    assertTrue(saved, saved.startsWith(
        "A = FreePoint(1, 2, 1);\nA.color(255, 0, 0);\nA.size(3);\nB = ")
        && saved.contains("\nq.size(3);\nr, S, T, U = PolygonMP3(D, C, p, q);\nr.color(0, 0, 255);"
        + "\nr.size(3);\nr.fill();\nT.color"));
    assertTrue(saved, saved.contains("\nB.hide();\nC = Mid(A, B);\n")
        && saved.contains("\na = Through(B, 0, 1, 0);\n"));
    ConstructionHandle second = handle("second");
    second.loadConstruction(new StringReader(saved));
    // Loading the saved text and saving again must reproduce it exactly, so the writer and the
    // reader agree on every line.
    assertEquals(saved, save(second));
    assertTrue(second.getElement("r").appearance.filled);
    Vector elements = d.construction.elements;
    assertEquals(elements.size(), second.getDispatcher().construction.elements.size());
    // Only points are compared by position; lines and the polygon are checked through the saved
    // text alone.
    for (int i = 0; i < elements.size(); i++) {
      PGElement e = (PGElement) elements.get(i);
      if (e.isPoint()) {
        Vec v = new Vec(((PhysicalElement) e).position).dehomogenize();
        assertAt(v.xr, v.yr, second.getElement(e.name));
      }
    }
  }

  /** A text keeps its place, its text, its script and its registration through a file. */
  @Test
  public void savedTextKeepsItsTextAndScript() {
    ConstructionHandle first = handle("texts");
    Dispatcher d = first.getDispatcher();
    // The AddText mode, released at (1, 2), creates the text, which takes the name "a".
    d.modeFactory.create("modes.AddText()", null).onMouseReleased(null, new Vec(1, 2, 1), null);
    CindyScriptText text = (CindyScriptText) d.construction.lookup("a");
    text.setTextValue("Say \"hi\"");
    text.setScript("a.text = 6 * 7");
    String saved = save(first);
    // The quotes inside the text are escaped as \" when they are written out.
    assertTrue(saved, saved.contains("a.setText(\"Say \\\"hi\\\"\");\na.setScript(\"a.text = 6 * 7\");\n"
        + "a.setLabelFor(a);\n"));

    ConstructionHandle second = handle("texts2");
    second.loadConstruction(new StringReader(saved));
    assertEquals(saved, save(second));
    CindyScriptText again = (CindyScriptText) second.getElement("a");
    assertEquals("Say \"hi\"", again.content.getText());
    assertTrue(again.dockVector.sameAs(new Vec(1, 2, 1)));
    // the click runs the script it was read with
    again.handleClick(second.getDispatcher(), 0, 0);
    // The script a.text = 6 * 7 replaces the text with "42".
    assertEquals("42", again.content.getText());
  }

  @Test
  public void aWrongFileIsReportedWithItsLine() {
    final Vector errors = new Vector();
    AppenderSkeleton log = new AppenderSkeleton() {
      protected void append(LoggingEvent event) {
        // Only the class and message of the throwable that each logged event carries are recorded.
        errors.add(event.getThrowableInformation().getThrowable().toString());
      }

      public void close() {
      }

      public boolean requiresLayout() {
        return false;
      }
    };
    // The appender is removed after the loads, so it collects only the reports of these five
    // files.
    Logger.getLogger("de.telnetec.api.Main").addAppender(log);
    ConstructionHandle h = handle("wrong");
    String[] files = {"A = FreePoint(1, 2, 1) $", "A = FreePoint(1, 2, 1);\nB = Join(A, Q);",
        "A = Circle9();", "A = FreePoint(1, 2, 1);\n\nB = Join(A);", "F = TrFunction();\nF.setText(\"z"};
    for (int i = 0; i < files.length; i++) {
      h.loadConstruction(new StringReader(files[i]));
      // a construction read only in part is not kept
      assertEquals(0, h.getDispatcher().construction.elements.size());
    }
    Logger.getLogger("de.telnetec.api.Main").removeAppender(log);
    assertEquals("line 1: unexpected char: $", errors.get(0));
    assertEquals("app.construction.NamedNode: line 2: no element Q", errors.get(1));
    assertEquals("app.construction.NamedNode: line 1: no algorithm Circle9", errors.get(2));
    // Only the start is compared, because the rest depends on which java.lang exception the Join
    // with one argument raises.
    assertTrue((String) errors.get(3), ((String) errors.get(3)).startsWith("line 3: java.lang."));
    assertEquals("app.construction.TextItem: line 2: a text without its end", errors.get(4));
  }
}
