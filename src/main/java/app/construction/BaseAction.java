/*
 * Task subtype adding an onStart hook that does nothing by default.
 */
package app.construction;

public abstract class BaseAction extends Task {
    public void onStart() {
    }
}
