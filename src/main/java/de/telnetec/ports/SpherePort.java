package de.telnetec.ports;

import app.construction.DrawContext;
import app.construction.ParameterSource;
import app.construction.SphereElementFactory;
import app.construction.SphereProjection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * The spherical view: each point of the projective plane lies on the unit sphere, which is seen
 * from above; points at infinity lie on its rim.
 */
public class SpherePort extends DrawContext {

  /**
   * The same object as DrawContext.transform.
   */
  public SphereProjection sphere = new SphereProjection(1.0);

  /**
   * The sphere's scale and matrix are read from the parameters (see SphereProjection.readParams).
   */
  public SpherePort(ParameterSource params) {
    sphere.readParams(params);
    transform = sphere;
    factory = new SphereElementFactory(this);
    setBackground(Color.white);
    setOpaque(true);
  }

  /**
   * The sphere fills the view but for a margin of 10 pixels.
   */
  public void setViewSize(int w, int h) {
    setPreferredSize(new Dimension(w, h));
    setSize(w, h);
    sphere.center.setLocation(w / 2, h / 2);
    sphere.radius = Math.min(w, h) / 2 - 10;
  }

  protected void paintComponent(Graphics g) {
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    int r = sphere.radius;
    g.setColor(Color.darkGray);
    g.drawOval(sphere.center.x - r, sphere.center.y - r, 2 * r, 2 * r);
    paintElements((Graphics2D) g);
  }
}
