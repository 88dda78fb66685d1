package app.construction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * The meter: it shows the last values it was given, three at a time, by type: 0 as three curves
 * over time, 1 as the curve of the second against the first, 2 as three bars. All are scaled to
 * the largest amount shown.
 */
public class MeterDevice extends JComponent {

	private static final Color[] COLORS = { Color.red, Color.green, Color.cyan };

	/**
	 * How many values of each kind are kept.
	 */
	public static final int LENGTH = 200;

	public int type;

	private Vector values = new Vector();

	public MeterDevice() {
		setPreferredSize(new Dimension(LENGTH, 100));
	}

	public void setValues(double first, double second, double third) {
		values.addElement(new double[] { first, second, third });
		if (values.size() > LENGTH) {
			values.removeElementAt(0);
		}
		repaint();
	}

	public void setType(int type) {
		this.type = type;
		repaint();
	}

	public void clear() {
		values.removeAllElements();
		repaint();
	}

	protected void paintComponent(Graphics g) {
		int w = getWidth(), h = getHeight();
		g.setColor(Color.black);
		g.fillRect(0, 0, w, h);
		double max = 0;
		for (int i = 0; i < values.size(); i++) {
			for (int k = 0; k < 3; k++) {
				max = Math.max(max, Math.abs(((double[]) values.elementAt(i))[k]));
			}
		}
		if (values.isEmpty() || max == 0) {
			return;
		}
		double sx = w / 2 / max, sy = h / 2 / max;
		if (type == 1) {
			g.setColor(COLORS[0]);
			for (int i = 1; i < values.size(); i++) {
				double[] a = (double[]) values.elementAt(i - 1), b = (double[]) values.elementAt(i);
				g.drawLine((int) (w / 2 + a[0] * sx), (int) (h / 2 - a[1] * sy),
						(int) (w / 2 + b[0] * sx), (int) (h / 2 - b[1] * sy));
			}
			return;
		}
		for (int k = 0; k < 3; k++) {
			g.setColor(COLORS[k]);
			if (type == 2) {
				int y = (int) (h / 2 - ((double[]) values.lastElement())[k] * sy);
				g.fillRect(k * w / 3 + 2, Math.min(y, h / 2), w / 3 - 4, Math.abs(y - h / 2));
			} else {
				for (int i = 1; i < values.size(); i++) {
					double[] a = (double[]) values.elementAt(i - 1), b = (double[]) values.elementAt(i);
					g.drawLine((i - 1) * w / LENGTH, (int) (h / 2 - a[k] * sy), i * w / LENGTH,
							(int) (h / 2 - b[k] * sy));
				}
			}
		}
	}
}
