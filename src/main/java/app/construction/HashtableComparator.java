package app.construction;

import java.util.Comparator;
import java.util.Hashtable;

/**
 * used in ValueUtils
 */
public interface HashtableComparator extends Comparator {

    /**
     * set the hash table defining the values of keys to compare
     */
    public void setTable(Hashtable t);

}
