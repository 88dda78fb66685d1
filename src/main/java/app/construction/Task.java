package app.construction;

/**
 * A job for the dispatcher's job queue. next links the task into the queue or into the pool it
 * comes from; release gives a pooled task back after it ran.
 */
public abstract class Task {
	public Task next;

	public abstract void run();

	public void release() {
	}
}
