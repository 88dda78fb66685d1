/*
 * Two-point add mode whose second input may be a position instead of a point. setArgument takes a
 * SemiMultiAddable, keeps its class, and uses the class from its associate() as the algorithm for
 * the inherited two-point behaviour. On release, a hit on an existing element runs the inherited
 * behaviour. Otherwise the addable is built from the first point alone and its first output is
 * attached to the second point's position. createAlgorithm makes fresh instances of both the
 * addable and the inherited algorithm.
 */
package de.telnetec.modes;

import app.construction.ColorKey;
import app.construction.DrawContext;
import app.construction.ElementTool;
import app.construction.ElementFactory;
import app.construction.PhysicalElement;
import org.apache.log4j.Logger;

import de.telnetec.algorithms.SemiMultiAddable;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.awt.event.MouseEvent;

public class SemiMultiAdd extends MultiAdd {
    private static final Logger
    logger = Logger.getLogger("de.telnetec.modes.SemiMultiAdd");

    private SemiMultiAddable addable;
	private Class addableClass;


    /**
     * Names returned by legalParameters, one for each addable this mode can be configured with.
     */
    private static final String[] legalNames = {
        "algorithms.Through",
        "algorithms.CircleByRadius",
    };
    public static String[] legalParameters() { return legalNames; }

    public Class getCommandClass() {
        return SemiMultiAddable.class;
    }


    /**
     * Must run before createAlgorithm, since that method instantiates addableClass, which is set
     * only here.
     */
    public void setArgument(Object arg) {
	addable = (SemiMultiAddable)arg;
	addableClass = addable.getClass();
	algorithmClass = 
	    ((SemiMultiAddable)arg).associate();
    }


    /**
     * createAlgorithm creates a new instance of the addable
     * so it can be used again.
     * createAlgorithm should be called after ever add
     */
    public void createAlgorithm() {
	try {
	    // If instantiation fails, the error is logged and the previous addable is kept, so
	    // setGeometry then applies to it.
	    addable = (SemiMultiAddable)addableClass.newInstance();
	} catch (InstantiationException ie) {
	    logger.error("not instantiatable", ie);
	} catch (IllegalAccessException ia) {
	    logger.error("not accessible", ia); 
	}
	addable.setGeometry(dispatcher.construction.getGeometry());
	super.createAlgorithm();
    }





    /**
     * on mouse pressed
     */
    public void onMousePressed(MouseEvent e, Vec pointer, DrawContext drawport) {
	// we initialize first
	super.onMousePressed(e, pointer, drawport);


	addable.setGeometry(dispatcher.construction.getGeometry());
	// Runs after the inherited press, which this relies on to supply secondPoint; the highlight is
	// cleared and the second builder picks only what the addable accepts as its second kind.
	secondPoint.appearance.highlight = 0;
	secondBuilder.setChooser(addable.secondKind());

    }

    
    public void onMouseReleased(MouseEvent e, Vec pointer, DrawContext drawport) {
    	// A hit on an existing element means two real inputs, so the inherited two-point add
    	// applies.
    	if(secondBuilder.hasHit()){
    		super.onMouseReleased(e,pointer,drawport);
    	}
    	else{
	    	if(firstPointSet){
	    		onMouseDragged(e, pointer, drawport);
	    		dispatcher.commit();
	    		int known = dispatcher.construction.elements.size();
	    		// If the second point coincides with the first, nothing is added; both are cleared
	    		// and fresh instances are made.
	    		if (((PhysicalElement)firstPoint).position.sameAs(((PhysicalElement)secondPoint).position)|| (firstPoint == secondPoint)){
	    			secondPoint = null;
	    			firstPoint = null;
	    			this.createAlgorithm();
	    		}
	    		else{
		    		// A free first point is stored with default appearance, and the returned
		    		// element is used as the input.
		    		if (firstPointFree && (firstPoint != null)) {
				    	firstPoint.appearance = ColorKey.DEFAULT;
				    	firstPoint = dispatcher.addElement(firstPoint);
				    }
					// The addable gets only the first point as input; the second point's position
					// is attached to its first output, so no separate second point is added.
					ElementFactory ef = new ElementFactory();
					ef.add(firstPoint);
					
					
					addable.setGeometry(dispatcher.construction.getGeometry());
					addable.applyConstruction(ef);
					
					addable.createElements();
					de.telnetec.geometry.PGElement[] results = addable.getOutput();
					((ElementTool)addable).attach(results[0], ((PhysicalElement)secondPoint).position);
					((ElementTool)addable).end();
					((ElementTool)addable).finish();
					addable.prepare();
					addable.update();
					addable.complete();
					
				
					// All outputs are added with default appearance; unlike the polygon mode, none
					// is filled.
					for (int i=0; i<results.length; i++){
						results[i].appearance = ColorKey.DEFAULT;
						dispatcher.addElement(results[i]);
					}
					dispatcher.construction.registerOutput(results);
					dispatcher.recordAdd(known);
					this.createAlgorithm();
					dispatcher.construction.deselectAll();
					Dispatcher.notifier.fire(dispatcher);
	    		}
	    	}
    	}
    }

    /**
     * Adds the "semi" prefix to the inherited name, keeping these modes apart from the plain
     * two-point ones.
     */
    public String getClassName() {
	return "semi"+super.getClassName();
    }



    /**
     * The readable description includes the configured addable's class, so modes built on
     * different addables can be told apart.
     */
    public String describe() {
	return getClass().getName()+"("+addable.getClass().getName()+")";
    }
}
