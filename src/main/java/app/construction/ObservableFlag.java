/*
 * A named boolean that notifies its observers when set to a new value, or on every set when it is
 * fixed.
 */
package app.construction;

import java.util.Observable;

public class ObservableFlag extends Observable {
  public boolean value;
  private boolean fixed = false;
  private String name;
  
  public ObservableFlag(String flagName, boolean val) {
    // The constructor runs `setValue` before any observer can be added, so the value is stored but
    // no listener hears it.
    setValue(val);
    name = flagName;
  }

  public ObservableFlag(String flagName, boolean val, boolean fixed) {
    this.fixed = fixed;
    setValue(val);
    name = flagName;
  }
  
  public void setValue(boolean val) {
    // A fixed flag notifies even when the value is unchanged. `setChanged` must come first, or
    // `Observable.notifyObservers` sends nothing.
    if (fixed || val != value) {
      value = val;
      setChanged();
      notifyObservers();
    }
  }

  
  public boolean getValue() {
    return value;
  }
  
  public String getName() {
    return name;
  }
}
