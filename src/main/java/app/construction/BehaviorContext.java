package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.ports.Dispatcher;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The behaviours of the elements of a construction during a program run: an element whose
 * attribute "behavior" names one ("colorcounter") gets it, and all act at each step.
 */
public class BehaviorContext {

  private static Hashtable factories = new Hashtable();

  static {
    factories.put("colorcounter", ColorCounter.FACTORY);
  }

  private Vector behaviors = new Vector();

  public BehaviorContext(Dispatcher dispatcher) {
    for (int i = 0; i < dispatcher.construction.elements.size(); i++) {
      PGElement e = (PGElement) dispatcher.construction.elements.elementAt(i);
      String name = e.getAttribute("behavior");
      if (name != null && factories.get(name) != null)
        behaviors.addElement(((BehaviorFactory) factories.get(name)).create(this,
            new BehaviorTarget(e), null));
    }
  }

  public void act() {
    for (int i = 0; i < behaviors.size(); i++)
      ((Behavior) behaviors.elementAt(i)).act();
  }
}
