/*
 * Declares a dialog widget that holds child widgets placed by constraint strings in a panel with
 * an AWT layout, and offers title, packing, visibility and layout validation.
 */
package app.construction;

import java.awt.LayoutManager;

public interface DialogWindow extends Widget
{
	public void addComponent(String constraints, Widget component);

	public void setPanelLayout(LayoutManager layout);

	public void setTitle(String title);

	public void pack();

	public void show();

	public void setVisible(boolean visible);

	public void validate();

	public void invalidate();
}
