package app.construction;

import de.telnetec.geometry.PGElement;

/**  
  *	A port for a single PGElement drawn into a DrawContext.
  **/
public class DefaultElementView extends ElementView {

    /**
     * Behaves exactly as ElementView; the constructor only forwards both arguments.
     */
    public DefaultElementView(PGElement e, DrawContext dc) {
    	super(e,dc);
    }

}
