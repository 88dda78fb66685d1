/*
 * Builds a polyline for its owner view from the per-point values in parameters and offsets, which
 * recompute turns into screen coordinates according to shapeKind. The five kinds are: offset from
 * a segment at a fixed size, offset scaled with the segment, offset bent between break points,
 * pixel offsets from one point, and a ring around a centre. recompute must run before paint,
 * paintOutlined or contains, because those read the coordinate arrays and the bounding box it
 * fills. paintOutlined widens and outlines the line by repainting it at small translations.
 * hitTestPolyline accepts clicks within 6 pixels of a segment.
 */
package app.construction;

import de.telnetec.ports.EuclideanPort;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Vector;

public class PolylineShape extends PaintableElement
{
    /**
     * Screen positions of the owner's first and second points, set by recompute. Kind 3 may swap
     * them to keep each end on the same physical point.
     */
    public MutablePoint startPoint;
    public MutablePoint endPoint;
    /**
     * Where startPoint and endPoint were at the previous kind 3 update. trackAnchors compares
     * against them to decide whether to swap.
     */
    public MutablePoint anchorPoint;
    public MutablePoint previousEndPoint;
    public boolean initialized;
    /**
     * Number of used entries in the coordinate arrays. The arrays must hold this many, and at
     * least one, because recompute reads index 0 for the bounding box.
     */
    public int pointCount;
    public int extentX;
    public int extentY;
    /**
     * Per-point inputs whose meaning depends on shapeKind: fraction along the segment and sideways
     * offset for kinds 1 to 3, pixel dx and dy for kind 4, and radius and angle for kind 5.
     */
    public double[] parameters;
    public double[] offsets;
    /**
     * Coordinates kept as doubles for hit testing and truncated to ints in screenX and screenY for
     * drawing.
     */
    public double[] xCoords;
    public double[] yCoords;
    public int[] screenX;
    public int[] screenY;
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;
    /**
     * Ascending break values: ratios along the segment for kind 3 and angles for kind 5. Only the
     * first sortedCount entries are in use.
     */
    public double[] sortedValues;
    public int sortedCount;
    public int sortedCapacity;
    public Point scratchPoint;
    /**
     * Position in sortedValues kept between seekSortedIndex calls, so each search starts from the
     * last result.
     */
    public int searchIndex;
    /**
     * How the points are placed, kind 1 to 5 (see recompute).
     */
    public int shapeKind;

    public PolylineShape() {
        super();
        this.startPoint = new MutablePoint();
        this.endPoint = new MutablePoint();
        this.anchorPoint = new MutablePoint();
        this.previousEndPoint = new MutablePoint();
        this.initialized = false;
        this.pointCount = 0;
        this.sortedCount = 0;
        this.sortedCapacity = 0;
        this.scratchPoint = new Point();
        this.searchIndex = 0;
    }

    public int getShapeKind() {
        return this.shapeKind;
    }

    /**
     * Draws with whatever colour and translation the Graphics already has. For kind 4 with fewer
     * than three points it draws a 2 by 2 oval at the first point instead.
     */
    public void paint(final Graphics g) {
        if (this.pointCount < 3 && this.getShapeKind() == 4) {
            g.drawOval(this.screenX[0] - 1, this.screenY[0] - 1, 2, 2);
        }
        else {
            g.drawPolyline(this.screenX, this.screenY, this.pointCount);
        }
    }

