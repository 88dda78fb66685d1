package app.construction;

/**
 * Callback that receives a ComputedResult.
 */
public interface ResultHandler {
	void handle(FunctionResult result);
}
