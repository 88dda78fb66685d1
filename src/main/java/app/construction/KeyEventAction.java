package app.construction;

import java.awt.event.KeyEvent;

/**
 * A key event handed to a mode through the job queue.
 */
public abstract class KeyEventAction extends Task {
	public AbstractMode mode;

	public KeyEvent event;

	public void init(AbstractMode mode, KeyEvent event) {
		this.mode = mode;
		this.event = event;
	}
}
