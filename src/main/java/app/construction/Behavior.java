package app.construction;

/**
 * What an element does at each step of a program run, as its attribute "behavior" names it.
 */
public abstract class Behavior {

  public BehaviorContext context;

  public BehaviorTarget target;

  public Behavior(BehaviorContext context, BehaviorTarget target) {
    this.context = context;
    this.target = target;
  }

  public abstract void act();
}
