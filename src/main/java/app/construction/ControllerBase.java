package app.construction;

import de.telnetec.ports.Dispatcher;

/**
 * A control that goes with a dispatcher; those in its list of controllers are refreshed each time
 * the construction is shown anew.
 */
public abstract class ControllerBase {

	public void refresh(Dispatcher dispatcher) {
	}
}
