package app.construction;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * The running program.
 */
public class Application {

	/**
	 * The frame the applet shows in, or null before it shows.
	 */
	public static Window getMainFrame() {
		return (Window) SwingUtilities.getAncestorOfClass(Frame.class, UiSupport.root);
	}
}
