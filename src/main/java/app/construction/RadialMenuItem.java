package app.construction;

/**
 * An entry of a radial menu: its label, and the icon drawn instead of it, or null.
 */
public interface RadialMenuItem {

	public String getLabel();

	public Renderable getIcon();
}
