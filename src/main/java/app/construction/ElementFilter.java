package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * Decides which elements may be picked: each one the filter does not reject.
 */
public abstract class ElementFilter {
	public boolean accepts(PGElement e) {
		return !rejects(e);
	}

	public boolean rejects(PGElement e) {
		return false;
	}
}
