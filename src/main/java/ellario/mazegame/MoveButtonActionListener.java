/*
 * Turns arrow-key presses into single-step movePlayer calls on the game and ignores every other
 * key. EllipseBasedUI registers it on its frame in startUI and removes it in stopUI.
 */
package ellario.mazegame;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class MoveButtonActionListener extends KeyAdapter {
	private MazeGameApp game;
	
	public MoveButtonActionListener(MazeGameApp g) {
		game = g;
	}
	@Override
	public void keyPressed(KeyEvent k) {
		switch (k.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			game.movePlayer(Direction.LEFT);
			break;
		case KeyEvent.VK_UP:
			game.movePlayer(Direction.UP);
			break;
		case KeyEvent.VK_RIGHT:
			game.movePlayer(Direction.RIGHT);
			break;
		case KeyEvent.VK_DOWN:
			game.movePlayer(Direction.DOWN);
			break;
		}
	}
}
