package app.construction;

import de.telnetec.geometry.PGElement;

import java.util.Hashtable;

/**
 * The elements hit at a point of a view, the topmost first.
 */
public class HitList extends ElementFactory {

	/**
	 * Each hit with the label it is offered under in a menu.
	 */
	public Hashtable getMenuTable() {
		Hashtable table = new Hashtable();
		for (int i = 0; i < size(); i++) {
			table.put(get(i), get(i).getName());
		}
		return table;
	}
}
