package app.construction;

public class NotifyingTask extends BaseAction {
	private Task task;
	private final Object lock;

	public NotifyingTask(Task task, Object lock) {
		super();
		this.task = task;
		this.lock = lock;
	}

	@Override
	public void run() {
		task.run();
		// notify needs the lock's monitor; waiters are woken only if task.run returns normally.
		synchronized (lock) {
			lock.notify();
		}
	}

}
