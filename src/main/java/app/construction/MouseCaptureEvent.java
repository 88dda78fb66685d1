package app.construction;

import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.awt.event.MouseEvent;

/**
 * A mouse event of a capture: the event in the view's pixels and the world point under the mouse,
 * for the named mode.
 */
public class MouseCaptureEvent extends CaptureEvent {

  public MouseEvent mouseEvent;

  public Vec position = new Vec();

  private DrawContext port;

  /**
   * The event the mode got in the view, as it is recorded.
   */
  public MouseCaptureEvent(Dispatcher d, String type, AbstractMode mode, DrawContext dc, MouseEvent e) {
    super(d);
    this.type = type;
    modeName = mode.describe();
    port = dc;
    mouseEvent = e;
    when = e.getWhen();
    dc.transform.toVector(e.getX(), e.getY(), position);
  }

  /**
   * The event of a capture's line, for the view it is replayed in.
   */
  public MouseCaptureEvent(Dispatcher d, DrawContext dc, int id, int modifiers, int x, int y,
      int clicks, boolean popup, String type, String mode, double xr, double xi, double yr,
      double yi, double zr, double zi) {
    super(d);
    this.type = type;
    modeName = mode;
    port = dc;
    mouseEvent = new MouseEvent(dc, id, when, modifiers, x, y, clicks, popup);
    position.setComplex(xr, xi, yr, yi, zr, zi);
  }

  /**
   * The fields in the order CaptureReplayer.readEvents reads them.
   */
  public String toString() {
    return "type=" + type + ";mode=" + modeName + ";port=" + port.getClass().getName() + ";x="
        + mouseEvent.getX() + ";y=" + mouseEvent.getY() + ";clickcount="
        + mouseEvent.getClickCount() + ";popuptrigger=" + mouseEvent.isPopupTrigger()
        + ";modifiers=" + mouseEvent.getModifiers() + ";when=" + when + ";id="
        + mouseEvent.getID() + ";xr=" + position.xr + ";xi=" + position.xi + ";yr=" + position.yr
        + ";yi=" + position.yi + ";zr=" + position.zr + ";zi=" + position.zi;
  }
}
