/*
 * A seven-pointed star joining every third vertex: order 7, step 3.
 */
package de.telnetec.algorithms;

public class PolygonMP7_3 extends PolygonMP {
    public PolygonMP7_3() {
        super(7, 3);
    }
}
