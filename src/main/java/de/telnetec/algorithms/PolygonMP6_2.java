/*
 * Order 6, step 2: gcd 2 gives two triangles, a hexagram.
 */
package de.telnetec.algorithms;

public class PolygonMP6_2 extends PolygonMP {
    public PolygonMP6_2() {
        super(6, 2);
    }
}
