package app.construction;

import de.telnetec.math.Vec;

/**
 * An element that maps points, like a function element.
 */
public interface MappingElement {
	public Vec evaluateAt(Vec v);
}
