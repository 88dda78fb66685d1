package de.telnetec.algorithms;

import app.construction.BaseFunction;

/**
 * The algorithm of a text on the canvas.
 */
public abstract class Text extends BaseFunction {
}
