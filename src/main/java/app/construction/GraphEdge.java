/*
 * Pairs an edge between two vertices with the CindyObject that draws it. Equality and hashing
 * treat the edge as undirected. Color, line size, visibility and user attributes are all read from
 * or written to the drawable, and the integer weight is kept as the user attribute "weight".
 */
package app.construction;

import de.telnetec.api.CindyObject;
import de.telnetec.geometry.PGElement;
import de.telnetec.ports.Dispatcher;

import java.awt.Color;
import java.awt.Point;

/**
 * An edge between two graph vertices, drawn by a CindyObject.
 */
public class GraphEdge {

    private Vertex startVertex;
    
    private Vertex endVertex;

    private CindyObject drawable;

    /**
     * Squared distance between the endpoints at construction time; the constructor always
     * overwrites the 1.0 default and nothing here updates it later.
     */
    private double squaredLength = 1.0;

    public GraphEdge(Vertex startVertex, Vertex endVertex, CindyObject drawable) {
        this.startVertex = startVertex;
        this.endVertex = endVertex;
        this.drawable = drawable;
        this.squaredLength = squaredDistance(startVertex.getLocation(), endVertex.getLocation());
    }

    private double squaredDistance(Point a, Point b) {
        // Point coordinates are ints, so the sum is formed in int arithmetic before widening; for
        // (0,0) and (3,4) it gives 9 + 16 = 25.
        return (a.x-b.x) * (a.x-b.x) + (a.y-b.y) * (a.y-b.y);
    }

    public boolean equals(Object obj) {
        if (obj instanceof GraphEdge ) {
            GraphEdge other = (GraphEdge) obj;
            // Either orientation matches, so an edge A--B equals B--A; hashCode adds both vertex
            // hashes so the two orders also hash alike.
            return (startVertex.equals(other.startVertex) && endVertex.equals(other.endVertex)) || (startVertex.equals(other.endVertex) && endVertex.equals(other.startVertex));
        }
        return false;
    }

    public int hashCode() {
        return startVertex.hashCode() + endVertex.hashCode();
    }

    public void flashColor(Color flash, long samples) {
        drawable.flash(flash, samples, 3);
    }
    
    public void setColor(Color color) {
        drawable.setColor(color);
    }

    public Color getColor() {
        return drawable.getColor();
    }

	public Vertex getStartVertex() {
		return startVertex;
	}

	public Vertex getEndVertex() {
		return endVertex;
	}

	public void setLineSize(int n) {
		drawable.setLineSize(n);
	}

    public String toString() {
        return "" + startVertex.getName()+" -- "+endVertex.getName();
    }

    public void setAttribute(String key, String value) {
    	drawable.setUserAttribute(key, value);
    }

    public String getAttribute(String key) {
    	return drawable.getUserAttribute(key);
    }

    public int getWeight() {
        String weight = drawable.getUserAttribute("weight");
        // A missing attribute counts as weight 0; a value that is not an integer makes parseInt
        // throw NumberFormatException.
        if (weight == null) {
            return 0;
        } else {
            return Integer.parseInt(weight);
        }        
    }


    public void applyDefaultStyle(boolean	visible) {
        PGElement element = drawable.getElement();
        element.getAppearance().setLineType(1);
        element.getAppearance().setLineSize(3);
        element.getAppearance().setOpacity(100);
        element.getAppearance().setLayer(5);
        element.getAppearance().setHidden(!visible);
        element.kernel.recalculate();
        element.kernel.repaint();
    }

	public String getLabel() {
		// Uses the first character of each vertex name, so Alpha and Beta give "AB"; an empty name
		// makes substring throw.
		return startVertex.getName().substring(0,1)+endVertex.getName().substring(0,1);
	}

	public Vertex getOpposite(Vertex	vertex) {
		// Matching is by reference, not equals, and any vertex other than the two ends throws
		// IllegalArgumentException.
		if (startVertex == vertex) {
			return endVertex;
		} else if (endVertex == vertex) {
			return startVertex;
		} else {
			throw new IllegalArgumentException(vertex + " is not a vertex of edge " + this);
		}
	}

	/**
	 * the visibility of the drawn element.
	 */
	public boolean isVisible() {
        return drawable.getElement().isVisible();
	}

	public void dispatchTo(Dispatcher graphDispatcher) {
        graphDispatcher.dispatch(drawable.getElement());
	}

	public boolean matches(PGElement	element) {
		return element.equals(drawable.getElement());
	}

}
