package app.construction;

import java.awt.LayoutManager;

/**
 * A panel of controls laid out by the constraints each is added with (see RowLayout).
 */
public interface LayoutPanel extends Widget {
	public void addCell(String constraints, Widget cell);

	public void setLayout(LayoutManager layout);

	public void removeAll();
}
