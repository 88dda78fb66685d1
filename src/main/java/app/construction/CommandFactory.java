package app.construction;

import de.telnetec.ports.Dispatcher;

import java.awt.Menu;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Makes the modes of a dispatcher from their descriptions, "modes.Name(argument)" such as
 * "modes.MultiAdd(algorithms.Join)" or the full names describe() gives, and keeps one mode per
 * description.
 */
public class CommandFactory {

	/**
	 * True while a command is made here.
	 */
	public static boolean instantiating;

	/**
	 * The modes the user can choose, in the order of the toolbar.
	 */
	private static final String[] modeNames = { "modes.NullMode", "modes.Move",
			"modes.SingleAdd", "modes.MultiAdd", "modes.SemiMultiAdd", "modes.MultiAddParameter",
			"modes.MultiAddRegularPolygon", "modes.AddText", "modes.PopupMenuMode", "modes.ScribbleBB",
			"app.construction.StrokeManager", "app.construction.TurtlePort",
			"app.construction.GraphWalk", "modes.SimulationMode" };

	private Dispatcher dispatcher;

	private Hashtable modes = new Hashtable();

	public CommandFactory(Dispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	/**
	 * The mode of the description. Its argument is a class name: modes that take a Class get the
	 * class, others an instance of it.
	 */
	public AbstractMode create(String description, Object context) {
		int open = description.indexOf('(');
		String argument = description.substring(open + 1, description.lastIndexOf(')'));
		try {
			Class modeClass = forName(description.substring(0, open));
			Class argumentClass = argument.length() == 0 ? null : forName(argument);
			String key = modeClass.getName() + "("
					+ (argumentClass == null ? "" : argumentClass.getName()) + ")";
			AbstractMode mode = (AbstractMode) modes.get(key);
			if (mode == null) {
				instantiating = true;
				try {
					mode = (AbstractMode) modeClass.newInstance();
				} finally {
					instantiating = false;
				}
				mode.setDispatcher(dispatcher);
				if (argumentClass != null)
					mode.setArgument(mode.getCommandClass() == Class.class ? argumentClass
							: argumentClass.newInstance());
				modes.put(key, mode);
			}
			return mode;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(description, e);
		}
	}

	/**
	 * Every mode the user can choose, each mode with each of its legal parameters.
	 */
	public Vector createAll() {
		Vector all = new Vector();
		for (int i = 0; i < modeNames.length; i++) {
			String[] parameters = { "" };
			try {
				parameters = (String[]) forName(modeNames[i]).getMethod("legalParameters")
						.invoke(null);
			} catch (NoSuchMethodException e) {
				// the mode takes no parameter
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(modeNames[i], e);
			}
			for (int j = 0; j < parameters.length; j++)
				all.addElement(create(modeNames[i] + "(" + parameters[j] + ")", null));
		}
		return all;
	}

	/**
	 * The menus that offer every mode, in the order of the modes.
	 */
	public Vector createMenus(DrawContext view) {
		Hashtable menus = new Hashtable();
		Vector result = new Vector();
		Vector all = createAll();
		for (int i = 0; i < all.size(); i++) {
			Menu menu = (Menu) menus.get(((AbstractMode) all.elementAt(i)).addToMenu(menus, view));
			if (!result.contains(menu))
				result.addElement(menu);
		}
		return result;
	}

	/**
	 * Names such as "modes.Move" lie in de.telnetec.
	 */
	private static Class forName(String name) throws ClassNotFoundException {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			return Class.forName("de.telnetec." + name);
		}
	}
}
