/*
 * Loads a recorded session from a capture that is plain text or gzip-compressed, and replays it on
 * its own thread. openCapture checks the header line and returns a reader placed just past it.
 * readEvents then applies the port settings through setupPort and turns each event line into a
 * CaptureEvent with a delay and an elapsed time; load chains these steps for an applet and
 * launches run. run waits while paused, sleeps each delay, handles sound events, switches the
 * dispatcher's mode, schedules mouse actions and redraws on Dispatcher.jobQueue, and updates the
 * overlays. The overlays, their flags, startTime and lastWhen are static, so all instances share
 * them.
 */
package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.CindyApplet;
import de.telnetec.ports.Dispatcher;
import de.telnetec.ports.EuclideanPort;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

public class CaptureReplayer implements Runnable {

  private static final Logger logger = Logger.getLogger("de.telnetec.comm.CaptureRunner");

  private Dispatcher  dispatcher;

  private DrawContext port;

  /**
   * Filled by readEvents in file order and consumed once by run's iterator; each element is a
   * CaptureEvent or one of its subclasses.
   */
  private Vector              events = new Vector();

  /**
   * minDelay and maxDelay clamp gaps only while soundPlaying is false; while a sound plays, the
   * recorded gaps are used as they are.
   */
  private int                 minDelay;

  private int                 maxDelay;

  /**
   * A sound event sets this and a soundstop event clears it. While it is true, run ignores pause
   * and does not clamp delays, so the replay stays in step with the audio.
   */
  private boolean             soundPlaying;

  /**
   * Only sets the flag; run checks it before the next event, so an event already being replayed
   * still completes.
   */
  public void pause() {
    paused = true;
  }

  /**
   * The flag is cleared before notify, so the woken thread's re-check under the lock sees paused
   * as false and leaves the wait loop.
   */
  public void resume() {
    paused = false;
    synchronized (lock) {
      lock.notify();
    }
  }

  /**
   * Monitor shared by resume and run's wait loop; it carries only notifications, and paused itself
   * is read and written outside it.
   */
  private final Object lock = new Object();

  

  /**
   * Called once after the last event. It takes the cursor and time overlays off the port and
   * repaints after each removal.
   */
  private void refreshOverlays() {
    if (cursorMarker != null) {
      port.removeDrawable(cursorMarker);
      port.repaint();
    }
    if (showTime) {
      port.removeDrawable(timeMarker);
      port.repaint();
    }
  }

