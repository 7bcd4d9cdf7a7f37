/*
 * Draws the maze game in a Swing window and takes arrow-key input through the frame. startUI reads
 * the maze size, builds one square per tile and one ellipse per recognized item, then shows the
 * frame. After that, each repaint draws the background shapes, tiles, remaining items and the
 * player at its current cell. startUI must run before any paint, because it creates the arrays and
 * sets playerIcon. showMessage puts text on screen and restarts a timer whose MessageClearer
 * blanks it after messageLife milliseconds.
 */
package ellario.mazegame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import ellario.simpleanimation.SimpleShape;
import ellario.simpleanimation.SmartEllipse;
import ellario.simpleanimation.SmartRectangle;
import ellario.simpleanimation.SmartRectangularShape;
import ellario.simpleanimation.SmartText;

public class EllipseBasedUI extends JPanel implements GameUI {
	
	List<SimpleShape> shapes = new LinkedList<SimpleShape>();
	private SimpleShape[][] mazeBoxes;
	private SimpleShape[][] collectables;
	private SimpleShape playerIcon;
	/**
	 * Template ellipse per class, used only for its colors. Player, Gem and EndGoal are mapped, so
	 * items of any other class are never drawn.
	 */
	HashMap<Class, SmartEllipse> actorImages = new HashMap<Class, SmartEllipse>();
	
	private MazeGameApp game;
	
	private int tilesWidth;
	private int tilesHeight;
	
	private final int initWindowWidth = 600;
	private final int initWindowHeight = 700;
	private final int messageLife = 3000;
	
	private final int mazeStartX = 0;
	private final int mazeStartY = 0;
	
	private boolean active;
	private JFrame frame;
	private MoveButtonActionListener keylisten;
	private SmartText message;
	private Timer messageTimer;
	
	public EllipseBasedUI(MazeGameApp g) {
		game = g;
		active = false;
		
		frame = new JFrame("Maze Game");
		keylisten = new MoveButtonActionListener(g);
		message = new SmartText("", new Font("Serif", Font.PLAIN, 22));
		// y=610 sits below the maze: a 31-tile-wide maze gives 600/31 = 19 px squares, filling
		// only 589 px.
		message.setLocation(0,610);
		messageTimer = new Timer(messageLife, new MessageClearer());
		
		// Added before the message so it paints underneath, giving the text a white background
		// across the window.
		SmartRectangle messageBox = new SmartRectangle();
		messageBox.setSize(initWindowWidth, initWindowHeight);
		messageBox.setLocation(0, 0);
		messageBox.setFillColor(Color.WHITE);
		addShape(messageBox);
		addShape(message);
	}
	
	public void addShape(SimpleShape shape){
		shapes.add(shape);
	}
	
	@Override
	public void paintComponent(Graphics brush){
		super.paintComponent(brush);
        //cast to a "better" paintbrush, for more graphics options
        Graphics2D betterBrush = (Graphics2D) brush;
        
        
        // Background shapes first, so the maze, items and player paint over them.
        for (SimpleShape s : shapes){
        	s.paint(betterBrush);
        }
        
        // draw static maze cells
    	for (int i=0; i<tilesWidth; i++) {
    		for (int j=0; j<tilesHeight; j++) {
    			mazeBoxes[i][j].paint(betterBrush);
    		}
    	}
    	
    	// draw collectables
    	Maze tiles = game.getMaze();
    	for (int i=0; i<tilesWidth; i++) {
    		for (int j=0; j<tilesHeight; j++) {
    			// if item has been collected
    			if (tiles.getTile(i, j).getItem() == null) {
    				// Once the tile's item is gone (a Gem removed on pickup), the cached ellipse
    				// is dropped for good. EndGoal is never removed, so it stays drawn.
    				collectables[i][j] = null; // remove from display
    			}
    			if (collectables[i][j] != null) {
    				collectables[i][j].paint(betterBrush); // draw item
    			}
    		}
    	}
    	
    	// draw player
    	Player player = game.getPlayer();
    	// Integer division, as in startUI, so the player lines up with the tile squares: 600/31
    	// gives 19, and cell (3,5) is drawn at (57,95).
    	int sideLength = initWindowWidth / tilesWidth;
    	playerIcon.setLocation(mazeStartX + player.getX()*sideLength,
    			mazeStartY + player.getY()*sideLength);
    	playerIcon.paint(betterBrush);
    }

