package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.awt.event.MouseEvent;
import java.util.HashMap;

/**
 * A mode that runs a program on the element clicked: the element becomes the mode's element and
 * run is called; at each step the elements' behaviours act. The mode keeps a state for each
 * element until reset.
 */
public abstract class AbstractPortMode extends AbstractMode {

  /**
   * The element the program runs on.
   */
  public PGElement element;

  private HashMap states = new HashMap();

  /**
   * The behaviours of the elements while the program runs.
   */
  private BehaviorContext behaviors;

  private HitList hits = new HitList();

  public void setDispatcher(Dispatcher dispatcher) {
    init(dispatcher);
  }

  public void init(Dispatcher dispatcher) {
    super.setDispatcher(dispatcher);
  }

  public abstract void run();

  public void onMouseClicked(MouseEvent e, Vec coord, DrawContext drawContext) {
    drawContext.collectHits(hits, e.getX(), e.getY());
    if (hits.size() > 0) {
      element = hits.get(0);
      behaviors = new BehaviorContext(dispatcher);
      run();
      Dispatcher.notifier.fire(dispatcher);
    }
  }

  public Object getState(PGElement element) {
    return states.get(element);
  }

  /**
   * Keeps the state for the mode's element.
   */
  public void setState(Object state) {
    states.put(element, state);
  }

  public void resetState(PGElement element) {
    states.remove(element);
  }

  /**
   * A step of the program: the behaviours of the elements act, and the construction is computed
   * and shown anew.
   */
  public void stepTurtle() {
    behaviors.act();
    Dispatcher.notifier.fire(dispatcher);
  }
}
