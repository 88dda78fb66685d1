package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.ports.Dispatcher;

import java.util.Vector;

/**
 * The attributes the inspector shows for an element (its styles, named by AttributeNames):
 * inspect(e) lists their names, inspect(e, name) reads one, inspect(e, name, value) sets one and
 * shows the construction anew. An attribute the element cannot give or take reports an error.
 */
public class InspectFunction extends CindyFunction {

  public InspectFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult e = args[0].evaluate();
    if (e.getType() != 11) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    PGElement element = (PGElement) e;
    if (args.length == 1) {
      ComplexMatrix names = newList();
      Vector styles = element.getAttributes();
      for (int i = 0; i < styles.size(); i++) {
        names.add(new StringValue(compiler,
            AttributeNames.nameOf(((ResultType) styles.elementAt(i)).getId())));
      }
      return names;
    }
    ResultType type = AttributeNames.typeOf(element, args[1].evaluate().format());
    if (type == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    try {
      if (args.length == 3) {
        element.apply(type, new ScriptPropertyValue(resolveArg(args[2])));
        Dispatcher.notifier.fire(compiler.getDispatcher());
        return EmptyValue.INSTANCE;
      }
      Object o = element.query(type, null);
      if (o instanceof Boolean) {
        FlagValue flag = newBooleanValue();
        flag.value = ((Boolean) o).booleanValue();
        return flag;
      }
      return newComplex().assign(((Number) o).doubleValue());
    } catch (AttributeException | InvalidValueException ex) {
      // the element cannot give this attribute, or not take this value
      reportError();
      return EmptyValue.INSTANCE;
    }
  }

  /**
   * A script value given to an attribute: a flag for a boolean one, a number for the others.
   */
  private static class ScriptPropertyValue extends AttributeValue {
    private FunctionResult value;

    ScriptPropertyValue(FunctionResult value) {
      this.value = value;
    }

    public boolean getBoolean() throws InvalidValueException {
      if (value.getType() != 1) {
        throw new InvalidValueException();
      }
      return ((FlagValue) value).value;
    }

    public int getInt() throws InvalidValueException {
      return (int) Math.round(getDouble());
    }

    public double getDouble() throws InvalidValueException {
      if (value.getType() != 2) {
        throw new InvalidValueException();
      }
      return ((Complex) value).real;
    }
  }
}
