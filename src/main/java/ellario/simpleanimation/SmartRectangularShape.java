/*
 * Adapts any RectangularShape for painting: position, size and centre are read from and written to
 * the wrapped shape's frame, truncated to int. A paint outlines the shape in the border colour and
 * stroke width, fills it in the fill colour, and can rotate it about its centre, restoring the
 * brush's colour, stroke and rotation afterwards.
 */
package ellario.simpleanimation;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.RectangularShape;

public class SmartRectangularShape implements SimpleShape {

	private Color borderColor = Color.WHITE;
	private Color fillColor = Color.WHITE;
	private int strokeWidth = 1;
	private double rotation = 0;

	/**
	 * Public and final, so callers may change the geometry directly; every getter reads the frame
	 * anew.
	 */
	public final RectangularShape shape;
	
	public SmartRectangularShape( RectangularShape aShape ) {
		shape = aShape;
	}
	
	public void setBorderColor( Color c ) {
		borderColor = c;
	}
	public void setFillColor( Color c ) {
		fillColor = c;
	}
	
	@Override
	public int getCenterX() {
		return ( int ) shape.getCenterX();
	}
	@Override
	public int getCenterY() {
		return ( int ) shape.getCenterY();
	}
	
	public int getStrokeWidth() {
		return strokeWidth;
	}
	public void setStrokeWidth( int strokeWidth ) {
		this.strokeWidth = strokeWidth;
	}

	@Override
	public int getX() {
		return ( int ) shape.getX();
	}
	@Override
	public int getY() {
		return ( int ) shape.getY();
	}
	
	@Override
	public void setLocation(int x, int y) {
		shape.setFrame(x, y, shape.getWidth(), shape.getHeight());
	}
	@Override
	public void changeLocation( int stepX, int stepY ) {
		// Works from the int-truncated frame, so x = 10.7 moved by 1 becomes 11, not 11.7.
		shape.setFrame(getX() + stepX, getY() + stepY, getWidth(), getHeight());
	}

	@Override
	public int getWidth() {
		return ( int ) shape.getWidth();
	}
	@Override
	public int getHeight() {
		return ( int ) shape.getHeight();
	}
	
	@Override
	public void setSize( int w, int h ) {
		shape.setFrame(shape.getX(), shape.getY(), w, h);
	}

	public void fill( Graphics2D brush ) {
		Color savedColor = brush.getColor();
		brush.setColor( fillColor );
		brush.fill( shape );
		brush.setColor( savedColor );
	}

	public void stroke( Graphics2D brush ) {
		Color savedColor = brush.getColor();
		brush.setColor( borderColor );
        Stroke savedStroke = brush.getStroke();
        brush.setStroke( new BasicStroke( getStrokeWidth() ) );               
		brush.draw( shape );
		brush.setColor( savedColor );
        brush.setStroke( savedStroke );
	}

	public Color getBorderColor() {
		return borderColor;
	}
	public Color getFillColor() {
		return fillColor;
	}

	@Override
	public void paint(Graphics2D brush) {
		if( rotation != 0  ) {
			brush.rotate( rotation, getCenterX(), getCenterY() );
		}
		
		// The outline is drawn first, so the fill covers its inner half; a width-4 border shows
		// about 2 pixels outside the shape.
		stroke( brush );
		fill( brush );
		
		// The same angle, negated, about the same centre undoes the earlier rotation for the
		// caller.
		if( rotation != 0  ) {
			brush.rotate( -rotation, getCenterX(), getCenterY() );
		}
	}

	@Override
	public void setRotation(double rotation) {
		this.rotation = rotation;
	}

	@Override
	public double getRotation() {
		return rotation;
	}
}
