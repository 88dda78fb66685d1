/*
 * Keeps deleted elements paired with their names so that undoAll can add them back to the
 * dispatcher, reattach their hooks, update the construction and notify listeners. copy builds the
 * matching UndoAddAction over the same elements, and scheduleDelete queues a DeleteTask over the
 * same pairs.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.StringPGPair;
import de.telnetec.ports.Dispatcher;

import java.util.Vector;

/**
 * Undoing a deletion: execute puts the stored elements back under their names.
 */
public class DeleteAction extends UndoStep {

    private Vector pairs;
    private Dispatcher dispatcher;

    /**
     * Elements and names are parallel; names need at least as many entries as elements, each a
     * String.
     */
    public DeleteAction(Dispatcher dispatcher, Vector elements, Vector names) {
        // Each element is paired with the name at the same index; a non-String name fails the
        // cast.
        pairs = new Vector(elements.size());
        for (int i = 0; i < elements.size(); i++) {
            pairs.addElement(new StringPGPair((String) names.elementAt(i), (PGElement) elements.elementAt(i)));
        }
        this.dispatcher = dispatcher;
    }

    public DeleteAction(Dispatcher dispatcher, Vector pairs) {
        // The vector is kept as given, so later changes to it show up in this step.
        this.pairs = pairs;
        this.dispatcher = dispatcher;
    }


    public boolean undoAll() {
        int n = pairs.size();
        // An empty step reports false and leaves the construction untouched.
        if (n == 0) return false;
        for (int i = 0; i < n; i++) {

            StringPGPair pair = (StringPGPair) pairs.elementAt(i);
            // The name is restored before addElement, so the element is added under its stored
            // name.
            pair.element.name = pair.text;

            System.out.println("add " + pair.element);
            dispatcher.addElement(pair.element);
            Hook h = pair.element.getHook();
            if (h != null) h.attach(dispatcher);
        }

        // The update and notification run once, after all elements are back.
        dispatcher.construction.update();

        Dispatcher.notifier.fire(dispatcher);

        return true;
    }


    @Override
    public UndoStep copy() {
        // Builds the inverse step from the elements alone; the names are dropped.
        Vector undoPoints = new Vector(pairs.size());
        for (int i = 0; i < pairs.size(); i++) {
            StringPGPair pair = (StringPGPair) pairs.elementAt(i);
            undoPoints.addElement(pair.element);
            System.out.println(pair.element);
        }
        System.out.println("===========");
        return new UndoAddAction(dispatcher, undoPoints);
    }

    public String toString() {
        return "Deleted: " + pairs;
    }


	public void scheduleDelete() {
		DeleteTask deleteTask=new DeleteTask(dispatcher,pairs);
		Dispatcher.jobQueue.schedule(deleteTask);
	}
}
