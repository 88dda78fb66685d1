package app.construction;

import de.telnetec.ports.EuclideanPort;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Takes the events the program records, such as the mouse events of MouseEventRecorder: while a
 * capture is recorded each event becomes a line of it, else it is dropped.
 */
public class ScriptEventQueue {

  private static PrintWriter capture;

  /**
   * Starts a capture in the format CaptureReplayer reads: the header, the view's port line, then
   * a line for each event posted from now on.
   */
  public static synchronized void record(Writer out, EuclideanPort port) {
    capture = new PrintWriter(out, true);
    capture.println("//CindyCapture");
    capture.println("//Port");
    capture.println("width=" + port.getWidth() + ";height=" + port.getHeight() + ";mesh="
        + port.mesh.value + ";axes=" + port.axes.value + ";snap=" + port.snap.value + ";scale="
        + port.transform.scale + ";originx=" + port.transform.origin.x + ";originy="
        + port.transform.origin.y + ";deltaFactor=" + port.getDeltaFactor());
    capture.println("//Capture");
  }

  public static synchronized void post(Object event) {
    if (capture != null) {
      capture.println(event);
    }
  }
}
