/*
 * Script function that returns the items of the first list that are not equal, by
 * ValueUtils.equalValues, to any item of the second list, keeping their order and their repeats.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.ArrayList;

public class ListDifferenceFunction extends CindyFunction
{
    public ListDifferenceFunction(final CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        final FunctionResult firstValue = this.args[0].evaluate().self();
        final FunctionResult secondValue = this.args[1].evaluate().self();
        // Both arguments must be type 14, which is cast to ComplexMatrix. Anything else reports an
        // error and yields EmptyValue.
        if (firstValue.getType() != 14 || secondValue.getType() != 14) {
            this.reportError();
            return EmptyValue.INSTANCE;
        }
        final ComplexMatrix result = this.newList();
        final ArrayList firstList = (ComplexMatrix)firstValue;
        final ArrayList secondList = (ComplexMatrix)secondValue;
        for (int i = 0; i < firstList.size(); ++i) {
            boolean found = false;
            final FunctionResult item = (FunctionResult)firstList.get(i);
            int j = 0;
            // The scan of the second list stops at the first match. For example, [1, 2, 2, 3]
            // minus [2] gives [1, 3].
            while (j < secondList.size() && !found) {
                final FunctionResult other = (FunctionResult)secondList.get(j);
                found = (found || ValueUtils.equalValues(item, other));
                ++j;
            }
            if (!found) {
                result.add(item);
            }
        }
        return result;
    }
}
