package app.construction;

/**
 * How a painter strokes a fill's border (ShapePainter.drawFill).
 */
public interface StrokeSpec {
}
