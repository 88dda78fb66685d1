package app.construction;

import org.apache.log4j.Logger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

public class AudioPlayer {

  private static Logger logger = Logger
      .getLogger("de.telnetec.toolkit.audio.AudioManager");
  private static URL baseUrl = null;

  /**
   * Sets the base URL against which play resolves file names. Without a
   * base URL, file names are treated as local files.
   */
  public static void setBaseUrl(URL baseURL) {
    baseUrl = baseURL;
  }

  /**
   * Resolves the name against the base URL if one is set, else as a local file. A malformed URL is
   * logged and nothing plays.
   */
  public static void play(String filename) {
    URL url = null;
    logger.info("trying to play " + filename);

    try {

      if (baseUrl == null) // Prüft ob baseUrl schon gesetzt wurde
      {
        // A relative path resolves against the working directory.
        url = (new File(filename)).toURL();
      } else {
        // A relative name replaces the last path segment of the base, so the base should end with
        // a slash.
        url = new URL(baseUrl, filename);
      }
      System.out.println("url = " + url);
      logger.info("URL=" + url);
    } catch (MalformedURLException e) {
      logger.error("could not get clip", e);
      return;
    }
    playClip(url);
  }

  public static void playClip(URL url) {
    // start returns while the clip plays, so the log line follows
    // the start, not the end.
    try {
      Clip clip = AudioSystem.getClip();
      clip.open(AudioSystem.getAudioInputStream(url));
      clip.start();
    } catch (Exception e) {
      logger.error("could not play clip", e);
      return;
    }
    logger.info("play() done");
  }

}
