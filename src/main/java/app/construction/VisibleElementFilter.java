/*
 * A shared filter that accepts only elements the base filter accepts and that are visible.
 * Visibility is checked only after the base filter passes.
 */
package app.construction;

import de.telnetec.geometry.PGElement;

public class VisibleElementFilter extends AbstractElementFilter{
	public static ElementFilter instance = new VisibleElementFilter();
	
	public static ElementFilter getInstance(){
		return instance;
	}
	
	public boolean accepts(PGElement e){
		return super.accepts(e) && e.isVisible(); 
	}

}
