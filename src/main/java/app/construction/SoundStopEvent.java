package app.construction;

import de.telnetec.ports.Dispatcher;

/**
 * Ends the stretch of a capture that plays along with a sound.
 */
public class SoundStopEvent extends CaptureEvent {

  public SoundStopEvent(Dispatcher d) {
    super(d);
    type = "soundstop";
  }

  public String toString() {
    return "type=soundstop;when=" + when;
  }
}
