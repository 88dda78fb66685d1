/*
 * Removes each pair's element through the dispatcher in list order, then clears the selection and
 * fires the shared notifier so listeners see the change.
 */
package app.construction;

import de.telnetec.geometry.StringPGPair;
import de.telnetec.ports.Dispatcher;

import java.util.Vector;

/**
 * Deletes the elements of the pairs from the construction.
 */
public class DeleteTask extends Task {
	private Dispatcher dispatcher;

	private Vector pairs;

	public DeleteTask(Dispatcher dispatcher, Vector pairs) {
		this.dispatcher = dispatcher;
		this.pairs = pairs;
	}

	public void run() {
		for (int i = 0; i < pairs.size(); i++) {
			dispatcher.removeElement(((StringPGPair) pairs.elementAt(i)).element);
		}
		dispatcher.construction.deselectAll();
		// Fired once, after the whole batch.
		Dispatcher.notifier.fire(dispatcher);
	}
}