  /**
   * Sets paused at its start, so nothing replays until resume is called after the thread starts; a
   * resume made before run begins is overridden.
   */
  public void run() {
    paused = true;
    
    for (Iterator it = events.iterator(); it.hasNext();) {
      
      // The stop flag is checked before the pause wait and again after it, so a stop that arrives
      // while paused ends the run without replaying another event.
      if (stopFlag) {
        return;
      }
      while(paused && (! soundPlaying)) {
        try {
          synchronized (lock) {
            // checked again under the lock, so a resume between the two checks is not missed
            if (paused && (! soundPlaying))
              lock.wait();
          }
        } catch (InterruptedException ex) {
          //do nothing
        }
      }
      if (stopFlag) {
        return;
      }
      
      CaptureEvent ev = (CaptureEvent) it.next();
      long delay = ev.delay;
      
      // Example with minDelay 100 and maxDelay 2000: a recorded gap of 5000 ms becomes 2000 and a
      // gap of 30 ms becomes 100.
      if (soundPlaying == false) {
        if (delay < minDelay)
          delay = minDelay;
        if (delay > maxDelay)
          delay = maxDelay;
      }

      // Sleeps toward an absolute target time. If a sleep is interrupted, the loop sleeps only for
      // the time still left instead of restarting the full delay.
      long targettime = System.currentTimeMillis() + delay;
      while (targettime > System.currentTimeMillis()) {
        try {
          
          long sleep = targettime - System.currentTimeMillis();
          if (logger.isDebugEnabled())
            logger.debug("sleeping for " + sleep + " millis.");
          if (sleep > 0)
            Thread.sleep(sleep);
        } catch (InterruptedException ie) {
          logger.warn(ie);
        }
      }
      logger.debug(ev.type);
      // Sound and soundstop events only change soundPlaying (a sound event also starts playback).
      // They skip the mode switch, the overlays and the dispatcher scheduling below.
      if (ev.type.equals("sound")) {
        SoundEvent sev = (SoundEvent) ev;
        AudioPlayer.play(sev.getFilename());
        soundPlaying = true;
        continue;
      } else
        if (ev.type.equals("soundstop")) {
          soundPlaying = false;
          continue;
        }
      
      // The mode is looked up by the recorded name for each event. An unknown name skips the
      // event, and the dispatcher is not scheduled for it.
      AbstractMode mode = dispatcher.modeFactory.create(ev.modeName, null);
      if (mode == null) {
        logger.warn("could not get mode: " + ev.modeName
            + "; continuing with next event.");
        continue;
      }
      // The mode switch is set only when the mode differs, so consecutive events in the same mode
      // leave the switch untouched.
      if (dispatcher.modeSwitch.getValue() != mode) {
        dispatcher.modeSwitch.setValue(mode);
      }
      
      // Only mouse events move the cursor overlay. Reading cursorMarker here relies on setupPort
      // having created it while showCursor was true.
      if (showCursor)
        if (ev instanceof MouseCaptureEvent) {
          MouseCaptureEvent me = (MouseCaptureEvent) ev;
          cursorMarker.moveTo(me.mouseEvent.getX(), me.mouseEvent
              .getY());
          port.addDrawable(cursorMarker);
        }
      
      if (showTime) {
        // Converts elapsed ms into hours, minutes and 25-per-second frames (40 ms each); the
        // frames count runs within the current minute. Example: 3,723,000 ms gives hours 1 and
        // minutes 62 − 60 = 2. It also gives frames 93,075 − 62·1500 = 75, which is 3 seconds.
        long hours = ev.elapsed / (60 * 60 * 1000);
        long minutes = (ev.elapsed / (60 * 1000)) - hours * 60;
        long frames = (ev.elapsed / 40) - (hours * 60 + minutes) * 60 * 25;
        timeMarker.setTime(hours, minutes, frames);
        port.addDrawable(timeMarker);
      }
      // The capture type picks the action class. A type matching none of the five schedules no
      // action, but the dispatcher is still scheduled below.
      if (ev instanceof MouseCaptureEvent) {
        MouseCaptureEvent me = (MouseCaptureEvent) ev;
        if (me.type.equals("pressed")) {
          Dispatcher.jobQueue.schedule(PressAction.obtain(
              mode, me.mouseEvent, me.position, port));
        } else if (me.type.equals("released")) {
          Dispatcher.jobQueue.schedule(ReleaseAction.obtain(mode,
              me.mouseEvent, me.position, port));
        } else if (me.type.equals("clicked")) {
          Dispatcher.jobQueue.schedule(ClickAction.obtain(mode,
              me.mouseEvent, me.position, port));
        } else if (me.type.equals("dragged")) {
          Dispatcher.jobQueue.schedule(DragAction.obtain(mode,
              me.mouseEvent, me.position, port));
        } else if (me.type.equals("moved")) {
          Dispatcher.jobQueue.schedule(MoveAction.obtain(mode, me.mouseEvent, me.position, port));
        }
      }
      
      // The dispatcher is queued after each replayed event, behind the action, so its pass runs
      // after that action.
      Dispatcher.jobQueue.schedule(dispatcher);
    }
    
    logger.debug("replay done.");
    // After the loop ends normally, the overlays are removed and the dispatcher is queued one last
    // time to redraw without them.
    refreshOverlays();
    Dispatcher.jobQueue.schedule(dispatcher);
  }

  /**
   * The when value of the first event read; each event's elapsed time is measured from it.
   */
  private static long            startTime;

  /**
   * These are static, so setTimeDisplay or load on any instance changes them for all instances.
   */
  private static boolean         showCursor = true, showTime = true;

  private static CursorHinter      cursorMarker;
  
  private static TimeMarker        timeMarker;

