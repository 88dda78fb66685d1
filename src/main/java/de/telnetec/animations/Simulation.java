package de.telnetec.animations;

import java.util.Vector;

/**
 * The masses, springs and the floor of a construction, in the slots they were added to: 1 the
 * environment and the motor, 2 the springs, 3 the masses gravity pulls, 4 the floor, 5 the masses
 * that move.
 */
public class Simulation {

  public Environment environment = new Environment();

  public Motor motor;

  /**
   * Where the floor is.
   */
  public double groundLevel;

  /**
   * How far the simulation has run, in time units: one a step at normal speed.
   */
  public double time;

  public Vector[] slots = { new Vector(), new Vector(), new Vector(), new Vector(), new Vector(),
      new Vector() };

  public void add(Object o, int slot) {
    slots[slot].addElement(o);
  }

  /**
   * One step of dt time units: the masses move by the forces they have and the floor holds those
   * that went below it; then gravity (world y points down) and the springs give them their forces
   * for the next step, which scripts may change before it.
   */
  public void step(double dt) {
    for (int i = 0; i < slots[5].size(); i++) {
      ((Mass) slots[5].elementAt(i)).move(dt);
    }
    for (int i = 0; i < slots[4].size(); i++) {
      for (int j = 0; j < slots[5].size(); j++) {
        ((Floor) slots[4].elementAt(i)).hold((Mass) slots[5].elementAt(j));
      }
    }
    time += dt;
    for (int i = 0; i < slots[3].size(); i++) {
      Mass m = (Mass) slots[3].elementAt(i);
      m.fx = 0;
      m.fy = m.environment.gravity;
    }
    for (int i = 0; i < slots[2].size(); i++) {
      ((Spring) slots[2].elementAt(i)).pull(time);
    }
  }
}
