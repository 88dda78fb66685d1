/*
 * Gesture tool that places a new point where a small stroke is drawn, or the midpoint of two
 * selected points when the stroke lands near their middle on screen. getKind accepts the gesture
 * only in phase 1 and within the length and size limits, and it records in hitState and the two
 * point fields which action applies. init then creates the element, sizes it with pickSize and
 * records the addition, while paint draws the icon from the same hitState. getKind has to run
 * before init and paint for hitState to be current.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.ports.Dispatcher;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Vector;

public class MidpointTool extends AbstractConstruction {


    /**
     * 0 means the gesture is rejected, 1 means place a new point, and 2 means place the midpoint
     * of firstPoint and secondPoint.
     */
    public int hitState = 0;

    private static final int defaultSizes[] = {1, 3, 5, 8, 12, 15, 18};

    /**
     * Stored squared so getKind can compare it directly with a squared distance. query and apply
     * convert between the two forms, so a radius of 7 is stored as 49 and reported back as 7.
     */
    private int snapRadiusSq = 20 * 20;

    /**
     * Compared with the gesture area's length in getKind; the default is 400.
     */
    private int maxLength = 20 * 20;

    private int maxSize = 30;

    private PhysicalElement firstPoint;

    private PhysicalElement secondPoint;

    private int[] sizes = defaultSizes;

    public static ResultType AREA_ATTR = new IntAttribute(9, 1, 1,
            151, 5, 50);

    public static ResultType LENGTH_ATTR = new IntAttribute(9, 1, 2,
            152, 100, 600);

    public static ResultType SIZE_ATTR = new IntAttribute(9, 1, 3,
            153, 10, 50);

    public static Vector attributes = new Vector();

    private Point firstPixel = new Point();

    private Point secondPixel = new Point();

    static {
        attributes.addAll(AbstractConstruction.baseAttributes);
        attributes.add(AREA_ATTR);
        attributes.add(LENGTH_ATTR);
        attributes.add(SIZE_ATTR);
    }

    public Vector getAttributes() {
        return attributes;
    }

    @Override
    public Object query(ResultType att, QueryArgs args) throws AttributeException {
        // Ids 151, 152 and 153 map to the snap radius, the maximum length and the maximum size;
        // any other id goes to the superclass.
        switch (att.getId()) {
        case 151:
            return new Integer((int) (Math.sqrt(snapRadiusSq)));
        case 152:
            return new Integer(maxLength);
        case 153:
            return new Integer(maxSize);
        }

        return super.query(att, args);
    }

    @Override
    public void apply(ResultType att, AttributeValue v) throws InvalidValueException, AttributeException {
        switch (att.getId()) {
        case 151:
            snapRadiusSq = v.getInt() * v.getInt();
            break;
        case 152:
            maxLength = v.getInt();
            break;
        case 153:
            maxSize = v.getInt();
            break;
        default:
            super.apply(att, v);
            break;
        }
    }

    public MidpointTool() {
    }

    public MidpointTool(int[] sizes) {
        this.sizes = sizes;
    }

    @Override
    public void update(StrokeManager mt) {
        // Clears the previous decision, so paint shows no midpoint dots until getKind sets state 2
        // again.
        hitState = 0;
        super.update(mt);
    }

    @Override
    public int getKind() {
        if (owner.getPhase() != 1) {
            hitState = 0;
            return -1;
        }
        Area area = (Area) owner
                .getGesture().getFeature("Area");
        if (area.getLength() > maxLength || area.getWidth() > maxSize || area.getHeight() > maxSize) {
            hitState = 0;
            return -1;
        }
        // Accepted as a plain point unless the midpoint test below upgrades it to state 2.
        hitState = 1;

        ElementFactory selection = owner.getGesture().getSelection();
        // Only a selection of exactly two points is tested. Their pixel positions are averaged
        // with integer division, so x values of 3 and 6 give 4.
        if (selection.getPointCount() == 2) {
            owner.getGesture().getView().transform.toPoint(
                    selection.getPoint(0).position, firstPixel);
            owner
                    .getGesture()
                    .getView()
                    .transform
                    .toPoint(selection.getPoint(1).position,
                            secondPixel);
            firstPixel.x += secondPixel.x;
            firstPixel.x /= 2;
            firstPixel.y += secondPixel.y;
            firstPixel.y /= 2;

            Area bounds = AreaFactory.boundsOf(owner.getGesture());
            // The stroke counts as a midpoint gesture when the centre of its bounds lies strictly
            // within the snap radius of that pixel midpoint.
            if (AbstractConstruction.squaredDistance(firstPixel.x, firstPixel.y, bounds
                    .getX()
                    + bounds.getWidth() / 2, bounds.getY() + bounds.getHeight() / 2) < snapRadiusSq) {
                hitState = 2;
                firstPoint = selection.getPoint(0);
                secondPoint = selection.getPoint(1);
            }


        }
        return 100;
    }

    @Override
    public AnalyzerPart[] getParts() {
        return subTools;
    }

    private static AnalyzerPart[] subTools = new AnalyzerPart[]{new AreaFactory()};

    @Override
    public void paint(Graphics2D g, int x, int y, int w, int h) {
        // Centres a 10 by 10 circle in the given box; state 2 adds a small dot on each side of it.
        int cx = x + w / 2 - 5;
        int cy = y + h / 2 - 5;
        g.setColor(Color.red);
        g.fillOval(cx, cy, 10, 10);
        g.setColor(Color.black);
        g.drawOval(cx, cy, 10, 10);
        if (hitState == 2) {
            g.setColor(Color.black);
            g.fillOval(cx - 11, cy + 3, 4, 4);
            g.fillOval(cx + 17, cy + 3, 4, 4);
        }
    }

    @Override
    public void init(Dispatcher dispatcher, DrawContext target) {
        Area bounds = AreaFactory.boundsOf(owner.getGesture());
        owner.setPosition(new MutablePoint(bounds.getX()
                + bounds.getWidth() / 2, bounds.getY() + bounds.getHeight() / 2));
        // Element count before anything is added, passed to recordAdd once the new element is in
        // place.
        int known = dispatcher.construction.elements.size();
        if (hitState == 1) {
            PGElement pe = AbstractConstruction.createAt(target,
                    dispatcher, bounds.getX() + bounds.getWidth() / 2, bounds.getY()
                    + bounds.getHeight() / 2);
            pe.place(owner.getPanel(), dispatcher);
            // Example: bounds of 10 by 14 give (10 + 14) / 4 + 1 = 7, which the default sizes turn
            // into 5.
            int size = (bounds.getWidth() + bounds.getHeight()) / 4 + 1;
            pe.appearance = new ColorKey(pe.getColor());
            pe.appearance.setPointSize(pickSize(size, sizes));
            Dispatcher.notifier.fire(dispatcher);
            dispatcher.recordAdd(known);
        } else if (hitState == 2) {
            PGElement pe = AbstractConstruction.midpoint(dispatcher,
                    firstPoint, secondPoint);
            pe.place(owner.getPanel(), dispatcher);
            int size = (bounds.getWidth() + bounds.getHeight()) / 4 + 1;
            pe.appearance.setPointSize(pickSize(size, sizes));
            pe.algorithm.prepare();
            Dispatcher.notifier.fire(dispatcher);
            dispatcher.recordAdd(known);
        }
        // Repaints in every case, including state 0 when nothing was added.
        dispatcher.view.repaint();
    }

    /**
     * Returns the largest entry that is ≤ size, or the first entry if all are larger. With the
     * defaults, 10 gives 8, 0 gives 1 and 40 gives 18. An empty array throws.
     */
    public static int pickSize(int size, int sizes[]) {
        int i = 0;
        // The scan assumes the sizes ascend and stops at the first entry larger than size.
        while (i < sizes.length && sizes[i] <= size) {
            ++i;
        }
        if (i == 0)
            return sizes[i];
        else
            return sizes[i - 1];
    }

    @Override
    public int getFlags() {
        return 128;
    }

}
