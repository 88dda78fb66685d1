/*
 * Records an "addelements" capture event by copying the name of each element in the given vector
 * once, at construction, and reports the event time and those names in toString.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.ports.Dispatcher;

import java.util.ArrayList;
import java.util.Vector;

public class AddElementsEdit extends CaptureEvent {

	private ArrayList names= new ArrayList(3);

	public AddElementsEdit(final Dispatcher owner, final Vector elements) {
		super(owner);
		type = "addelements";
		for (int i= 0; i < elements.size(); i++) {
			final String name= ((PGElement) elements.elementAt(i)).getName();
			names.add(name);
		}
	}

	@Override
	public String toString() {
		return "type=addelements;when=" + when + ";elements=" + names;
	}

}
