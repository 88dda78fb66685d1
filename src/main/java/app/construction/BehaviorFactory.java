package app.construction;

/**
 * Makes a behaviour of a target from its parameters.
 */
public interface BehaviorFactory {

  public Behavior create(BehaviorContext context, BehaviorTarget target, String[] params);
}