    /**
     * Highlighted views that are not suppressed first get a ring in the outline colour. The fill
     * colour is then painted at offsets that widen with thickness. Every block's translations sum
     * to zero, so the Graphics ends where it started.
     */
    @Override
    public void paintOutlined(final Graphics graphics) {
        final Graphics2D graphics2d = (Graphics2D)graphics;
        final ElementView view = (ElementView)super.owner;
        final ColorKey colorKey = super.owner.getColorKey();
        final Color fillColor = view.getFillColor();
        final Color outlineColor = view.getOutlineColor();
        final int thickness = colorKey.thickness;
        // Nothing is drawn when there are no points.
        if (this.pointCount == 0) {
            return;
        }
        if (view.isHighlighted() && !view.suppressed) {
            graphics.setColor(outlineColor);
            // Thickness 1 outlines at the four neighbours one pixel left, up, right and down.
            if (thickness == 1) {
                graphics.translate(-1, 0);
                this.paint(graphics);
                graphics.translate(1, -1);
                this.paint(graphics);
                graphics.translate(1, 1);
                this.paint(graphics);
                graphics.translate(-1, 1);
                this.paint(graphics);
                graphics.translate(0, -1);
            }
            else if (thickness == 2) {
                // The eight points of a diamond two pixels out: (-2,0), (-1,-1), (0,-2), (1,-1),
                // (2,0), (1,1), (0,2) and (-1,1). The final move returns to the origin.
                graphics.translate(-2, 0);
                this.paint(graphics);
                graphics.translate(1, -1);
                this.paint(graphics);
                graphics.translate(1, -1);
                this.paint(graphics);
                graphics.translate(1, 1);
                this.paint(graphics);
                graphics.translate(1, 1);
                this.paint(graphics);
                graphics.translate(-1, 1);
                this.paint(graphics);
                graphics.translate(-1, 1);
                this.paint(graphics);
                graphics.translate(-1, -1);
                this.paint(graphics);
                graphics.translate(1, -1);
            }
            else {
                // Twelve points on a ring three pixels out, from (-3,-1) round to (-3,1), skipping
                // the four points on the axes.
                graphics.translate(-3, -1);
                this.paint(graphics);
                graphics.translate(1, -1);
                this.paint(graphics);
                graphics.translate(1, -1);
                this.paint(graphics);
                graphics.translate(2, 0);
                this.paint(graphics);
                graphics.translate(1, 1);
                this.paint(graphics);
                graphics.translate(1, 1);
                this.paint(graphics);
                graphics.translate(0, 2);
                this.paint(graphics);
                graphics.translate(-1, 1);
                this.paint(graphics);
                graphics.translate(-1, 1);
                this.paint(graphics);
                graphics.translate(-2, 0);
                this.paint(graphics);
                graphics.translate(-1, -1);
                this.paint(graphics);
                graphics.translate(-1, -1);
                this.paint(graphics);
                graphics.translate(3, -1);
            }
        }
        // The fill is always painted once at the origin, and the blocks below add copies around
        // it.
        graphics.setColor(fillColor);
        this.paint(graphics);
        if (thickness > 2) {
            // Above thickness 2, sixteen copies on a ring from (-2,0) round to (-2,1) give a band
            // five pixels across.
            graphics.translate(-2, 0);
            this.paint(graphics);
            graphics.translate(0, -1);
            this.paint(graphics);
            graphics.translate(1, 0);
            this.paint(graphics);
            graphics.translate(0, -1);
            this.paint(graphics);
            graphics.translate(1, 0);
            this.paint(graphics);
            graphics.translate(1, 0);
            this.paint(graphics);
            graphics.translate(0, 1);
            this.paint(graphics);
            graphics.translate(1, 0);
            this.paint(graphics);
            graphics.translate(0, 1);
            this.paint(graphics);
            graphics.translate(0, 1);
            this.paint(graphics);
            graphics.translate(-1, 0);
            this.paint(graphics);
            graphics.translate(0, 1);
            this.paint(graphics);
            graphics.translate(-1, 0);
            this.paint(graphics);
            graphics.translate(-1, 0);
            this.paint(graphics);
            graphics.translate(0, -1);
            this.paint(graphics);
            graphics.translate(-1, 0);
            this.paint(graphics);
            graphics.translate(2, -1);
        }
        else if (thickness == 2) {
            // Thickness 2 adds the four neighbours and a second paint at the origin. Thickness 1
            // paints the origin a second time. Thickness 0 or less keeps the single paint.
            graphics.translate(-1, 0);
            this.paint(graphics);
            graphics.translate(1, -1);
            this.paint(graphics);
            graphics.translate(1, 1);
            this.paint(graphics);
            graphics.translate(-1, 1);
            this.paint(graphics);
            graphics.translate(0, -1);
            this.paint(graphics);
        }
        else if (thickness == 1) {
            this.paint(graphics);
        }
    }

    /**
     * Replaces sortedValues with a new array of the requested size when the request exceeds
     * sortedCapacity. Nothing is copied, so it is called before any value is inserted.
     */
    private void ensureSortedCapacity(final int capacity) {
        if (capacity > this.sortedCapacity) {
            this.sortedValues = new double[capacity];
        }
    }

