/*
 * Item that adds one to the game's gem count on pickup, shows the tally such as (2/5), then
 * disappears.
 */
package ellario.mazegame;

public class Gem implements Collectable {
	private MazeGameApp game;
	
	public Gem(MazeGameApp g) {
		game = g;
	}
	
	@Override
	public void onCollect() {
		game.setGemsCollected(game.getGemsCollected() + 1);
		game.getUI().showMessage("You got a gem! (" + game.getGemsCollected() + "/" +
				game.getGemsTotal() + ")");
	}
	
	@Override
	public boolean getDeleteOnPickup() {
		return true;
	}
}
