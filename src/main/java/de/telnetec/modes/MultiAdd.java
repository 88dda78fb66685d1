/*
 * Drives a two-input construction step with the mouse: a MultiAddable instance, created by
 * reflection from algorithmClass, receives a first and a second element and produces output
 * elements. setArgument must supply the class, and a dispatcher must be attached, before
 * createAlgorithm runs; getAddMode then decides how the first element is obtained. A press gathers
 * both inputs and adds them and the algorithm's elements as previews. A drag moves the second
 * builder. A release adds the inputs and outputs to the construction and creates a new algorithm
 * for the next step. The empty hooks, such as onPointPlaced, adjustPoint and isSpecialStep, let
 * subclasses change each stage.
 */
package de.telnetec.modes;

import app.construction.AbstractMode;
import app.construction.ColorKey;
import app.construction.DrawContext;
import app.construction.ElementFactory;
import org.apache.log4j.Logger;
import app.construction.Messages;
import app.construction.HitList;
import app.construction.PhysicalElement;
import app.construction.SelectionTool;

import de.telnetec.algorithms.MultiAddable;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.awt.event.MouseEvent;

public class MultiAdd extends AbstractMode
{
    private static final Logger log =
        Logger.getLogger("de.telnetec.modes.MultiAdd");

    /**
     * True when the first input is a newly built point that the release must add, false when an
     * existing element was picked.
     */
    public boolean firstPointFree = true;

    /**
     * Set false when the release snapped the second point onto an existing element, so that
     * element is not added a second time.
     */
    public boolean secondPointNew = true;

    public PGElement firstPoint, secondPoint;

    public MultiAddable algorithm, previousAlgorithm;

    public Class algorithmClass;

    /**
     * Value of getAddMode. 0 builds both points, 1 takes the first element from exactly one hit,
     * and 2 accepts whatever the press collects. Any other value skips the kind-specific steps.
     */
    public int algorithmKind;

    public SelectionTool firstBuilder, secondBuilder;

    /**
     * Whether the press produced a usable first input; drag and release do nothing while it is
     * false.
     */
    public boolean firstPointSet;

    public HitList pickResult;

    /**
     * moved tells a click from a drag on release. finishing is set once a release gets past the
     * coincidence check, and it is cleared at the start of the next release.
     */
    public boolean moved = false, finishing = false;

    /**
     * Class names returned by legalParameters; a subclass hides that static method with its own
     * list.
     */
    private static final String[] algorithmNames = {
        "algorithms.Join", "algorithms.Parallel", "algorithms.Orthogonal",
        "algorithms.CircleMP", "algorithms.Mid", "algorithms.Segment",

    };

    public static String[] legalParameters()
    {
        return algorithmNames;
    }

    public MultiAdd()
    {
    }

    /**
     * Does nothing while no dispatcher is attached. Kinds other than 0, 1 and 2 leave the builders
     * and points as they were.
     */
    public void createAlgorithm()
    {
        if (dispatcher == null)
            return;
        try {
            // On failure, algorithm keeps the old instance and the method returns before the
            // builders or points are touched.
            previousAlgorithm = algorithm;
            algorithm = (MultiAddable) algorithmClass.newInstance();
        } catch (Exception e) {
            log.error("could not instantiate" + algorithmClass, e);
            return;
        }
        algorithm.setGeometry(dispatcher.construction.getGeometry());
        // This is the dispatcher's HitList object itself, so later collectHits calls in this mode
        // receive that same object.
        pickResult = dispatcher.lastPick;

        algorithmKind = algorithm.getAddMode();

        switch (algorithmKind) {
            case 0 :
                // both points are built freely
                firstBuilder = new SelectionTool();
                // Element 0 of the builder is the point that a press moves; onMousePressed may
                // replace it with a picked or newly taken element.
                firstPoint = firstBuilder.createElements()[0];

                secondBuilder = new SelectionTool();
                // Only the second builder is given the algorithm's secondKind as its chooser.
                secondBuilder.setChooser(algorithm.secondKind());
                secondPoint = secondBuilder.createElements()[0];
                firstPointSet = true;

                break;

            case 1 :
            case 2 :
                // the first element is picked on mouse press
                firstBuilder = null;
                // firstPoint stays null until a press picks it, so drag and release depend on
                // firstPointSet.
                firstPoint = null;

                secondBuilder = new SelectionTool();
                secondBuilder.setChooser(algorithm.secondKind());
                secondPoint = secondBuilder.createElements()[0];
                firstPointSet =
                    false;

                break;

            default :
                break;
        }
    }

