/*
 * A rectangle, empty at the origin until given a location and size.
 */
package ellario.simpleanimation;

import java.awt.geom.Rectangle2D;

public class SmartRectangle extends SmartRectangularShape {
	public SmartRectangle() {
		super( new Rectangle2D.Double() );
	}
}
