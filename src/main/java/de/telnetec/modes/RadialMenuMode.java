package de.telnetec.modes;

import app.construction.AbstractMode;
import app.construction.DrawContext;
import app.construction.Drawable;
import app.construction.FontTheme;
import app.construction.Messages;
import app.construction.RadialMenu;
import app.construction.RadialMenuItem;
import app.construction.RadialMenuListener;
import app.construction.Renderable;
import de.telnetec.math.Vec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * The radial menu of the modes, opened where the middle button is pressed: the mode that is on is
 * in the centre and boxed in its sector; dragging into a sector names its mode in the status bar,
 * releasing there switches to it.
 */
public class RadialMenuMode extends AbstractMode implements Drawable, RadialMenuListener {

    private RadialMenu menu;

    private Vector modes = new Vector();

    private int sector;

    private int centerX, centerY;

    public void onMousePressed(MouseEvent e, Vec pointer, DrawContext drawport) {
        AbstractMode on = (AbstractMode) dispatcher.modeSwitch.getValue();
        // one mode of each kind that builds or moves, the first the toolbar has
        Vector all = dispatcher.modeFactory.createAll();
        modes.removeAllElements();
        for (int i = 0; i < all.size(); i++) {
            Object mode = all.elementAt(i);
            if (!(mode instanceof NullMode || mode instanceof PopupMenuMode)
                    && (modes.isEmpty() || modes.lastElement().getClass() != mode.getClass()))
                modes.addElement(mode);
        }
        RadialMenuItem[] items = new RadialMenuItem[modes.size() + 1];
        items[0] = new ModeItem(on, false);
        for (int i = 0; i < modes.size(); i++)
            items[i + 1] = new ModeItem((AbstractMode) modes.elementAt(i), modes.elementAt(i) == on);
        menu = new RadialMenu(items);
        menu.addListener(this);
        centerX = e.getX();
        centerY = e.getY();
        menu.setCenter(centerX, centerY);
        sector = 0;
        drawport.addDrawable(this);
    }

    public void onMouseDragged(MouseEvent e, Vec pointer, DrawContext drawport) {
        if (menu != null) {
            menu.handleMouse(e);
            drawport.repaint();
        }
    }

    public void onMouseReleased(MouseEvent e, Vec pointer, DrawContext drawport) {
        if (menu != null) {
            menu.handleMouse(e);
            drawport.removeDrawable(this);
            menu = null;
            if (sector > 0)
                dispatcher.modeSwitch.setValue(modes.elementAt(sector - 1));
        }
    }

    public void sectorChanged(int newSector, int oldSector) {
        sector = newSector;
        dispatcher.showStatus(newSector > 0
                ? Messages.getTitle(((AbstractMode) modes.elementAt(newSector - 1)).getClassName())
                : "");
    }

    public void paintForeground(Graphics2D g, DrawContext dc) {
        menu.paint(dc, g, centerX, centerY);
    }

    public void paintBackground(Graphics2D g, DrawContext dc) {
    }

    /**
     * A mode as an entry: its title; the mode that is on has it boxed, as its icon.
     */
    private static class ModeItem implements RadialMenuItem {
        private String label;

        private Renderable icon;

        ModeItem(AbstractMode mode, boolean boxed) {
            label = Messages.getTitle(mode.getClassName());
            icon = boxed ? new BoxedLabel(label) : null;
        }

        public String getLabel() {
            return label;
        }

        public Renderable getIcon() {
            return icon;
        }
    }

    /**
     * A label in a white box, its lower left corner at the place it is painted at.
     */
    private static class BoxedLabel implements Renderable {
        private String label;

        BoxedLabel(String label) {
            this.label = label;
        }

        public Dimension getPreferredSize() {
            return new Dimension(FontTheme.metrics.stringWidth(label) + 4, FontTheme.ascent + 4);
        }

        public void paint(DrawContext dc, Graphics g, int x, int y) {
            Dimension d = getPreferredSize();
            g.setColor(Color.white);
            g.fillRect(x, y - d.height, d.width, d.height);
            g.setColor(Color.red);
            g.drawRect(x, y - d.height, d.width, d.height);
            g.setFont(FontTheme.labelFont);
            g.drawString(label, x + 2, y - 2);
        }

        public boolean isVisible() {
            return true;
        }

        /**
         * Fills the sector of the angle, from its middle half a sector angle each way, out to the
         * radius.
         */
        public void drawOverlay(Graphics g, double angle, int radius, double sectorAngle,
                int centerX, int centerY) {
            g.fillArc(centerX - radius, centerY - radius, 2 * radius, 2 * radius,
                    (int) Math.toDegrees(angle - sectorAngle / 2), (int) Math.toDegrees(sectorAngle));
        }
    }
}
