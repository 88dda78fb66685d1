/*
 * Stacks components vertically in the order they were added, each at the full inner width. One
 * component added under the name "port" receives whatever height the others leave. Every other
 * component gets its preferred height, or for a FlowComponent the height it reports for the given
 * width. Both size calculations return zero when no port is present.
 */
package app.construction;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.ArrayList;

/**
 * Layout that gives the port the rest of the space,
 * while all other controls get their preferred height.
 */

public class PortLayout implements LayoutManager {

    private ArrayList components=new ArrayList();
    private Component portComponent;

    public void addLayoutComponent(String name, Component comp) {
        if (comp == null) {
            // A null component is replaced by a filler, so it still takes a slot in the stacking
            // order.
            comp = new EmptyComponent(); // create a filler...
        }
        if ("port".equals(name)) {
            // A second "port" throws IllegalAccessError; the port is also appended to the list, so
            // its vertical position is where it was added.
            if (portComponent != null)
                throw new IllegalAccessError("Only one Port per Frame, please");
            portComponent = comp;
        }
        components.add(comp);
    }

    public void removeLayoutComponent (Component comp) {
        // Removing the port clears it, after which preferredLayoutSize and minimumLayoutSize
        // report 0 by 0.
        if (comp == portComponent)
            portComponent = null;
        components.remove(comp);
    }

    /**
     * Width follows the port's preferred width plus the horizontal insets. Height is the insets
     * plus every component's height at that width.
     */
    public Dimension preferredLayoutSize (Container parent) {
        if (portComponent == null) {
            return new Dimension(0,0);
        }
        int w = portComponent.getPreferredSize().width 
                + parent.getInsets().left 
                + parent.getInsets().right;

        int h = 0;
        // get the margins
        h += parent.getInsets().top
            + parent.getInsets().bottom;

        for (int i=0;i<components.size();i++) {
            // all known component add their height
            Component c=(Component)components.get (i);
            
            if (c == portComponent) {
                h += portComponent.getPreferredSize().height;
            } else {
                if (c instanceof FlowComponent) {
                     h+=((FlowComponent)c).getHeightForWidth (w);
                } else {
                    // getHeight returns a double; the compound += narrows it back to int, dropping
                    // any fraction.
                    h += c.getPreferredSize().getHeight ();
                }
            }
        }
        return new Dimension (w,h);
    }


    public Dimension minimumLayoutSize (Container parent)
    {
        if (portComponent == null) {
            return new Dimension(0,0);
        }
        // This width is only passed to FlowComponent heights; the returned minimum width is fixed
        // at 200 and the port adds no height.
        int w= parent.getWidth() 
                - parent.getInsets().left 
                - parent.getInsets().right;

        int h = 0;        
        // get the margins
        h  += parent.getInsets().top
            + parent.getInsets().bottom;

        for (int i=0;i<components.size();i++) {
            // all known component except the port add their height
            Component c=(Component)components.get (i);
            
            if (c != portComponent) {
                if (c instanceof FlowComponent) {
                     h+=((FlowComponent)c).getHeightForWidth (w);
                } else {
                    h+=c.getPreferredSize().getHeight ();
                }
            }
        }
    
        return new Dimension (200,h);
    }

    public void layoutContainer (Container parent)
    {
        int w= parent.getWidth() 
            - parent.getInsets().left 
            - parent.getInsets().right;

        // Starts from the inner height and subtracts each non-port height, leaving the port the
        // remainder: inner height 400 with a 30-pixel toolbar and a flow component of 50 leaves
        // 320; if the others need more than is available the remainder goes negative.
        int h = parent.getHeight() 
            - parent.getInsets().top 
            - parent.getInsets().bottom;

        for (int i=0;i<components.size();i++) {
            // for all known component remove their height
            Component c=(Component)components.get (i);
            if (c != portComponent) {
                if (c instanceof FlowComponent) {
                     h-=((FlowComponent)c).getHeightForWidth(w);
                } else {
                    h-=c.getPreferredSize().getHeight ();
                }
            }
        }
       
        // start insert from the top, now
        int y = parent.getInsets().top;
        int x = parent.getInsets().left;
        // Second pass places components top to bottom from the top inset, advancing y by each
        // assigned height.
        for (int i=0;i<components.size();i++) {
            Component c=(Component)components.get (i);
            if (c == portComponent) {
                // his shall get all the hight
                // and full width
                portComponent.setBounds (x,y,w,h);
                y += h;
            } else {
                if (c instanceof FlowComponent) {
                     int r = ((FlowComponent)c).getHeightForWidth(w);
                     c.setBounds (x,y,w,r);
                     y += r;
                } else {
                    int r = c.getPreferredSize().height;
                    c.setBounds (x,y,w,r);
                    y += r;
                }
            }
        }
    
    }

    /**
     * Casts the port to DrawContext, so a port of another type throws ClassCastException and no
     * port returns null.
     */
    public DrawContext getPort() {
        return (DrawContext)portComponent;
    }
}
