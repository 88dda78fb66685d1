/*
 * Base for commands shown as menu items and toolbar buttons. Subclasses build the widgets through
 * createEntry and createMenuItem. setDispatcher must be called before addToMenu, which reads
 * dispatcher.modeSwitch.
 */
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
   * Only logs an error with a stack trace when built outside CommandFactory's instantiating
   * window; the object is still constructed.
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
   * Subclasses that accept an argument must override this, or it throws.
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
   * Messages gives a number: its value modulo 1000 is the key code, and a value above 1000 turns
   * on the shift modifier. For example, 1083 gives key 83 with shift. Any failure, such as a
   * missing entry or a non-numeric one, is swallowed and leaves the item without a shortcut.
   */
  public void setShortcutFromName(MenuItem item) {
    String n = getClassName();
    try {
      n = Messages.getShortcut(n);
      int shortcut = Integer.parseInt(n);
      item.setShortcut(new MenuShortcut(shortcut % 1000, (shortcut > 1000)));
    } catch (Exception e) {      
    }
  }

  public abstract ButtonItem createEntry(boolean groupbutton);

  /**
   * Creates the toolbar entry as a group button.
   */
  public final ButtonItem getToolbarEntry() {
    return createEntry(true);
  }

  /**
   * Menus are created once per name and cached in menus, so commands with the same menu name
   * share one Menu. Returns that name.
   */
  public String addToMenu(Hashtable menus, DrawContext d) {
    if (logger.isDebugEnabled())
      logger.debug("get Radio Menu Item for " + this);
    
    String itemName = getItemName();
    String menuName = getMenuName();
    
    MenuItem item = createMenuItem(itemName, dispatcher.modeSwitch, d);
    setShortcutFromName(item);
    Menu menu = (Menu) menus.get(menuName);
    if (menu == null) {
      menu = new Menu(menuName);
      menus.put(menuName, menu);
    }
    menu.add(item);
    return menuName;
  }

  /**
   * Example: a translation of "Edit/Copy" gives menu "Edit", while one with no '/' gives "none".
   */
  public String getMenuName() {
    String menuName = "none";
    String n = getClassName();
    n = Messages.translateKey(n);
    int lastSlash = n.lastIndexOf('/');
    if (lastSlash != -1)
      menuName = n.substring(0, lastSlash);

    return menuName;
  }

  /**
   * Keeps the text after the last '/'. With no '/', lastSlash + 1 is 0, so the whole translated
   * name is returned.
   */
  public String getItemName() {
    String itemName = getClassName();
    itemName = Messages.translateKey(itemName);
    int lastSlash = itemName.lastIndexOf('/');
    itemName = itemName.substring(lastSlash + 1);
    
    return itemName;
  }

  public abstract MenuItem createMenuItem(
      String commandName, ObservableModeSwitch modeSwitch, DrawContext dp);
  public boolean isToggle() {
    return false;
  }

  
}
