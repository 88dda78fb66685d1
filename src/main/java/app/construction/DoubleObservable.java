package app.construction;

import java.util.Observable;

/**
 * A number that observers, such as a MutableDouble, follow.
 */
public class DoubleObservable extends Observable {

	public double value;
}
