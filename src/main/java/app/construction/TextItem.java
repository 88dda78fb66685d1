/*
 * ParseException subtype carrying an optional message, adding no behavior.
 */
package app.construction;

public class TextItem extends ParseException {

	public TextItem() {
	}

	public TextItem(String s) {
		super(s);
	}
}
