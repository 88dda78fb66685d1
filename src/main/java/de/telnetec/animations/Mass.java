package de.telnetec.animations;

import app.construction.PhysicalElement;

import de.telnetec.math.Vec;

/**
 * A point that moves by the force on it, with its velocity (vx, vy) and the force (fx, fy) for
 * the next step; it weighs 1.
 */
public class Mass extends Animator {

  public PhysicalElement point;

  public Environment environment;

  public double vx, vy;

  public double fx, fy;

  /**
   * The force changes the velocity, the friction slows it, and the point goes on by it.
   */
  public void move(double dt) {
    if (active) {
      double keep = 1 - environment.friction * dt;
      vx = (vx + fx * dt) * keep;
      vy = (vy + fy * dt) * keep;
      Vec p = point.position;
      p.xr += vx * dt;
      p.yr += vy * dt;
    }
  }
}
