package app.construction;

import org.apache.log4j.Logger;

/**
 * A step the user can undo: undoAll takes it back and tells whether that worked, and copy makes
 * the step that takes the undoing back again, for the redo stack.
 */
public abstract class UndoStep {
	protected static final Logger log = Logger.getLogger("app.construction.UndoStep");

	public abstract boolean undoAll();

	public abstract UndoStep copy();

	/**
	 * Called when the step has been put on a stack after an undo; nothing to do by default.
	 */
	public void activate() {
	}

	/**
	 * A step can undo while it is valid and what it belongs to is there.
	 */
	public boolean canUndo() {
		return isValid() && isAvailable();
	}

	public boolean isValid() {
		return true;
	}

	public boolean isAvailable() {
		return true;
	}

	public boolean isSameAs(UndoStep undo) {
		return undo == this;
	}

	/**
	 * Told that the view went away; steps that belong to it can no longer undo.
	 */
	public void update(DrawContext dc) {
	}
}
