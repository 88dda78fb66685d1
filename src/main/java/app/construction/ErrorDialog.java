package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.ports.Dispatcher;

/**
 * Tells the user of a failure: logs it and shows it in the dispatcher's status bar.
 */
public class ErrorDialog {
	private static final Logger logger = Logger.getLogger("de.telnetec.controls.ErrorDialog");

	public static void show(Exception e, boolean fatal, Dispatcher dispatcher) {
		logger.error(fatal ? "fatal" : "error", e);
		dispatcher.showStatus(e.toString());
	}
}
