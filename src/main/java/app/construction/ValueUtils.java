/*
 * Orders and compares script values: compareValues combines lessThan with the tolerant
 * equalValues, and both defaultComparator and the table-backed comparators sort through it.
 */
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
    static public Comparator defaultComparator =
        new Comparator() {
        public int compare(Object a, Object b) {
            return ValueUtils.compareValues((FunctionResult)a, (FunctionResult)b);
        }
    };

    static public HashtableComparator hashtableComparator(
        final Hashtable table) {
        // Compares keys by the values they map to in the table; a key with no entry yields null,
        // and lessThan then throws NullPointerException.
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
     * Undefined values sort after everything else: lessThan(undefined, 3) is false and lessThan(3,
     * undefined) is true. Values of different types are ordered by their type codes, and only
     * values of one type reach isLessThan.
     */
    public static boolean lessThan(FunctionResult a, FunctionResult b) {
        // all undefined are equal
        if (a.isUndefined())
            return false;
        if (b.isUndefined())
            return true;
        if (a.getType() != b.getType())
            return a.getType() < b.getType();
        return a.isLessThan(b);
    }

    public static boolean equalValues(FunctionResult a, FunctionResult b) {
        // Complex values and matrices compare with a tolerance, flags and strings by content; any
        // other pairing, including mixed types, is equal only when it is the same object.
        if (a.getType() == 2 && b.getType() == 2)
            return ((Complex)a).equalsWithTolerance((Complex)b);
        if (a.getType() == 14 && b.getType() == 14)
            return ((ComplexMatrix)a).equalsWithTolerance((ComplexMatrix)b);
        if (a.getType() == 1 && b.getType() == 1)
            return ((FlagValue)a).value == ((FlagValue)b).value;
        if (a.getType() == 13 && b.getType() == 13)
            return ((StringValue)a).value.equals(((StringValue)b).value);
        return a == b;
    }
    // this one doesn't use a tolerance! (equality exact)
    public static boolean equalValuesExact(FunctionResult a, FunctionResult b) {
        // Same dispatch as equalValues, but complex values and matrices must match exactly.
        if (a.getType() == 2 && b.getType() == 2)
            return ((Complex)a).equalsExact((Complex)b);
        if (a.getType() == 14 && b.getType() == 14)
            return ((ComplexMatrix)a).equalsExact((ComplexMatrix)b);
        if (a.getType() == 1 && b.getType() == 1)
            return ((FlagValue)a).value == ((FlagValue)b).value;
        if (a.getType() == 13 && b.getType() == 13)
            return ((StringValue)a).value.equals(((StringValue)b).value);
        return a == b;
    }

    static public int compareValues(FunctionResult a, FunctionResult b) {
        // lessThan runs before equality, so when isLessThan already reports a smaller value the
        // tolerance in equalValues is never consulted.
        if (ValueUtils.lessThan(a, b))
            return -1;
        if (ValueUtils.equalValues(a, b))
            return 0;
        // since not a < b and not a = b, then a > b
        return 1;
    }

}
