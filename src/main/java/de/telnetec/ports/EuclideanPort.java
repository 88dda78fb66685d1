package de.telnetec.ports;

import app.construction.DrawContext;
import app.construction.EuclideanProjection;
import app.construction.ObservableFlag;
import app.construction.PortFactory;
import de.telnetec.math.Vec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * The view of the Euclidean plane: the background grid and axes, then the elements.
 */
public class EuclideanPort extends DrawContext {

  /**
   * The same object as DrawContext.transform, with its zoom and origin.
   */
  public EuclideanProjection transform = new EuclideanProjection();

  public ObservableFlag mesh = new ObservableFlag("mesh", false);

  public ObservableFlag axes = new ObservableFlag("axes", false);

  public ObservableFlag snap = new ObservableFlag("snap", false);

  /**
   * The grid lines lie 1/deltaFactor world units apart.
   */
  private int deltaFactor = 1;

  /**
   * The world points at the upper left and the lower right corner, as of the last paint.
   */
  public Vec upperLeft = new Vec();

  public Vec lowerRight = new Vec();

  public EuclideanPort() {
    super.transform = transform;
    view = transform;
    factory = new PortFactory(this);
    setBackground(Color.white);
    setOpaque(true);
  }

  public void setDeltaFactor(int factor) {
    deltaFactor = factor;
  }

  public int getDeltaFactor() {
    return deltaFactor;
  }

  public void setViewSize(int w, int h) {
    setPreferredSize(new Dimension(w, h));
    setSize(w, h);
  }

  public void updateTransform() {
    repaint();
  }

  protected void paintComponent(Graphics g) {
    int w = getWidth();
    int h = getHeight();
    transform.toVector(0, 0, upperLeft);
    transform.toVector(w, h, lowerRight);
    g.setColor(getBackground());
    g.fillRect(0, 0, w, h);
    int ox = transform.origin.x;
    int oy = transform.origin.y;
    double step = transform.scale / deltaFactor;
    if (mesh.value && step > 1.0) {
      g.setColor(Color.lightGray);
      for (double x = ox - Math.floor(ox / step) * step; x < w; x += step) {
        g.drawLine((int) Math.round(x), 0, (int) Math.round(x), h);
      }
      for (double y = oy - Math.floor(oy / step) * step; y < h; y += step) {
        g.drawLine(0, (int) Math.round(y), w, (int) Math.round(y));
      }
    }
    if (axes.value) {
      g.setColor(Color.darkGray);
      g.drawLine(0, oy, w, oy);
      g.drawLine(ox, 0, ox, h);
    }
    paintElements((Graphics2D) g);
  }
}
