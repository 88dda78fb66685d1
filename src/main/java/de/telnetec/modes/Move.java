package de.telnetec.modes;

import app.construction.AbstractMode;
import app.construction.DrawContext;
import app.construction.ElementTool;
import app.construction.HitList;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.awt.event.MouseEvent;

/**
 * Selects the element pressed on with the mouse and moves it if it is free; the elements that
 * depend on it follow.
 */
public class Move extends AbstractMode {

    /**
     * The element that is dragged, or null.
     */
    public PGElement moving;

    private HitList hits = new HitList();

    /**
     * The element pressed on becomes the selection; with Shift it joins the selection.
     */
    public void onMousePressed(MouseEvent e, Vec coord, DrawContext drawContext) {
        drawContext.collectHits(hits, e.getX(), e.getY());
        if (!e.isShiftDown())
            dispatcher.construction.deselectAll();
        if (hits.size() > 0)
            dispatcher.construction.setSelected(hits.get(0), true);
        Dispatcher.notifier.fire(dispatcher);
        moving = null;
        for (int i = 0; i < hits.size() && moving == null; i++) {
            if (hits.get(i).algorithm instanceof ElementTool)
                moving = hits.get(i);
        }
        dispatcher.objectManager.active = moving;
    }

    public void onMouseDragged(MouseEvent e, Vec coord, DrawContext drawContext) {
        if (moving != null) {
            dispatcher.construction.add(moving, coord);
            Dispatcher.notifier.fire(dispatcher);
        }
    }

    /**
     * A click on a button goes to its element, e.g. runs a text's script.
     */
    public void onMouseClicked(MouseEvent e, Vec coord, DrawContext drawContext) {
        drawContext.handleClick(dispatcher, e.getX(), e.getY());
    }

    public void onMouseReleased(MouseEvent e, Vec coord, DrawContext drawContext) {
        onMouseDragged(e, coord, drawContext);
        moving = null;
        dispatcher.objectManager.active = null;
    }
}
