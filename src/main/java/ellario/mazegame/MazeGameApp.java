package ellario.mazegame;

public class MazeGameApp {
	
	private GameUI ui;
	private Maze maze;
	private Player player;
	
	private int gemsCollected = 0;
	private int gemsTotal = 0;
	
	/**
	 * Must run before play, update or movePlayer, which all use these fields.
	 */
	public void initialize(GameUI u, Maze m, Player p) {
		// create UI, maze board, player
		ui = u;
		maze = m;
		player = p;
	}
	
	public void update() {
		// perform collision events on tile
		// the tile knows what to do, after collision it calls
		// its item's onCollect event
		maze.getTile(player.getX(), player.getY()).walkOver();
		// update UI
		ui.updateUI();
	}
	
	public static void main(String[] args) {
		MazeGameApp game = new MazeGameApp();
		GameUI u = new EllipseBasedUI(game);
		// Player starts at (1,1), the cell where maze generation begins.
		Maze m = new Maze(15, 15, game);
		Player p = new Player(1, 1);
		game.initialize(u, m, p);
		game.play();
	}
	
	public void play() {
		// start user interface
		ui.startUI();
		ui.showMessage("Welcome");
	}
	
	public void movePlayer(Direction d) {
		int nextx = player.getX();
		int nexty = player.getY();
		switch (d) {
		case UP:
			nexty--;
			break;
		case DOWN:
			nexty++;
			break;
		case LEFT:
			nextx--;
			break;
		case RIGHT:
			nextx++;
			break;
		}
		// check for collision
		if (maze.getTile(nextx, nexty).getState() == State.CLEAR) {
			player.setX(nextx);
			player.setY(nexty);
		}
		// Runs even when the move is blocked, so the current tile's item is collected again.
		update();
	}
	
	public void endGame() {
		// check if conditions met (items)
		if (gemsCollected == gemsTotal) {
			ui.showMessage("You WIN!");
			ui.stopUI();
			EndGameThread endGame = new EndGameThread();
			endGame.start();
		} else {
			ui.showMessage("You need to collect more Gems!");
		}
	}
	
	public void setGemsCollected(int n) {
		gemsCollected = n;
	}
	
	public int getGemsCollected() {
		return gemsCollected;
	}
	
	public void setGemsTotal(int n) {
		gemsTotal = n;
	}
	
	public int getGemsTotal() {
		return gemsTotal;
	}
	
	public Maze getMaze() {
		return maze;
	}
	
	public GameUI getUI() {
		return ui;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	/**
	 * Ends the program once the win message has had its time on screen, as closing the window does.
	 */
	class EndGameThread extends Thread {
		@Override
		public void run() {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				// end the game all the same
			}
			System.exit(0);
		}
	}
	
}
