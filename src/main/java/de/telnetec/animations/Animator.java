package de.telnetec.animations;

/**
 * What an element brings into the simulation: its mass, its spring or the floor. Only an active
 * one moves.
 */
public class Animator {

  public boolean active;

  public void activate() {
    active = true;
  }
}
