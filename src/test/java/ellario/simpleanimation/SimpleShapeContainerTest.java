package ellario.simpleanimation;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Arc2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * Job 6: each kind of shape painted by the container into an image, read back pixel by pixel.
 */
public class SimpleShapeContainerTest {
	@Test
	void containerPaintsEachShapeWhereItStandsInItsColours() {
		SmartRectangle moved = new SmartRectangle();
		moved.setSize(40, 40);
		moved.setLocation(10, 10);
		moved.setFillColor(Color.BLUE);
		moved.setBorderColor(Color.RED);
		moved.setStrokeWidth(6);
		// Adds to the place: x goes from 10 to 110.
		moved.changeLocation(100, 0);
		SmartRectangle turned = new SmartRectangle();
		turned.setSize(80, 20);
		turned.setLocation(200, 10);
		turned.setFillColor(Color.MAGENTA);
		turned.setRotation(Math.PI / 2);
		SmartEllipse ellipse = new SmartEllipse();
		ellipse.setSize(60, 60);
		ellipse.setLocation(10, 110);
		ellipse.setFillColor(Color.GREEN);
		SmartArc arc = new SmartArc(0, 90, Arc2D.PIE);
		arc.setSize(80, 80);
		arc.setLocation(100, 100);
		arc.setFillColor(Color.ORANGE);
		SmartText text = new SmartText("Hi", new Font("Serif", Font.BOLD, 30));
		text.setLocation(10, 280);
		
		SimpleShapeContainer container = new SimpleShapeContainer();
		container.setSize(300, 300);
		for (SimpleShape s : new SimpleShape[] {moved, turned, ellipse, arc, text}) {
			container.addShape(s);
		}
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		container.paint(image.getGraphics());
		Color background = new Color(image.getRGB(299, 299));
		
		// Moved by 100: filled at its new place, the outer half of its 6-pixel border in red, and
		// nothing where it was set first.
		assertEquals(Color.BLUE, new Color(image.getRGB(130, 30)));
		// The stroke centred on the edge x=110 spans 107 to 113, so 108 lies in its outer half.
		assertEquals(Color.RED, new Color(image.getRGB(108, 30)));
		assertEquals(background, new Color(image.getRGB(30, 30)));
		// Turned a quarter about its centre (240, 20): standing up, no longer lying down.
		assertEquals(Color.MAGENTA, new Color(image.getRGB(240, 50)));
		assertEquals(background, new Color(image.getRGB(275, 20)));
		assertEquals(Color.GREEN, new Color(image.getRGB(40, 140)));
		// (12, 112) is a corner of the 60 × 60 box, outside the ellipse.
		assertEquals(background, new Color(image.getRGB(12, 112)));
		// A pie from 0 to 90 degrees fills only the upper right quarter.
		assertEquals(Color.ORANGE, new Color(image.getRGB(160, 120)));
		assertEquals(background, new Color(image.getRGB(120, 160)));
		
		// The text stands on its baseline at y=280, and its size is measured by the paint.
		int top = 300;
		int bottom = 0;
		for (int x = 0; x < 100; x++) {
			for (int y = 200; y < 300; y++) {
				if (new Color(image.getRGB(x, y)).getRed() < 128) {
					top = Math.min(top, y);
					bottom = Math.max(bottom, y);
				}
			}
		}
		// A 30-point glyph's top falls well above the baseline; its bottom rests within a pixel of
		// 280.
		assertTrue(top > 250 && top < 275 && bottom < 281 && bottom > 275, top + ".." + bottom);
		assertTrue(text.getWidth() > 20 && text.getHeight() > 20);
	}
	
	@Test
	void turnedTextLeavesTheBrushAsItFoundItOnItsFirstPaint() {
		SmartText text = new SmartText("Hi", new Font("Serif", Font.BOLD, 30));
		text.setLocation(10, 50);
		text.setRotation(Math.PI / 2);
		SmartRectangle after = new SmartRectangle();
		after.setSize(20, 20);
		after.setLocation(150, 150);
		after.setFillColor(Color.BLUE);
		SimpleShapeContainer container = new SimpleShapeContainer();
		container.setSize(300, 300);
		container.addShape(text);
		container.addShape(after);
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		container.paint(image.getGraphics());
		// The square lands where set only if the turned text gave back the brush's transform.
		assertEquals(Color.BLUE, new Color(image.getRGB(160, 160)));
	}
}
