/*
 * A regular nonagon around a center: order 9, step 1.
 */
package de.telnetec.algorithms;

public class PolygonMP9 extends PolygonMP {
    public PolygonMP9() {
        super(9, 1);
    }
}
