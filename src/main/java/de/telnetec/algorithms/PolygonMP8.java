/*
 * A regular octagon around a center: order 8, step 1.
 */
package de.telnetec.algorithms;

public class PolygonMP8 extends PolygonMP {
    public PolygonMP8() {
        super(8, 1);
    }
}
