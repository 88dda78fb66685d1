package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * Base of the view factories: elements without a view of their own get the default view.
 */
public abstract class AbstractPortFactory implements ElementViewFactory {
	private DrawContext context;

	public AbstractPortFactory(DrawContext context) {
		this.context = context;
	}

	public ElementView createDefaultPort(PGElement el) {
		return new DefaultElementView(el, context);
	}
}
