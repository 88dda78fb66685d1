package app.construction;

import de.telnetec.math.Complex;

import java.util.Vector;

/**
 * The numbers an algorithm writes of itself in saveState, in their order: a construction file
 * holds them after the algorithm's parents, and loadState reads them back in the same order. What
 * an algorithm keeps in a StateStore besides (save, restore) is not part of the file; a StateList
 * read from a file has kept nothing and restore leaves the values as they are.
 */
public class StateList extends Vector implements Storage, StateStore {

	private int next;

	public void write(Complex c) {
		addElement(new Complex(c));
	}

	public void read(Complex c) {
		c.assign((Complex) elementAt(next++));
	}

	/**
	 * What save kept, in its order; restore gives it back in the same order.
	 */
	public Vector kept = new Vector();

	private int restored;

	public void save(Matrix m) {
		kept.addElement(new Matrix().assign(m));
	}

	public void restore(Matrix m) {
		if (restored < kept.size())
			m.assign((Matrix) kept.elementAt(restored++));
	}

	public void save(Complex c) {
		kept.addElement(new Complex(c));
	}

	public void restore(Complex c) {
		if (restored < kept.size())
			c.assign((Complex) kept.elementAt(restored++));
	}
}
