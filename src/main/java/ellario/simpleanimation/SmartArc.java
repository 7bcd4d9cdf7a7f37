/*
 * An arc with a given start, extent and type, starting zero-sized at the origin.
 */
package ellario.simpleanimation;

import java.awt.geom.Arc2D;

public class SmartArc extends SmartRectangularShape {
	public SmartArc( double aStart, double anExtent, int aType ) {
		super( new Arc2D.Double( 0, 0, 0, 0, aStart, anExtent, aType ) );
	}
}
