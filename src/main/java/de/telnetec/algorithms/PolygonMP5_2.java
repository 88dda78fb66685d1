/*
 * A five-pointed star: order 5, step 2, gcd 1, one closed path.
 */
package de.telnetec.algorithms;

public class PolygonMP5_2 extends PolygonMP {
    public PolygonMP5_2() {
        super(5, 2);
    }
}
