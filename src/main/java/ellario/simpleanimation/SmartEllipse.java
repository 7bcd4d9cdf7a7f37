/*
 * An ellipse, empty at the origin until given a location and size.
 */
package ellario.simpleanimation;

import java.awt.geom.Ellipse2D;

public class SmartEllipse extends SmartRectangularShape {
	public SmartEllipse() {
		super( new Ellipse2D.Double() );
	}
}
