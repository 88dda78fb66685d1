/*
 * Declares what an algorithm must provide to be added through an add mode and a second-element
 * filter: geometry binding, child creation, update, prepare/complete steps and output access.
 */
package de.telnetec.algorithms;

import app.construction.AbstractGeometry;
import app.construction.ElementFilter;

import de.telnetec.geometry.PGElement;

public interface MultiAddable extends Definable {
    int getAddMode();

    ElementFilter secondKind();

    void setGeometry(AbstractGeometry geometry);

    PGElement[] createElements();

    void update();

    void prepare();

    void complete();

    PGElement[] getOutput();
}
