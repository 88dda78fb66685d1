package app.construction;

/**
 * What the script's drawing functions draw on.
 */
public class ScriptCanvas {
}
