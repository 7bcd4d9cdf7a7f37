/*
 * A Swing panel that keeps shapes in insertion order and, on each repaint, clears its background
 * then has every shape paint itself with a Graphics2D.
 */
package ellario.simpleanimation;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

public class SimpleShapeContainer extends JPanel {
	private List<SimpleShape> shapes = new LinkedList<SimpleShape>();
	
	public void addShape( SimpleShape aShape ) {
		shapes.add( aShape );
	}
    
	@Override
	public void paintComponent( Graphics aBrush ) {
		super.paintComponent(aBrush);
		Graphics2D aBetterBrush = ( Graphics2D )aBrush;
		for( SimpleShape s : shapes ) {
			s.paint( aBetterBrush );
		}
	}
}
