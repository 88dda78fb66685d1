package app.construction;

/**
 * A colour fill a painter carries out in steps; drawFill gives the task to go on with.
 */
public interface ColorFillTask {
}
