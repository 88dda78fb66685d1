/*
 * A regular heptagon around a center: order 7, step 1.
 */
package de.telnetec.algorithms;

public class PolygonMP7 extends PolygonMP {
    public PolygonMP7() {
        super(7, 1);
    }
}
