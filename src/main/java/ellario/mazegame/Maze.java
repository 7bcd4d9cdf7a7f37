package ellario.mazegame;

import java.util.Random;
import java.util.Stack;
import java.util.Vector;

/**
 * Builds a maze of size 2w+1 by 2h+1 where odd coordinates are cells and even ones are walls.
 */
public class Maze {
	/**
	 * Maze Object
	 * Contains a 2D array of tile objects, maze width and maze height
	 */
	private Tile[][] tiles;
	private int width;
	private int height;
	private MazeGameApp game;
	
	public Maze(int w, int h, MazeGameApp g) {
		// set width and height
		width = 2*w+1;
		height = 2*h+1;
		game = g;
		
		// initialize maze
		tiles = new Tile[width][height];
		for (int i=0; i<width; i++) {
			for (int j=0; j<height; j++) {
				tiles[i][j] = new Tile(null, State.OCCUPIED, game);
			}
		}
		// Runs while the Maze is being built; gem totals go into game, so game must exist already.
		generateMaze();
	}
	
	public void generateMaze() {
		boolean[][] tileIsExplored = new boolean[width][height];
		// initialize blank maze
		for (int i=0; i<width; i++) {
			for (int j=0; j<height; j++) {
				// set explored for edges, set others to false
				if (i==0 || i==width-1 || j==0 || j==height-1) {
					tileIsExplored[i][j] = true;
				} else {
					tileIsExplored[i][j] = false;
				}
				// True only when both i and j are odd, which are the cell positions.
				if ((i+1)%2 == 0 && (j+1)%2 == 0) {
					tiles[i][j].setState(State.CLEAR);
				}
			}
		}
		
		// create stack for exploration
		Stack<Vector> nextStack = new Stack<Vector>();
		// Holds the cell with the greatest step count from the start, where the goal will go.
		Vector deepestNode = new Vector();
		deepestNode.setSize(3); // x,y,distance
		
		// initialize with starting tile
		Vector stackEntry = new Vector();
		stackEntry.setSize(5);
		stackEntry.set(0,1); // current x 
		stackEntry.set(1,1); // current y
		stackEntry.set(2,0); // current distance from top-left (1,1)
		stackEntry.set(3,-1); // previous x = -1
		stackEntry.set(4,-1); // previous y = -1
		nextStack.push(stackEntry);
		
		// Depth-first search from cell (1,1) using an explicit stack; each pop opens the wall to
		// its parent.
		while (!nextStack.empty()) {
			Vector currentEntry = nextStack.pop();
			int x = (int)currentEntry.get(0);
			int y = (int)currentEntry.get(1);
			int d = (int)currentEntry.get(2);
			int parentX = (int)currentEntry.get(3);
			int parentY = (int)currentEntry.get(4);
			
			// A cell can be pushed from more than one neighbour; only the first pop counts.
			if (tileIsExplored[x][y]) { // if marked explored, do nothing
				// NOTE: this prevents following back to preceding tile
				// (and result of forming infinite loop)
				continue;
			}
			tileIsExplored[x][y] = true; // mark current tile explored
			
			if (parentX == -1) { // if previous is non-existent
				deepestNode.set(0,x);
				deepestNode.set(1,y);
				deepestNode.set(2,d);
			} else { // if previous is existent
				// if this node is the currently found farthest distance
				if ((int)deepestNode.get(2) < d) {
					deepestNode.set(0,x);
					deepestNode.set(1,y);
					deepestNode.set(2,d);
				}
				// break existing walls
				tiles[parentX][parentY].setState(State.CLEAR);
			}
			
			// randomly drop collectables
			Random r = new Random();
			if (r.nextInt(10) == 5 && parentX != -1) {
				tiles[x][y].setItem(new Gem(game));
				game.setGemsTotal(game.getGemsTotal() + 1);
			}
			
			// randomly pick next tile
			boolean upTried = false;
			boolean leftTried = false;
			boolean downTried = false;
			boolean rightTried = false;
			int surroundingAdded = 0;
			int nextTile = r.nextInt(4);
			// Picks directions at random until all four have been tried, giving a random push
			// order.
			while (surroundingAdded < 4) {
				switch (nextTile) {
				case 0: // up
					if (!upTried) {
						upTried = true;
						surroundingAdded++;
						if (!(tileIsExplored[x][y-1])) {
							// The wall is marked when the entry is pushed, so no other cell pushes
							// through that same wall.
							tileIsExplored[x][y-1] = true;
							Vector nextEntry = new Vector();
							nextEntry.setSize(5);
							nextEntry.set(0,x);
							nextEntry.set(1,y-2);
							nextEntry.set(2,d+1);
							nextEntry.set(3,x);
							nextEntry.set(4,y-1);
							nextStack.push(nextEntry);
						}
					}
					break;
				case 1: // left
					if (!leftTried) {
						leftTried = true;
						surroundingAdded++;
						if (!(tileIsExplored[x-1][y])) {
							tileIsExplored[x-1][y] = true;
							Vector nextEntry = new Vector();
							nextEntry.setSize(5);
							nextEntry.set(0,x-2);
							nextEntry.set(1,y);
							nextEntry.set(2,d+1);
							nextEntry.set(3,x-1);
							nextEntry.set(4,y);
							nextStack.push(nextEntry);
						}
					}
					break;
				case 2: // down
					if (!downTried) {
						downTried = true;
						surroundingAdded++;
						if (!(tileIsExplored[x][y+1])) {
							tileIsExplored[x][y+1] = true;
							Vector nextEntry = new Vector();
							nextEntry.setSize(5);
							nextEntry.set(0,x);
							nextEntry.set(1,y+2);
							nextEntry.set(2,d+1);
							nextEntry.set(3,x);
							nextEntry.set(4,y+1);
							nextStack.push(nextEntry);
						}
					}
					break;
				case 3: // right
					if (!rightTried) {
						rightTried = true;
						surroundingAdded++;
						if (!(tileIsExplored[x+1][y])) {
							tileIsExplored[x+1][y] = true;
							Vector nextEntry = new Vector();
							nextEntry.setSize(5);
							nextEntry.set(0,x+2);
							nextEntry.set(1,y);
							nextEntry.set(2,d+1);
							nextEntry.set(3,x+1);
							nextEntry.set(4,y);
							nextStack.push(nextEntry);
						}
					}
					break;
				}
				nextTile = r.nextInt(4);
			}
		}
		
		// place end goal on the tile farthest from the start
		Tile deepestTile = tiles[(int)deepestNode.get(0)][(int)deepestNode.get(1)];
		// The start cell never gets a gem, so this can only matter for other cells.
		if (deepestTile.getItem() instanceof Gem) {
			// decrement gems total if new endgoal replaces gem
			game.setGemsTotal(game.getGemsTotal() - 1);
		}
		deepestTile.setItem(new EndGoal(game));
	}
	
	public Tile getTile(int x, int y) {
		// Returns null when out of bounds; the border walls keep the player from reaching it.
		if (x < 0 || x >= width || y < 0 || y >= height) {
			return null;
		}
		return tiles[x][y];
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
}