	@Override
	public void startUI() {
		active = true;

		// set tiles for maze array
		tilesWidth = game.getMaze().getWidth();
		tilesHeight = game.getMaze().getHeight();
		mazeBoxes = new SimpleShape[tilesWidth][tilesHeight];
		collectables = new SimpleShape[tilesWidth][tilesHeight];

		// set up frame
		frame.setSize(initWindowWidth, initWindowHeight);
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		// set up/map maze tile images
		SmartEllipse playerImage = new SmartEllipse();
		playerImage.setFillColor(Color.CYAN);
		playerImage.setBorderColor(Color.CYAN);
		actorImages.put(Player.class, playerImage);

		SmartEllipse gemImage = new SmartEllipse();
		gemImage.setFillColor(Color.GREEN);
		gemImage.setBorderColor(Color.GREEN);
		actorImages.put(Gem.class, gemImage);

		SmartEllipse endImage = new SmartEllipse();
		endImage.setFillColor(Color.YELLOW);
		actorImages.put(EndGoal.class, endImage);

		// create board
		int sideLength = initWindowWidth / tilesWidth;
		for (int i=0; i<tilesWidth; i++) {
			for (int j=0; j<tilesHeight; j++) {
				// draw maze wall/void
				SmartRectangularShape s;
				s = new SmartRectangle();
				s.setSize(sideLength, sideLength);
				// CLEAR cells are black passages and OCCUPIED cells red walls. State has only
				// those two values, so the white default is not reached by them.
				switch(game.getMaze().getTile(i, j).getState()) {
				case CLEAR:
					s.setFillColor(Color.BLACK);
					break;
				case OCCUPIED:
					s.setFillColor(Color.RED);
					break;
				default:
					s.setFillColor(Color.WHITE);
					break;
				}
				s.setLocation(mazeStartX + i*sideLength, mazeStartY + j*sideLength);
				mazeBoxes[i][j] = s;

				// draw collectable
				if (game.getMaze().getTile(i, j).getItem() != null &&
						actorImages.containsKey(game.getMaze().getTile(i, j).getItem().getClass())) {
					// draw collectable item on top
					SmartEllipse image = new SmartEllipse();
					// Only the colors are copied, so each tile gets its own ellipse with its own
					// size and location.
					SmartEllipse referenceImage = actorImages.get(game.getMaze().
							getTile(i, j).getItem().getClass());
					image.setFillColor(referenceImage.getFillColor());
					image.setBorderColor(referenceImage.getBorderColor());
					collectables[i][j] = image;
					collectables[i][j].setSize(sideLength, sideLength);
					collectables[i][j].setLocation(mazeStartX + i*sideLength,
							mazeStartY + j*sideLength);
				} else {
					collectables[i][j] = null;
				}
			}
		}

		// set player icon
		playerIcon = actorImages.get(Player.class);
		playerIcon.setSize(sideLength, sideLength);

		// add our content panel to the frame
		frame.getContentPane().add(this, BorderLayout.CENTER);

		// show the panel
		frame.setVisible(true);

		// add key listener
		frame.addKeyListener(keylisten);
	}

	@Override
	public void updateUI() {
		// Before startUI the arrays and playerIcon are unset, so a repaint here would fail. This
		// includes showMessage calls made before startUI.
		if (!active) {
			return;
		}
		repaint();
	}

	@Override
	public void stopUI() {
		// Only keyboard input stops. active stays true and the window stays open, so messages
		// still repaint.
		if (!active) {
			return;
		}

		// remove key listener
		frame.removeKeyListener(keylisten);
	}
	
	@Override
	public void showMessage(String m) {
		message.setText(m);
		// restart resets the countdown, so a new message gets the full 3000 ms even if an older
		// one was still pending.
		messageTimer.restart();
		updateUI();
	}
	
	class MessageClearer implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event){
			message.setText("");
			updateUI();
			// A Swing Timer repeats by default. Stopping it here makes each message clear once.
			if(messageTimer.isRunning()){
				messageTimer.stop();
			}
		}
	}
}
