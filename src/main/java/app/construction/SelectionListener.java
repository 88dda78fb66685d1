/*
 * Event listener told of additions and removals, each call passing three collections.
 */
package app.construction;

import java.util.Collection;
import java.util.EventListener;

public interface SelectionListener extends EventListener {
    void onAdded(Collection collection, Collection collection2,
            Collection collection3);

    void onRemoved(Collection collection, Collection collection2,
            Collection collection3);
}