    /**
     * Leaves searchIndex at i with sortedValues[i] <= value <= sortedValues[i + 1]. Both loops
     * stay inside the array as long as the value lies between the first and last entries, which
     * kind 5's sentinels provide.
     */
    private void seekSortedIndex(final double value) {
        while (this.sortedValues[this.searchIndex] > value) {
            --this.searchIndex;
        }
        while (this.sortedValues[this.searchIndex + 1] < value) {
            ++this.searchIndex;
        }
    }

    /**
     * One step of insertion sort: shifts larger entries right and drops the value into the gap, so
     * the array needs room for sortedCount + 1 entries. For example, inserting 0.5 into [0, 1]
     * gives [0, 0.5, 1].
     */
    private void insertSorted(final double value) {
        int index;
        for (index = this.sortedCount; index > 0 && this.sortedValues[index - 1] > value; --index) {
            this.sortedValues[index] = this.sortedValues[index - 1];
        }
        this.sortedValues[index] = value;
        ++this.sortedCount;
    }

    /**
     * Copies endPoint's coordinates first so that neither end is overwritten before it is read.
     */
    private void swapEndpoints() {
        final double x = this.endPoint.getX();
        final double y = this.endPoint.getY();
        this.endPoint.set(this.startPoint);
        this.startPoint.setLocation(x, y);
    }

    /**
     * Keeps the kind 3 ends matched to the same physical points even when the owner reports them
     * in the other order. It does nothing if either settings end is missing. On the first call the
     * ends are swapped when startPoint is farther than the square root of 0.1 pixels from the
     * settings' start element.
     */
    private void trackAnchors() {
        final EuclideanPort euclideanPort = (EuclideanPort)super.owner.getPort();
        final PhysicalElement start = ((ElementView)super.owner).element.getSettings().start;
        final PhysicalElement end = ((ElementView)super.owner).element.getSettings().end;
        if (start == null || end == null) {
            return;
        }
        if (!this.initialized) {
            euclideanPort.transform.toPoint(start.position, this.scratchPoint);
            final double dx = this.scratchPoint.x - this.startPoint.getX();
            final double dy = this.scratchPoint.y - this.startPoint.getY();
            if (dx * dx + dy * dy > 0.1) {
                this.swapEndpoints();
            }
            this.anchorPoint.set(this.startPoint);
            this.previousEndPoint.set(this.endPoint);
            this.initialized = true;
        }
        else {
            final double anchorToStart = this.anchorPoint.distanceTo(this.startPoint);
            final double previousToEnd = this.previousEndPoint.distanceTo(this.endPoint);
            final double anchorToEnd = this.anchorPoint.distanceTo(this.endPoint);
            final double previousToStart = this.previousEndPoint.distanceTo(this.startPoint);
            // Keeps the pairing whose closer match is closer. For example, anchors (0,0) and
            // (100,0) with new start (98,0) and new end (1,0): keeping gives min(98, 99) = 98 and
            // swapping gives min(1, 2) = 1, so the ends are swapped.
            if (Math.min(anchorToStart, previousToEnd) > Math.min(anchorToEnd, previousToStart)) {
                this.swapEndpoints();
            }
            this.anchorPoint.set(this.startPoint);
            this.previousEndPoint.set(this.endPoint);
        }
    }

    /**
     * Empty hook that recompute calls before it reads any point. Subclasses can override it.
     */
    public void onBeforeUpdate() {
        // do nothing hook method
    }

