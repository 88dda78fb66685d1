package de.telnetec.algorithms;

import app.construction.ElementFactory;

/**
 * An algorithm that takes its parents from a list of picked elements.
 */
public interface Definable {

    void applyConstruction(ElementFactory factory);

    boolean isConstructible(ElementFactory factory);
}
