package app.construction;

import de.telnetec.geometry.AbstractDockablePG;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.StringPGPair;
import de.telnetec.math.Complex;
import de.telnetec.ports.Dispatcher;

import java.awt.Color;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads a construction file, as Construction.write writes it, into the dispatcher's construction.
 * An algorithm stands as "C, D = Mid(A, B);": the names of its outputs, its class (from
 * de.telnetec.algorithms or app.construction), then the names of its parents and the numbers its
 * loadState reads. A statement on an element sets what its export wrote: "A.color(0, 0, 255);"
 * (no numbers: no colour), "A.size(3);", "A.fill();", "A.hide();", or its method of that name
 * that takes the argument, such as "F.setText("z^2");" or "a.setType(1);"; a method that takes a
 * StringPGPair gets a text with the element of the statement, or an element with its name. A
 * name the name table holds stands for the element the table maps it to; an output whose name
 * the table holds already gets a new name, which the table maps the file's name to.
 */
public class ConstructionParser {

	private static final String[] PACKAGES = {"de.telnetec.algorithms.", "app.construction."};

	public Hashtable nameTable = new Hashtable();

	public Dispatcher dispatcher;

	/**
	 * The version of the program that reads the file.
	 */
	public String version;

	private Getter input;

	private Token token;

	public ConstructionParser(Getter input) {
		this.input = input;
	}

	/**
	 * Reads all statements. A statement the program cannot carry out, such as an algorithm on
	 * parents of the wrong kind, is reported as an error of its line.
	 */
	public void parse() throws ParseException {
		next();
		while (token.type != Token.EOF) {
			int line = token.line;
			try {
				String name = name();
				if (token.type == '.') {
					next();
					statement(element(name));
				} else {
					definition(name);
				}
			} catch (RuntimeException e) {
				throw new ParsingException(e.toString(), null, line);
			}
			expect(';');
		}
	}

	private void definition(String first) throws ParseException {
		Vector names = new Vector();
		names.addElement(first);
		while (token.type == ',') {
			next();
			names.addElement(name());
		}
		expect('=');
		BaseFunction algorithm = create(name());
		Vector args = arguments();
		Vector parents = new Vector();
		StateList state = new StateList();
		for (int i = 0; i < args.size(); i++) {
			(args.elementAt(i) instanceof PGElement ? parents : state).addElement(args.elementAt(i));
		}
		PGElement[] p = new PGElement[parents.size()];
		parents.copyInto(p);
		algorithm.setGeometry(dispatcher.construction.getGeometry());
		algorithm.setParents(p);
		PGElement[] output = algorithm.createElements();
		algorithm.loadState(state, state);
		algorithm.prepare();
		algorithm.complete();
		for (int i = 0; i < output.length; i++) {
			String name = (String) names.elementAt(i);
			output[i].name = nameTable.containsKey(name) ? "" : name;
			if (output[i] instanceof FunctionElement)
				((FunctionElement) output[i]).setDispatcher(dispatcher);
			if (output[i] instanceof AbstractDockablePG)
				((AbstractDockablePG) output[i]).init(dispatcher);
			nameTable.put(name, dispatcher.addElement(output[i]).name);
		}
	}

	private BaseFunction create(String type) throws ParseException {
		for (int i = 0; i < PACKAGES.length; i++) {
			try {
				Class c = Class.forName(PACKAGES[i] + type);
				if (BaseFunction.class.isAssignableFrom(c))
					return (BaseFunction) c.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				// not an algorithm of this package
			}
		}
		throw new NamedNode("line " + token.line + ": no algorithm " + type);
	}

	private void statement(PGElement e) throws ParseException {
		String method = name();
		Vector args = arguments();
		if (method.equals("color")) {
			e.appearance.color = args.isEmpty() ? null
					: new Color(integer(args, 0), integer(args, 1), integer(args, 2));
		} else if (method.equals("size")) {
			e.appearance.size = integer(args, 0);
		} else if (method.equals("fill")) {
			e.appearance.filled = true;
		} else if (method.equals("hide")) {
			e.hidden = true;
		} else {
			Object arg = args.isEmpty() ? null : args.elementAt(0);
			Method[] methods = e.getClass().getMethods();
			for (int i = 0; i < methods.length; i++) {
				Class[] types = methods[i].getParameterTypes();
				if (!methods[i].getName().equals(method) || types.length != 1)
					continue;
				Object value = types[0] == StringPGPair.class ? pair(arg, e) : arg;
				if (types[0].isInstance(value)) {
					try {
						methods[i].invoke(e, value);
						return;
					} catch (ReflectiveOperationException ex) {
						break;
					}
				}
			}
			throw new NamedNode("line " + token.line + ": no statement " + method + " for " + e.name);
		}
	}

	/**
	 * A text with the element of its statement, or an element with its name.
	 */
	private static StringPGPair pair(Object arg, PGElement e) {
		if (arg instanceof PGElement)
			return new StringPGPair(((PGElement) arg).name, (PGElement) arg);
		return arg instanceof String ? new StringPGPair((String) arg, e) : null;
	}

	private static int integer(Vector args, int i) {
		return (int) ((Complex) args.elementAt(i)).real;
	}

	/**
	 * The element of the name, or of the name the table maps it to.
	 */
	private PGElement element(String name) throws ParseException {
		String known = (String) nameTable.get(name);
		PGElement e = dispatcher.construction.findElement(known == null ? name : known);
		if (e == null)
			throw new NamedNode("line " + token.line + ": no element " + name);
		return e;
	}

	/**
	 * "(" then elements by name, numbers and texts, separated by commas, then ")".
	 */
	private Vector arguments() throws ParseException {
		Vector args = new Vector();
		expect('(');
		while (token.type != ')') {
			if (!args.isEmpty())
				expect(',');
			if (token.type == Token.NAME) {
				args.addElement(element(name()));
			} else if (token.type == Token.TEXT) {
				args.addElement(token.text);
				next();
			} else {
				args.addElement(number());
			}
		}
		next();
		return args;
	}

	/**
	 * A complex number as Formatter writes it: "2", "-1.5", "2*i" or "1 - 0.5*i".
	 */
	private Complex number() throws ParseException {
		Complex c = new Complex(real());
		if (token.type == '*') {
			imaginary();
			c.assign(0, c.real);
		} else if (token.type == '+' || token.type == '-') {
			c.imag = real();
			imaginary();
		}
		return c;
	}

	private double real() throws ParseException {
		boolean negative = token.type == '-';
		if (negative || token.type == '+')
			next();
		if (token.type != Token.NUMBER)
			throw new ParsingException("a number expected, not " + token.text, null, token.line);
		double d = Double.parseDouble(token.text);
		next();
		return negative ? -d : d;
	}

	private void imaginary() throws ParseException {
		expect('*');
		if (!name().equals("i"))
			throw new ParsingException("i expected", null, token.line);
	}

	private String name() throws ParseException {
		if (token.type != Token.NAME)
			throw new ParsingException("a name expected, not " + token.text, null, token.line);
		String name = token.text;
		next();
		return name;
	}

	/**
	 * Takes the char c; another char is reported as an unexpected char.
	 */
	private void expect(char c) throws ParseException {
		if (token.type != c) {
			if (token.type >= 0)
				throw new UnexpectedCharException((char) token.type, null, token.line);
			throw new ParsingException("'" + c + "' expected, not " + token.text, null, token.line);
		}
		next();
	}

	private void next() throws TextItem {
		token = input.get();
	}
}
