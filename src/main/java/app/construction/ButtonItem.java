package app.construction;

/**
 * A button of a toolbar.
 */
public interface ButtonItem {
	public String getLabel();

	public void setToolTipText(String text);
}
