package app.construction;

/**
 * Handles the mouse in a view once it claimed the pixel: drags and clicks.
 */
public abstract class InteractionHandler {
}
