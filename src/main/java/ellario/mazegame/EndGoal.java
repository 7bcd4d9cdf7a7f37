/*
 * Goal item that asks the game to end on every visit and is never removed.
 */
package ellario.mazegame;

public class EndGoal implements Collectable {
	private MazeGameApp game;
	
	public EndGoal(MazeGameApp g) {
		game = g;
	}

	@Override
	public void onCollect() {
		game.endGame();
	}
	
	@Override
	public boolean getDeleteOnPickup() {
		return false;
	}

}
