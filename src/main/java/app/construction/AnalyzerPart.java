package app.construction;

/**
 * A part of a stroke analyser: it measures one feature of a gesture and keeps it in the gesture
 * under its name.
 */
public interface AnalyzerPart {
	public void measure(Gesture gesture);
}
