/*
 * A Vector of PGElement entries, with helpers that clear the selection or filter the entries by
 * visibility, selection or pickability. Each filter returns a new collection in list order. The
 * loops read Vector's protected elementCount and elementData directly, so every entry must be a
 * PGElement or the casts fail.
 */
package app.construction;

import de.telnetec.geometry.PGElement;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Vector;

public class ElementList extends Vector {

  public void deselectAll() {
    // The loop stops at elementCount rather than the array's capacity, which skips the unused
    // slots at the end.
    for (int i = 0; i < elementCount; i++)
      ((PGElement) elementData[i]).setSelected(false);
  }

  public ElementFactory visibleElements() {
    ElementFactory cs = new ElementFactory(5);
    for (int i = 0; i < elementCount; i++)
      if (((PGElement) elementData[i]).isVisible())
        cs.add(((PGElement) elementData[i]));
    return cs;
  }

  /**
   * The selected elements, in list order.
   */
  public ElementFactory selectedElements() {
    ElementFactory cs = new ElementFactory(5);
    for (int i = 0; i < elementCount; i++)
      if (((PGElement) elementData[i]).selected)
        cs.add(((PGElement) elementData[i]));
    return cs;
  }

  public Vector pickableElements() {
    Vector cs = new Vector(5);
    for (int i = 0; i < elementCount; i++)
      if (((PGElement) elementData[i]).isPickable())
        cs.addElement(elementData[i]);
    return cs;
  }

  public AbstractList visibleList() {
    ArrayList cs = new ArrayList(5);
    for (int i = 0; i < elementCount; i++) {
      PGElement elt = ((PGElement) elementData[i]);
      if (elt.isVisible())
        cs.add(elt);
    }
    return cs;
  }

}
