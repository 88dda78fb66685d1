/*
 * Declares the calls through which a Shape's draw does its drawing. Most take the Graphics or
 * Graphics2D to draw on with each call rather than the painter holding one; the setters, moves,
 * begin, end and finish take none.
 */
package app.construction;

import de.telnetec.math.Vec;

import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Drawing target for vectors, segments, polygons, boxes, text, images and transforms, plus setters
 * for line width, point size, dash length, opacity, visibility and position. Some draw methods
 * take a Graphics and others a Graphics2D, so implementations must handle both.
 */
public interface ShapePainter {
  /**
   * With the overload below, Java chooses by the argument's static type, so a reference declared
   * as Graphics2D reaches this method even though the Graphics one would also accept it.
   */
  public void draw( Vec v, Graphics2D g);

  public void draw( Vec v, Graphics g);

  public void drawSegment( Vec start, Vec end, Graphics2D g, boolean filter);

  public void drawPolygon( Vec[] vecs, int i, Graphics g);

  public void drawPolyline( Vec[] vecs, int count, Graphics2D g);

  public void drawTriangle( Vec a, Vec b, Vec c, Graphics2D g);

  public void drawLabel( String label, double v, double v1, int i, Graphics g);

  public void drawPointAt( Vec point, Graphics2D g2);

  public void setLineWidth( double lineWidth);

  public void setPointSize( double pointSize);

  public void setDashLength( double dashLength);

  public void setOpacity( double opacity);

  public void setVisible( boolean visible);

  public void setPosition( Vec center);

  public void moveTo( Vec v);

  public void setDirection( Vec p);

  public void translate( Vec v);

  public void reset();

  public void begin();

  public void end();

  public void finish();

  public void setCenter( Vec v);

  public void drawAxis( Vec axisPos, Graphics2D g2);

  public void drawMark( Vec axisPos, Graphics2D g2);

  /**
   * Without a modifier an interface method is still public, so this is called just as
   * drawTransform is.
   */
  void drawMatrix( Transform transform, Transform inverse);

  public void drawTransform( Transform transform, Transform inverse);

  /**
   * Returns a ColorFillTask and takes one as its last argument, so the result of one call can be
   * handed to the next.
   */
  public ColorFillTask drawFill( Vec axisPos, Vec axisDir, StrokeSpec stroke, int thickness, int d1, Graphics2D g2, ColorFillTask colorFillTask);

  public void drawImage( ImageSource imageSource, Graphics g, ImageOptions options);

  public void drawPoint( Vec vec);

  public void drawRect( double v, double v1, Graphics2D g2);

  public void drawBox( double v, double v1, double radius, double v2, Graphics2D g2);

  public void drawText( double x, double y, String label, Graphics2D g);

  public void fillBox( double v, double v1, double radius, double v2, Graphics2D g2);

  public void strokeBox( double v, double v1, double radius, double v2, Graphics2D g2);

}
