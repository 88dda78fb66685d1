package app.construction;

import java.util.EventObject;

/**
 * Tells a Notifiable that a construction, the source, changed.
 */
public class ConstructionEvent extends EventObject {
	public ConstructionEvent(Construction source) {
		super(source);
	}
}