    public void onMousePressed(
        MouseEvent e,
        Vec point,
        DrawContext drawContext)
    {
        // Cleared here so that a release straight after this press counts as a click.
        moved = false;
        algorithm.setGeometry(dispatcher.construction.getGeometry());
        switch (algorithmKind) {

            case 0 :
                ((PhysicalElement) firstPoint).moveTo(point);
                firstBuilder.setDrawContext(drawContext);
                firstBuilder.init(dispatcher);
                firstBuilder.moveTo(point);
                firstBuilder.clearElements();

                // A hit that isAcceptable passes reuses the existing element. Otherwise a new
                // point is taken from the builder, shown as a preview and reported to
                // onPointPlaced with index 0.
                if (firstBuilder.hasHit() && isAcceptable(firstBuilder)) {
                    firstPoint = firstBuilder.pickTopElement();
                    firstPointFree = false;
                } else {
                    firstPoint =
                        firstBuilder.pickAndClear(dispatcher.construction.getGeometry());
                    dispatcher.addPreview(firstPoint);
                    onPointPlaced(firstPoint, 0);
                    firstPointFree = true;

                }

                break;

            case 1 :
                drawContext.collectHits(pickResult, e.getX(), e.getY());

                // Exactly one hit is required. With zero or several hits the press returns here,
                // no previews are added, and the following drag and release do nothing.
                firstPointSet = pickResult.size() == 1;
                if (firstPointSet) {
                    firstPoint = pickResult.get(0);
                    firstPointFree = false;
                } else {
                    return;

                }

                break;

            case 2 :
                drawContext.collectHits(pickResult, e.getX(), e.getY());
                // Kind 2 marks the first input as set without taking an element from the hits, so
                // firstPoint keeps the null value that createAlgorithm gave it.
                firstPointSet = true;

                break;

            default :
                break;

        }

        // Kinds 0, 1 and 2 all set up the second input the same way: a new point at the press
        // position, previewed and reported to onPointPlaced with index 1.
        switch (algorithmKind) {
            case 0 :
            case 1 :
                secondBuilder.setDrawContext(drawContext);
                secondBuilder.init(dispatcher);
                secondBuilder.moveTo(point);
                secondBuilder.clearElements();
                secondPointNew = true;

                dispatcher.addPreview(secondPoint);
                onPointPlaced(secondPoint, 1);

                break;

            case 2 :
                secondBuilder.setDrawContext(drawContext);
                secondBuilder.init(dispatcher);
                secondBuilder.moveTo(point);
                secondBuilder.clearElements();
                secondPointNew = true;

                dispatcher.addPreview(secondPoint);
                onPointPlaced(secondPoint, 1);

                break;

            default :
                break;

        }

        // Both inputs go into the algorithm, and its createElements result is shown as a preview;
        // later drags refresh it through recalculate.
        ElementFactory factory = new ElementFactory();
        factory.add(firstPoint);
        factory.add(secondPoint);
        algorithm.applyConstruction(factory);

        PGElement[] tempResult = algorithm.createElements();

        for (int i = 0; i < tempResult.length; i++) {
            dispatcher.addPreview(tempResult[i]);
            onElementAdded(tempResult[i], i);
        }

        dispatcher.recalculate();

    }

    /**
     * By default every hit is accepted, so kind 0 reuses any existing element that the builder
     * reports.
     */
    public boolean isAcceptable(SelectionTool b)
    {
        return true;
    }

    public void onElementAdded(PGElement e, int index)
    {
    }

    /**
     * Called right after a new point's preview is added, with index 0 for the first input and 1
     * for the second.
     */
    public void onPointPlaced(PGElement p, int index)
    {

    }

