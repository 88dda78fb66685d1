package app.construction;

/**
 * Combines Widget and ScriptOwner into one type and adds no members.
 */
public interface ElementFacade extends Widget, ScriptOwner
{
}
