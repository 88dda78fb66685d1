package de.telnetec.animations;

/**
 * The world the masses move in: the pull of gravity, the friction that slows them, and how hard
 * the springs pull.
 */
public class Environment {

  public double gravity;

  public double friction;

  public double springiness;
}
