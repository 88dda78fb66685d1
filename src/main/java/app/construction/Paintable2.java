package app.construction;

import java.awt.Dimension;

/**
 * A widget of the controls.
 */
public interface Paintable2 {
	public Dimension getPreferredSize();
}
