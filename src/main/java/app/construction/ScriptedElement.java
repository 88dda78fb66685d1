package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * A view that its element's settings may let be edited directly: then its own contains decides
 * whether a pixel hits its decorations, and hitTarget is the decoration asked last.
 */
public class ScriptedElement extends ElementView {

	public PaintableElement hitTarget;

	public ScriptedElement(PGElement element, DrawContext context) {
		super(element, context);
	}
}
