/*
 * Script function that returns the compiler's current draw context, or the dispatcher's view when
 * the compiler has none. The result is wrapped in an object that forwards attribute, listener,
 * child and prefix calls to that context. The wrapper is both a script value and a function
 * result, so scripts can read and set attributes through it. It reports no list and is never
 * undefined, an error or constant.
 */
package app.construction;

import de.telnetec.geometry.StringPGPair;
import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

public class DrawContextFunction extends CindyFunction {

  public DrawContextFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    DrawContext drawContext = compiler.getDrawContext();
    if (drawContext == null) {
      // The view is handed to a constructor that takes a DrawContext, so it has to be one.
      return new AttributedResult(compiler.getDispatcher().view);
    } else {
      return new AttributedResult( drawContext);
    }
  }

  private class AttributedResult extends ScriptValue implements AttributedObject, FunctionResult {
    private DrawContext context;

    public AttributedResult(DrawContext drawContext) {
      this.context = drawContext;
    }

    public void removeListener(AttributeListener listener) {
      context.removeListener( listener);
    }

    public Object query(ResultType type, QueryArgs queryArgs) throws AttributeException {
      return context.query(type, queryArgs);
    }

    public Vector getAttributes() {
      return context.getAttributes();
    }

    public AttributedObject[] getChildren() {
      return context.getChildren();
    }

    public void addListener(AttributeListener listener) {
      context.addListener(listener);
    }

    public void apply(ResultType type, AttributeValue value) throws AttributeException, InvalidValueException {
      context.apply(type, value);
    }

    public void setStringAttribute(String attr, String value) {
      context.setStringAttribute(attr, value);
    }

    public void setAttribute(StringPGPair attr, StringPGPair value) {
      context.setAttribute(attr, value);
    }

    public ComplexMatrix getList() {
      return null;
    }

    public FunctionResult self() {
      return EmptyValue.INSTANCE;
    }

    /**
     * Returns a new wrapper around the same context object, so the context itself is shared
     * between the wrappers, not copied.
     */
    public FunctionResult asValue() {

      return new AttributedResult(context);
    }

    public boolean isUndefined() {
      return false;
    }

    public int getType() {
      return 15;
    }

    public boolean isError() {
      return false;
    }

    public boolean isConstant() {
      return false;
    }

    public boolean accepts(FunctionResult value) {
      return false;
    }

    @Override
    public String getPrefix() {
      return context.prefixFor(null);
    }

  }

}
