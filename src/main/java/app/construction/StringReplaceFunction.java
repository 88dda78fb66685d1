/*
 * When all three arguments are strings, replaces every occurrence of the search string in the text
 * with the replacement. Otherwise it reports an error.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class StringReplaceFunction extends CindyFunction {
    public StringReplaceFunction(CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        FunctionResult textValue = args[0]
                .evaluate();
        FunctionResult searchValue = args[1]
                .evaluate();
        FunctionResult replacementValue = args[2]
                .evaluate();
        // Type 13 marks string values, as the casts below show.
        if (textValue.getType() == 13
                && searchValue.getType() == 13
                && replacementValue.getType() == 13) {
            String text = ((StringValue) textValue).value;
            String search = ((StringValue) searchValue).value;
            String by = ((StringValue) replacementValue).value;
            int pos = 0;
            int occ = 0;
            // an empty search string would match forever
            while (search.length() > 0 && (occ = text.indexOf(search, pos)) != -1) {
                text = text.substring(0, occ) + by
                        + text.substring(occ + search.length(), text.length());
                // Scanning resumes after the inserted replacement, so it is never searched again.
                // For example, text aa, search a and replacement ab give aba, then abab, and stop.
                pos = occ + by.length();
            }
            StringValue result = newString();
            result.value = text;
            return result;
        }
        reportError();
        return EmptyValue.INSTANCE;
    }
}
