package app.construction;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Blank space of the given width in a row of controls.
 */
public class Spacing extends Component implements Widget {

	private Dimension size;

	public Spacing(int width) {
		size = new Dimension(width, 8);
	}

	public Dimension getPreferredSize() {
		return size;
	}
}
