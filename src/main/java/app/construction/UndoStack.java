/*
 * An undo step made of a stack of undo steps, with the last element as the top. undo pops until
 * one step succeeds and moves a copy of it onto the given redo stack. undoAll empties the whole
 * stack from the top down, then tests the optional listener. update drops steps that can no longer
 * undo.
 */
package app.construction;

import java.util.Vector;

public class UndoStack extends UndoStep {
	private Vector steps = new Vector();
	private Condition listener;
	private String name;

	public UndoStep peek() {
		if (steps.isEmpty())
			return null;
		return (UndoStep) steps
				.lastElement();
	}

	public UndoStack() {
		this("List");
	}

	public UndoStack(String name) {
		this.name = name;
	}

	public UndoStack(String name, Condition listener) {
		this(name);
		this.listener = listener;

	}

	public void clear() {
		steps.removeAllElements();
	}

	public boolean isEmpty() {
		return steps.isEmpty();
	}

	/**
	 * A step whose undoAll fails is discarded and the next one down is tried. The result is false
	 * once the stack runs empty.
	 */
	public boolean undo(UndoStack redostack) {
		while (true) {
			if (steps.isEmpty())
				return false;
			UndoStep cmd = (UndoStep) steps.lastElement();
			// Copied before undoAll runs, and the copy, not the undone step, goes onto the redo
			// stack.
			UndoStep redo = cmd.copy();
			steps.removeElement(cmd);
			if (cmd.undoAll()) {
				super.log.debug("success in undoing " + cmd);
				redostack.steps.addElement(redo);
				redo.activate();
				return true;
			}
		}
	}

	public boolean undoAll() {
		// The index only counts passes; each pass takes the current last element.
		for (int i = steps.size() - 1; i > -1; i--) {
			UndoStep cmd = (UndoStep) steps
					.lastElement();
			steps.removeElement(cmd);
			cmd.undoAll();
		}
		if (listener != null)
			listener.test();
		return true;
	}

	public boolean canUndo() {
		return super.canUndo() && !steps.isEmpty();

	}

	public boolean push(UndoStep undo) {
		// Null steps, and steps that cannot undo, are refused with false.
		if (undo != null && undo.canUndo()) {
			steps.addElement(undo);
			return true;
		}

		return false;
	}

	public UndoStep copy() {
		UndoStack result = new UndoStack(name);
		// Walks from the top down, so the copy's first element is this stack's top. Null copies
		// are left out, and the listener is shared rather than copied.
		for (int i = steps.size() - 1; i > -1; i--) {
			UndoStep cmd = ((UndoStep) steps
					.elementAt(i)).copy();
			if (cmd != null)
				result.steps.addElement(cmd);
		}
		result.listener = listener;
		return result;
	}

	public boolean isSameAs(UndoStep undo) {
		if (!(undo instanceof UndoStack))
			return false;

		Vector other = ((UndoStack) undo).steps;
		int size;
		if ((size = other.size()) != steps.size())
			return false;

		for (int i = 0; i < size; i++)
			if (!((UndoStep) steps.elementAt(i))
					.isSameAs((UndoStep) other
							.elementAt(i)))
				return false;

		return true;
	}

	public void update(DrawContext dc) {

		for (int i = 0; i < steps.size(); i++) {
			UndoStep cmd = (UndoStep) steps
					.elementAt(i);
			cmd.update(dc);
			if (!cmd.canUndo()) {
				steps.removeElement(cmd);
				// Stepping back after a removal keeps the following step from being skipped.
				i--;
			}
		}
	}

	public void activate() {
		for (int i = 0; i < steps.size(); i++) {
			UndoStep undo = (UndoStep) steps
					.elementAt(i);
			undo.activate();
		}
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(name).append("=<");
		for (int i = 0; i < steps.size(); i++) {
			if (i != 0)
				buf.append(",");
			buf.append(steps.elementAt(i));

		}
		buf.append(">");
		return buf.toString();
	}

}
