/*
 * A mutable box for one double that can be copied, cloned and compared. It follows a
 * DoubleObservable by copying that observable's value whenever notified.
 */
package app.construction;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

public class MutableDouble implements Serializable, Copyable, ValueContainer, Observer {

	public double value;

	public double getValue() {
		return value;
	}

	public void setValue(double d) {
		value = d;
	}

	public MutableDouble() {
		value = 0.0;
	}

	public MutableDouble(double amount) {
		value = amount;
	}

	public void copyFrom(Copyable c) {
		// The argument must be a MutableDouble; any other Copyable throws ClassCastException, as
		// it does in isEqualTo, copyInto and assignFrom.
		value = ((MutableDouble) c).value;
	}

	public void setAmount(double d) {
		value = d;
	}

	public Object clone() {
		return new MutableDouble(value);
	}

	public boolean isEqualTo(Object o) {
		MutableDouble other = (MutableDouble) o;
		// Exact comparison: NaN never equals itself, and 0.0 equals -0.0.
		return value == other.value;
	}

	public void copyInto(Object o) {
		MutableDouble other = (MutableDouble) o;
		other.value = value;
	}

	/**
	 * Leaves the value unchanged.
	 */
	public void reset() {
	}

	public void assignFrom(Object o) {
		MutableDouble md = (MutableDouble) o;
		value = md.value;
	}

	public void update(Observable observable, Object argument) {
		// Other observables and the argument are ignored.
		if (observable instanceof DoubleObservable) {
			DoubleObservable da = (DoubleObservable) observable;
			setAmount(da.value);
		}
	}

	public ValueContainer newInstance() {
		return new MutableDouble();
	}

	public Copyable copy() {
		Copyable tmp = new MutableDouble();
		tmp.copyFrom(this);
		return tmp;
	}
}
