package de.telnetec.algorithms;

import app.construction.AbstractGeometry;
import app.construction.ElementFactory;
import app.construction.ElementFilter;

import de.telnetec.geometry.PGElement;

/**
 * An algorithm on one point whose second input, a position the user drags to, becomes its
 * parameter. On an existing element the two-point algorithm associate() is built instead.
 */
public interface SemiMultiAddable {
    Class associate();

    /**
     * Which elements the second point may be picked from.
     */
    ElementFilter secondKind();

    void setGeometry(AbstractGeometry geometry);

    void applyConstruction(ElementFactory factory);

    PGElement[] createElements();

    void update();

    void prepare();

    void complete();

    PGElement[] getOutput();
}
