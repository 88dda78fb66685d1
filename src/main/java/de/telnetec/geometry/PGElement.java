package de.telnetec.geometry;

import app.construction.BaseFunction;
import app.construction.ColorKey;
import app.construction.ColorUtil;
import app.construction.ComplexMatrix;
import app.construction.ElementTool;
import app.construction.ElementStyles;
import app.construction.ElementView;
import app.construction.ElementViewFactory;
import app.construction.Construction;
import app.construction.Formatter;
import app.construction.FunctionResult;
import app.construction.Hook;
import app.construction.InvalidValueException;
import app.construction.Messages;
import app.construction.PropertyValue;
import app.construction.ResultType;
import app.construction.Scribble;
import app.construction.ScriptValue;
import app.construction.StyleAccessException;
import app.construction.StyleContext;
import app.construction.ValueRegistry;
import de.telnetec.ports.Dispatcher;

import java.awt.Color;
import java.util.Hashtable;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * A geometric element; in scripts it is a value of kind 11.
 */
public abstract class PGElement implements FunctionResult {

  /**
   * The styles every element has; the element classes add their own.
   */
  public static Vector baseStyles = new Vector();

  public static final ResultType colorStyle = new ResultType(2, 2, 2, 12);
  public static final ResultType alphaStyle = new ResultType(2, 2, 3, 13);
  public static final ResultType sizeStyle = new ResultType(2, 0, 5, 14);

  /**
   * The algorithm that computes this element.
   */
  public BaseFunction algorithm;

  public ColorKey appearance = ColorKey.DEFAULT;

  public String name = "";

  /**
   * The dispatcher whose construction holds the element.
   */
  public Dispatcher kernel;

  public boolean hidden;

  public boolean selected;

  public boolean undefined;

  /**
   * The elements the construction states to lie on this one (incidences).
   */
  public Vector subElements = new Vector();

  /**
   * The texts scripts attach to the element by name: attribute(e, key, text).
   */
  public Hashtable attributes = new Hashtable();

  public ElementStyles styles = new ElementStyles();

  /**
   * The freehand drawing that goes with this element, or null.
   */
  public Scribble scribble;

  public boolean defaultStyle = true;

  public int width;

  public int lineSize = 1;

  public double opacity = 1.0;

  /**
   * The element as a script value, e.g. the coordinates of a point.
   */
  public abstract FunctionResult toValue();

  /**
   * The element's homogeneous coordinates as a list.
   */
  public abstract FunctionResult toCoordinates();

  /**
   * The id of an attribute name, or -1.
   */
  public int getAttributeIndex(String name) {
    return -1;
  }

  /**
   * Writes the attribute with the given id into the slot's value; unknown ids leave it.
   */
  public void computeValue(int id, ScriptValue slot) {
  }

  public void applyValue(int id, FunctionResult value, Construction construction) {
  }

  /**
   * The styles the element offers, e.g. to the inspector.
   */
  public Vector getStyles() {
    return baseStyles;
  }

  public void setStyle(ResultType type, PropertyValue value)
      throws InvalidValueException, StyleAccessException {
    throw new StyleAccessException(type);
  }

  public Object getStyle(ResultType type, StyleContext context) throws StyleAccessException {
    throw new StyleAccessException(type);
  }

  /**
   * Registers the values of this element that change while it is observed.
   */
  public void addTo(ValueRegistry registry) {
  }

  public void removeFrom(ValueRegistry registry) {
  }

  /**
   * Makes the view of this element; kinds with their own view call their method of the factory.
   */
  public ElementView accept(ElementViewFactory factory) {
    return factory.createDefaultPort(this);
  }

  public void attachScribble(Scribble s, Dispatcher dispatcher) {
    scribble = s;
  }

  /**
   * What the element keeps at its dispatcher, attached again when it comes back; none here.
   */
  public Hook getHook() {
    return null;
  }

  /**
   * The context menu of this element: it hides the element.
   */
  public PopupMenu getMenu(final Dispatcher dispatcher) {
    PopupMenu menu = new PopupMenu(getName());
    MenuItem hide = new MenuItem(Messages.translateKey("hide"));
    hide.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        hidden = true;
        Dispatcher.notifier.fire(dispatcher);
      }
    });
    menu.add(hide);
    return menu;
  }

  public String getName() {
    return name;
  }

  public ColorKey getAppearance() {
    return appearance;
  }

  public Color getColor() {
    return appearance.getColor();
  }

  /**
   * The colour of the key laid over the background with this element's opacity.
   */
  public Color resolveColor(ColorKey key, Color background) {
    return ColorUtil.mix(background, key.getColor(), opacity);
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public boolean isPoint() {
    return false;
  }

  /**
   * The text attached under the key, or null.
   */
  public String getAttribute(Object key) {
    return (String) attributes.get(key);
  }

  public boolean isVisible() {
    return !hidden && !isUndefined();
  }

  /**
   * True when the user can move this element freely.
   */
  public boolean isFree() {
    return algorithm instanceof ElementTool;
  }

  public boolean isPickable() {
    return isVisible();
  }

  /**
   * True when p is the same element as this, so that adding p again adds nothing.
   */
  public boolean isEqualTo(PGElement p) {
    return false;
  }

  /**
   * True when this element and e lie on each other, e.g. a point on a line.
   */
  public boolean isIncidentWith(PGElement e) {
    return false;
  }

  public String toString() {
    return name;
  }

  public int getType() {
    return 11;
  }

  public boolean isUndefined() {
    return undefined;
  }

  public boolean isList() {
    return false;
  }

  public ComplexMatrix getList() {
    return null;
  }

  public FunctionResult self() {
    return this;
  }

  public FunctionResult deepCopy() {
    return this;
  }

  public boolean isLessThan(FunctionResult other) {
    return false;
  }

  public String format() {
    return toString();
  }

  public String format(Formatter formatter) {
    return format();
  }
}
