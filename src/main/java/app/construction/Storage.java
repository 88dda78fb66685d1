package app.construction;

import de.telnetec.math.Complex;

/**
 * The stream the state of an algorithm is written to and read from.
 */
public interface Storage {
	public void write(Complex c);

	public void read(Complex c);
}
