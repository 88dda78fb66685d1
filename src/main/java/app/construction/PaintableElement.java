/*
 * Base element that holds an owner and an integer state. Its paint, paintOutlined and reset
 * methods do nothing, and both pointer handlers return false.
 */
package app.construction;

import java.awt.Graphics;

public class PaintableElement {
    public ElementHolder owner;

    public int state = 0;

    public void paint(Graphics g) {
    }

    public void paintOutlined(Graphics g) {
    }

    public int getState() {
        return state;
    }

    public void setOwner(ElementHolder h) {
        this.owner = h;
    }

    public void setState(int status) {
        this.state = status;
    }

    public void reset() {
    }

    public boolean handlePress(int x, int y) {
        return false;
    }

    public boolean handleRelease(int x, int y) {
        return false;
    }
}
