/*
 * Mode that adds one element per press and release. On press, a preview element is created at the
 * pointer and its coordinates are painted beside it. Dragging moves the preview and updates the
 * coordinate label. On release, an element hit under the pointer is taken as it is; otherwise the
 * new element is added with default appearance and recorded. The onCreated and onElementAdded
 * hooks let subclasses react to these steps.
 */
package de.telnetec.modes;

import app.construction.AbstractMode;
import app.construction.SelectionTool;
import app.construction.DrawContext;
import app.construction.ColorKey;
import app.construction.Drawable;
import app.construction.PhysicalElement;
import app.construction.MutablePoint;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

/** adds one algorithm to the construction */
public class SingleAdd extends AbstractMode {

    /**
     * The preview element during a press, then either the hit element or the newly created one
     * after release.
     */
    public PhysicalElement addedElement;
    private SelectionTool creator = new SelectionTool();

    /**
     * Coordinate label registered on press and removed on release.
     */
    private CoordinateLabel previewPainter = new CoordinateLabel();
    

    /**
     * Screen position of the element, recomputed after each recalculation to place the label.
     */
    private MutablePoint previewPoint = new MutablePoint();

    public void onMousePressed(
            MouseEvent e,
            Vec pointer,
            DrawContext drawport) {
        drawport.addDrawable(previewPainter);
        addedElement = (PhysicalElement)creator.createElements()[0];
        creator.setDrawContext(drawport);
        creator.init(dispatcher);
        creator.moveTo(pointer);
        // Shown as a preview and recalculated, so its position is up to date before it is
        // converted to screen coordinates.
        dispatcher.addPreview(addedElement);
        dispatcher.recalculate();

        drawport.transform.toPoint(addedElement.position, previewPoint);
        previewPainter.update(
                previewPoint.getX(), previewPoint.getY(), addedElement.position);

        //hand it over to the special class
        onCreated(addedElement);
        dispatcher.construction.setCurrent(addedElement);
        }

    /**
     * Hook that receives the preview element on press, before it becomes current; it does nothing
     * here.
     */
    public void onCreated(PhysicalElement p) { }

    public void onMouseDragged(
            MouseEvent e,
            Vec pointer,
            DrawContext drawport) {
        // The guard keeps a drag that arrives without a preceding press from doing anything.
        if (addedElement != null) {
            creator.moveTo(pointer);
            dispatcher.recalculate();
            drawport.transform.toPoint(addedElement.position, previewPoint);
            previewPainter.update(
                    previewPoint.getX(),
                    previewPoint.getY(),
                    addedElement.position);
        }

    }

    public void onMouseReleased(
            MouseEvent e,
            Vec pointer,
            DrawContext drawport) {
        PGElement added = null;
        // A last drag at the release position, so the element ends up where the button came up.
        this.onMouseDragged(e, pointer, drawport);
        dispatcher.commit();
        // Element count before the addition, handed to recordAdd when a new element is added.
        int known = dispatcher.construction.elements.size();
	
        // When an existing element was hit, added stays null, so no hook, record or deselect
        // follows; only the current element changes.
        if(creator.hasHit()){
            addedElement = creator.pickTopElement();
        } else {
            
            addedElement = (PhysicalElement)creator.pickAndClear(
                    dispatcher.construction.getGeometry());
            addedElement.appearance = ColorKey.DEFAULT;
            added = dispatcher.addElement(addedElement);
        }

        if (added != null) {
            onElementAdded(added);
            dispatcher.construction.setCurrent(added);
            dispatcher.recordAdd(known);
            dispatcher.construction.deselectAll();
        } else {
            dispatcher.construction.setCurrent(addedElement);
        }
        
        drawport.removeDrawable(previewPainter);
        // Recalculated after the label is removed, so the view reflects the final element.
        dispatcher.recalculate();
    }
    /**
     * Hook that receives the element stored by addElement; it runs only when a new element was
     * added.
     */
    public void onElementAdded(PGElement el) { }

    /** draws the coordinates of the new element next to it */
    private static class CoordinateLabel implements Drawable {
        private int x;
        private int y;
        private Vec position;

        private CoordinateLabel() {}

        /**
         * The casts truncate toward zero, so 12.7 becomes 12. The position is kept as a reference,
         * so each paint shows the coordinates it holds at that moment.
         */
        public void update(double x, double y, Vec position) {
            this.x = (int)x;
            this.y = (int)y;
            this.position = position;
        }
        public void paintForeground(Graphics2D g, DrawContext d) {
            g.setColor(Color.darkGray);
            // The coordinates are drawn 10 pixels right of and 10 pixels above the element's
            // screen position.
            g.drawString(position.toCoordinateString(), x+10, y-10);
        }
        public void paintBackground(Graphics2D g, DrawContext d) { }
    }
}
