package app.construction;

import de.telnetec.math.Complex;

/**
 * Keeps values of elements and algorithms so that they can be put back later.
 */
public interface StateStore {
	public void save(Matrix m);

	public void restore(Matrix m);

	public void save(Complex c);

	public void restore(Complex c);
}
