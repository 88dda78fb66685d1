/*
 * Plots up to ten scalar series as scrolling line graphs, one horizontal band each. readAttributes
 * restores defaults and reapplies script attachments. prepareItems advances a shared ring-buffer
 * index once per frame. drawItem then stores each series' real part at that index, fits its
 * vertical range and draws the curve, a label and optional range values.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.math.Vec2;

import java.util.ArrayList;

public class HistoryPlot extends CoordinateGrid {

	public int historyLength= 500;

	/**
	 * One ring buffer per series; width is capped at 500 and copied into historyLength, so indices
	 * stay within the 505 columns.
	 */
	public double[][] history= new double[10][505];

	public double[] maxValues= new double[10];

	public double[] minValues= new double[10];

	public Vec[] points= new Vec[10];

	public Vec[] colors= new Vec[10];
	/**
	 * Per-series range mode: 0 fits the stored samples, 1 only ever widens the stored extremes, 2
	 * uses fixed bounds from a pair.
	 */
	public int[] rangeModes= { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	public String[] texts= { "", "", "", "", "", "", "", "", "", "" };

	public boolean showRanges= false;

	public int historyIndex= 0;

	public int frameCount= 0;

	public int[] versions= { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };

	public double epsilon= 0.001;

	/**
	 * Scratch bounds rewritten by updateRange for each series before its curve and markers are
	 * drawn.
	 */
	public Range range= new Range();

	public class Range {

		public double min;
		public double max;

		private Range() {
		}
	}

	public HistoryPlot(final CindyScriptCompiler compiler) {
		super(compiler);
		for (int i= 0; i < points.length; i++)
			points[i]= new Vec();
	}

	/**
	 * Spreads hues evenly over the first no series, e.g. no=4 gives 0, 0.25, 0.5 and 0.75; these
	 * serve when no colours attribute is given.
	 */
	public void prepare(final int no) {

		for (int i= 0; i < no; i++) {
			points[i].setHue((double) i / no).scale(0.6);
		}
	}

	/**
	 * Filling the buffer with one value makes the curve start flat instead of showing samples from
	 * before the engine version changed.
	 */
	public void resetHistory(final int index, final Complex val) {
		final double d= val.real;
		for (int i= 0; i < 500; i++)
			history[index][i]= d;
		maxValues[index]= d;
		minValues[index]= d;
		versions[index]= compiler.getEngine().version;
	}

	@Override
	public void prepareItems() {
		// Runs once per frame before the series are drawn, so every series writes the same slot;
		// the index wraps to 0 at historyLength.
		historyIndex++;
		frameCount++;
		if (historyIndex >= historyLength) {
			historyIndex= 0;

		}
	}

	/**
	 * E.g. x=3, a=2, b=6 gives 0.25; auto and peek ranges are widened so b-a is not below
	 * 2*epsilon for them.
	 */
	public double inverseLerp(final double x, final double a, final double b) {
		return (x - a) / (b - a);
	}

	@Override
	public void drawItem(final int no, final Complex val, final int columns, final int rows) {
		if (versions[no] != compiler.getEngine().version)
			resetHistory(no, val);
		compiler.getCanvas().push();
		compiler.getCanvas().setColor(colors[no] != null ? colors[no] : points[no]);

		historyLength= width;
		final double H= height * 0.9;
		final double beta= H * 0.05;

		// Store values
		history[no][historyIndex]= val.real;
		updateRange(no, val);

		drawCurve(rows, no, beta, H);

		drawLabel(no, rows, beta);

		drawRangeMarkers(rows, no, beta);

		compiler.getCanvas().pop();
	}

	private void drawCurve(final int rows, final int no, final double beta, final double H) {
		// Draws oldest to newest: with width 200 and historyIndex 50, i=2 joins slots 51 and 52,
		// and i=199 joins 48 and 49. Adding historyLength keeps the modulo operand non-negative,
		// and y is (rows-no-1)*height + beta + H times the fraction.
		for (int i= 2; i < width; i++) {
			final double x= i - 1;
			final double offset= -(rows - no - 1) * height - beta;
			compiler.getCanvas().setOrigin(origin);
			compiler.getCanvas().drawLine(x, -(offset - H * inverseLerp(history[no][(i - width - 1 + historyIndex + historyLength) % historyLength], range.min, range.max)), x, -(offset - H * inverseLerp(history[no][(i - width + historyIndex + historyLength) % historyLength], range.min, range.max)));
		}
	}

	private void drawRangeMarkers(final int rows, final int no, final double beta) {
		if (!showRanges) return;
		// offx, the text size, shifts both labels so the maximum and minimum stay within the
		// series' band.
		final int offx= (int) compiler.getCanvas().getTextSize();
		compiler.getCanvas().setOrigin(origin);
		compiler.getCanvas().drawText(new Complex(range.max).format(), -3 + width, height - offx - 2 - (int) (-(rows - no - 1) * height - beta) - 2, 2);
		compiler.getCanvas().drawText(new Complex(range.min).format(), -3 + width, height - offx - 2 - (int) (-(rows - no - 1) * height - beta) - height + offx + 2, 2);
	}

	private void drawLabel(final int no, final int rows, final double beta) {
		compiler.getCanvas().setOrigin(origin);
		if (!texts[no].equals(""))
			compiler.getCanvas().drawText(texts[no], 3.0, -(int) (-(rows - no - 1) * height - beta) + 2, 0);
	}

	private void updateRange(final int no, final Complex val) {
		range.min= 0.0;
		range.max= 0.0;

		// Modes 0 and 1 scan all historyLength slots, so reset values still count until
		// overwritten. A spread under 2*epsilon is widened by epsilon on each side, e.g. a
		// constant 5 gives 4.999 to 5.001.
		switch (rangeModes[no]) {
		case 0:
			range.min= val.real;
			range.max= val.real;
			for (int i= 0; i < historyLength; i++) {
				if (range.min > history[no][i]) range.min= history[no][i];
				if (range.max < history[no][i]) range.max= history[no][i];
			}
			if (range.max - range.min < epsilon * 2.0) {
				range.max+= epsilon;
				range.min-= epsilon;
			}
			break;
		case 1: {
			range.min= minValues[no];
			range.max= maxValues[no];
			for (int i= 0; i < historyLength; i++) {
				if (range.min > history[no][i]) range.min= history[no][i];
				if (range.max < history[no][i]) range.max= history[no][i];
			}
			minValues[no]= range.min;
			maxValues[no]= range.max;
			if (range.max - range.min < epsilon * 2.0) {
				range.max+= epsilon;
				range.min-= epsilon;
			}
			break;
		}
		case 2:
			range.min= minValues[no];
			range.max= maxValues[no];
			break;
		default:
			break;
		}
	}

	@Override
	public void readAttributes() {

		// Defaults are restored first so attributes dropped from the script stop applying.
		needsEnd= false;
		drawBack= false;
		showRanges= false;
		super.hasHeight= false;
		super.offsetX= 0.0;
		offsetY= 0.0;
		for (int i= 0; i < 10; i++) {
			colors[i]= null;
			texts[i]= "";
		}

		for (int i= 0; i < getAttachments().size(); i++) {
			final FunctionCall fc= (FunctionCall) getAttachments().get(i);
			final String name= fc.getName();
			final FunctionResult v= fc.args[0].evaluate();
			// Type code 2 is read as a number, 1 as a flag, 13 as a string and 14 as a list; other
			// combinations are ignored.
			if (name.equals("width") && v.getType() == 2) {
				width= (int) ((Complex) v).real;
				if (width > 500) width= 500;
			}
			if (name.equals("height") && v.getType() == 2) {
				height= (int) ((Complex) v).real;
				super.hasHeight= true;
			}
			if (name.equals("border") && v.getType() == 1) {
				drawBorder= ((FlagValue) v).value;
			}
			if (name.equals("back") && v.getType() == 1) {
				drawBack= ((FlagValue) v).value;
			}
			if (name.equals("back") && v.getType() == 14) {
				backColor.setFrom((ComplexMatrix) v);
				drawBack= true;
			}
			if (name.equals("backalpha") && v.getType() == 2) {
				backAlpha= ((Complex) v).real;
				drawBack= true;
			}
			if ((name.equals("range") || name.equals("ranges")) && v.getType() == 13) {
				final String s= ((StringValue) v).value;
				if (s.equals("auto")) for (int j= 0; j < 10; j++)
					rangeModes[j]= 0;
				if (s.equals("peek")) for (int j= 0; j < 10; j++)
					rangeModes[j]= 1;
			}
			// Entry j sets series j: a string picks auto or peek, and a pair fixes the range with
			// its first value as the minimum.
			if ((name.equals("range") || name.equals("ranges")) && v.getType() == 14) {
				final ArrayList list= (ComplexMatrix) v;
				for (int j= 0; j < Math.min(10, list.size()); j++) {
					final FunctionResult val= (FunctionResult) list.get(j);
					if (val.getType() == 13) {
						final String s= ((StringValue) val).value;
						if (s.equals("auto")) rangeModes[j]= 0;
						if (s.equals("peek")) rangeModes[j]= 1;
					}
					if (val.getType() == 14) {
						if (((ComplexMatrix) val).isPair()) {
							final Vec2 bounds= ((ComplexMatrix) val).toVec2();
							rangeModes[j]= 2;
							maxValues[j]= bounds.yr;
							minValues[j]= bounds.xr;
						}
					}
				}
			}
			if (name.equals("colors") && v.getType() == 14) {
				final ArrayList list= (ComplexMatrix) v;
				for (int j= 0; j < Math.min(10, list.size()); j++) {
					final FunctionResult val= (FunctionResult) list.get(j);
					if (val.getType() == 14) {
						colors[j]= ((ComplexMatrix) val).toVec();
					}
				}
			}
			if (name.equals("texts") && v.getType() == 14) {
				final ArrayList list= (ComplexMatrix) v;
				for (int j= 0; j < Math.min(10, list.size()); j++) {
					final FunctionResult val= (FunctionResult) list.get(j);
					if (val.getType() == 13) {
						texts[j]= ((StringValue) val).value;
					}
				}
			}
			if ((name.equals("showranges") || name.equals("showrange")) && v.getType() == 1) {
				showRanges= ((FlagValue) v).value;
			}
		}
	}
}
