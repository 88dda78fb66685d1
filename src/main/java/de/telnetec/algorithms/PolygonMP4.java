/*
 * A square around a center through a vertex: order 4, step 1.
 */
package de.telnetec.algorithms;

public class PolygonMP4 extends PolygonMP {
    public PolygonMP4() {
        super(4, 1);
    }
}
