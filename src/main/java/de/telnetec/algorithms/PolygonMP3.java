/*
 * A regular triangle around a center: order 3, step 1.
 */
package de.telnetec.algorithms;

public class PolygonMP3 extends PolygonMP {
    public PolygonMP3() {
        super(3, 1);
    }
}
