package app.construction;

import de.telnetec.math.Complex;

import java.util.Vector;

/**
 * The numbers an algorithm writes of itself in saveState, in their order: a construction file
 * holds them after the algorithm's parents, and loadState reads them back in the same order. What
 * an algorithm keeps in a StateStore besides is not part of the file.
 */
public class StateList extends Vector implements Storage, StateStore {

	private int next;

	public void write(Complex c) {
		addElement(new Complex(c));
	}

	public void read(Complex c) {
		c.assign((Complex) elementAt(next++));
	}

	public void save(Matrix m) {
	}

	public void restore(Matrix m) {
	}

	public void save(Complex c) {
	}

	public void restore(Complex c) {
	}
}