    public void onMouseDragged(
        MouseEvent e,
        Vec point,
        DrawContext drawContext)
    {
        // Only the second builder follows the mouse, because the press fixed the first input.
        // moved is set even when nothing is built, so the release treats the gesture as a drag.
        if (secondPoint != null && firstPointSet) {
            secondBuilder.moveTo(point);
            dispatcher.recalculate();

        }
        moved = true;

    }

    public void onMouseReleased(
        MouseEvent e,
        Vec point,
        DrawContext drawContext)
    {
        finishing = false;
        if (firstPointSet && moved) {
            // Replays the drag at the release position, so the builder sits where the button came
            // up before updateSecondPoint chooses the element.
            onMouseDragged(e, point, drawContext);
            updateSecondPoint();

            dispatcher.commit();
            // Element count before anything from this step is added; it is passed to recordAdd as
            // the step's starting count.
            int known = dispatcher.construction.elements.size();

            // both points coincide: discard them and start over
            if (firstPoint instanceof PhysicalElement
                && (((PhysicalElement) firstPoint).position.sameAs(((PhysicalElement) secondPoint).position)
                    || firstPoint == secondPoint)) {

                // For example, a drag that ends back at the press position gives positions that
                // sameAs treats as equal, and the whole step is dropped.
                secondPoint = null;
                firstPoint = null;

                // Only points are compared above: for kinds 1 and 2 firstPoint is the picked
                // element or null. A fresh algorithm and fresh builders make the next press start
                // clean.
                createAlgorithm();
                Dispatcher.notifier.fire(dispatcher);
                return;
            }

            finishing = true;
            // A built first point becomes a permanent element with the default appearance. The
            // value returned by addElement replaces it, and adjustPoint may replace it again.
            if (firstPointFree && firstPoint != null) {
                firstPoint.appearance = ColorKey.DEFAULT;
                firstPoint = dispatcher.addElement(firstPoint);

                firstPoint = adjustPoint(firstPoint, 0);

                drawContext.repaint();

                secondBuilder.moveTo(point);
                dispatcher.recalculate();

            }

            // Only a second point that did not snap to an existing element is added;
            // updateSecondPoint decides this through secondPointNew.
            if (secondPointNew && secondPoint != null) {
                secondPoint.appearance = ColorKey.DEFAULT;
                secondPoint = dispatcher.addElement(secondPoint);

                secondPoint = adjustPoint(secondPoint, 1);
            }

            // Output is built only for distinct points. A first element that is no point is allowed
            // through.
            if (firstPoint != secondPoint
                && (!(firstPoint instanceof PhysicalElement)
                    || !((PhysicalElement) firstPoint).position.sameAs(((PhysicalElement) secondPoint).position))) {

                // The algorithm is fed again with the inputs returned by addElement. It then runs
                // update, prepare and complete, in that order, before getOutput is read.
                ElementFactory factory = new ElementFactory();
                factory.add(firstPoint);
                factory.add(secondPoint);
                algorithm.applyConstruction(factory);

                algorithm.update();
                algorithm.prepare();
                algorithm.complete();
                PGElement[] tempResult = algorithm.getOutput();

                // Each output gets the default appearance and passes through onOutputCreated
                // before it is added. The added element goes to onElementFinished, and then its
                // own algorithm is prepared.
                for (int i = 0; i < tempResult.length; i++) {
                    tempResult[i].appearance = ColorKey.DEFAULT;
                    onOutputCreated(tempResult[i]);
                    PGElement finishedElement =
                        dispatcher.addElement(tempResult[i]);
                    onElementFinished(finishedElement);
                    finishedElement.algorithm.prepare();

                }
                dispatcher.construction.registerOutput(tempResult);

            }
            dispatcher.recordAdd(known);
            dispatcher.construction.deselectAll();
            Dispatcher.notifier.fire(dispatcher);

            // Every completed drag ends here, so each gesture works with a new MultiAddable
            // instance.
            createAlgorithm();

        }

        if (!moved && firstPointSet) { // released without dragging
            // A click builds no output: the second builder's elements are released, the dispatcher
            // commits, and a new algorithm is created.
            secondBuilder.releaseElements();

            dispatcher.commit();
            Dispatcher.notifier.fire(dispatcher);
            createAlgorithm();

        }
    }

