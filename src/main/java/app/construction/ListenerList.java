package app.construction;

import java.util.Vector;

/**
 * The listeners of an object.
 */
public class ListenerList extends Vector {

	/**
	 * Adds the listener, unless it is in the list already.
	 */
	public void register(Object listener) {
		if (!contains(listener)) {
			addElement(listener);
		}
	}

	/**
	 * As register: a listener is in the list once.
	 */
	public boolean add(Object listener) {
		register(listener);
		return true;
	}
}
