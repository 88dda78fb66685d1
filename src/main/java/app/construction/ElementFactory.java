/*
 * Keeps picked elements in insertion order in a Vector. The typed counts and getters each scan the
 * whole list with isInstance, so the i-th point means the i-th PhysicalElement among all entries,
 * skipping lines, circles and others in between.
 */
package app.construction;

import de.telnetec.geometry.PGElement;

import java.util.Vector;

/**
 * A list of elements, such as the picked or selected ones, that an algorithm takes its parents
 * from.
 */
public class ElementFactory {
	private Vector elements;

	public ElementFactory() {
		// The capacity is only the starting size; the Vector grows as elements are added.
		this(5);
	}

	public ElementFactory(int capacity) {
		elements = new Vector(capacity);
	}

	public void add(PGElement e) {
		elements.addElement(e);
	}

	public PGElement get(int i) {
		return (PGElement) elements.elementAt(i);
	}

	public int size() {
		return elements.size();
	}

	public void clear() {
		elements.removeAllElements();
	}

	/**
	 * Copies the current entries into a new array, so later add or clear calls leave the returned
	 * array unchanged.
	 */
	public PGElement[] createElements() {
		PGElement[] result = new PGElement[elements.size()];
		elements.copyInto(result);
		return result;
	}

	public int getPointCount() {
		return count(PhysicalElement.class);
	}

	public PhysicalElement getPoint(int i) {
		return (PhysicalElement) find(PhysicalElement.class, i);
	}

	public int getLineCount() {
		return count(Line.class);
	}

	public Line getLine(int i) {
		return (Line) find(Line.class, i);
	}

	public int getCircleCount() {
		return count(Circle.class);
	}

	public int getTransformCount() {
		return count(MappingElement.class);
	}

	public PGElement getTransform(int i) {
		return find(MappingElement.class, i);
	}

	private int count(Class kind) {
		int n = 0;
		for (int j = 0; j < elements.size(); j++)
			if (kind.isInstance(elements.elementAt(j)))
				n++;
		return n;
	}

	/**
	 * The i-th element of the kind, or null.
	 */
	private PGElement find(Class kind, int i) {
		// i is decremented only on matching elements, so for i = 1 the second match is returned;
		// an index past the last match gives null.
		for (int j = 0; j < elements.size(); j++)
			if (kind.isInstance(elements.elementAt(j)) && i-- == 0)
				return (PGElement) elements.elementAt(j);
		return null;
	}
}
