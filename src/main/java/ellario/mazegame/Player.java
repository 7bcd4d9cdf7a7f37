package ellario.mazegame;

/**
 * The player's position on the maze, in tiles.
 */
public class Player {
	/**
	 * Values are stored as given, without any range check.
	 */
	private int x;
	private int y;
	
	public Player(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	public void setX(int x) {
		this.x = x;
	}
	
	public int getX() {
		return x;
	}
	
	public void setY(int y) {
		this.y = y;
	}
	
	public int getY() {
		return y;
	}
}
