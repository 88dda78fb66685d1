/*
 * Widget that takes string entries, selects by index, and reports selected indexes.
 */
package app.construction;

public interface ListSelector extends Widget {

	int[] getSelectedIndexes();

	void add(String string);

	void select(int i);
}
