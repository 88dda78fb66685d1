/*
 * An eight-pointed star joining every third vertex: order 8, step 3.
 */
package de.telnetec.algorithms;

public class PolygonMP8_3 extends PolygonMP {
    public PolygonMP8_3() {
        super(8, 3);
    }
}
