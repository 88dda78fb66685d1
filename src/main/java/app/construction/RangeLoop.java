/*
 * Script loop that binds a variable to evenly spaced real values and evaluates a body for each
 * value, returning the last body result. The first argument gives the count and the second the
 * body. Optional named start, step and stop attachments set where the values begin and how far
 * apart they are. The variable's previous value is saved before the loop and restored after it.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class RangeLoop extends CindyFunction {
  private double start;
  private double step;
  private double stop;
  private double count;
  private Complex tmpValue = new Complex();
  private boolean hasStart;
  private boolean hasStop;
  private boolean hasStep;

  public ScriptValue variable;
  public FunctionResult countValue;
  public ScriptValue bodyFormula;

  public RangeLoop(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (args[0].isUndefined() || args[1].isUndefined())
      return EmptyValue.INSTANCE;
    FunctionResult ret = EmptyValue.INSTANCE;

    prepareArgs();

    start = 1;

    // Only a type 2 count together with a type 8 variable runs the loop. Anything else reports an
    // error.
    if (isSimpleLoop()) {
      step = 1;
      stop = ((Complex) countValue).real + step;
      count = ((Complex) countValue).real;
      hasStart = hasStop = hasStep = false;
      parseNamedArgs();
      ((Variable) variable).save();

      // This direction test skips the loop when stop lies on the wrong side of start. When the
      // loop does run, the count, not stop, limits the number of passes.
      if ((start < stop && step > 0) || (start > stop && step < 0))
        for (int i = 0; i < count && !checkAborted(); i++) {
          tmpValue.assign(i * step + start, 0);
          ((Variable) variable).setValue(tmpValue);
          ret = (bodyFormula.evaluate());
        }
      ((Variable) variable).restore();

      return ret;
    } else
      reportError();
    return EmptyValue.INSTANCE;
  }

  public boolean isSimpleLoop() {
    return countValue.getType() == 2 && variable.getType() == 8;
  }

  public void prepareArgs() {
    countValue = args[0].evaluate();
    bodyFormula = args[1];
    // The loop variable comes from the compiler's variable table through
    // ScriptValue.getHashVariable, not from the arguments.
    variable = ScriptValue.getHashVariable(compiler.variableTable);
  }

  // reads the named start/step/stop arguments and derives the missing bounds
  private void parseNamedArgs() {
    for (int i = 0; i < getAttachments().size(); i++) {

      FunctionCall f = ((FunctionCall) getAttachments().get(i));
      String name = f.getName();
      FunctionResult arg = f.args[0].evaluate();
      if ("start".equals(name) && arg.getType() == 2) {
        start = ((Complex) arg).real;
        hasStart = true;
      }
      if ("step".equals(name) && arg.getType() == 2) {
        step = ((Complex) arg).real;
        hasStep = true;
      }
      if ("stop".equals(name) && arg.getType() == 2) {
        stop = ((Complex) arg).real;
        hasStop = true;
      }
    }

    if (hasStart & !hasStop & !hasStep) {
      // Example: start 5, count 3 and the default step 1 give stop 8, binding 5, 6 and 7.
      stop = step * count + start;
    }
    if (!hasStart & hasStop & !hasStep) {
      // Example: stop 10, count 3 and step 1 give start 8, then stop becomes 11, binding 8, 9 and
      // 10.
      start = -step * (count - 1) + stop;
      stop += step;
    }
    if (!hasStart & !hasStop & hasStep) {
      stop = step * count + start;
    }
    if (hasStart & hasStop & !hasStep) {
      // Start 0, stop 1, count 5 gives step 0.25 and stop 1.25, binding 0 through 1.
      // Count 1 binds start alone.
      step = (stop - start) / (count == 1 ? 1 : count - 1);
      stop += step;
    }
    if (hasStart & !hasStop & hasStep) {
      stop = step * count + start;
    }
    if (!hasStart & hasStop & hasStep) {
      start = -step * (count - 1) + stop;
      stop += step;
    }
    if (hasStart & hasStop & hasStep) {
      stop += step;
    }
  }
}
