/*
 * A seven-pointed star joining every second vertex: order 7, step 2.
 */
package de.telnetec.algorithms;

public class PolygonMP7_2 extends PolygonMP {
    public PolygonMP7_2() {
        super(7, 2);
    }
}
