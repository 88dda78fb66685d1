/*
 * Command that renames an element in a construction to the name the element had when the command
 * was built. copy rebuilds the command from the element's current name.
 */
package app.construction;

import de.telnetec.geometry.PGElement;

public class LabelCommand extends Command {


  private String label;
  private Construction construction;
  private PGElement element;

  public boolean execute() {
    construction.renameElement( element, label);
    return true;
  }
  public Command copy() {
    return new LabelCommand(construction, element);
  }

  
  public LabelCommand(Construction _construction, PGElement _element) {
    construction = _construction;
    element = _element;
    label = element.name;
  }
}
