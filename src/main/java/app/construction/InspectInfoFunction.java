package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * inspectinfo(e, name): what the attribute of that name of the element takes, as text:
 * "boolean", "integer min..max" or "real min..max"; the empty value for other attributes.
 */
public class InspectInfoFunction extends CindyFunction {

  public InspectInfoFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult e = args[0].evaluate();
    if (e.getType() != 11) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ResultType type = AttributeNames.typeOf((PGElement) e, args[1].evaluate().format());
    if (type instanceof BooleanStyle) {
      return new StringValue(compiler, "boolean");
    }
    if (type instanceof IntRangeStyle) {
      IntRangeStyle range = (IntRangeStyle) type;
      return new StringValue(compiler, "integer " + range.min + ".." + range.max);
    }
    if (type instanceof DoubleRangeStyle) {
      DoubleRangeStyle range = (DoubleRangeStyle) type;
      return new StringValue(compiler, "real " + range.min + ".." + range.max);
    }
    return EmptyValue.INSTANCE;
  }
}
