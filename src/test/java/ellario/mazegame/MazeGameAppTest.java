/*
 * Runs the game as main would and plays it by sending arrow keys through a shared Robot. startGame
 * builds a 31 by 31 board with the player at (1,1) and waits for window focus. walkTo and
 * nearestGem both rely on distances, a breadth-first search over clear tiles, and on at, which
 * reads the player's tile on the event thread. STEPS and KEYS are matched by index, and robot must
 * be set before any call to press.
 */
package ellario.mazegame;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs 1 to 4: the game wired as main wires it, played with arrow keys sent through the X server.
 */
public class MazeGameAppTest {
	/**
	 * Entry k of STEPS is the tile offset that arrow KEYS[k] should move the player by; y grows
	 * downward, so up is (0, -1).
	 */
	static final int[][] STEPS = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}};
	static final int[] KEYS = {KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT};
	static Robot robot;
	
	static MazeGameApp startGame() throws Exception {
		robot = new Robot();
		MazeGameApp game = new MazeGameApp();
		GameUI u = new EllipseBasedUI(game);
		Maze m = new Maze(15, 15, game);
		Player p = new Player(1, 1);
		game.initialize(u, m, p);
		game.play();
		// Key events go to the focused window, so presses sent before focus could miss the board.
		waitFor(() -> SwingUtilities.getWindowAncestor((JPanel) u).isFocused());
		return game;
	}
	
	static void waitFor(BooleanSupplier condition) throws Exception {
		// Polls every 5 ms and fails with "timed out" once 6000 ms pass without the condition
		// holding.
		for (long end = System.currentTimeMillis() + 6000; !condition.getAsBoolean(); Thread.sleep(5)) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
		}
	}
	
	/** The player's tile, read on the event thread that moves it. */
	static Point at(MazeGameApp game) {
		// A one-element array, because a lambda cannot assign a local variable.
		Point[] p = new Point[1];
		try {
			SwingUtilities.invokeAndWait(() -> p[0] = new Point(game.getPlayer().getX(), game.getPlayer().getY()));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return p[0];
	}
	
	static void press(int key) {
		robot.keyPress(key);
		robot.keyRelease(key);
	}
	
	/** Steps from (x, y) to every clear tile, -1 where none leads. */
	static int[][] distances(Maze m, int x, int y) {
		int[][] d = new int[m.getWidth()][m.getHeight()];
		for (int[] column : d) {
			java.util.Arrays.fill(column, -1);
		}
		// The start gets 0 even if its own tile is not clear.
		d[x][y] = 0;
		ArrayDeque<Point> queue = new ArrayDeque<Point>();
		queue.add(new Point(x, y));
		while (!queue.isEmpty()) {
			Point p = queue.poll();
			for (int[] s : STEPS) {
				Tile t = m.getTile(p.x + s[0], p.y + s[1]);
				// The null check comes first because getTile returns null off the grid, as the
				// maze test asserts for (-1, 0).
				if (t != null && t.getState() == State.CLEAR && d[p.x + s[0]][p.y + s[1]] == -1) {
					d[p.x + s[0]][p.y + s[1]] = d[p.x][p.y] + 1;
					queue.add(new Point(p.x + s[0], p.y + s[1]));
				}
			}
		}
		return d;
	}
	
	/** Presses the arrow keys of the path to (tx, ty), waiting for each step to land. */
	static void walkTo(MazeGameApp game, int tx, int ty) throws Exception {
		// Distances are measured from the target, so each step moves to a neighbour one lower,
		// e.g. from 3 to 2, along a shortest path.
		int[][] d = distances(game.getMaze(), tx, ty);
		Point p = at(game);
		// Stops at 0 on the target; an unreachable start has -1, so the loop never runs.
		while (d[p.x][p.y] > 0) {
			for (int k = 0; k < 4; k++) {
				Point next = new Point(p.x + STEPS[k][0], p.y + STEPS[k][1]);
				if (d[next.x][next.y] == d[p.x][p.y] - 1) {
					press(KEYS[k]);
					waitFor(() -> at(game).equals(next));
					p = next;
					break;
				}
			}
		}
	}
	
	/** The gem nearest the player, or null when none is left. */
	static Point nearestGem(MazeGameApp game) {
		Point p = at(game);
		int[][] d = distances(game.getMaze(), p.x, p.y);
		Point best = null;
		for (int i = 0; i < d.length; i++) {
			for (int j = 0; j < d[i].length; j++) {
				if (game.getMaze().getTile(i, j).getItem() instanceof Gem && (best == null || d[i][j] < d[best.x][best.y])) {
					best = new Point(i, j);
				}
			}
		}
		return best;
	}
	
	@AfterEach
	void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Frame f : Frame.getFrames()) {
				f.dispose();
			}
		});
	}
	
	@Test
	void mainOpensTheBoardAndClearsTheWelcome() throws Exception {
		robot = new Robot();
		MazeGameApp.main(new String[0]);
		JFrame[] shown = new JFrame[1];
		waitFor(() -> {
			for (Frame f : Frame.getFrames()) {
				shown[0] = f.isShowing() ? (JFrame) f : shown[0];
			}
			return shown[0] != null;
		});
		JFrame frame = shown[0];
		assertEquals("Maze Game", frame.getTitle());
		assertEquals(new Dimension(600, 700), frame.getSize());
		JPanel board = (JPanel) frame.getContentPane().getComponent(0);
		BufferedImage[] shot = new BufferedImage[1];
		// 600/31 gives tiles of 19 pixels; the message has its baseline at y=610, below the board.
		BooleanSupplier welcomeShown = () -> {
			shot[0] = robot.createScreenCapture(new Rectangle(board.getLocationOnScreen(), board.getSize()));
			for (int x = 0; x < 300; x++) {
				for (int y = 592; y < 640; y++) {
					if (new Color(shot[0].getRGB(x, y)).getRed() < 128) {
						return true;
					}
				}
			}
			return false;
		};
		// With 19-pixel tiles, (28,28) is the centre of start tile (1,1), which spans pixels 19 to
		// 37; (20,20) lies near that tile's corner, and (9,9) in border tile (0,0).
		waitFor(() -> welcomeShown.getAsBoolean() && new Color(shot[0].getRGB(28, 28)).equals(Color.CYAN));
		assertEquals(Color.RED, new Color(shot[0].getRGB(9, 9)));
		assertEquals(Color.BLACK, new Color(shot[0].getRGB(20, 20)));
		boolean green = false;
		boolean yellow = false;
		// 31 tiles of 19 pixels cover pixels 0 to 588 of the board.
		for (int x = 0; x < 589; x++) {
			for (int y = 0; y < 589; y++) {
				green |= new Color(shot[0].getRGB(x, y)).equals(Color.GREEN);
				yellow |= new Color(shot[0].getRGB(x, y)).equals(Color.YELLOW);
			}
		}
		assertTrue(green && yellow);
		// After appearing, the welcome text must later vanish.
		waitFor(() -> !welcomeShown.getAsBoolean());
	}
	
	@Test
	void mazeIsAPerfectMazeWithCountedGemsAndGoalFarthest() {
		MazeGameApp game = new MazeGameApp();
		// Each size n becomes 2n + 1 tiles: 12 gives 25 and 7 gives 15.
		Maze m = new Maze(12, 7, game);
		assertEquals(25, m.getWidth());
		assertEquals(15, m.getHeight());
		int[][] d = distances(m, 1, 1);
		int clear = 0;
		int openings = 0;
		int gems = 0;
		int farthest = 0;
		Point goal = null;
		for (int i = 0; i < m.getWidth(); i++) {
			for (int j = 0; j < m.getHeight(); j++) {
				Tile t = m.getTile(i, j);
				boolean border = i == 0 || j == 0 || i == m.getWidth() - 1 || j == m.getHeight() - 1;
				if (border || (i % 2 == 0 && j % 2 == 0)) {
					assertEquals(State.OCCUPIED, t.getState());
				}
				if (i % 2 == 1 && j % 2 == 1) {
					assertEquals(State.CLEAR, t.getState());
				}
				if (t.getState() == State.CLEAR) {
					clear++;
					assertTrue(d[i][j] >= 0, "unreachable tile");
					farthest = Math.max(farthest, d[i][j]);
					// Looking only right and down counts each opening once; clear tiles are never
					// on the border, so both neighbours are in range.
					openings += (m.getTile(i + 1, j).getState() == State.CLEAR ? 1 : 0)
							+ (m.getTile(i, j + 1).getState() == State.CLEAR ? 1 : 0);
				}
				if (t.getItem() instanceof Gem) {
					gems++;
				}
				if (t.getItem() instanceof EndGoal) {
					assertNull(goal, "second goal");
					goal = new Point(i, j);
				}
			}
		}
		// Connected with one opening fewer than its tiles: a tree, so no loops.
		assertEquals(clear - 1, openings);
		assertEquals(gems, game.getGemsTotal());
		assertNull(m.getTile(1, 1).getItem());
		assertEquals(farthest, d[goal.x][goal.y]);
		assertNull(m.getTile(-1, 0));
	}
	
	@Test
	void arrowKeysMoveOneTileAndWallsAndOtherKeysDoNot() throws Exception {
		MazeGameApp game = startGame();
		// The start sits in the corner with border walls above and to the left, so in a connected
		// maze right or down is open: k picks right (3) if (2,1) is clear, else down (1).
		int k = game.getMaze().getTile(2, 1).getState() == State.CLEAR ? 3 : 1;
		// Up is a border wall and A is no arrow: only the last key may move the player.
		press(KeyEvent.VK_UP);
		press(KeyEvent.VK_A);
		press(KEYS[k]);
		waitFor(() -> !at(game).equals(new Point(1, 1)));
		// Exactly one tile in the chosen direction.
		assertEquals(new Point(1 + STEPS[k][0], 1 + STEPS[k][1]), at(game));
	}
	
	@Test
	void steppingOnAGemTakesItAndCountsIt() throws Exception {
		MazeGameApp game = startGame();
		Point gem = nearestGem(game);
		walkTo(game, gem.x, gem.y);
		assertNull(game.getMaze().getTile(gem.x, gem.y).getItem());
		// The shortest path to the nearest gem cannot cross another gem, because that gem would be
		// nearer, so exactly one is taken.
		assertEquals(1, game.getGemsCollected());
	}
}
