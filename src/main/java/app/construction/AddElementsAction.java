/*
 * perform hands each stored element to the dispatcher, first to last; the caller's Vector is kept,
 * not copied.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.ports.Dispatcher;

import java.util.Vector;

/**
 * Adds the elements to the construction again, in their order.
 */
public class AddElementsAction extends Action {
	private Dispatcher dispatcher;

	private Vector elements;

	public AddElementsAction(Dispatcher dispatcher, Vector elements) {
		this.dispatcher = dispatcher;
		this.elements = elements;
	}

	public void perform() {
		for (int i = 0; i < elements.size(); i++) {
			dispatcher.addElement((PGElement) elements.elementAt(i));
		}
		// One notification is fired after the whole batch rather than one per element.
		Dispatcher.notifier.fire(dispatcher);
	}
}
