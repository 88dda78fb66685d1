/*
 * Abstract settings base adding three public boolean flags, two defaulting true.
 */
package app.construction;

abstract public class AbstractFlagsBase extends SettingsBase {

	public boolean flagG = true;

	public boolean flagH = false;

	public boolean flagI = true;

}
