/*
 * Finds the window that holds the component a mouse event came from.
 */
package app.construction;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class AwtSupport {

	/**
	 * The window the event happened in.
	 */
	public static Window windowOf(MouseEvent e) {
		return SwingUtilities.getWindowAncestor((Component) e.getSource());
	}
}
