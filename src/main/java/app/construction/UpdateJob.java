package app.construction;

import de.telnetec.ports.Dispatcher;

public class UpdateJob extends Task
{

	/**
	 * Instances are pooled; create overwrites every field of a reused job.
	 */
	private static ObjectPool POOL = new ObjectPool(new Factory() {

		public Task create() {
			return new UpdateJob();
		}
	});

	private Updatable source;
	private ResultType target;
	private AttributeValue parent;
	private boolean flag;
	private Object payload;

	// the dispatcher is required; after each run() the owner is added to
	// its listeners.
	private Dispatcher dispatcher;
	private AttributeListener owner;

	public static Task create(Updatable source, ResultType target,
			AttributeValue parent, boolean flag, Object payload,
			Dispatcher dispatcher, AttributeListener owner) {
		UpdateJob update = (UpdateJob) POOL.acquire();
		update.source = source;
		update.target = target;
		update.parent = parent;
		update.dispatcher = dispatcher;
		update.owner = owner;
		update.flag = flag;
		update.payload = payload;
		if (dispatcher == null)
			throw new IllegalAccessError("UpdateJob needs dispatcher != null");
		return update;
	}

	/**
	 * Private, so jobs come only from the pool through create.
	 */
	private UpdateJob() {
	}

	public void run() {
		source.update(target, parent, flag, payload, dispatcher);
		// The owner is added only after source.update has returned.
		if (dispatcher != null) {
			dispatcher.listeners.add(owner);
		}
	}

	/**
	 * After recycle the pool may hand this object to another caller, so it must not be run again.
	 */
	public void release() {
		POOL.release(this);
	}

}
