package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.geometry.StringPGPair;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.awt.MenuItem;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Abstract super class for all modes. Defines basic mode functionality.
 */
public abstract class AbstractMode extends MenuCommand implements AttributedObject {
    private static final Logger logger = Logger.getLogger("de.telnetec.modes.Mode");

    /**
     * Vector that is used to return the attributes as attributed object for
     * 'getAttributes'.
     */
    public static Vector attributes = new Vector();

    /**
     * Does nothing by default.
     */
    public void reset() {
    }

    /**
     * Is called, when the mouse is pressed in display and this mode is
     * active.
     */
    public void onMousePressed(MouseEvent mouseEvent, Vec coord, DrawContext drawContext) {
    }

    /**
     * Is called, when the mouse is released in display and this mode is
     * active.
     */
    public void onMouseReleased(MouseEvent mouseEvent, Vec coord, DrawContext drawContext) {
    }

    /**
     * Is called, when the mouse is dragged in display and this mode is
     * active.
     */
    public void onMouseDragged(MouseEvent mouseEvent, Vec coord, DrawContext drawContext) {
    }

    /**
     * Is called, when the mouse is clicked in display and this mode is
     * active.
     */
    public void onMouseClicked(MouseEvent mouseEvent, Vec coord, DrawContext drawContext) {
    }

    /**
     * Mouse enters the display.
     */
    public void onMouseEntered(MouseEvent mouseEvent, Vec coord, DrawContext drawContext) {
    }

    /**
     * Is called, when the mouse is moved in display without a button and this mode is active.
     */
    public void onMouseMoved(MouseEvent mouseEvent, Vec coord, DrawContext drawContext) {
    }

    /**
     * Is called, when a key is pressed when this mode is active.
     */
    public void onKeyPressed(KeyEvent keyEvent) {
    }

    /**
     * Is called, when a key is released when this mode is active.
     */
    public void onKeyReleased(KeyEvent keyEvent) {
    }

    /**
     * Is called, when a key is pressed and released when this mode is active.
     */
    public void onKeyTyped(KeyEvent keyEvent) {
    }

    /**
     * Called to clear the selection of this mode.
     */
    public void clearSelection() {
        // The check is needed: a mode may be unattached.
        if (dispatcher != null)
            dispatcher.construction.deselectAll();
    }

    /**
     * Uses the given dispatcher, not this mode's own field.
     */
    public void dispatchLabel(Dispatcher dispatcher) {
        String l = Messages.getLabel(getClassName());
        dispatcher.showStatus(l);
    }

    /**
     * Creates the button for this mode, or null if its label is
     * &quot;NONE&quot;.
     *
     * @param bound whether the button is bound to this mode.
     */
    public ButtonItem createEntry(boolean bound) {
        String title = Messages.getTitle(getClassName());
        String desc = Messages.getDescription(getClassName());
        ButtonItem option;
        // With neither title nor description, only a warning is logged and the button is still
        // built, without texts.
        if (desc == null && title == null) {
            logger.warn("not internationalized: " + getClassName());
            // A bound button needs the dispatcher field set, since its mode switch is read here.
            if (bound)
                option = OptionFactory.createButton(dispatcher.modeSwitch, this);
            else
                option = OptionFactory.createButton(title, desc);
        } else {
            if (bound)
                option = OptionFactory.createButton(dispatcher.modeSwitch, this, title, desc);
            else
                option = OptionFactory.createButton(title, desc);
        }

        // A missing tooltip only logs; the button keeps no tooltip.
        String info = Messages.getTooltip(getClassName());
        if (info != null) {
            option.setToolTipText(info);
        } else {
            logger.warn("not internationalized tooltip: " + getClassName());
        }

        /* a label of "NONE" means that no entry is wanted */
        if (option.getLabel() != null && option.getLabel().equals("NONE"))
            return null;
        // The button is built and the tooltip set before this check, so a "NONE" entry still costs
        // its creation and warnings.
        return option;
    }

    /**
     * The draw context is not used.
     */
    public MenuItem createMenuItem(String title, ObservableModeSwitch observable, DrawContext drawContext) {
        return new ModeMenuItem(title, observable, this);
    }

    /**
     * Whether this modes allows to drag screen during execution.
     */
    public boolean allowsDrag() {
        return false;
    }

    /**
     * Override if the mode has a toolbar.
     */
    public boolean hasToolbar() {
        return false;
    }

    /**
     * Whether the mode is enabled by default.
     */
    public boolean isEnabledByDefault() {
        return false;
    }

    public void setAttribute(StringPGPair attr, StringPGPair value) {
        AttributeSupport.setAttribute(this, attr, value);
    }

    public void setStringAttribute(String attribute, String value) {
        AttributeSupport.setStringAttribute(this, attribute, value);
    }

    /**
     * Modes have no children; the shared empty array is returned.
     */
    public AttributedObject[] getChildren() {
        return AttributedObject.EMPTY;
    }

    /**
     * Every mode returns the same static vector, so a change made through one mode is seen by all.
     */
    public Vector getAttributes() {
        return AbstractMode.attributes;
    }

    /**
     * Always throws; a mode answers no queries.
     */
    public Object query(ResultType rt, QueryArgs args) throws AttributeException {
        throw new AttributeException(this, rt, null);
    }

    /**
     * Always throws, passing the attribute value on in the exception.
     */
    public void apply(ResultType rt, AttributeValue av) throws InvalidValueException, AttributeException {
        throw new AttributeException(this, rt, av);
    }

    /**
     * Public and created per instance; listeners are not shared between modes.
     */
    public ListenerList listeners = new ListenerList();

    public void addListener(AttributeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AttributeListener listener) {
        listeners.remove(listener);
    }
}
