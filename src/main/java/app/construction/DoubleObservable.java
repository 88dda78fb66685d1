package app.construction;

import java.util.Observable;

/**
 * A number that tells its observers when it changes, such as a MutableDouble that follows it.
 */
public class DoubleObservable extends Observable {

	public double value;

	public synchronized void setValue(double newValue) {
		if (newValue != value) {
			value = newValue;
			setChanged();
			notifyObservers();
		}
	}
}
