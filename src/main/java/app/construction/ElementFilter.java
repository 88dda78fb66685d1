package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * Decides which elements may be picked.
 */
public interface ElementFilter {
	public boolean accepts(PGElement e);
}
