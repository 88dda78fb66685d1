package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * java(name): a new object of the Java class of that name, made by its constructor without
 * arguments, as an object value. A class that cannot be made prints why and gives the empty
 * value.
 */
public class JavaObjectFunction extends CindyFunction {

  public JavaObjectFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult name = args[0].evaluate();
    if (name.getType() != 13) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    try {
      Object o = Class.forName(((StringValue) name).value).getDeclaredConstructor().newInstance();
      return new ObjectValue(o, compiler);
    } catch (ReflectiveOperationException e) {
      printError(e.toString());
      return EmptyValue.INSTANCE;
    }
  }
}
