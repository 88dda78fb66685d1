/*
 * A regular pentagon around a center: order 5, step 1.
 */
package de.telnetec.algorithms;

public class PolygonMP5 extends PolygonMP {
    public PolygonMP5() {
        super(5, 1);
    }
}
