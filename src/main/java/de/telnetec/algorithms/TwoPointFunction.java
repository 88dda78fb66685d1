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

    public ElementFilter getDefinition() {
        return VisibleElementFilter.getInstance();
    }

    /**
     * Returns 0 with more than two points picked, 1 with exactly one, and 2 otherwise.
     */
    public int getParentCount(ElementFactory factory) {
        if (factory.getPointCount() > 2)
            return 0;
        if (factory.getPointCount() == 1)
            return 1;
        return 2;
    }

    public void applyConstruction(ElementFactory factory) {
        setParents(new PGElement[] { factory.getPoint(0), factory.getPoint(1) });
    }

    public boolean isConstructible(ElementFactory factory) {
        return factory.getPointCount() == 2;
    }
}
