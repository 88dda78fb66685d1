package app.construction;

import de.telnetec.algorithms.MultiAddable;
import de.telnetec.math.Complex;
import de.telnetec.ports.Dispatcher;

/**
 * An attribute that is the number parameter of an algorithm: the text given for it sets the
 * parameter at once.
 */
public class ParameterType extends ResultType {

	public ParameterType(int tab, int layer, int order, int id) {
		super(tab, layer, order, id);
	}

	public void apply(Dispatcher dispatcher, StringSource text, MultiAddable algorithm)
			throws InvalidValueException {
		((Evaluable) algorithm).setValue(new Complex(text.getDouble()));
	}
}
