/*
 * A regular hexagon around a center: order 6, step 1.
 */
package de.telnetec.algorithms;

public class PolygonMP6 extends PolygonMP {
    public PolygonMP6() {
        super(6, 1);
    }
}
