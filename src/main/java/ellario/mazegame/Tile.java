/*
 * Holds one maze cell's wall state and optional item. walkOver fires the item's onCollect, drops
 * the item only if getDeleteOnPickup says so, and returns the previous item or null.
 */
package ellario.mazegame;

public class Tile {
	private Collectable item;
	private State state;
	private MazeGameApp game;
	
	public Tile(Collectable c, State s, MazeGameApp g) {
		item = c;
		state = s;
		game = g;
	}
	
	public Collectable walkOver() {
		Collectable returnItem = item;
		if (item != null) {
			item.onCollect();
			if (item.getDeleteOnPickup()) {
				item = null;
			}
		}
		return returnItem;
	}
	
	public void setItem(Collectable c) {
		item = c;
	}
	
	public Collectable getItem() {
		return item;
	}
	
	public void setState(State s) {
		state = s;
	}
	
	public State getState() {
		return state;
	}
}
