package app.construction;

import de.telnetec.math.Vec;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.Stack;
import java.util.Vector;

/**
 * What the script's drawing functions draw on. What a script draws stays here as a list of items
 * that the view paints in front of the elements each time it paints, until clear. Points,
 * segments and lines come in world coordinates (y down, as in the kernel); texts, grid lines and
 * boxes in pixels (y up) from the world point set by setOrigin. The state - the colours, opacity
 * and sizes of a DrawStyle, the text size, the border flag, the origin and the basis that
 * translate, rotate, scale and setbasis change - is saved by push and restored by pop.
 */
public class ScriptCanvas implements Drawable {

  private static final int POINT = 0;
  private static final int POLYLINE = 1;
  private static final int LINE = 2;
  private static final int POLYGON = 3;
  private static final int PIXEL_LINE = 4;
  private static final int PIXEL_BOX = 5;
  private static final int TEXT = 6;
  private static final int IMAGE = 7;

  /**
   * The view the canvas is drawn in; colorPlot and plot sample its pixels.
   */
  private DrawContext view;

  private Vector items = new Vector();

  private State state = new State();

  private Stack saved = new Stack();

  /**
   * The drawing state. The basis transform maps script coordinates (y up) as a row vector times
   * the matrix; inverse is its inverse.
   */
  private static class State {
    DrawStyle style = new DrawStyle();
    double textSize = 12;
    boolean border = true;
    Vec origin = new Vec(0, 0, 1);
    Matrix transform = new Matrix().setDiagonal(new Vec(1, 1, 1));
    Matrix inverse = new Matrix().setDiagonal(new Vec(1, 1, 1));

    State() {
      style.setFillColor(Color.red);
      style.setStrokeColor(Color.blue);
      style.setTextColor(Color.black);
      style.setLineWidth(1);
      style.setPointSize(3);
    }

    State copy() {
      State s = new State();
      s.style = style.duplicate();
      s.textSize = textSize;
      s.border = border;
      s.origin = origin;
      s.transform = transform;
      s.inverse = inverse;
      return s;
    }
  }

  /**
   * One drawn thing with the colours it was drawn in. The pixel kinds keep their world anchor in
   * points[0] and their pixel coordinates in pixels.
   */
  private static class Item {
    int kind;
    Vec[] points;
    double[] pixels;
    String text;
    int align;
    Color fill;
    Color stroke;
    float width;
    double size;
    BufferedImage image;

    void paint(Graphics2D g, DrawContext context) {
      Point p = new Point();
      Point q = new Point();
      g.setStroke(new BasicStroke(width));
      if (kind == POINT) {
        if (context.transform.toPoint(points[0], p)) {
          int r = (int) size;
          g.setColor(fill);
          g.fillOval(p.x - r, p.y - r, 2 * r, 2 * r);
          if (stroke != null) {
            g.setColor(stroke);
            g.drawOval(p.x - r, p.y - r, 2 * r, 2 * r);
          }
        }
      } else if (kind == POLYLINE || kind == POLYGON) {
        int[] xs = new int[points.length];
        int[] ys = new int[points.length];
        for (int i = 0; i < points.length; i++) {
          if (!context.transform.toPoint(points[i], p)) {
            return;
          }
          xs[i] = p.x;
          ys[i] = p.y;
        }
        if (kind == POLYGON) {
          g.setColor(fill);
          g.fillPolygon(xs, ys, xs.length);
          if (stroke != null) {
            g.setColor(stroke);
            g.drawPolygon(xs, ys, xs.length);
          }
        } else {
          g.setColor(stroke);
          g.drawPolyline(xs, ys, xs.length);
        }
      } else if (kind == LINE) {
        // The foot of the view's centre on the line, and the ends a view diagonal away from it.
        Vec l = new Vec(points[0]).realize();
        Vec c = new Vec();
        Vec e = new Vec();
        context.transform.toVector(0, 0, c);
        context.transform.toVector(context.getWidth(), context.getHeight(), e);
        double span = c.distance(e);
        context.transform.toVector(context.getWidth() / 2, context.getHeight() / 2, c);
        double n = Math.hypot(l.xr, l.yr);
        if (n == 0.0) {
          return;
        }
        double d = (l.xr * c.xr + l.yr * c.yr + l.zr) / (n * n);
        double fx = c.xr - d * l.xr;
        double fy = c.yr - d * l.yr;
        context.transform.toPoint(new Vec(fx - span * l.yr / n, fy + span * l.xr / n, 1), p);
        context.transform.toPoint(new Vec(fx + span * l.yr / n, fy - span * l.xr / n, 1), q);
        g.setColor(stroke);
        g.drawLine(p.x, p.y, q.x, q.y);
      } else if (context.transform.toPoint(points[0], p)) {
        if (kind == PIXEL_LINE) {
          g.setColor(stroke);
          g.drawLine(p.x + (int) pixels[0], p.y - (int) pixels[1], p.x + (int) pixels[2],
              p.y - (int) pixels[3]);
        } else if (kind == PIXEL_BOX) {
          g.setColor(fill);
          g.fillRect(p.x + (int) pixels[0], p.y - (int) (pixels[1] + pixels[3]), (int) pixels[2],
              (int) pixels[3]);
        } else if (kind == TEXT) {
          g.setColor(fill);
          g.setFont(g.getFont().deriveFont((float) size));
          int w = g.getFontMetrics().stringWidth(text);
          g.drawString(text, p.x + (int) pixels[0] - w * align / 2, p.y - (int) pixels[1]);
        } else if (kind == IMAGE && context.transform.toPoint(points[1], q)) {
          g.drawImage(image, p.x, p.y, q.x, q.y, 0, 0, image.getWidth(), image.getHeight(), null);
        }
      }
    }
  }

