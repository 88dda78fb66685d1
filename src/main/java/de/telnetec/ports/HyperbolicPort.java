package de.telnetec.ports;

import app.construction.AbstractGeometry;
import app.construction.DiskProjection;
import app.construction.DrawContext;
import app.construction.HyperbolicElementFactory;
import app.construction.Line;
import app.construction.PhysicalElement;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * The view of the hyperbolic plane in the disk of the Klein model: the rim of the disk is the
 * absolute, hyperbolic lines are its chords. In dual mode a point is shown as its polar line and
 * a line as its pole.
 */
public class HyperbolicPort extends DrawContext {

  /**
   * Where the disk lies on the screen; the same object as DrawContext.transform.
   */
  public DiskProjection disk = new DiskProjection();

  private boolean dual;

  public HyperbolicPort(boolean dual) {
    this.dual = dual;
    transform = disk;
    factory = new HyperbolicElementFactory(this);
    setBackground(Color.white);
    setOpaque(true);
  }

  public boolean isDual() {
    return dual;
  }

  /**
   * The disk fills the view but for a margin of 10 pixels.
   */
  public void setViewSize(int w, int h) {
    setPreferredSize(new Dimension(w, h));
    setSize(w, h);
    disk.origin.setLocation(w / 2, h / 2);
    disk.radius = Math.min(w, h) / 2 - 10;
  }

  /**
   * The point the element is shown as: a point's position, or the pole of a line.
   */
  public Vec pointOf(PGElement e) {
    if (e instanceof Line) {
      return new Vec(((Line) e).coordinates).transform(AbstractGeometry.HYPERBOLIC.getInverse());
    }
    return ((PhysicalElement) e).position;
  }

  protected void paintComponent(Graphics g) {
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    int r = (int) disk.radius;
    g.setColor(Color.darkGray);
    g.drawOval(disk.origin.x - r, disk.origin.y - r, 2 * r, 2 * r);
    paintElements((Graphics2D) g);
  }
}
