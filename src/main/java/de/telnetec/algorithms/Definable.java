package de.telnetec.algorithms;

import app.construction.ElementFactory;

/**
 * An algorithm that takes its parents from a list of picked elements.
 */
public interface Definable {

    /**
     * A code for what the picked elements still lack; 0 when they cannot become the parents.
     */
    int getParentCount(ElementFactory factory);

    void applyConstruction(ElementFactory factory);

    boolean isConstructible(ElementFactory factory);
}