    private void updateSecondPoint()
    {
        // Chooses the final second element in this order: pickWithBase when isSpecialStep(2) is
        // true, then an existing hit, then a new point from pickAndClear. Each new point has its
        // algorithm updated at once.
        if (isSpecialStep(2)) {
            secondPoint =
                secondBuilder.pickWithBase(dispatcher.construction.getGeometry());
            secondPointNew = true;
            secondPoint.algorithm.update();

        } else if (secondBuilder.hasHit()) {
            secondPoint = secondBuilder.pickTopElement();
            secondPointNew = false;

        } else {
            secondPoint =
                secondBuilder.pickAndClear(dispatcher.construction.getGeometry());
            secondPointNew = true;
            secondPoint.algorithm.update();
        }

    }

    /**
     * Subclass hook. By default no step uses pickWithBase.
     */
    public boolean isSpecialStep(int which)
    {
        return false;
    }

    public void onOutputCreated(PGElement e)
    {
    }

    public void onElementFinished(PGElement e)
    {
    }

    public PGElement adjustPoint(PGElement p, int index)
    {
        return p;
    }

    /**
     * Used as a message key, for example an algorithmClass named x.Y gives "multiadd.x.Y"; it
     * needs algorithmClass to be set.
     */
    public String getClassName()
    {
        return "multiadd." + algorithmClass.getName();
    }

    public String describe()
    {
        return getClass().getName() + "(" + algorithmClass.getName() + ")";
    }

    public void clearSelection()
    {
        // If no step has run yet, the algorithm is created here, and then commit tries to build
        // directly from the current selection.
        super.clearSelection();
        if (algorithm == null)
            createAlgorithm();

        commit();
    }

    public void reset()
    {
        super.reset();
    }

    /**
     * Filled on the first getCommandClass call. The argument this mode takes is a Class, which
     * matches the cast in setArgument.
     */
    public static Class classType;

    public Class getCommandClass()
    {
        return (classType == null) ? (classType = loadClass("java.lang.Class"))
            : classType;
    }

    public void setArgument(Object arg)
    {
        log.debug("set class info " + arg);
        // Must run before createAlgorithm, getClassName or describe, because all of them
        // dereference algorithmClass.
        algorithmClass = (Class) arg;

    }

    public void onMouseEntered(
        MouseEvent e,
        Vec point,
        DrawContext drawContext)
    {
        // The hits at the point where the mouse enters become the construction's selection.
        drawContext.collectHits(pickResult, e.getX(), e.getY());
        dispatcher.construction.setSelection(pickResult);

    }

    public void commit()
    {
        // The selected elements are the inputs here, in place of the points from a press and
        // release.
        ElementFactory factory = dispatcher.construction.elements.selectedElements();

        // Each output is attached. If instantiation fails, the trace is printed and the old
        // instance is kept.
        if (algorithm.isConstructible(factory)) {
            algorithm.createElements();

            algorithm.applyConstruction(factory);
            algorithm.update();

            algorithm.prepare();
            algorithm.complete();
            PGElement[] tempResult = algorithm.getOutput();

            // Counted after the algorithm runs but before its outputs are added, so recordAdd gets
            // the count from before this construction.
            int known = dispatcher.construction.elements.size();
            for (int i = 0; i < tempResult.length; i++) {
                PGElement finishedElement =
                    dispatcher.addElement(tempResult[i]);
            }
            dispatcher.recordAdd(known);

            try {
                algorithm = (MultiAddable) algorithmClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // setGeometry runs on whichever instance algorithm holds after the try block.
            algorithm.setGeometry(dispatcher.construction.getGeometry());
            dispatcher.construction.deselectAll();

            Dispatcher.notifier.fire(dispatcher);
        }

    }

    public void dispatchLabel(Dispatcher dispatcher)
    {
        dispatcher.showStatus(Messages.translateKey(getClassName()));
    }

    public static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class surfaces as NoClassDefFoundError, which is unchecked, so callers
            // need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
