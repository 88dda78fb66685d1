/*
 * Base for actions whose run calls perform and then marks them done.
 */
package app.construction;

public abstract class Action extends BaseAction {
    public Object target;
    public boolean done;
    
    public void run() {
        perform();
        done = true;
    }

    public abstract void perform();
}
