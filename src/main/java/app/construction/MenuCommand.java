package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.ports.Dispatcher;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.util.Hashtable;

public abstract class MenuCommand {

  private static final Logger logger = Logger.getLogger("de.telnetec.controls.CindyFunction");

  /**
   * Creation outside CommandFactory is logged with a stack trace but still allowed.
   */
  public MenuCommand() {
    if (! CommandFactory.instantiating) {
      logger.error("CindyFunction not instantiated by Factory. Proceeding anyway, expect strange errors.", new Exception());
    }
  }

  public Dispatcher           dispatcher;

  public void setDispatcher(Dispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  public Class getCommandClass() {
    return null;
  }

  /**
   * Subclasses that take an argument must override this; the default always throws.
   */
  public void setArgument(Object o) {
    throw new RuntimeException("Please implement setArgument in "+getClass());
  }

  public String describe() {
    return getClass().getName() + "()";
  }

  public String getClassName() {
    return getClass().getName();
  }

  /**
   * The shortcut value packs key and shift: value % 1000 is the key code, and values above 1000
   * add shift, so 1083 gives key 83 with shift. Any failure leaves the item without a shortcut.
   */
  public void setShortcutFromName(MenuItem addi) {
    String n = getClassName();
    try {
      n = Messages.getShortcut(n);
      int sh = Integer.parseInt(n);
      addi.setShortcut(new MenuShortcut(sh % 1000, (sh > 1000)));
    } catch (Exception ie) {      
    }
  }

  public abstract ButtonItem createEntry(boolean groupbutton);

  /**
   * Creates the toolbar entry as a group button.
   */
  public final ButtonItem getToolbarEntry() {
    ButtonItem c = createEntry(true);
    return c;
  }

  /**
   * Menus are created once per name and cached in htable, so commands with the same menu name
   * share one Menu. Returns that name.
   */
  public String addToMenu(Hashtable htable, DrawContext d) {
    if (logger.isDebugEnabled())
      logger.debug("get Radio Menu Item for " + this);
    
    String mi = getItemName();
    String pmi = getMenuName();
    
    MenuItem addi = createMenuItem(mi, dispatcher.modeSwitch, d);
    setShortcutFromName(addi);
    Menu key = (Menu) htable.get(pmi);
    if (key == null) {
      key = new Menu(pmi);
      htable.put(pmi, key);
    }
    key.add(addi);
    return pmi;
  }

  /**
   * The message for the class is "Menu/Item", split at the last slash: "File/Open" gives menu
   * "File". Without a slash the menu is "none".
   */
  public String getMenuName() {
    String pmi = "none";
    String n = getClassName();
    n = Messages.translateKey(n);
    int lastSlash = n.lastIndexOf('/');
    if (lastSlash != -1)
      pmi = n.substring(0, lastSlash);

    return pmi;
  }

  /**
   * Everything after the last slash; with no slash the whole message is the item name.
   */
  public String getItemName() {
    String mi = getClassName();
    mi = Messages.translateKey(mi);
    int lastSlash = mi.lastIndexOf('/');
    mi = mi.substring(lastSlash + 1);
    
    return mi;
  }

  public abstract MenuItem createMenuItem(
      String commandName, ObservableModeSwitch dispatcher, DrawContext dp);
  public boolean isToggle() {
    return false;
  }

  
}
