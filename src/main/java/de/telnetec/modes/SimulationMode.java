package de.telnetec.modes;

import app.construction.Messages;
import app.construction.AnimatedPG;
import org.apache.log4j.Logger;

import de.telnetec.geometry.PGElement;
import de.telnetec.ports.Dispatcher;

import java.util.Vector;

/**
 * Move mode that runs the construction's animation while it is active.
 */
public class SimulationMode extends Move {


    private static final Logger logger =
    Logger.getLogger("de.telnetec.modes.SimulationMode");

    
    public void simulateElement(PGElement el){
        if(el.getAnimator() != null){
            el.getAnimator().activate();
        }
    }
    
    private void simulateAll(){
        Vector v = dispatcher.construction.elements;
        for(int i=0; i<v.size(); i++){
            simulateElement((PGElement)(v.elementAt(i)));
        }
    }

    /**
     * On entering, activates every element that has an animator, clears the selection, and starts
     * the animation with this mode as its speed source.
     */
    public void clearSelection() {
       super.clearSelection();
       // activate the animators of all elements
       simulateAll();
       
       dispatcher.construction.deselectAll();

       dispatcher.showStatus(Messages.getText(this.getClassName()+"_Startup"));

       logger.info("Start Simulation");
       
       dispatcher.animation.animSpeed = this;
       // start the animation
       dispatcher.animation.start();
       dispatcher.simulationListeners.register((AnimatedPG) dispatcher.animation);
    }

    /**
     * The animation is stopped before the superclass reset runs.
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
     * Dispatches are ignored in this mode.
     */
    public void handleDispatch(Dispatcher dispatcher) {
    }

}
