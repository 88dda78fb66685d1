/*
 * Pooled triangle shape: create takes an instance from a static pool shared by all TripleVec
 * objects and fills its three owned vectors. draw hands those vectors to the painter's
 * drawTriangle, and recycle gives the instance back to the pool.
 */
package app.construction;

import de.telnetec.math.Vec;

import java.awt.Graphics2D;

/**
 * Pooled shape holding three vectors. Instances come only from create or copy and are handed back
 * with recycle.
 */
public class TripleVec extends Shape {
    private Vec first = new Vec();
    private Vec second = new Vec();
    private Vec third = new Vec();
                                                                                            
    /**
     * The factory supplies new TripleVec instances to the pool, which is why create can cast
     * acquire's result.
     */
    private static ShapePool POOL=
        new ShapePool(
            new ShapeFactory() {
                public Shape create() {
                    return new TripleVec();
                }
            }
        );
                                                                                            
    public int getTypeId() {
        return 5;
    }
                                                                                            
    public void recycle() {
        POOL.release(this);
    }
                                                                                            
    public void draw(Graphics2D g, ShapePainter painter) {
        painter.drawTriangle(first,second,third,g);
    }
                                                                                            
    public static TripleVec create(Vec v1, Vec v2, Vec v3) {
    	TripleVec inst = (TripleVec)POOL.acquire();
    	inst.set(v1,v2,v3);
        return inst;
    }

    /**
     * Values are assigned into the instance's own Vec objects; the arguments themselves are not
     * stored.
     */
    public void set(Vec v1, Vec v2, Vec v3) {
        first.assign(v1);
        second.assign(v2);
        third.assign(v3);
    }

    /**
     * The copy comes from the pool through create and must be recycled on its own.
     */
    public Shape copy() {
        return create(first,second,third);
    }
                                                                                            
    public void copyFrom(Shape p) {
        // Any shape that is not a TripleVec throws ClassCastException.
        TripleVec other=(TripleVec)p;
        set(other.first,other.second,other.third);
    }
                                                                                            
}
