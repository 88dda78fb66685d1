/*
 * Undo step that is available while its optional condition tests true, or always when there is
 * none. It becomes invalid once update receives either its context or that condition object.
 */
package app.construction;

public abstract class RefreshableEdit extends UndoStep {

	public String name= "RefreshableUndo";
	public Object context;
	public Condition document;
	private boolean invalid= false;

	public RefreshableEdit(final Condition doc, final Object cont) {
		document= doc;
		context= cont;
	}

	public Condition getDocument() {
		return document;
	}

	public void setName(final String name) {
		this.name= name;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public boolean isValid() {
		return !invalid;
	}

	@Override
	public boolean isAvailable() {
		if (document != null) {
			return document.test();
		} else {
			return true;
		}
	}

	/**
	 * Invalidates this edit if it belongs to the given context.
	 */
	@Override
	public void update(final DrawContext c) {
		// Either match invalidates the edit for good; nothing shown resets the flag.
		if ((context == c) || (getDocument() == c)) {
			invalid= true;
		}
	}

}