  /**
   * The bounds line is nine key=value fields separated by ';', in this fixed order: width, height,
   * mesh, axes, snap, scale, originx, originy, deltaFactor. A key out of order throws
   * IllegalArgumentException, and a short line runs StringTokenizer out of tokens. The overlay
   * markers are created here, so their existence depends on the flags at this moment.
   */
  static private void setupPort(String bounds, DrawContext view) {
    
    if (! (view instanceof EuclideanPort)) {
      throw new IllegalArgumentException("can only work on Euclidean Ports, sorry");
      
    }
    
    EuclideanPort port = (EuclideanPort)view;
    if (showCursor) {
      cursorMarker = new CursorHinter();
    }
    if (showTime) {
      timeMarker = new TimeMarker(); 
    }

    
    StringTokenizer st = new StringTokenizer(bounds, ";");
    int w = parseInt("width", st.nextToken());
    int h = parseInt("height", st.nextToken());
    port.mesh.setValue(parseBoolean("mesh", st.nextToken()));
    port.axes.setValue(parseBoolean("axes", st.nextToken()));
    port.snap.setValue(parseBoolean("snap", st.nextToken()));
    port.transform.scale = parseDouble("scale", st.nextToken());
    port.transform.origin.x = parseInt("originx", st.nextToken());
    port.transform.origin.y = parseInt("originy", st.nextToken());
    port.setDeltaFactor(parseInt("deltaFactor", st.nextToken()));
    
    // The view size is set after the transform fields, and updateTransform runs last so it sees
    // both.
    port.setViewSize(w, h);
    port.updateTransform();
    
  }

  /**
   * Holds the when value of the event being parsed; readEvents compares it with the previous one
   * to get the gap.
   */
  private static long            lastWhen;

  /**
   * Expects a reader already past the header line, as openCapture returns it. The lines must be
   * "//Port", the port settings line and "//Capture", followed by one event per line until end of
   * input or a "//Script" line. A null reader loads nothing.
   */
  public void readEvents(DrawContext view, BufferedReader r)
      throws IOException {

    if (r == null)
      return;

    String comment = r.readLine();
    if (comment.equals("//Port") == false) {
      throw new IllegalArgumentException(
          "no port definition found in input file. " + comment);
    }

    
    String s = r.readLine();
    setupPort(s, view);

    comment = r.readLine();
    if (comment.equals("//Capture") == false) {
      throw new IllegalArgumentException(
          "no capture found in input file. " + comment);
    }

    
    String input = r.readLine();
    long lastTime = -1;
    while (input != null && (!input.equals("//Script"))) {

      StringTokenizer st = new StringTokenizer(input, ";", false);
      // Each line starts with type=. Sound lines add filename and when, and soundstop lines add
      // only when. Any other type is read as a mouse event with 16 fields in fixed order; its port
      // value is checked for the key and then discarded.
      String type = parseValue("type", st.nextToken());
      long interval = 0;
      CaptureEvent ev = null;
      
      if (type.equals("sound")) {
        String filename = parseValue("filename", st.nextToken());
        lastWhen = parseLong("when", st.nextToken());
        ev = new SoundEvent(dispatcher, filename);
        
      } else if (type.equals("soundstop")) {
        lastWhen = parseLong("when", st.nextToken());
        ev = new SoundStopEvent(dispatcher);
      } else {
        String modeName = parseValue("mode", st.nextToken());
        parseValue("port", st.nextToken());
        int x = parseInt("x", st.nextToken());
        int y = parseInt("y", st.nextToken());
        int clicks = parseInt("clickcount", st.nextToken());
        boolean popupTrigger = (parseValue("popuptrigger", st
            .nextToken())).equals("true");
        int modifiers = parseInt("modifiers", st.nextToken());
        lastWhen = parseLong("when", st.nextToken());
        int id = parseInt("id", st.nextToken());
        double xr = parseDouble("xr", st.nextToken());
        double xi = parseDouble("xi", st.nextToken());
        double yr = parseDouble("yr", st.nextToken());
        double yi = parseDouble("yi", st.nextToken());
        double zr = parseDouble("zr", st.nextToken());
        double zi = parseDouble("zi", st.nextToken());
        
        ev = new MouseCaptureEvent(
            dispatcher, view, id, modifiers, x, y, clicks, popupTrigger, type, modeName, xr, xi, yr, yi, zr, zi);
      }

      // The first event fixes startTime and gets delay 0. Example: when values 1000, 1250 and 1900
      // give delays 0, 250 and 650, and elapsed times 0, 250 and 900.
      if (lastTime == -1) {
        startTime = lastWhen;
        lastTime = lastWhen;
        interval = 0;
      } else {
        interval = lastWhen - lastTime;
        lastTime = lastWhen;
      }

      ev.setDelay(interval);
      ev.setElapsed(lastWhen - startTime);
      events.add(ev);
      input = r.readLine();
    }
  }

  /**
   * Non-numeric values throw NumberFormatException. parseBoolean yields true only for "true" in
   * any letter case and false for anything else.
   */
  private static double parseDouble(String key, String s) {
    return Double.valueOf(parseValue(key, s)).doubleValue();
  }