  /**
   * Makes this the script drawing of the view.
   */
  public void bind(DrawContext view) {
    this.view = view;
    view.addDrawable(this);
  }

  /**
   * Forgets all that was drawn and starts again from the default state.
   */
  public void clear() {
    items.removeAllElements();
    saved.removeAllElements();
    state = new State();
  }

  /**
   * What the scripts recorded, in their order: numbers (RecordFunction) and lists
   * (TrackingFunction).
   */
  public Vector recorded = new Vector();

  public void addValue(double value) {
    recorded.addElement(Double.valueOf(value));
  }

  public void record(ComplexMatrix list) {
    recorded.addElement(list.deepCopy());
  }

  public void push() {
    saved.push(state);
    state = state.copy();
  }

  /**
   * Restores the state of the matching push; without one nothing changes.
   */
  public void pop() {
    if (!saved.isEmpty()) {
      state = (State) saved.pop();
    }
  }

  public void setPointSize(double size) {
    state.style.setPointSize((int) size);
  }

  public void setLineSize(double width) {
    state.style.setLineWidth(width);
  }

  public double getLineWidth() {
    return state.style.getLineWidth();
  }

  public void setTextSize(double size) {
    state.textSize = size;
  }

  /**
   * The height of a line of text in pixels: the text size.
   */
  public double getTextSize() {
    return state.textSize;
  }

  public void setAlpha(double alpha) {
    state.style.setOpacity(alpha);
  }

  public void setBorder(boolean border) {
    state.border = border;
  }

  /**
   * Sets the colour of points, lines and texts from the red, green and blue parts, 0 to 1.
   */
  public void setColor(Vec rgb) {
    Color c = ColorUtil.toColor(rgb);
    state.style.setFillColor(c);
    state.style.setStrokeColor(c);
    state.style.setTextColor(c);
  }

  public void setColor(ComplexMatrix rgb) {
    setColor(new Vec().setFrom(rgb));
  }

  /**
   * The line colour as a list [r, g, b].
   */
  public ComplexMatrix getColor() {
    Color c = state.style.getStrokeColor();
    return new Vec(c.getRed() / 255.0, c.getGreen() / 255.0, c.getBlue() / 255.0).toMatrix();
  }

  public void setPointColor(Vec rgb) {
    state.style.setFillColor(ColorUtil.toColor(rgb));
  }

  public void setPointColor(ComplexMatrix rgb) {
    setPointColor(new Vec().setFrom(rgb));
  }

  public void setLineColor(ComplexMatrix rgb) {
    state.style.setStrokeColor(ColorUtil.toColor(rgb));
  }

