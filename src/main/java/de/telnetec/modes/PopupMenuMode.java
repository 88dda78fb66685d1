/*
 * Opens the context menu for whatever lies under the mouse. The menu is built from the hit list: a
 * chooser menu for several hits, the element's own menu for one, and the view's menu for none. Two
 * flags track state: a plain release that was no popup trigger arms the mode, and later presses
 * then open the menu at once. clearSelection resets both flags.
 */
package de.telnetec.modes;

import app.construction.AbstractMode;
import app.construction.AppFlags;
import app.construction.DrawContext;
import app.construction.ElementView;
import app.construction.HitList;
import app.construction.Messages;
import app.construction.Settings;
import app.construction.TaskQueue;

import de.telnetec.math.Vec;

import java.awt.PopupMenu;
import java.awt.event.MouseEvent;

public class PopupMenuMode extends AbstractMode {
    /**
     * Set once any press or release has opened the menu; while it is false, a plain release arms
     * the mode.
     */
    private boolean popupTriggered = false;
    private boolean armed = false;

    public void onMousePressed(
        MouseEvent e,
        Vec point,
        DrawContext source) {

	// After arming, every press opens the menu, as does a platform popup-trigger press.
	if (armed || e.isPopupTrigger()) {
            popupTriggered = true;
            showPopup(e);
	}
    }

    public void onMouseReleased(
        MouseEvent e,
        Vec point,
        DrawContext source) {
	if (e.isPopupTrigger()) {
	    popupTriggered = true;
            
            showPopup(e);
	} else {
	    // The first plain release shows the menu and arms the mode, so presses from then on do not
	    // wait for a release.
	    if (!popupTriggered) {
		armed = true;
		showPopup(e);
		
	    }
	}
    }

    private void showPopup(
        MouseEvent e) {
        DrawContext source = (DrawContext) e.getSource();
        int x = e.getX();
        int y = e.getY();

        HitList hits = new HitList();
        source.collectHits(hits, x, y);

        int num = hits.size();
        final PopupMenu menu;

        // With several hits, each element that offers a menu becomes a submenu of a chooser titled
        // by the "whichObject" key. A selection submenu is added unless the app is restricted or
        // in simple mode.
        if (num > 1) {
            menu = new PopupMenu(Messages.translateKey("whichObject"));
            for (int i=0;i<num;i++) {
                PopupMenu elemenu = hits.get(i).getMenu(dispatcher);
                if (elemenu != null) {
                    menu.add(elemenu);
                }
            }
            if ((!AppFlags.restricted) && (!Settings.isSimple())) {
                ElementView.addSelectionMenu(dispatcher, menu, hits.getMenuTable(), source);
            }
        } else if (num == 1) {
            menu = hits.get(0).getMenu(dispatcher);
            // With the setting on, the menu's name is inserted as its first item, followed by a
            // separator.
            if (Settings.getBoolean("cinderella.showtitleonpopup") && menu != null) {
                menu.insert(menu.getName(), 0);
                menu.insertSeparator(1);
            }
        } else {
            menu = source.createMenu(dispatcher);
        }


        // Nothing is shown when the hit element or view supplies no menu.
        if (menu == null) return;

        //remember, we want to show the menu _after_ we've finished handling
        //the corresponding MousePressed and MouseReleased events. Hence the
        //showMenu is delayed.

        TaskQueue.componentOf(source).add(menu);
        TaskQueue.runLater(
          new Runnable() {
              public void run() {
                  // x and y are in draw-context coordinates and are converted to the component's
                  // coordinates when the menu is finally shown.
                  menu.show(
                      TaskQueue.componentOf(source),
                      TaskQueue.toX(source, x),
                      TaskQueue.toY(source, y));
              }});
    }

    /**
     * Clears both flags, so the next plain release arms the mode again.
     */
    public void clearSelection() {
	armed = false;
	popupTriggered = false;
    }
}
