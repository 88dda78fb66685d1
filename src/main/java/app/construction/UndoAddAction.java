/*
 * Undo entry for a batch of added elements. undoAll removes them from last to first, clears
 * selection and highlight, schedules a redraw, and returns false when the batch is empty. perform
 * re-adds the same elements through the job queue. copy returns a DeleteAction built from
 * name/element pairs.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.StringPGPair;
import de.telnetec.ports.Dispatcher;

import java.util.Vector;

public class UndoAddAction extends UndoStep {

  private Vector              elements;

  private Dispatcher dispatcher;

  public UndoAddAction(Dispatcher dispatcher, Vector elements) {
    this.dispatcher = dispatcher;
    this.elements = elements;
  }

  public boolean undoAll() {
    int size = elements.size();

    if (size == 0)
      return false;

    // Walks the vector backwards, so the element added last is removed first.
    for (int i = size - 1; i > -1; i--) {
      PGElement e = (PGElement) elements
          .elementAt(i);
      dispatcher.removeElement(e);
    }
    dispatcher.construction.deselectAll();

    
    dispatcher.highlighter.highlight(null);

    Dispatcher.jobQueue.schedule(dispatcher);

    return true;
  }

  public UndoStep copy() {

    Vector v = new Vector();
    for (int i = 0; i < elements.size(); i++) {
      PGElement e = (PGElement) elements
          .elementAt(i);
      v.addElement(new StringPGPair(e.name, e));

    }

    return new DeleteAction(dispatcher, v);
  }

  public String toString() {
    return "Added: " + elements;
  }

  /**
   * Re-adds the same elements through an AddElementsAction.
   */
  public void perform() {
    Dispatcher.jobQueue.schedule(new AddElementsAction(dispatcher, elements));
  }

}
