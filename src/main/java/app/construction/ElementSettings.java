package app.construction;

/**
 * How the views of an element place and edit it: the points it runs from and to, which keep its
 * decorations from turning round, and whether a scripted view edits it directly.
 */
public class ElementSettings {

	public PhysicalElement start, end;

	public boolean directEdit;
}
