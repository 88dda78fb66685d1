package app.construction;

/**
 * A tool that picks the elements under the mouse.
 */
public interface PickTool {
}
