package app.construction;

/**
 * A term, held by its root node.
 */
public abstract class TermBase {
	public Object root;
}
