/*
 * Order 8, step 2: gcd 2 gives two squares, one turned.
 */
package de.telnetec.algorithms;

public class PolygonMP8_2 extends PolygonMP {
    public PolygonMP8_2() {
        super(8, 2);
    }
}
