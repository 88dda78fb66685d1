/*
 * Evaluates both arguments and hands two numbers to compare or two strings to compareStrings,
 * wrapping the answer in a new flag; subclasses supply only those two tests.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * Base of the comparisons: two numbers or two strings give a flag.
 */
public abstract class ComparisonOperator extends CindyFunction {

  public ComparisonOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public abstract boolean compare(Complex a, Complex b);

  public abstract boolean compareStrings(String a, String b);

  public FunctionResult evaluate() {
    FunctionResult a = resolveArg(args[0]);
    FunctionResult b = resolveArg(args[1]);
    if (a.getType() == 2 && b.getType() == 2) {
      FlagValue f = newBooleanValue();
      f.setValue(compare((Complex) a, (Complex) b));
      return f;
    }
    if (a.getType() == 13 && b.getType() == 13) {
      FlagValue f = newBooleanValue();
      f.setValue(compareStrings(((StringValue) a).value, ((StringValue) b).value));
      return f;
    }
    // Mixed types, such as a number and a string, or lists give a type warning and the empty
    // value.
    reportError();
    return EmptyValue.INSTANCE;
  }
}
