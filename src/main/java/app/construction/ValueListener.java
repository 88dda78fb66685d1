/*
 * Listener told when an AttributeValue changes, with a flag and payload.
 */
package app.construction;

import java.util.EventListener;

public interface ValueListener extends EventListener {
  void valueChanged(AttributeValue value, boolean flag, Object payload);
}
