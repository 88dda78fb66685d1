package de.telnetec.algorithms;

import app.construction.ElementFilter;

/**
 * Mid returns add mode 0; Orthogonal and Parallel return 1.
 */
public interface MultiAddable extends Definable {
    int getAddMode();

    ElementFilter getDefinition();
}
