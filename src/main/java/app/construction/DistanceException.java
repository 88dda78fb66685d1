/*
 * A checked exception that carries a distance, which appears only in its toString text.
 */
package app.construction;

public class DistanceException extends Exception {
	private double distance;
	public DistanceException(double d) {
		distance=d;
	}
	@Override
	public String toString() {
		return "Distance is "+distance;
	}
}
