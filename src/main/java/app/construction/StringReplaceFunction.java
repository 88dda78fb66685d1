package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class StringReplaceFunction extends CindyFunction {
    public StringReplaceFunction(CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        FunctionResult arg1 = args[0]
                .evaluate();
        FunctionResult arg2 = args[1]
                .evaluate();
        FunctionResult arg3 = args[2]
                .evaluate();
        // All three arguments must be strings (type 13).
        if (arg1.getType() == 13
                && arg2.getType() == 13
                && arg3.getType() == 13) {
            String text = ((StringValue) arg1).value;
            String repl = ((StringValue) arg2).value;
            String by = ((StringValue) arg3).value;
            int pos = 0;
            int occ = 0;
            // an empty search string would match forever
            while (repl.length() > 0 && (occ = text.indexOf(repl, pos)) != -1) {
                text = text.substring(0, occ) + by
                        + text.substring(occ + repl.length(), text.length());
                // Searching resumes after the inserted text, so a replacement containing the
                // search string is not replaced again. For example, "aa" with "a" replaced by "ba"
                // gives "baa" and then "baba".
                pos = occ + by.length();
            }
            StringValue erg = newVector();
            erg.value = text;
            return erg;
        }
        reportError();
        return EmptyValue.INSTANCE;
    }
}
