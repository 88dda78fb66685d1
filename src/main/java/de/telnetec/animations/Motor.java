package de.telnetec.animations;

/**
 * Makes the springs attached to it longer and shorter: their rest length swings with amplitude,
 * frequency (in radians per time unit) and phase.
 */
public class Motor {

  public double amplitude;

  public double frequency;

  public double phase;
}
