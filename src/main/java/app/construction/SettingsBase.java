package app.construction;

/**
 * The base of the sets of settings flags, such as AbstractFlagsBase.
 */
public abstract class SettingsBase {
}
