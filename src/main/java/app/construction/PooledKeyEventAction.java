/*
 * Key-event task drawn from a shared static pool. obtain takes an instance and initialises it with
 * the mode and event, run passes the event to the mode's onKeyReleased, and release hands the
 * instance back to the pool for reuse.
 */
package app.construction;

import java.awt.event.KeyEvent;

public class PooledKeyEventAction extends KeyEventAction
{
    private static ObjectPool pool;

    static {
        PooledKeyEventAction.pool = new ObjectPool(new Factory() {
            public Task create() {
                return new PooledKeyEventAction();
            }
        });
    }

    private PooledKeyEventAction() {
        super();
    }

    public static Task obtain(final AbstractMode mode, final KeyEvent event) {
        final KeyEventAction action = (PooledKeyEventAction) PooledKeyEventAction.pool.acquire();
        action.init(mode, event);
        return action;
    }

    @Override
    public void release() {
        PooledKeyEventAction.pool.release(this);
    }

    @Override
    public void run() {
        super.mode.onKeyReleased(super.event);
    }
}
