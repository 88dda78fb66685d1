package app.construction;

import de.telnetec.ports.Dispatcher;

public class SoundEvent extends CaptureEvent {

    private String filename;

    /**
     * Creates a SoundEvent triggering a sound.
     *
     * @param	d	the dispatcher
     * @param	u	the file name of the sound to be played
     */
    public SoundEvent(Dispatcher d, String u) {
        super(d);
        filename = u;
        type = "sound";
    }

    /**
     * Returns a textual representation of this event.
     */
    public String toString() {
        // Format: fields separated by semicolons, each written as key=value. A null filename
        // appears as "null".
        return "type=sound;filename="+getFilename()+";when="+when;
    }

    /**
     * Returns the filename to load.
     */
    public String getFilename() {
        return filename;
    }

}
