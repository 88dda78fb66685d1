package app.construction;

import de.telnetec.ports.Dispatcher;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * The attributes one tab of the inspector shows, by their layer and their order there, each with
 * the inspected objects that have it. The listener hears of attributes that come and go.
 */
public class InspectorTab implements Updatable {
	private Vector types = new Vector();

	private Hashtable owners = new Hashtable();

	private ElementListener listener;

	public void setListener(ElementListener listener) {
		this.listener = listener;
	}

	public void add(ResultType type, AttributedObject o) {
		Vector v = (Vector) owners.get(type);
		if (v == null) {
			v = new Vector();
			owners.put(type, v);
			int i = 0;
			while (i < types.size() && !comesAfter((ResultType) types.elementAt(i), type))
				i++;
			types.insertElementAt(type, i);
			listener.attributeAdded(type);
		}
		if (!v.contains(o))
			v.addElement(o);
	}

	private static boolean comesAfter(ResultType a, ResultType b) {
		return a.layer > b.layer || (a.layer == b.layer && a.order > b.order);
	}

	public void remove(ResultType type, AttributedObject o) {
		Vector v = (Vector) owners.get(type);
		v.removeElement(o);
		if (v.isEmpty()) {
			owners.remove(type);
			types.removeElement(type);
			listener.attributeRemoved(type);
		}
	}

	public Iterator attributes() {
		return types.iterator();
	}

	/**
	 * The value the objects have; null when their values differ or one cannot tell it.
	 */
	public Object getValue(ResultType type) {
		Vector v = (Vector) owners.get(type);
		Object value = null;
		try {
			for (int i = 0; i < v.size(); i++) {
				Object o = ((AttributedObject) v.elementAt(i)).query(type, QueryArgs.LABEL);
				if (i > 0 && (o == null || !o.equals(value)))
					return null;
				value = o;
			}
		} catch (AttributeException e) {
			return null;
		}
		return value;
	}

	/**
	 * Gives the value to every object that has the attribute.
	 */
	public void apply(ResultType type, AttributeValue value) throws InvalidValueException,
			AttributeException {
		Vector v = (Vector) owners.get(type);
		for (int i = 0; i < v.size(); i++) {
			((AttributedObject) v.elementAt(i)).apply(type, value);
		}
	}

	/**
	 * A value the attribute cannot take is refused: the failure is shown, and the construction is
	 * shown anew with the values in force.
	 */
	public void update(ResultType type, AttributeValue value, boolean flag, Object payload,
			Dispatcher dispatcher) {
		try {
			apply(type, value);
		} catch (InvalidValueException e) {
			ErrorDialog.show(e, false, dispatcher);
		} catch (AttributeException e) {
			ErrorDialog.show(e, false, dispatcher);
		}
		Dispatcher.notifier.fire(dispatcher);
	}
}
