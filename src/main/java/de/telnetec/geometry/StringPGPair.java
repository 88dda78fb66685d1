package de.telnetec.geometry;

/**
 * A text together with an element, such as an element and its name.
 */
public class StringPGPair {
  public String text;
  public PGElement element;

  public StringPGPair(String text, PGElement element) {
    this.text = text;
    this.element = element;
  }
}
