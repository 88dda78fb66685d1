package de.telnetec.geometry;

import app.construction.AttributeException;
import app.construction.AttributeListener;
import app.construction.AttributeValue;
import app.construction.AttributedObject;
import app.construction.BaseFunction;
import app.construction.ColorKey;
import app.construction.ColorUtil;
import app.construction.ComplexMatrix;
import app.construction.ElementTool;
import app.construction.ElementSettings;
import app.construction.ElementStyles;
import app.construction.ElementView;
import app.construction.ElementViewFactory;
import app.construction.ExportConfig;
import app.construction.Construction;
import app.construction.DoubleRangeStyle;
import app.construction.DrawContext;
import app.construction.Formatter;
import app.construction.FunctionResult;
import app.construction.Hook;
import app.construction.IntRangeStyle;
import app.construction.InvalidValueException;
import app.construction.Messages;
import app.construction.Palette;
import app.construction.QueryArgs;
import app.construction.ResultType;
import app.construction.Scribble;
import app.construction.ScriptValue;
import app.construction.ValueRegistry;
import de.telnetec.animations.Animator;
import de.telnetec.ports.Dispatcher;

import java.awt.Color;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Hashtable;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * A geometric element; in scripts it is a value of kind 11.
 */
public abstract class PGElement implements FunctionResult, AttributedObject {

  /**
   * The styles every element has; the element classes add their own.
   */
  public static Vector baseStyles = new Vector();

  /**
   * The colour by its number among the colours offered for new elements.
   */
  public static final ResultType colorStyle =
      new IntRangeStyle(2, 2, 2, 12, 0, new Palette().colors.length - 1, true);
  public static final ResultType alphaStyle = new DoubleRangeStyle(2, 2, 3, 13, 0, 1, true);
  public static final ResultType sizeStyle = new IntRangeStyle(2, 0, 5, 14, 1, 20, true);

  /**
   * Where an element placed on the view is put: the element it is placed relative to and its
   * anchors; shown, not set.
   */
  public static final ResultType RELATIVETO = new ResultType(1, 6, 1, 246, false);
  public static final ResultType ANCHOR = new ResultType(1, 6, 2, 247, false);
  public static final ResultType ANCHOR2 = new ResultType(1, 6, 3, 248, false);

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
   * How the views of the element place and edit it.
   */
  public ElementSettings settings = new ElementSettings();

  /**
   * The freehand drawing that goes with this element, or null.
   */
  public Scribble scribble;

  /**
   * What the element does in the simulation, e.g. its mass, or null.
   */
  public Animator animation;

  public boolean defaultStyle = true;

  /**
   * What the element's views keep of it (ElementView.pgData).
   */
  public Object data;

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
  public Vector getAttributes() {
    return baseStyles;
  }

  /**
   * Sets the colour and the size; the element's appearance is its own (see
   * Dispatcher.addElement).
   */
  public void apply(ResultType type, AttributeValue value)
      throws InvalidValueException, AttributeException {
    switch (type.getId()) {
      case 12:
        appearance.setColorIndex(value.getInt());
        break;
      case 14:
        appearance.setPointSize(value.getInt());
        break;
      default:
        throw new AttributeException(this, type, value);
    }
  }

  public Object query(ResultType type, QueryArgs args) throws AttributeException {
    switch (type.getId()) {
      case 12:
        return new Integer(Arrays.asList(new Palette().colors).indexOf(appearance.getColor()));
      case 14:
        return new Integer(appearance.getSize());
      default:
        throw new AttributeException(this, type, null);
    }
  }

  public AttributedObject[] getChildren() {
    return AttributedObject.EMPTY;
  }

  /**
   * The changes of the elements are told through Dispatcher.notifier, so listeners are not kept.
   */
  public void addListener(AttributeListener listener) {
  }

  public void removeListener(AttributeListener listener) {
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

  /**
   * Writes the statements of a construction file that give the element its look: its colour
   * (none for an element that is not drawn), its point size, whether it is filled and whether
   * it is hidden.
   */
  public void export(PrintWriter out, ExportConfig config) {
    Color c = appearance.getColor();
    out.println(this + ".color(" + (c == null ? "" : c.getRed() + ", " + c.getGreen() + ", "
        + c.getBlue()) + ");");
    out.println(this + ".size(" + appearance.getSize() + ");");
    if (appearance.filled)
      out.println(this + ".fill();");
    if (hidden)
      out.println(this + ".hide();");
  }

  /**
   * A click on the element's button at (x, y) relative to the button's corner; true when the
   * element took it. None does here.
   */
  public boolean handleClick(Dispatcher dispatcher, int x, int y) {
    return false;
  }

  /**
   * Places the element in the view it was built in; only points keep a placement.
   */
  public void place(DrawContext panel, Dispatcher dispatcher) {
  }

  public void attachScribble(Scribble s, Dispatcher dispatcher) {
    scribble = s;
  }

  /**
   * What the element keeps at its dispatcher, attached again when it comes back, such as a text's
   * registration; null when it keeps nothing there.
   */
  public Hook hook;

  public Hook getHook() {
    return hook;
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

  public Animator getAnimator() {
    return animation;
  }

  public void setAnimation(Animator animation) {
    this.animation = animation;
  }

  public ColorKey getAppearance() {
    return appearance;
  }

  public ElementStyles getStyle() {
    return styles;
  }

  public ElementSettings getSettings() {
    return settings;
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
