/*
 * Two tests of capture and replay. The first drives a Join mode through the view's recording
 * handler, writes what it recorded to a gzip file and replays that into a fresh dispatcher and
 * view. It then expects the view settings, the element classes, their algorithms, their positions
 * and the mode to match the recording. The second replays a hand-written capture and checks how
 * long the replay takes. Both tests run the replay through the helper below.
 */
package app.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;
import de.telnetec.ports.EuclideanPort;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

/**
 * Records mouse sessions through the view's handler and replays captures into fresh constructions.
 */
public class CaptureTest {

  /** Runs the replay to its end, resuming it until it has waited for the start. */
  private static void replay(CaptureReplayer replayer) throws InterruptedException {
    Thread t = new Thread(replayer);
    t.start();
    // resume is called again on each pass, so the loop doesn't depend on the thread reaching its
    // wait before the first call, and join(20) bounds each pass.
    while (t.isAlive()) {
      replayer.resume();
      t.join(20);
    }
  }

  /**
   * Builds a single-click left-button event on the port; when is passed as the event's timestamp.
   */
  private static MouseEvent at(EuclideanPort port, int id, long when, int x, int y) {
    return new MouseEvent(port, id, when, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
        MouseEvent.BUTTON1);
  }

  @Test
  public void recordedSessionReplaysIntoAFreshConstruction() throws Exception {
    Dispatcher d = new Dispatcher();
    EuclideanPort port = new EuclideanPort();
    // Size 200 by 160, scale 20, origin at the centre and axes on; the replay later expects all of
    // these back from the capture.
    port.setViewSize(200, 160);
    port.transform.scale = 20;
    port.transform.origin.setLocation(100, 80);
    port.axes.setValue(true);
    d.view = port;
    StringWriter capture = new StringWriter();
    ScriptEventQueue.record(capture, port);
    MouseModeHandler recorder = MouseEventRecorder.getInstance(d);
    d.modeSwitch.setValue(d.modeFactory.create("modes.MultiAdd(algorithms.Join)", null));
    // The move at 990 comes before the press and is expected to be missing from the capture.
    recorder.mouseMoved(at(port, MouseEvent.MOUSE_MOVED, 990, 90, 90));
    // With scale 20 and origin (100, 80), the press lies at the origin and the release at (160,
    // 100) lies 60/20 = 3 units across and 20/20 = 1 unit down from it.
    recorder.mousePressed(at(port, MouseEvent.MOUSE_PRESSED, 1000, 100, 80));
    recorder.mouseDragged(at(port, MouseEvent.MOUSE_DRAGGED, 1010, 130, 90));
    recorder.mouseDragged(at(port, MouseEvent.MOUSE_DRAGGED, 1020, 160, 100));
    recorder.mouseReleased(at(port, MouseEvent.MOUSE_RELEASED, 1030, 160, 100));
    assertEquals(3, d.construction.elements.size());
    // moves are left out unless the setting asks for them
    assertFalse(capture.toString().contains("type=moved"));

    // the capture as a gzip file
    File file = File.createTempFile("session", ".cap");
    file.deleteOnExit();
    Writer out = new OutputStreamWriter(new GZIPOutputStream(new FileOutputStream(file)));
    out.write(capture.toString());
    out.close();

    Dispatcher fresh = new Dispatcher();
    EuclideanPort view = new EuclideanPort();
    fresh.view = view;
    CaptureReplayer replayer = new CaptureReplayer(fresh, view, 0, 100);
    replayer.readEvents(view, CaptureReplayer.openCapture(file));
    assertEquals(200, view.getWidth());
    assertEquals(160, view.getHeight());
    assertEquals(20, view.transform.scale, 0);
    assertEquals(100, view.transform.origin.x);
    assertTrue(view.axes.value);
    replay(replayer);

    assertEquals(3, fresh.construction.elements.size());
    for (int i = 0; i < 3; i++) {
      PGElement a = (PGElement) d.construction.elements.get(i);
      PGElement b = (PGElement) fresh.construction.elements.get(i);
      assertEquals(a.getClass(), b.getClass());
      assertEquals(a.algorithm.getClass(), b.algorithm.getClass());
      if (a instanceof PhysicalElement) {
        // Positions are compared after dehomogenizing, so homogeneous coordinates that differ by a
        // factor still match.
        Vec u = new Vec(((PhysicalElement) a).position).dehomogenize();
        Vec v = new Vec(((PhysicalElement) b).position).dehomogenize();
        assertEquals(u.xr, v.xr, 1e-9);
        assertEquals(u.yr, v.yr, 1e-9);
      }
    }
    assertEquals(d.modeSwitch.getValue().getClass(), fresh.modeSwitch.getValue().getClass());
  }

  /**
   * Gaps are cut to the replayer's bounds, except from a sound cue to its stop, where they follow
   * the sound as recorded.
   */
  @Test
  public void soundCuePacesTheReplayUntilItsStop() throws Exception {
    String event = "mode=de.telnetec.modes.NullMode();port=p;x=5;y=5;clickcount=1;"
        + "popuptrigger=false;modifiers=16;when=";
    String coordinates = ";xr=0.0;xi=0.0;yr=0.0;yi=0.0;zr=1.0;zi=0.0";
    // The sound runs from 1000 to 1400, so the 400 ms between press and release follow it. The
    // 58600 ms gap before the click comes after the stop and is cut to the replayer's bounds of 0.
    String capture = "//Port\n"
        + "width=100;height=100;mesh=false;axes=false;snap=false;scale=25.0;originx=50;originy=50;"
        + "deltaFactor=1\n//Capture\n"
        + "type=sound;filename=cue.wav;when=1000\n"
        + "type=pressed;" + event + "1000;id=501" + coordinates + "\n"
        + "type=released;" + event + "1400;id=502" + coordinates + "\n"
        + "type=soundstop;when=1400\n"
        + "type=clicked;" + event + "60000;id=500" + coordinates + "\n";
    Dispatcher d = new Dispatcher();
    EuclideanPort view = new EuclideanPort();
    d.view = view;
    CaptureReplayer replayer = new CaptureReplayer(d, view, 0, 0);
    replayer.readEvents(view, new BufferedReader(new StringReader(capture)));
    long start = System.currentTimeMillis();
    replay(replayer);
    long took = System.currentTimeMillis() - start;
    // At least 400 ms shows the sound-paced gap was kept; under 30000 shows the 58600 ms gap was
    // cut.
    assertTrue(took >= 400);
    assertTrue(took < 30000);
  }
}
