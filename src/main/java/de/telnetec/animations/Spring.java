package de.telnetec.animations;

import app.construction.ParametricCurveElement;
import app.construction.PhysicalElement;

import de.telnetec.math.Vec;

/**
 * The segment between start and end as a spring: it pulls them together when it is longer than
 * its rest length and pushes them apart when it is shorter.
 */
public class Spring extends Animator {

  public double restLength;

  public double stiffness;

  /**
   * How far the motor stretches the rest length, and at which phase.
   */
  public double amplitude, phase;

  public Environment environment;

  public Motor motor;

  public ParametricCurveElement segment;

  public PhysicalElement start, end;

  public int kind;

  public boolean locked;

  /**
   * Adds the force of the spring at the time to the masses at its ends: springiness times
   * stiffness times how much longer it is than its rest length. With a motor the rest length is
   * restLength (1 + amplitude motor.amplitude sin(motor.phase + motor.frequency time + phase)).
   */
  public void pull(double time) {
    double rest = restLength;
    if (motor != null) {
      rest *= 1 + amplitude * motor.amplitude
          * Math.sin(motor.phase + motor.frequency * time + phase);
    }
    Vec a = start.position, b = end.position;
    double dx = b.xr - a.xr, dy = b.yr - a.yr;
    double length = Math.sqrt(dx * dx + dy * dy);
    double f = environment.springiness * stiffness * (length - rest) / length;
    push(start, f * dx, f * dy);
    push(end, -f * dx, -f * dy);
  }

  private static void push(PhysicalElement p, double fx, double fy) {
    if (p.getAnimator() instanceof Mass) {
      ((Mass) p.getAnimator()).fx += fx;
      ((Mass) p.getAnimator()).fy += fy;
    }
  }
}
