package app.construction;

/**
 * Measures the time since it was made.
 */
public class Clock {

	private long start = System.currentTimeMillis();

	/**
	 * The seconds since the clock was made.
	 */
	public double elapsed() {
		return (System.currentTimeMillis() - start) / 1000.0;
	}
}
