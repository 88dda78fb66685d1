package app.construction;

import de.telnetec.ports.Dispatcher;

/**
 * One event of a capture, written as one line "type=...;...;when=..." and read back by
 * CaptureReplayer: its type, the mode it goes to, when it happened, the gap to the event before it
 * (delay) and the time since the first event (elapsed), in milliseconds.
 */
public class CaptureEvent {

  public Dispatcher dispatcher;

  public String type;

  public String modeName;

  public long when;

  public long delay;

  public long elapsed;

  public CaptureEvent(Dispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  public void setDelay(long delay) {
    this.delay = delay;
  }

  public void setElapsed(long elapsed) {
    this.elapsed = elapsed;
  }
}
