package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * A modifier argument name-&gt;value of a function call; its name is the modifier's key.
 */
public class FunctionCall extends CindyFunction {

  private String name;

  private String symbol;

  public FunctionCall(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setSymbol(String symbol) {
    this.symbol = symbol;
  }

  public FunctionResult evaluate() {
    return args[0].evaluate();
  }

  public String toCallString() {
    return name + symbol + args[0].toCallString();
  }
}
