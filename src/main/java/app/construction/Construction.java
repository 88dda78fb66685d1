package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * The construction: the elements of a dispatcher and their algorithms.
 */
public class Construction {

	public ElementList elements = new ElementList();

	/**
	 * The algorithms of the elements, each after the algorithms its parents come from.
	 */
	public Vector algorithms = new Vector();

	/**
	 * The statements the algorithms made about their elements, such as incidences.
	 */
	public Vector statements = new Vector();

	public AbstractGeometry geometry = AbstractGeometry.defaultGeometry;

	/**
	 * Counts the changes of the elements' set: each element that comes or goes raises it.
	 */
	public int version;

	/**
	 * What is done with the construction, such as playing its animation.
	 */
	public ModeFlags modeFlags = new ModeFlags();

	public AbstractGeometry getGeometry() {
		return geometry;
	}

	/**
	 * Computes the elements of the output with the others: their algorithm joins the construction,
	 * with what it states about them.
	 */
	public void registerOutput(PGElement[] output) {
		version++;
		for (int i = 0; i < output.length; i++) {
			if (output[i].name.equals("")) {
				output[i].name = freeName(output[i].isPoint() ? 'A' : 'a');
			}
			BaseFunction algorithm = output[i].algorithm;
			if (algorithm != null && !algorithms.contains(algorithm)) {
				algorithms.addElement(algorithm);
				int known = statements.size();
				algorithm.addDependents(statements, output[i]);
				// each new statement tells both its elements that the other lies on it
				for (int j = known; j < statements.size(); j++) {
					PGElement[] pair = ((BaseFunction) statements.elementAt(j)).parents;
					pair[0].subElements.addElement(pair[1]);
					pair[1].subElements.addElement(pair[0]);
				}
			}
		}
	}

	/**
	 * The first name of the letters from first on, then with 1, 2 ..., that no element has.
	 */
	private String freeName(char first) {
		for (int n = 0; ; n++) {
			for (char c = first; c < first + 26; c++) {
				String name = n == 0 ? String.valueOf(c) : String.valueOf(c) + n;
				if (lookup(name).isUndefined()) {
					return name;
				}
			}
		}
	}

	/**
	 * The element of that name, or the undefined value.
	 */
	public FunctionResult lookup(String name) {
		PGElement e = findElement(name);
		return e == null ? EmptyValue.INSTANCE : e;
	}

	/**
	 * The element of that name, or null.
	 */
	public PGElement findElement(String name) {
		for (int i = 0; i < elements.size(); i++) {
			PGElement e = (PGElement) elements.elementAt(i);
			if (e.name.equals(name))
				return e;
		}
		return null;
	}

	/**
	 * The elements by their names.
	 */
	public Hashtable getVariables() {
		Hashtable variables = new Hashtable();
		for (int i = 0; i < elements.size(); i++) {
			PGElement e = (PGElement) elements.elementAt(i);
			variables.put(e.name, e);
		}
		return variables;
	}

	/**
	 * Moves the free element of that name to v (homogeneous coordinates), then computes all again.
	 */
	public void put(String name, Vec v) {
		add(findElement(name), v);
	}

	/**
	 * Takes the element out, also from the incidences of the others; its algorithm goes with its
	 * last output.
	 */
	public void remove(PGElement e) {
		elements.removeElement(e);
		for (int i = 0; i < e.subElements.size(); i++) {
			((PGElement) e.subElements.elementAt(i)).subElements.removeElement(e);
		}
		version++;
		BaseFunction algorithm = e.algorithm;
		if (algorithm != null) {
			PGElement[] output = algorithm.getOutput();
			for (int i = 0; i < output.length; i++) {
				if (elements.contains(output[i]))
					return;
			}
			algorithms.removeElement(algorithm);
		}
	}

	/**
	 * Computes every algorithm again, in order, then checks the statements.
	 */
	public void update() {
		for (int i = 0; i < algorithms.size(); i++) {
			((BaseFunction) algorithms.elementAt(i)).prepare();
		}
		for (int i = 0; i < statements.size(); i++) {
			((BaseFunction) statements.elementAt(i)).update();
		}
	}

	/**
	 * Moves the element to where through the tool that places it, then computes all again.
	 */
	public void add(PGElement e, Vec where) {
		ElementTool tool = (ElementTool) e.algorithm;
		tool.attach(e, where);
		tool.end();
		tool.finish();
		update();
	}

	/**
	 * The element the user worked on last.
	 */
	public PGElement current;

	public void setCurrent(PGElement e) {
		current = e;
	}

	public void deselectAll() {
		elements.deselectAll();
	}

	public void setSelected(PGElement e, boolean selected) {
		e.setSelected(selected);
	}

	/**
	 * Marks the elements of the list, as they are shown while the mouse is over them.
	 */
	public void markAll(List list) {
		for (int i = 0; i < list.size(); i++) {
			((PGElement) list.get(i)).setSelected(true);
		}
	}

	public void unmarkAll(List list) {
		for (int i = 0; i < list.size(); i++) {
			((PGElement) list.get(i)).setSelected(false);
		}
	}

	/**
	 * Selects exactly the elements of the list.
	 */
	public void setSelection(ElementFactory selection) {
		elements.deselectAll();
		for (int i = 0; i < selection.size(); i++) {
			selection.get(i).setSelected(true);
		}
	}

	/**
	 * Set once a construction file was read into this construction.
	 */
	public boolean loaded;

	/**
	 * The directory and the name of the file the construction was read from or saved to, or null.
	 */
	public String directory, fileName;

	/**
	 * Takes out all elements with their algorithms and statements.
	 */
	public void clear() {
		elements.removeAllElements();
		algorithms.removeAllElements();
		statements.removeAllElements();
		current = null;
		version++;
	}

	/**
	 * Computes the construction read from a file, ready to be shown.
	 */
	public void markReady() {
		update();
	}

	/**
	 * Writes the construction as the text ConstructionParser reads: each algorithm in order, as
	 * "C, D = Mid(A, B);" with the numbers its saveState writes after its parents, followed by what
	 * the export of each of its outputs in the construction writes. With close the writer is closed
	 * at the end; config null writes with the defaults.
	 */
	public void write(PrintWriter out, boolean close, ExportConfig config) {
		if (config == null)
			config = new ExportConfig();
		for (int i = 0; i < algorithms.size(); i++) {
			BaseFunction algorithm = (BaseFunction) algorithms.elementAt(i);
			PGElement[] output = algorithm.getOutput();
			StringBuffer line = new StringBuffer();
			for (int j = 0; j < output.length; j++)
				line.append(j == 0 ? "" : ", ").append(output[j].name);
			String type = algorithm.getClass().getName();
			line.append(" = ").append(type.substring(type.lastIndexOf('.') + 1)).append('(');
			String separator = "";
			for (int j = 0; j < algorithm.parents.length; j++, separator = ", ")
				line.append(separator).append(algorithm.parents[j].name);
			StateList state = new StateList();
			algorithm.saveState(state, state);
			for (int j = 0; j < state.size(); j++, separator = ", ") {
				line.append(separator);
				config.formatter.appendComplex(line, (Complex) state.elementAt(j));
			}
			out.println(line.append(");"));
			for (int j = 0; j < output.length; j++)
				if (elements.contains(output[j]))
					output[j].export(out, config);
		}
		if (close)
			out.close();
	}
}
