package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * An element that stands for another one and so decides equality itself.
 */
public abstract class DelegatingElement extends PGElement {
}
