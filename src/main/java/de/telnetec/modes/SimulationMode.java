/*
 * Move mode that runs the construction's animation. clearSelection activates every element's
 * animator, deselects all, sets the animation speed, starts the animation and registers it as a
 * simulation listener. reset stops the animation before the inherited reset. Clicks are passed to
 * animated elements under the mouse.
 */
package de.telnetec.modes;

import app.construction.Messages;
import app.construction.AnimatedPG;
import app.construction.DoubleParameter;
import app.construction.DrawContext;
import app.construction.HitList;
import org.apache.log4j.Logger;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.awt.event.MouseEvent;
import java.util.Vector;

public class SimulationMode extends Move {


    private static final Logger logger =
    Logger.getLogger("de.telnetec.modes.SimulationMode");

    /**
     * The speed the animation runs at in this mode.
     */
    public DoubleParameter animSpeed = new DoubleParameter("AnimSpeed", 1.0);

    
    /**
     * Elements without an animator are skipped.
     */
    public void simulateElement(PGElement el){
        if(el.getAnimator() != null){
            el.getAnimator().activate();
        }
    }
    
    private void simulateAll(){
        // Walks the construction's element list by index; every entry is cast to PGElement.
        Vector v = dispatcher.construction.elements;
        for(int i=0; i<v.size(); i++){
            simulateElement((PGElement)(v.elementAt(i)));
        }
    }

    public void clearSelection() {
       super.clearSelection();
       // activate the animators of all elements
       simulateAll();
       
       dispatcher.construction.deselectAll();

       dispatcher.showStatus(Messages.translateKey(this.getClassName()+"_Startup"));

       logger.info("Start Simulation");
       
       // The speed parameter object is handed over before start, so the animation runs with this
       // mode's speed.
       dispatcher.animation.animSpeed = animSpeed;
       // start the animation
       dispatcher.animation.start();
       dispatcher.simulationListeners.register(dispatcher.animation);
    }

    /**
     * The animation is stopped before the inherited reset, so it is no longer running while the
     * reset takes place.
     */
    public void reset() {
       // stop the animation
       dispatcher.animation.stop();
       // reset the scene
       super.reset();
       dispatcher.construction.deselectAll();
      
       logger.info("Stop Simulation");
    }


    /**
     * A click on an animated element lets the animation step it, and starts or stops it.
     */
    public void onMouseClicked(MouseEvent e, Vec coord, DrawContext drawContext) {
        // Each hit that is an animated element is registered as a simulation listener and receives
        // the click position; other hits are ignored.
        HitList hits = new HitList();
        drawContext.collectHits(hits, e.getX(), e.getY());
        for (int i = 0; i < hits.size(); i++) {
            if (hits.get(i) instanceof AnimatedPG) {
                dispatcher.simulationListeners.register(hits.get(i));
                ((AnimatedPG) hits.get(i)).handleClick(dispatcher, e.getX(), e.getY());
            }
        }
    }

    /**
     * Does nothing, so a dispatch leaves this mode's state unchanged.
     */
    public void handleDispatch(Dispatcher dispatcher) {
    }

}
