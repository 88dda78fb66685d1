package app.construction;

import java.awt.Dimension;

/**
 * A widget of the controls.
 */
public interface Widget {
	public Dimension getPreferredSize();
}
