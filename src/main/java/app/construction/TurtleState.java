package app.construction;

import org.apache.log4j.Logger;

import java.util.Stack;
import java.util.Vector;

/**
 * The state of a turtle program while it is processed.
 */
public class TurtleState {

    private static final Logger LOG = 
        Logger.getLogger("de.telnetec.api.turtle.TurtleState");

    /**
     * All the commands for the construction.
     */
    private TurtleCommand[] commands;

	public void setCommands(TurtleCommand[] commands) {
		this.commands = commands;
	}

	/**
     * Push-down store for saving the state.
     */
    public Stack savedStates = new Stack();

    /**
     * The current position, vertex and edge.
     */
    public Vertex currentVertex;
    public GraphEdge currentEdge = null;

    /**
     * What the port keeps of the element the turtle runs on.
     */
    public Object state;

    /**
    * The "oldCurrentVertex" aka "current" one before current move.
    */
    public Vertex startVertex = null;

    /**
     * The (eternal) program counter for the command sequence.
     */
    public int position = 0;

    /**
     * flag, that stops all the current processing.
     */
    public boolean failed = false;

    /**
     * a stack of counters.
     */
    public Stack counts = new Stack();

    /**
     * a stack of vectors the new vertices are stored into.
     */
    public Stack listStack = new Stack();
    
    /**
     * a stack of pending items.
     */ 
    public Stack pendingStack = new Stack(); 

    /**
     * The top of counts must be an Integer. An empty stack throws EmptyStackException.
     */
    public int peekCount() {
        return ((Integer) counts.peek()).intValue();
    }

    public boolean isTopListEmpty() {
        return ((Vector) listStack.peek()).isEmpty();
    }

    /**
     * @return whether a start vertex is set; marks the state as failed if not
     */
    public boolean hasStartVertex() {
    	// Besides answering, this marks the whole run as failed when no start vertex is set.
    	boolean has = true;
    	
    	if (startVertex == null) {
            failed = true;
    		LOG.error("kein startknoten");
            has = false;        
        }
    	return has;
    }
    
    /**
     * @return whether a current edge is set; marks the state as failed if not
     */
    public boolean hasCurrentEdge() {
        boolean has = true;

        if (currentEdge == null) {
            failed = true;
            LOG.error("keine aktuelle kante");
            has = false;        
        }
        return has;
    }
    /**
     * advances the program counter past the next SplitMarker command.
     */
    public void skipToNext() {
        // There must be a SplitMarker at or after position, or the array index runs past the end.
        // A marker at the current position is stepped over immediately.
        while( !(commands[position] instanceof SplitMarker))
        	position++;
        // step over the marker itself
        position++;
    }


    
}
