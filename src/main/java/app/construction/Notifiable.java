/*
 * Callback contract for objects that receive a ConstructionEvent on each change.
 */
package app.construction;

import java.util.EventListener;

/**
 * EventListener is a marker interface, so it adds no methods.
 */
public interface Notifiable extends EventListener {
    void notifyChanged(ConstructionEvent event);
}