    /**
     * Fills the coordinate arrays for the first pointCount points according to shapeKind, then
     * rebuilds the bounding box from screenX and screenY. A kind outside 1 to 5 leaves the
     * coordinates as they were.
     */
    public void recompute() {
        final EuclideanPort euclideanPort = (EuclideanPort)super.owner.getPort();
        // Sideways offsets in kinds 1 and 3 are measured in twenty-fifths of the transform scale,
        // so they follow the scale.
        final double offsetScale = euclideanPort.transform.scale / 25.0;
        this.onBeforeUpdate();
        switch (this.getShapeKind()) {
            case 1: {
                this.startPoint.set(super.owner.getPoint(1));
                this.endPoint.set(super.owner.getPoint(2));
                final double dx = this.startPoint.getX() - this.endPoint.getX();
                final double dy = this.startPoint.getY() - this.endPoint.getY();
                // Kind 1 uses the unit normal (dy, -dx)/length times offsetScale, so the offset
                // size does not depend on segment length. Parameter 1 lands on startPoint and
                // parameter 0 on endPoint. For example, start (100,0), end (0,0) and scale 50 give
                // offsetScale 2, and parameter 0.5 with offset 3 lands at (50, -6).
                final double length = Math.sqrt(dx * dx + dy * dy);
                final double unitX = dx / length * offsetScale;
                final double unitY = dy / length * offsetScale;
                final double negUnitX = -unitX;
                for (int i = 0; i < this.pointCount; ++i) {
                    this.xCoords[i] = dx * this.parameters[i] + unitY * this.offsets[i] + this.endPoint.getX();
                    this.yCoords[i] = dy * this.parameters[i] + negUnitX * this.offsets[i] + this.endPoint.getY();
                    this.screenX[i] = (int)this.xCoords[i];
                    this.screenY[i] = (int)this.yCoords[i];
                }
                break;
            }
            case 2: {
                this.startPoint.set(super.owner.getPoint(1));
                this.endPoint.set(super.owner.getPoint(2));
                final double dx = this.startPoint.getX() - this.endPoint.getX();
                final double dy = this.startPoint.getY() - this.endPoint.getY();
                // Kind 2 leaves the normal (dy, -dx) unnormalised, so offsets are fractions of the
                // segment length and the shape scales with it.
                final double normalX = dy;
                final double normalY = -dx;
                for (int j = 0; j < this.pointCount; ++j) {
                    this.xCoords[j] = dx * this.parameters[j] + normalX * this.offsets[j] + this.endPoint.getX();
                    this.yCoords[j] = dy * this.parameters[j] + normalY * this.offsets[j] + this.endPoint.getY();
                    this.screenX[j] = (int)this.xCoords[j];
                    this.screenY[j] = (int)this.yCoords[j];
                }
                break;
            }
            case 3: {
                // Kind 3 collects break ratios running from startPoint (0) towards endPoint (1),
                // then bends the line between each pair of neighbouring breaks.
                this.sortedCount = 0;
                this.startPoint.set(super.owner.getPoint(1));
                this.endPoint.set(super.owner.getPoint(2));
                this.trackAnchors();
                // For a ParametricCurveElement the breaks are fixed at 0, the style percent
                // divided by 100, and 1. Otherwise they come from the visible PhysicalElement
                // sub-elements.
                if (!(((ElementView)super.owner).element instanceof ParametricCurveElement)) {
                    final Vector elements = ((ElementView)super.owner).element.subElements;
                    this.ensureSortedCapacity(elements.size());
                    // Ratios are taken along the axis on which the segment is longer, which keeps
                    // the divisor away from zero. For example, start (0,0), end (200,10) and a
                    // point at x 50 give a ratio of 0.25.
                    if (Math.abs(this.startPoint.getX() - this.endPoint.getX()) > Math.abs(this.startPoint.getY() - this.endPoint.getY())) {
                        for (int k = 0; k < elements.size(); ++k) {
                            if (elements.elementAt(k) instanceof PhysicalElement) {
                                final PhysicalElement point = (PhysicalElement)elements.elementAt(k);
                                if (point.isVisible()) {
                                    euclideanPort.transform.toPoint(point.position, this.scratchPoint);
                                    final double ratio = (this.scratchPoint.x - this.startPoint.getX()) / (this.endPoint.getX() - this.startPoint.getX());
                                    this.insertSorted(ratio);
                                }
                            }
                        }
                    }
                    else {
                        for (int l = 0; l < elements.size(); ++l) {
                            if (elements.elementAt(l) instanceof PhysicalElement) {
                                final PhysicalElement point = (PhysicalElement)elements.elementAt(l);
                                if (point.isVisible()) {
                                    euclideanPort.transform.toPoint(point.position, this.scratchPoint);
                                    final double ratio = (this.scratchPoint.y - this.startPoint.getY()) / (this.endPoint.getY() - this.startPoint.getY());
                                    this.insertSorted(ratio);
                                }
                            }
                        }
                    }
                }
                else {
                    this.ensureSortedCapacity(3);
                    this.insertSorted(0.0);
                    this.insertSorted(((ElementView)super.owner).element.getStyle().percent / 100.0);
                    this.insertSorted(1.0);
                }
                final double dx = this.startPoint.getX() - this.endPoint.getX();
                final double dy = this.startPoint.getY() - this.endPoint.getY();
                final double normalX = dy;
                final double normalY = -dx;
                // With no visible point, a single break at 0 gives span 0 and so no displacement.
                if (this.sortedCount == 0) {
                    this.ensureSortedCapacity(1);
                    this.insertSorted(0.0);
                }
                int segment = 0;
                for (int p = 0; p < this.pointCount; ++p) {
                    // t counts from startPoint, matching the break ratios, while parameters count
                    // from endPoint.
                    final double t = 1.0 - this.parameters[p];
                    // segment becomes the first break not below t. It only moves forward, so each
                    // point's search resumes where the previous point's search stopped.
                    while (segment < this.sortedCount && t > this.sortedValues[segment]) {
                        ++segment;
                    }
                    // Before the first break and after the last one, both bounds take the same
                    // value, so span is 0 and the line stays straight there.
                    final double upper = (segment < this.sortedCount - 1) ? this.sortedValues[segment] : this.sortedValues[this.sortedCount - 1];
                    final double lower = (segment > 0) ? this.sortedValues[segment - 1] : this.sortedValues[0];
                    final double span = lower - upper;
                    // bump is zero at each break and -1/4 midway between, so the displacement
                    // peaks at |span| times the offset. For example, with breaks 0, 0.5 and 1 and
                    // t = 0.25: upper is 0.5, lower is 0, span is -0.5, bump is -0.25, and the
                    // displacement is 0.5 times the offset.
                    final double bump = (t - upper) * (t - lower) / (span * span);
                    double displacement;
                    if (span == 0.0) {
                        displacement = 0.0;
                    }
                    else {
                        displacement = -bump * bump * span * 16.0 * this.offsets[p];
                    }
                    this.xCoords[p] = dx * this.parameters[p] + normalX * displacement + this.endPoint.getX();
                    this.yCoords[p] = dy * this.parameters[p] + normalY * displacement + this.endPoint.getY();
                    // With a fixed width the bend is discarded and the kind 1 placement is used
                    // instead.
                    if (super.owner.hasFixedWidth()) {
                        final double length = Math.sqrt(dx * dx + dy * dy);
                        final double unitX = dx / length * offsetScale;
                        final double unitY = dy / length * offsetScale;
                        final double negUnitX = -unitX;
                        this.xCoords[p] = dx * this.parameters[p] + unitY * this.offsets[p] + this.endPoint.getX();
                        this.yCoords[p] = dy * this.parameters[p] + negUnitX * this.offsets[p] + this.endPoint.getY();
                    }
                    this.screenX[p] = (int)this.xCoords[p];
                    this.screenY[p] = (int)this.yCoords[p];
                }
                break;
            }
            case 4: {
                this.startPoint.set(super.owner.getPoint(1));
                // Kind 4 treats parameters and offsets as pixel offsets in x and y from
                // startPoint. endPoint is not read.
                final double factor = 1.0;
                for (int i = 0; i < this.pointCount; ++i) {
                    this.xCoords[i] = factor * this.parameters[i] + this.startPoint.getX();
                    this.yCoords[i] = factor * this.offsets[i] + this.startPoint.getY();
                    this.screenX[i] = (int)this.xCoords[i];
                    this.screenY[i] = (int)this.yCoords[i];
                }
                break;
            }
            case 5: {
                // Kind 5 places points in polar form around startPoint and pulls the radius back
                // to 1 at the angles of visible sub-elements. Angles come from atan2(dx, dy),
                // matching the sin for x and cos for y used below.
                this.startPoint.set(super.owner.getPoint(1));
                this.endPoint.set(super.owner.getPoint(2));
                this.sortedCount = 0;
                this.searchIndex = 0;
                final Vector elements = ((ElementView)super.owner).element.subElements;
                this.ensureSortedCapacity(elements.size() + 2);
                for (int i = 0; i < elements.size(); ++i) {
                    final Object point = elements.elementAt(i);
                    if (point instanceof PhysicalElement && ((PhysicalElement)point).appearance != ColorKey.NONE) {
                        euclideanPort.transform.toPoint(((PhysicalElement)point).position, this.scratchPoint);
                        this.insertSorted(Math.atan2(this.scratchPoint.x - this.startPoint.getX(), this.scratchPoint.y - this.startPoint.getY()));
                    }
                }
                if (this.sortedCount > 0) {
                    // wrap-around sentinels one full turn before and after
                    this.insertSorted(this.sortedValues[0] + 2 * Math.PI);
                    // Index sortedCount - 2 is the largest original angle, because the value just
                    // added exceeds every atan2 result. For example, angles -1 and 2 become -4.28,
                    // -1, 2 and 5.28.
                    this.insertSorted(this.sortedValues[this.sortedCount - 2] - 2 * Math.PI);
                }
                final double scale = ((EuclideanPort)super.owner.getPort()).transform.scale;
                for (int i = 0; i < this.pointCount; ++i) {
                    double radius = this.parameters[i];
                    final double angle = this.offsets[i];
                    if (this.sortedCount != 0) {
                        this.seekSortedIndex(angle);
                        final double lower = this.sortedValues[this.searchIndex];
                        final double upper = this.sortedValues[this.searchIndex + 1];
                        final double span = upper - lower;
                        final double bump = (angle - lower) * (angle - upper) / (span * span);
                        double displacement;
                        if (span == 0.0) {
                            displacement = 0.0;
                        }
                        else {
                            // The displacement is 0 at a break and -span/(2π) midway between
                            // breaks. With a single sub-element the span is 2π, so midway the
                            // radius equals parameters[i], while at that sub-element's angle it is
                            // 1.
                            displacement = -bump * bump * span * 8.0 / Math.PI;
                        }
                        final double abs = Math.abs(displacement);
                        radius = 1.0 - abs + abs * radius;
                    }
                    // endPoint's x value times the transform scale sets the overall radius.
                    this.xCoords[i] = this.endPoint.getX() * scale * radius * Math.sin(angle) + this.startPoint.getX();
                    this.yCoords[i] = this.endPoint.getX() * scale * radius * Math.cos(angle) + this.startPoint.getY();
                    this.screenX[i] = (int)this.xCoords[i];
                    this.screenY[i] = (int)this.yCoords[i];
                }
                break;
            }
        }
        this.minX = this.screenX[0];
        this.minY = this.screenY[0];
        this.maxX = this.screenX[0];
        this.maxY = this.screenY[0];
        for (int i = 0; i < this.pointCount; ++i) {
            if (this.minX > this.screenX[i]) {
                this.minX = this.screenX[i];
            }
            if (this.minY > this.screenY[i]) {
                this.minY = this.screenY[i];
            }
            if (this.maxX < this.screenX[i]) {
                this.maxX = this.screenX[i];
            }
            if (this.maxY < this.screenY[i]) {
                this.maxY = this.screenY[i];
            }
        }
    }

