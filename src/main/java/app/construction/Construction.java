package app.construction;

import de.telnetec.geometry.AbstractDockablePG;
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
				if (findElement(name) == null) {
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
			if (tracingState.current == algorithm)
				tracingState.current = null;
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
	 * Moves the element to where through the tool that places it, step by step along the path
	 * (PathTracer), so that the elements that depend on it follow.
	 */
	public void add(PGElement e, Vec where) {
		ElementTool tool = (ElementTool) e.algorithm;
		tool.attach(e, where);
		pathTracer.move(tool);
	}

	public PathTracer pathTracer = new PathTracer(this);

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
		tracingState.current = null;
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
	 * the export of each of its outputs in the construction writes, then, for a dockable element
	 * such as a text, what its writeTo writes. With close the writer is closed at the end; config
	 * null writes with the defaults.
	 */
	public void write(PrintWriter out, boolean close, ExportConfig config) {
		if (config == null)
			config = new ExportConfig();
		ExportContext context = new ExportContext();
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
				if (elements.contains(output[j])) {
					output[j].export(out, config);
					if (output[j] instanceof AbstractDockablePG)
						((AbstractDockablePG) output[j]).writeTo(out, context);
				}
		}
		if (close)
			out.close();
	}

	public void renameElement(PGElement e, String name) {
		e.name = name;
	}

	/**
	 * Whether the second element may be picked with the first: an element makes no pair with
	 * itself.
	 */
	public boolean accepts(PGElement first, PGElement second) {
		return first != second;
	}

	/**
	 * What the scripts did to the construction.
	 */
	public ScriptState scriptContext = new ScriptState();

	/**
	 * The tool that a traced move (PathTracer) moved last.
	 */
	public TracingState tracingState = new TracingState();

	/**
	 * Slot 0 keeps the state a traced move starts from.
	 */
	public StateSlots stateSlots = new StateSlots(this);

	/**
	 * tracing: the last traced move lost its way, so the next move of that tool starts from where
	 * it started; busy: the construction went back to where a traced move started.
	 */
	public boolean tracing, busy;

	/**
	 * After a traced move that arrived, the construction goes back to where it started if
	 * restartEnabled and options are on and disabled is not set.
	 */
	public boolean restartEnabled;

	public ToggleState options = new ToggleState();

	public static boolean disabled;

	/**
	 * Each step of a traced move hands the results of an algorithm to its children before the
	 * next algorithm computes.
	 */
	public boolean flushTracers = true;

	/**
	 * What failed in a traced move, or null; the steps the last traced move took.
	 */
	public static Object lastFailure;

	public static int lastIterations;

	/**
	 * The steps the traced move took so far, or 205 after a long one in which something failed.
	 */
	public int status;

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * The algorithms computed anew when the tool moves its element: the tool itself and each
	 * algorithm with a parent that one of them computes, in their order.
	 */
	public Vector getProgram(ElementTool tool) {
		Vector program = new Vector();
		Vector moved = new Vector();
		for (int i = 0; i < algorithms.size(); i++) {
			BaseFunction algorithm = (BaseFunction) algorithms.elementAt(i);
			boolean depends = algorithm == tool;
			for (int j = 0; j < algorithm.parents.length; j++)
				depends |= moved.contains(algorithm.parents[j]);
			if (depends) {
				program.addElement(algorithm);
				PGElement[] output = algorithm.getOutput();
				for (int j = 0; j < output.length; j++)
					moved.addElement(output[j]);
			}
		}
		return program;
	}

	/**
	 * The program of each tool of the construction, by tool: what each step of its traced move
	 * computes.
	 */
	public Hashtable getPrograms() {
		Hashtable programs = new Hashtable();
		for (int i = 0; i < algorithms.size(); i++) {
			if (algorithms.elementAt(i) instanceof ElementTool)
				programs.put(algorithms.elementAt(i), getProgram((ElementTool) algorithms.elementAt(i)));
		}
		return programs;
	}

	/**
	 * The program in force before any tool moved: all algorithms.
	 */
	public Vector getActiveProgram() {
		return algorithms;
	}

	/**
	 * Computes the algorithms of the program anew.
	 */
	public void rebuild(Vector program) {
		for (int i = 0; i < program.size(); i++)
			((BaseFunction) program.elementAt(i)).prepare();
	}

	/**
	 * The children of the program's algorithms show what they computed.
	 */
	public void refresh(Vector program) {
		for (int i = 0; i < program.size(); i++)
			((BaseFunction) program.elementAt(i)).complete();
	}
}
