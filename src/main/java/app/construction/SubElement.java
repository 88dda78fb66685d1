package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * An element that is a part of a text's content (CindyScriptText.findSubElement).
 */
public abstract class SubElement extends PGElement {
}
