package de.telnetec.modes;

import app.construction.AbstractMode;
import app.construction.CindyScriptText;
import app.construction.DrawContext;
import de.telnetec.algorithms.Text;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.StringPGPair;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.awt.event.MouseEvent;

/**
 * Adds a text where the mouse is released; it shows its name until the inspector gives it a text
 * and a script, which a click on it in the Move mode runs.
 */
public class AddText extends AbstractMode {

    public void onMouseReleased(MouseEvent e, Vec pointer, DrawContext drawport) {
        int known = dispatcher.construction.elements.size();
        CindyScriptText text = (CindyScriptText) dispatcher.addAlgorithm(new Text(), new PGElement[0],
                false);
        text.init(dispatcher);
        text.dockVector.assign(pointer);
        text.setTextValue(text.getName());
        // registered at the dispatcher as its own label, so that a click runs its script
        text.setLabelFor(new StringPGPair(text.name, text));
        dispatcher.recordAdd(known);
        dispatcher.construction.deselectAll();
        dispatcher.construction.setSelected(text, true);
        Dispatcher.notifier.fire(dispatcher);
    }
}
