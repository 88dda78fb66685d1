package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * An element that belongs to one view, such as a locus drawn there.
 */
public abstract class PortElement extends PGElement {

  public DrawContext port;
}
