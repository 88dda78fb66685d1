package app.construction;

/**
 * Callback that receives a FunctionResult.
 */
public interface ResultHandler {
	void handle(FunctionResult result);
}
