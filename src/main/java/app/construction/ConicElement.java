package app.construction;

import de.telnetec.math.Vec;

/**
 * An arc of a conic: its matrix and three of its points, the two ends a and b and c between.
 */
public class ConicElement extends Conic {
	public Vec a = new Vec();
	public Vec b = new Vec();
	public Vec c = new Vec();
}
