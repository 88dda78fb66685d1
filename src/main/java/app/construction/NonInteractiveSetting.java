/*
 * A result type that passes its settings to the superclass but reports itself as not movable,
 * whatever the interactive flag says.
 */
package app.construction;

public class NonInteractiveSetting extends ResultType {

	public NonInteractiveSetting(int tab, int layer, int order,
			int id, boolean interactive) {
		super(tab, layer, order, id, interactive);
	}

	public boolean isMovable() {
		return false;
	}

}
