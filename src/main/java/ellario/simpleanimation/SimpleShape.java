package ellario.simpleanimation;

import java.awt.Graphics2D;

/**
 * A shape that SimpleShapeContainer can paint, move, size and turn about its centre.
 */
public interface SimpleShape {
	public void paint( Graphics2D brush );
	
	public void setLocation( int x, int y );
	/**
	 * Moves by the given steps from the current place; setLocation is absolute.
	 */
	public void changeLocation( int stepX, int stepY );
	public void setSize( int w, int h );
	
	public int getX();
	public int getY();
	public int getWidth();
	public int getHeight();
	public int getCenterX();
	public int getCenterY();
	
	/**
	 * Radians, turned about getCenterX, getCenterY; PI/2 stands a shape upright.
	 */
	public void setRotation( double rotation );
	public double getRotation();
}
