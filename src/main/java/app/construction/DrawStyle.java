/*
 * Mutable bundle of drawing settings: opacity, line width, dash length, point size, five colours
 * and a visibility flag. The constructor fills in defaults, and duplicate copies every field into
 * a new instance. The WithOpacity methods combine one stored colour with the shared opacity
 * through ColorUtil.
 */
package app.construction;

import java.awt.Color;

public class DrawStyle {

	private double opacity;
	private double lineWidth;
	private double dashLength;
	private double pointSize;
	private Color fillColor;
	private Color strokeColor;
	private Color textColor;
	private Color backgroundColor;
	private Color highlightColor;
	
	private boolean visible;
	
	/**
	 * Defaults are blue fill, green stroke, white text, black background and highlight, full
	 * opacity, line width 3, point size 12, dash length 1, and visible. Background and opacity are
	 * set twice, once directly and once through the setters, to the same values.
	 */
	public DrawStyle(){
    backgroundColor = Color.black;
    highlightColor = Color.black;
    opacity = 1;
		setFillColor( Color.blue);
	  setStrokeColor( Color.green);
		setTextColor( Color.white);
		setBackgroundColor( Color.black);
		setOpacity( 1);
		setLineWidth( 3);
		setPointSize( 12);
		setDashLength( 1);
		visible =true;
	}

	public void setDashLength(double dashLength){
		this.dashLength =dashLength;
	}
	/**
	 * Takes an int while the field and getPointSize use double, so no fractional size can be set
	 * here.
	 */
	public void setPointSize(int size){
		pointSize=size;
	}
	public void setLineWidth(double width){
		lineWidth = width;
	}
	public void setOpacity(double opacity){
		this.opacity = opacity;
	}
	
	public Color getFillColor(){
		return fillColor;
	}
	public void setFillColor(Color color){
		fillColor = color;
	}
	public Color getStrokeColor(){
		return strokeColor;
	}
	public void setStrokeColor(Color color){
		strokeColor = color;
	}
	
	public Color getTextColor(){
		return textColor;
	}
	public void setTextColor(Color color){
		textColor = color;
	}
	public Color getBackgroundColor(){
		return backgroundColor;
	}
	
	public void setBackgroundColor(Color color){
		backgroundColor = color;
	}

	public DrawStyle duplicate(){
		// The new instance first runs the constructor defaults, and the assignments below then
		// overwrite them. Colours are shared by reference, and java.awt.Color is immutable.
		DrawStyle style = new DrawStyle();
		style.opacity = opacity;
		style.lineWidth = lineWidth;
		style.dashLength = dashLength;
		style.pointSize = pointSize;
		style.fillColor = fillColor;
		style.strokeColor = strokeColor;
		style.textColor = textColor;
		style.backgroundColor = backgroundColor;
		style.highlightColor = highlightColor;
		style.visible=visible;
		return style;
	}

	
	/**
	 * The result is built from the stored stroke colour and the opacity, and the argument plays no
	 * part. The other WithOpacity methods work the same way.
	 */
	public Color strokeWithOpacity(Color color) {
		return ColorUtil.withOpacity( getStrokeColor(), getOpacity());
	}

	public Color backgroundWithOpacity(Color color) {
		return ColorUtil.withOpacity( getBackgroundColor(), getOpacity());
	}
	
	public Color textWithOpacity(Color color) {
		return ColorUtil.withOpacity( getTextColor(), getOpacity());
	}

	public Color fillWithOpacity(Color color) {
		return ColorUtil.withOpacity( getFillColor(), getOpacity());
	}

  public Color highlightWithOpacity(Color color) {
    return ColorUtil.withOpacity( getHighlightColor(), getOpacity());
  }

	/**
	 * @return opacity
	 */
	private double getOpacity() {
		return opacity;
	}

    /**
	 * @param highlightColor The highlightColor to set.
	 */
	public void setHighlightColor(Color highlightColor) {
		this.highlightColor = highlightColor;
	}
	
	/**
	 * @return Returns the highlightColor.
	 */
	public Color getHighlightColor() {
		return highlightColor;
	}
	/**
	 * @return pointSize
	 */
	public double getPointSize() {
		return pointSize;
	}
	
	/**
	 * @return lineWidth
	 */
	public double getLineWidth() {
		return lineWidth;
	}
	/**
	 * @return dashLength
	 */
	public double getDashLength() {
		return dashLength;
	}
  public boolean isVisible() {
    return visible;
  }
  public void setVisible(boolean visible) {
    this.visible = visible;
  }
}
