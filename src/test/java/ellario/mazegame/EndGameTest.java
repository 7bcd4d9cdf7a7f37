package ellario.mazegame;

import static ellario.mazegame.MazeGameAppTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;

import org.junit.jupiter.api.Test;

/**
 * Job 5. The win ends the JVM 3 s later, so this class runs alone in its fork and ends first.
 */
public class EndGameTest {
	@Test
	void goalWaitsForEveryGemThenStopsTheKeys() throws Exception {
		MazeGameApp game = startGame();
		Point goal = null;
		// Scans the whole board; without an EndGoal, goal stays null and goal.x throws.
		for (int i = 0; i < game.getMaze().getWidth(); i++) {
			for (int j = 0; j < game.getMaze().getHeight(); j++) {
				if (game.getMaze().getTile(i, j).getItem() instanceof EndGoal) {
					goal = new Point(i, j);
				}
			}
		}
		walkTo(game, goal.x, goal.y);
		// Reaching the goal with gems left must not end the game or take the goal.
		assertTrue(game.getGemsCollected() < game.getGemsTotal());
		assertTrue(game.getMaze().getTile(goal.x, goal.y).getItem() instanceof EndGoal);
		// The goal is a dead end: the way back is clear, and keys still move the player.
		walkTo(game, 1, 1);
		// Distances are taken afresh from the player's new tile each pass; stops once no gem is
		// left.
		for (Point gem = nearestGem(game); gem != null; gem = nearestGem(game)) {
			walkTo(game, gem.x, gem.y);
			assertNull(game.getMaze().getTile(gem.x, gem.y).getItem());
		}
		walkTo(game, goal.x, goal.y);
		assertEquals(game.getGemsTotal(), game.getGemsCollected());
		// The goal's only open side is the way it was reached; that key now does nothing.
		for (int k = 0; k < 4; k++) {
			if (game.getMaze().getTile(goal.x + STEPS[k][0], goal.y + STEPS[k][1]).getState() == State.CLEAR) {
				press(KEYS[k]);
			}
		}
		// Keys pass through the X server, so drain the event queue, then leave time for a stray
		// step to show.
		robot.waitForIdle();
		Thread.sleep(300);
		assertEquals(goal, at(game));
	}
}