  public void setTextColor(ComplexMatrix rgb) {
    state.style.setTextColor(ColorUtil.toColor(rgb));
  }

  /**
   * Sets the world point the pixel coordinates of drawText, drawLine and fillRect start from.
   */
  public void setOrigin(Vec v) {
    state.origin = toWorld(v);
  }

  /**
   * Makes m, given in script coordinates with its inverse mi, act before the basis so far.
   */
  public void applyTransform(Matrix m, Matrix mi) {
    state.transform = new Matrix().assign(m).multiply(state.transform);
    state.inverse = new Matrix().assign(state.inverse).multiply(mi);
  }

  /**
   * The world point v mapped by the basis: y is flipped to script coordinates and back.
   */
  private Vec toWorld(Vec v) {
    return new Vec(v).flipY().transform(state.transform).flipY();
  }

  private Item add(int kind, Vec[] points) {
    Item item = new Item();
    item.kind = kind;
    item.points = points;
    item.width = (float) state.style.getLineWidth();
    item.fill = state.style.fillWithOpacity(null);
    item.stroke = state.style.strokeWithOpacity(null);
    items.addElement(item);
    return item;
  }

  public void drawPoint(Vec v) {
    Item item = add(POINT, new Vec[] {toWorld(v)});
    item.size = state.style.getPointSize();
    item.width = 1;
    item.stroke = state.border ? ColorUtil.withOpacity(Color.black, item.fill.getAlpha() / 255.0)
        : null;
  }

  /**
   * Draws the vector v, given in script coordinates, as a point.
   */
  public void put(Vec v) {
    drawPoint(new Vec(v).flipY());
  }

  /**
   * Draws the segment from a to b. The third argument only tells views of other geometries which
   * of the two arcs between a and b is meant; this view draws the straight segment.
   */
  public void drawSegment(Vec a, Vec b, boolean flag) {
    add(POLYLINE, new Vec[] {toWorld(a), toWorld(b)});
  }

  public void drawSegment(Vec a, Vec b, Vec arc) {
    drawSegment(a, b, false);
  }

  /**
   * Draws the line with the homogeneous coordinates l across the view. A line is mapped by the
   * transpose of the inverse basis.
   */
  public void addSegment(Vec l) {
    Matrix back = new Matrix().assign(state.inverse).transpose();
    add(LINE, new Vec[] {new Vec(l).flipY().transform(back).flipY()});
  }

  public void drawPolyline(Vec[] vs, int count) {
    Vec[] points = new Vec[count];
    for (int i = 0; i < count; i++) {
      points[i] = toWorld(vs[i]);
    }
    add(POLYLINE, points);
  }

  /**
   * Fills the polygon in the point colour, with its outline in the line colour if border is set.
   */
  public void fillPolygon(Vec[] vs, int count) {
    drawPolyline(vs, count);
    Item item = (Item) items.lastElement();
    item.kind = POLYGON;
    if (!state.border) {
      item.stroke = null;
    }
  }

  private Item addPixels(int kind, double[] pixels) {
    Item item = add(kind, new Vec[] {state.origin});
    item.pixels = pixels;
    return item;
  }

  public void drawLine(double x1, double y1, double x2, double y2) {
    addPixels(PIXEL_LINE, new double[] {x1, y1, x2, y2});
  }

  public void fillRect(double x, double y, double w, double h) {
    addPixels(PIXEL_BOX, new double[] {x, y, w, h});
  }

  /**
   * Draws the text with its baseline at (x, y), aligned left (0), centred (1) or right (2).
   */
  public void drawText(String text, double x, double y, int align) {
    Item item = addPixels(TEXT, new double[] {x, y});
    item.text = text;
    item.align = align;
    item.fill = state.style.textWithOpacity(null);
    item.size = state.textSize;
  }

