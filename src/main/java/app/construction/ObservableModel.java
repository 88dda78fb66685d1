/*
 * Observable holding a named value. setValue notifies observers when the value changes, or on
 * every call when alwaysNotify is set.
 */
package app.construction;

import java.util.Observable;

public class ObservableModel extends Observable {
	public Object value;

	public String name;

	public boolean alwaysNotify = false;

	public ObservableModel(String s, boolean alwaysNotify) {
		this.alwaysNotify = alwaysNotify;
		setValue(null);
		name = s;
	}

	public ObservableModel(String s) {
		setValue(null);
		name = s;
	}

	public void setValue(Object o) {
		// Compares references, so an equal but distinct object still counts as a change and
		// notifies.
		if (alwaysNotify || o != value) {
			value = o;
			setChanged();
			notifyObservers();
		}
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}
}
