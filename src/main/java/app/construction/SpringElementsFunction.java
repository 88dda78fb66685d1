/*
 * Script function that lists, in engine order, each engine element that is a
 * ParametricCurveElement, has an appearance other than ColorKey.NONE, and is animated by a Spring.
 */
package app.construction;

import de.telnetec.animations.Spring;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

public class SpringElementsFunction extends CindyFunction {
   public SpringElementsFunction(CindyScriptCompiler compiler) {
	super(compiler);
}

   public FunctionResult evaluate() {
    
       // An aborted evaluation returns the empty value before any element is scanned.
       if (checkAborted())
         return EmptyValue.INSTANCE;
       
       ComplexMatrix list = newList();
	    Vector allElements = this.compiler.getEngine().elements;

	    for( int i = 0; i < allElements.size(); i++ ) {
		    PGElement el = (PGElement)allElements.elementAt( i );
	   
	        if( !( el instanceof ParametricCurveElement )) continue;
	        if( el.appearance == ColorKey.NONE ) continue;
	        if( !( el.getAnimator() instanceof Spring) ) continue;
		    
	    	list.add( el);
		}
	    return list;
	    
    }

}