  private static long parseLong(String key, String s) {
    return Long.valueOf(parseValue(key, s)).longValue();
  }

  private static int parseInt(String key, String s) {
    return Integer.valueOf(parseValue(key, s)).intValue();
  }

  private static boolean parseBoolean(String key, String s) {
    return Boolean.valueOf(parseValue(key, s)).booleanValue();
  }

  /**
   * Splits at the first '=' and requires the part before it to equal key exactly. The value is
   * everything after that '=', so it may itself contain '='. A token with no '=' makes substring
   * throw StringIndexOutOfBoundsException.
   */
  private static String parseValue(String key, String s) {
    int eq = s.indexOf("=");
    if (s.substring(0, eq).equals(key) == false)
      throw new IllegalArgumentException("found " + s.substring(0, eq)
          + ", not " + key);
    return s.substring(eq + 1, s.length());
  }

  /**
   * When true, run returns at its next check without replaying further events and without removing
   * the overlays.
   */
  private boolean stopFlag = false;

  /**
   * First tries the file as plain text. If the first line is not "//CindyCapture", the file is
   * reopened through GZIPInputStream and checked again. An empty stream returns null, and a second
   * mismatch throws IllegalArgumentException.
   */
  public static BufferedReader openCapture(File f)
      throws IOException {
    BufferedReader r = new BufferedReader(new InputStreamReader(
        new FileInputStream(f)));
    String firstline = r.readLine();
    if (firstline == null) {
      r.close();
      return null;
    }

    if (firstline.equals("//CindyCapture") == false) {
      r.close();
      r = new BufferedReader(new InputStreamReader(new GZIPInputStream(
          new FileInputStream(f))));
      firstline = r.readLine();
      if (firstline == null) {
        r.close();
        return null;
      }
      if (firstline.equals("//CindyCapture") == false)
        throw new IllegalArgumentException("wrong file format");
    }
    return r;
  }

  /**
   * Same checks as the File version. The URL's stream is opened a second time for the gzip
   * attempt, because the first reader has already consumed data.
   */
  public static BufferedReader openCapture(URL f)
      throws IOException {
    BufferedReader r = new BufferedReader(new InputStreamReader(f.openStream()));
    String firstline = r.readLine();
    if (firstline == null) {
      r.close();
      return null;
    }
    if (firstline.equals("//CindyCapture") == false) {
      r.close();
      r = new BufferedReader(new InputStreamReader(new GZIPInputStream(f.openStream())));
      firstline = r.readLine();
      if (firstline == null) {
        r.close();
        return null;
      }
      if (firstline.equals("//CindyCapture") == false)
        throw new IllegalArgumentException("wrong file format");
    }
    return r;
  }

  private boolean    paused = false;


  /**
   * Sets only the upper clamp; the lower bound stays as given to the constructor.
   */
  public void setDelay(int msec) {
    maxDelay = msec;
  }

  public void setTimeDisplay(boolean state) {
    showTime = state;
  }

  /**
   * Resolves name against the applet's code base. A malformed URL prints the error and loads
   * nothing. Read and close failures are printed rather than thrown, and the replay thread is
   * still launched with whatever events were read. It starts paused until resume is called.
   */
  public void load(CindyApplet panel, String name, Dispatcher dispatcher, DrawContext view) {
    

    
    URL url = null;
    try {
      url = new URL(panel.getCodeBase(), name);
    } catch (MalformedURLException mue) {
      mue.printStackTrace();
      return;
    }

    
    
    BufferedReader in = null;
    try {
      in = CaptureReplayer.openCapture(url);
      
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
    if (in != null) {
      try {
        readEvents(view, in);
      } catch (IOException ioe) {
        ioe.printStackTrace();
      } finally {
        try {
          in.close();
        } catch (IOException ioe) {
          ioe.printStackTrace();
        }
      }

      AudioPlayer.setBaseUrl(panel.getDocumentBase());
      // setupPort has already created the time marker by now, but clearing the shared flag keeps
      // run from adding or removing that marker.
      if (events.size() > 0)
        setTimeDisplay(false);
     ThreadLauncher.launch(this, dispatcher.threadGroup);
    }
  }
  /**
   * minDelay and maxDelay bound each replayed gap in milliseconds.
   */
  public CaptureReplayer(Dispatcher dispatcher, DrawContext view, int minDelay, int maxDelay) {
    this.dispatcher = dispatcher;
    this.port = view;
    this.minDelay = minDelay;
    this.maxDelay = maxDelay;

  }


}
