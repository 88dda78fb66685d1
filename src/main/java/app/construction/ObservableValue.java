/*
 * A named int that notifies its java.util.Observable observers when setValue changes it, or on
 * every setValue call when forceNotify is set.
 */
package app.construction;

import java.util.Observable;

public class ObservableValue extends Observable
{
	public int value;
	public boolean forceNotify = false;
	public String name;

	public ObservableValue(String n, int v) {
		setValue(v);
		name = n;
	}

	public ObservableValue(String n, int v, boolean forceNotify) {
		this.forceNotify = forceNotify;
		setValue(v);
		name = n;
	}

	public synchronized void setValue(int newValue) {
		if (forceNotify || newValue != value) {
			this.value = newValue;
			setChanged();
			notifyObservers();
		}
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}
}
