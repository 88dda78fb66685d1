package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.prefs.Preferences;

/**
 * preference(key) reads the preference of the program under the key, as text, or the empty value
 * if there is none; preference(key, value) keeps the value as text under the key. The
 * preferences stay from one run of the program to the next.
 */
public class PreferenceFunction extends CindyFunction {

  public PreferenceFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult key = args[0].evaluate();
    if (key.getType() != 13) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    Preferences preferences = Preferences.userNodeForPackage(PreferenceFunction.class);
    if (args.length == 2) {
      preferences.put(key.format(), args[1].evaluate().format());
      return EmptyValue.INSTANCE;
    }
    String value = preferences.get(key.format(), null);
    if (value == null) {
      return EmptyValue.INSTANCE;
    }
    return new StringValue(compiler, value);
  }
}
