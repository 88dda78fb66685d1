package app.construction;

import de.telnetec.ports.Dispatcher;

/**
 * What an element keeps at its dispatcher; attached again when the element comes back.
 */
public interface Hook {
	public void attach(Dispatcher dispatcher);
}
