package app.construction;

import de.telnetec.ports.Dispatcher;

/**
 * Takes a value for one of its attributes in a job of the dispatcher's queue (UpdateJob).
 */
public interface Updatable {
	public void update(ResultType type, AttributeValue value, boolean flag, Object payload,
			Dispatcher dispatcher);
}
