/*
 * Draws a string in a given font at a stored position, optionally rotated about its centre. Width
 * and height start at -1 and are measured once from the font's string bounds, after a paint has
 * stored the brush's render context.
 */
package ellario.simpleanimation;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;

public class SmartText implements SimpleShape {
	private int posX;
	private int posY;
	private int width = -1;
	private int height = -1;
	
	private double rotation = 0;
	
	Font font;
	String text;
	
	FontRenderContext frc;
	 
	public SmartText( String text, Font f ) {
		this.text = text;
		this.font = f;
	}

	@Override
	public void setLocation(int posX, int posY) {
		this.posX = posX;
		this.posY = posY;
	}

	public void setText( String s ) {
		text = s;
	}
	
	@Override
	public void setSize(int width, int height) {
		// Uses the measured text bounds rather than w and h, and only once a paint has stored a
		// context and nothing was measured.
		if( frc != null && this.width == -1 && this.height ==-1 ) {
			this.width = ( int ) ( font.getStringBounds( text, frc ).getBounds2D().getWidth() );
			this.height = ( int ) ( font.getStringBounds( text, frc ).getBounds2D().getHeight() );
		}
	}

	@Override
	public void changeLocation(int stepX, int stepY) {
		posX += stepX;
		posY += stepY;
	}

	@Override
	public void paint(Graphics2D brush) {
		// The centre is taken once, so the rotation is undone about the same point even when the
		// paint below measures the text.
		int centerX = getCenterX();
		int centerY = getCenterY();
		if( rotation != 0  ) {
			brush.rotate( rotation, centerX, centerY );
		}
		
		Font savedFont = brush.getFont();
                
        brush.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
		
		brush.setFont( font );
		// Stored for setSize; because measuring only runs while both sizes are -1, text set later
		// keeps the first size.
		frc = brush.getFontRenderContext();
		if( frc != null && width == -1 && height ==-1 ) {
			width = ( int ) ( font.getStringBounds( text, frc ).getBounds2D().getWidth() );
			height = ( int ) ( font.getStringBounds( text, frc ).getBounds2D().getHeight() );
		}
		brush.drawString( text, posX, posY );
		brush.setFont( savedFont );
		
		if( rotation != 0  ) {
			brush.rotate( -rotation, centerX, centerY );
		}
	}

	@Override
	public int getX() {
		return posX;
	}
	@Override
	public int getY() {
		return posY;
	}
	@Override
	public int getWidth() {
		return width;
	}
	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getCenterX() {
		// Java's -1 / 2 is 0, so before measuring this is posX; a 100 by 20 text at (10, 50)
		// centres on (60, 60).
		return posX + width / 2;
	}
	@Override
	public int getCenterY() {
		return posY + height / 2;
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
