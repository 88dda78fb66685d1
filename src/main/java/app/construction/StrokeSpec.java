package app.construction;

/**
 * How a painter strokes a fill's border (Painter3.drawFill).
 */
public interface StrokeSpec {
}