  /**
   * Fills the rectangle with the corners a and b (world points) in blocks of maxRes pixels, each
   * in the colour the function gives for the block's centre in script coordinates. The image is
   * computed whole before it is shown, so the coarser first pass of startRes is not needed. The
   * basis does not apply.
   */
  public void colorPlot(Vec a, Vec b, ColorFunction colors, int startRes, int maxRes) {
    Point p = new Point();
    Point q = new Point();
    if (view == null || !view.transform.toPoint(a, p) || !view.transform.toPoint(b, q)) {
      return;
    }
    int res = Math.max(1, maxRes);
    int x0 = Math.min(p.x, q.x);
    int y0 = Math.min(p.y, q.y);
    int cols = Math.abs(p.x - q.x) / res + 1;
    int rows = Math.abs(p.y - q.y) / res + 1;
    BufferedImage image = new BufferedImage(cols, rows, BufferedImage.TYPE_INT_ARGB);
    Vec v = new Vec();
    for (int j = 0; j < rows; j++) {
      for (int i = 0; i < cols; i++) {
        view.transform.toVector(x0 + i * res + res / 2.0, y0 + j * res + res / 2.0, v);
        image.setRGB(i, j, colors.colorAt(v.flipY()).getRGB());
      }
    }
    Vec upperLeft = new Vec();
    Vec lowerRight = new Vec();
    view.transform.toVector(x0, y0, upperLeft);
    view.transform.toVector(x0 + cols * res, y0 + rows * res, lowerRight);
    add(IMAGE, new Vec[] {upperLeft, lowerRight}).image = image;
  }

  /**
   * Draws the field over the view. Needles (stream mode 0) stand on a grid of their own length,
   * 2 needleSize pixels; a needle turns along the field's vector and is as long as factor times
   * its length allows, up to the full length. Its halves take color1 and color2, or both the
   * colour colorAt gives. In stream mode 1 a line starts on each point of a grid of resolution
   * pixels, shifted at random by up to jitter pixels, and follows the field for needleSize steps
   * of move times factor times the field's vector, in the line colour or the colour of colorAt.
   * The basis does not apply.
   */
  public void plot(FieldCallback field, NeedleStyle style) {
    if (view == null) {
      return;
    }
    field.begin();
    boolean stream = style.streamMode == 1;
    double step = stream ? style.resolution : 2 * style.needleSize;
    for (double y = step / 2; y < view.getHeight(); y += step) {
      for (double x = step / 2; x < view.getWidth(); x += step) {
        Vec v = new Vec();
        if (stream) {
          view.transform.toVector(x + style.jitter * (Math.random() - 0.5),
              y + style.jitter * (Math.random() - 0.5), v);
          Vec[] line = new Vec[(int) style.needleSize + 1];
          line[0] = new Vec(v);
          ComplexMatrix color = null;
          for (int i = 1; i < line.length; i++) {
            MutablePoint f = field.valueAt(v);
            if (i == 1) {
              color = field.colorAt(v, f);
            }
            double d = style.move * style.factor;
            line[i] = new Vec(v.xr + d * f.x, v.yr - d * f.y, 1);
            v.assign(line[i]);
          }
          Item item = add(POLYLINE, line);
          if (color != null) {
            item.stroke = ColorUtil.toColor(color);
          }
        } else {
          view.transform.toVector(x, y, v);
          MutablePoint f = field.valueAt(v);
          double length = Math.hypot(f.x, f.y);
          if (length == 0.0) {
            continue;
          }
          double half = style.needleSize * Math.min(1, style.factor * length) / length;
          double dx = half * f.x;
          double dy = -half * f.y;
          ComplexMatrix color = field.colorAt(v, f);
          Color c = color == null ? null : ColorUtil.toColor(color);
          Vec tail = new Vec();
          Vec head = new Vec();
          view.transform.toVector(x - dx, y - dy, tail);
          view.transform.toVector(x + dx, y + dy, head);
          view.transform.toVector(x, y, v);
          Item first = add(POLYLINE, new Vec[] {tail, new Vec(v)});
          Item second = add(POLYLINE, new Vec[] {new Vec(v), head});
          first.stroke = c != null ? c : style.color1;
          second.stroke = c != null ? c : style.color2;
        }
      }
    }
    field.end();
  }

  public void paintBackground(Graphics2D g, DrawContext context) {
  }

  public void paintForeground(Graphics2D g, DrawContext context) {
    Graphics2D g2 = (Graphics2D) g.create();
    for (int i = 0; i < items.size(); i++) {
      ((Item) items.elementAt(i)).paint(g2, context);
    }
    g2.dispose();
  }
}
