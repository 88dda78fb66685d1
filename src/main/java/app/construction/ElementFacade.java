package app.construction;

/**
 * Combines Paintable2 and ScriptOwner into one type and adds no members.
 */
public interface ElementFacade extends Paintable2, ScriptOwner
{
}
