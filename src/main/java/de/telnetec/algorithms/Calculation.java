package de.telnetec.algorithms;

/**
 * The content of a text that is computed, of a kind given by its type code.
 */
public interface Calculation {

  public int getTypeCode();
}
