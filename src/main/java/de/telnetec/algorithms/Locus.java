package de.telnetec.algorithms;

import app.construction.BaseFunction;

/**
 * An algorithm whose result is the path an element takes while another moves, such as a locus;
 * the steps of a traced move (PathTracer) leave it out.
 */
public abstract class Locus extends BaseFunction {
}