    public boolean contains(final int x, final int y) {
        return this.hitTestPolyline(x, y);
    }

    /**
     * In direct-edit mode the owner's own contains decides, with hitTarget cleared during that
     * call and then set to this shape. Otherwise a click hits when it lies inside a segment's box
     * widened by 6 pixels and less than 6 pixels from that segment's line.
     */
    public boolean hitTestPolyline(final int x, final int y) {
        if (super.owner instanceof ScriptedElement && ((ElementView)super.owner).element.getSettings().directEdit) {
            ((ScriptedElement)super.owner).hitTarget = null;
            final boolean hit = ((ScriptedElement)super.owner).contains(x, y);
            ((ScriptedElement)super.owner).hitTarget = this;
            return hit;
        }
        // The box is widened by the same 6 px tolerance as each segment's box below.
        if (x < this.minX - 6 || x > this.maxX + 6 || y < this.minY - 6 || y > this.maxY + 6) {
            return false;
        }
        for (int i = 0; i < this.pointCount - 1; ++i) {
            final int x1 = (int)this.xCoords[i];
            final int y1 = (int)this.yCoords[i];
            final int x2 = (int)this.xCoords[i + 1];
            final int y2 = (int)this.yCoords[i + 1];
            // The cross product of the click offset with the segment direction equals the
            // perpendicular distance times the length. For example, segment (0,0) to (10,0) and
            // click (5,4) give 40 against 60, which is a hit. A zero-length segment gives 0
            // against 0 and never hits.
            if (x > ((x1 < x2) ? x1 : x2) - 6 && x < ((x1 < x2) ? x2 : x1) + 6 && y > ((y1 < y2) ? y1 : y2) - 6 && y < ((y1 < y2) ? y2 : y1) + 6) {
                final double normalX = y2 - y1;
                final double normalY = -(x2 - x1);
                final double length = Math.sqrt(normalX * normalX + normalY * normalY);
                final double distance = (x - x1) * normalX + (y - y1) * normalY;
                if (((distance > 0.0) ? distance : (-distance)) < 6.0 * length) {
                    return true;
                }
            }
        }
        return false;
    }
}
