package app.construction;

import java.util.Vector;

/**
 * The listeners of an object.
 */
public class ListenerList extends Vector {
}
