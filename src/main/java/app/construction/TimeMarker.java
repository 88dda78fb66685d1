package app.construction;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Shows the time of a replayed capture in the upper left corner of the view, as
 * hours:minutes:seconds:frames at 25 frames a second.
 */
public class TimeMarker implements Drawable {

  private String text = "";

  /**
   * The frames count from the start of the minute.
   */
  public void setTime(long hours, long minutes, long frames) {
    text = hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (frames / 25 < 10 ? "0" : "")
        + frames / 25 + ":" + (frames % 25 < 10 ? "0" : "") + frames % 25;
  }

  public void paintBackground(Graphics2D g, DrawContext context) {
  }

  public void paintForeground(Graphics2D g, DrawContext context) {
    g.setColor(Color.black);
    g.drawString(text, 5, 15);
  }
}
