package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * The base of the filters; it accepts every element.
 */
public abstract class AbstractElementFilter extends ElementFilter {
	public boolean accepts(PGElement e) {
		return true;
	}
}
