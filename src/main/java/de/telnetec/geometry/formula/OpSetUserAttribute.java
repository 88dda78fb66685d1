package de.telnetec.geometry.formula;

import app.construction.CindyFunction;
import app.construction.EmptyValue;
import app.construction.FunctionResult;

import de.telnetec.geometry.PGElement;

/**
 * attribute(e, key, value): attaches the value, as text, to the element under the key;
 * attribute(e, key) reads it back.
 */
public class OpSetUserAttribute extends CindyFunction {

  public OpSetUserAttribute(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult e = args[0].evaluate();
    FunctionResult key = args[1].evaluate();
    if (e.getType() != 11 || key.getType() != 13) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ((PGElement) e).attributes.put(key.format(), args[2].evaluate().format());
    return EmptyValue.INSTANCE;
  }
}
