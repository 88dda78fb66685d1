/*
 * Script function that sorts a list by a key expression. For each item it binds the hash variable
 * to that item, evaluates the second argument as the key, and then sorts the defined items by
 * their keys. The hash variable's previous value is saved before the loop and restored after
 * sorting. A first argument that is not type 14 reports an error.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

public class SortedListFunction extends CindyFunction
{
    private ComplexMatrix buffer;
    /**
     * Map from item to key, reused across calls and cleared each time, which the comparator reads
     * while sorting.
     */
    private Hashtable map;

    public SortedListFunction(final CindyScriptCompiler compiler) {
        super(compiler);
        this.buffer = new ComplexMatrix();
        this.map = new Hashtable<>();
    }

    public FunctionResult evaluate() {
        if (this.args[0].isUndefined() || this.args[1].isUndefined()) {
            return EmptyValue.INSTANCE;
        }
        final FunctionResult value = this.args[0].evaluate().self();
        this.buffer.clear();
        if (value.getType() == 14) {
            final ArrayList items = (ComplexMatrix)value;
            final ComplexMatrix result = this.newList();
            ScriptValue.getHashVariable(this.compiler.variableTable).save();
            this.map.clear();
            for (int i = 0; i < items.size(); ++i) {
                final FunctionResult item = (FunctionResult)items.get(i);
                ScriptValue.getHashVariable(this.compiler.variableTable).setValue(item);
                // The key is evaluated even for undefined items, which are then left out. Items
                // the Hashtable treats as equal share one entry, and the later key replaces the
                // earlier one.
                final FunctionResult key = this.args[1].evaluate().deepCopy();
                if (!item.isUndefined()) {
                    this.map.put(item, key);
                    result.add(item);
                }
            }
            Collections.sort(result, ValueUtils.hashtableComparator(this.map));
            ScriptValue.getHashVariable(this.compiler.variableTable).restore();
            return result;
        }
        this.reportError();
        return EmptyValue.INSTANCE;
    }
}
