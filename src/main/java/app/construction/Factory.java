package app.construction;

/**
 * Makes the tasks of an ObjectPool.
 */
public interface Factory {
	public Task create();
}
