/*
 * Compiles the current element into turtle commands and executes them one at a time, selecting
 * each command's index before it runs. init must come first, because it creates the compiler that
 * run uses. The element's state is created from its algorithm on the first run and cleared by
 * reset.
 */
package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.ports.Dispatcher;

import java.awt.Color;

/**
 * 
 * port to command a turtle.
 */
public class TurtlePort extends AbstractPortMode {

	private static final Logger logger = Logger
			.getLogger("de.telnetec.api.turtle.TurtleGraphAlg");

	private TurtleGraph turtleAlg;

	public void init(Dispatcher dispatcher) {
		super.init(dispatcher);
		// Each init creates a new compiler and replaces the previous one.
		turtleAlg = new TurtleGraph();
		turtleAlg.init();
	}

	public boolean acceptsInput() {
		return true;
	}

	public boolean isSelectable() {
		return true;
	}

	public int getOrder() {
		return 1;
	}

	public Color getBorderColor() {
		return Color.gray;
	}

	public Color getFillColor() {
		return Color.gray;
	}

	public Color getBackgroundColor() {
		return Color.white;
	}

	public String getName() {
		return "Turtle";
	}

	/** this is it -> run the turtle now */
	public void run() {
		TurtleState ctx = new TurtleState();

		TurtleCommand[] commands = turtleAlg.compile(ctx, element);
		// A null compile result means nothing runs and no state is created.
		if (commands == null)
			return;

		if (getState(element) == null)
			setState(element.algorithm);

		ctx.state = getState(element);

		// The loop ends only through ctx.failed; nothing here advances ctx.position, so a command or
		// stepTurtle must.
		while (!ctx.failed) {
			// ctx.position indexes the command array directly, so it must stay within the array's
			// bounds.
			TurtleCommand cmd = commands[ctx.position];

			turtleAlg.select(ctx.position);
			logger.debug("executing now: " + ctx.position + ": " + cmd);
			// stepTurtle is called before each command executes, not after.
			stepTurtle();
			cmd.execute();
		}
	}

	public void reset() {
		resetState(element);
	}

	public boolean supportsUndo() {
		return true;
	}

}
