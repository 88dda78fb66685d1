package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * randombool(): true or false, each with probability one half.
 */
public class RandomBoolFunction extends CindyFunction {

  public RandomBoolFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FlagValue result = newBooleanValue();
    result.setValue(ValueUtils.random.nextBoolean());
    return result;
  }
}
