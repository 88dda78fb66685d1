package de.telnetec.animations;

import app.construction.Line;

import de.telnetec.math.Vec;

/**
 * The ground, the line at y = groundLevel: a mass that went below it (world y points down) is put
 * back onto it and stops falling.
 */
public class Floor extends Animator {

  public Line line;

  public double groundLevel;

  public void hold(Mass m) {
    Vec p = m.point.position;
    if (p.yr > groundLevel) {
      p.yr = groundLevel;
      if (m.vy > 0) {
        m.vy = 0;
      }
    }
  }
}
