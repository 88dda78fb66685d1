/*
 * Filters elements against a fixed reference element: an element is rejected exactly when the
 * construction does not accept the pair (reference, element).
 */
package app.construction;

import de.telnetec.geometry.PGElement;

public class ConditionFilter extends ElementFilter {
    private PGElement element;
    private Construction construction;
    
	public ConditionFilter (PGElement e, Construction c) {
		element = e;
		construction = c;
	}

	public boolean rejects (PGElement e) {
		return !construction.accepts(element, e);
	}

}
