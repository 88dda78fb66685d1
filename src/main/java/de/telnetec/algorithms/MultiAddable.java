package de.telnetec.algorithms;

import app.construction.Definition;

/**
 * Mid returns add mode 0; Orthogonal and Parallel return 1.
 */
public interface MultiAddable extends Definable {
    int getAddMode();

    Definition getDefinition();
}
