/*
 * Marker type joining Widget and ScriptOwner without adding any members.
 */
package app.construction;

public interface DockableListener extends Widget, ScriptOwner { ; }
