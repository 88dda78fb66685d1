/*
 * Gives algorithms on two points their picking rules: add mode 0 and any visible element as the
 * second pick.
 */
package de.telnetec.algorithms;

import app.construction.BaseFunction;
import app.construction.ElementFactory;
import app.construction.ElementFilter;
import app.construction.VisibleElementFilter;

import de.telnetec.geometry.PGElement;

/**
 * An algorithm on two points that the user places freely, such as the join.
 */
public abstract class TwoPointFunction extends BaseFunction implements MultiAddable {

    public int getAddMode() {
        return 0;
    }

    public ElementFilter secondKind() {
        return VisibleElementFilter.getInstance();
    }

    public void applyConstruction(ElementFactory factory) {
        // Constructible only with exactly two picked points; getPoint(0) and getPoint(1) become
        // parents [0] and [1].
        setParents(new PGElement[] { factory.getPoint(0), factory.getPoint(1) });
    }

    public boolean isConstructible(ElementFactory factory) {
        return factory.getPointCount() == 2;
    }
}
