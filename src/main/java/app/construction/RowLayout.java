package app.construction;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Hashtable;

/**
 * Lays out the cells of a panel in rows, in the order they were added. A cell whose constraints
 * hold 'n' ends its row; a cell with '*' takes the width its row leaves over. gap is the space
 * between the cells and between the rows.
 */
public class RowLayout implements LayoutManager {

	private int gap;

	private Hashtable constraints = new Hashtable();

	public RowLayout(int gap) {
		this.gap = gap;
	}

	public void addLayoutComponent(String name, Component c) {
		constraints.put(c, name);
	}

	public void removeLayoutComponent(Component c) {
		constraints.remove(c);
	}

	public Dimension preferredLayoutSize(Container parent) {
		return layout(parent, false);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return layout(parent, false);
	}

	public void layoutContainer(Container parent) {
		layout(parent, true);
	}

	/**
	 * The size the rows need; with place the cells are also put in their place.
	 */
	private Dimension layout(Container parent, boolean place) {
		Insets insets = parent.getInsets();
		int n = parent.getComponentCount();
		int width = 0;
		int y = insets.top;
		int start = 0;
		for (int i = 0; i < n; i++) {
			if (i < n - 1 && constraintOf(parent.getComponent(i)).indexOf('n') < 0)
				continue;
			int rowWidth = -gap;
			int height = 0;
			Component stretched = null;
			for (int j = start; j <= i; j++) {
				Component c = parent.getComponent(j);
				Dimension d = c.getPreferredSize();
				rowWidth += d.width + gap;
				height = Math.max(height, d.height);
				if (constraintOf(c).indexOf('*') >= 0)
					stretched = c;
			}
			width = Math.max(width, rowWidth);
			if (place) {
				int extra = parent.getWidth() - insets.left - insets.right - rowWidth;
				int x = insets.left;
				for (int j = start; j <= i; j++) {
					Component c = parent.getComponent(j);
					int w = c.getPreferredSize().width + (c == stretched ? Math.max(extra, 0) : 0);
					c.setBounds(x, y, w, height);
					x += w + gap;
				}
			}
			y += height + gap;
			start = i + 1;
		}
		return new Dimension(width + insets.left + insets.right,
				y - (n > 0 ? gap : 0) + insets.bottom);
	}

	private String constraintOf(Component c) {
		return (String) constraints.get(c);
	}
}
