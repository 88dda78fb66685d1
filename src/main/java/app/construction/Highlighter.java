package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * Keeps the one element shown highlighted: its appearance's highlight is 1 until another element,
 * or null for none, is highlighted.
 */
public class Highlighter {

	private PGElement current;

	public void highlight(PGElement e) {
		if (current != null)
			current.appearance.highlight = 0;
		current = e;
		if (e != null)
			e.appearance.highlight = 1;
	}
}
