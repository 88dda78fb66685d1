package app.construction;

import de.telnetec.math.Complex;

import java.util.Comparator;
import java.util.Hashtable;
import java.util.Random;

/**
 * Comparison helpers for script values.
 */
public class ValueUtils {

    // AUXILIARY
    public static Random random = new Random();
    /**
     * Both arguments must be FunctionResult instances, otherwise the cast throws
     * ClassCastException.
     */
    static public Comparator defaultComparator =
        new Comparator() {
        public int compare(Object a, Object b) {
            return ValueUtils.compareValues((FunctionResult)a, (FunctionResult)b);
        }
    };

    /**
     * Orders keys by the values they map to in the table. Every compared key must be present,
     * because a missing one passes null into compareValues.
     */
    static public HashtableComparator hashtableComparator(
        final Hashtable table) {
        HashtableComparator result = new HashtableComparator() {
            public Hashtable values;
            public int compare(Object a, Object b) {
                return ValueUtils.compareValues(
                    (FunctionResult)values.get(a),
                    (FunctionResult)values.get(b));
            }
            public void setTable(Hashtable t) {
                values = t;
            }
        };
        result.setTable(table);
        return result;
    }

    /**
     * Undefined values sort after all defined ones. Values of different kinds are ordered by their
     * kind number before their contents are compared.
     */
    public static boolean lessThan(FunctionResult a, FunctionResult b) {
        // all undefined are equal
        if (a.isUndefined())
            return false;
        if (b.isUndefined())
            return true;
        if (a.kind() != b.kind())
            return a.kind() < b.kind();
        return a.isLessThan(b);
    }

    /**
     * Compares with tolerance where the type supports it. Any other combination of kinds falls
     * back to object identity.
     */
    public static boolean equalValues(FunctionResult a, FunctionResult b) {
        if (a.kind() == 2 && b.kind() == 2)
            return ((Complex)a).approxEquals((Complex)b);
        if (a.kind() == 14 && b.kind() == 14)
            return ((ComplexMatrix)a).approxEquals((ComplexMatrix)b);
        if (a.kind() == 1 && b.kind() == 1)
            return ((FlagValue)a).value == ((FlagValue)b).value;
        if (a.kind() == 13 && b.kind() == 13)
            return ((StringValue)a).value.equals(((StringValue)b).value);
        return a == b;
    }
    // this one doesn't use a tolerance! (equality exact)
    public static boolean equalValuesExact(FunctionResult a, FunctionResult b) {
        if (a.kind() == 2 && b.kind() == 2)
            return ((Complex)a).exactEquals((Complex)b);
        if (a.kind() == 14 && b.kind() == 14)
            return ((ComplexMatrix)a).exactEquals((ComplexMatrix)b);
        if (a.kind() == 1 && b.kind() == 1)
            return ((FlagValue)a).value == ((FlagValue)b).value;
        if (a.kind() == 13 && b.kind() == 13)
            return ((StringValue)a).value.equals(((StringValue)b).value);
        return a == b;
    }

    /**
     * Because equalValues uses a tolerance, nearly equal numbers compare as 0.
     */
    static public int compareValues(FunctionResult a, FunctionResult b) {
        if (ValueUtils.lessThan(a, b))
            return -1;
        if (ValueUtils.equalValues(a, b))
            return 0;
        // since not a < b and not a = b, then a > b
        return 1;
    }

}
