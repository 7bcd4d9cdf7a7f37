package ellario.mazegame;

/*
 * Direction Enumeration
 * Used to define movement
 */
public enum Direction {
	/**
	 * UP lowers y and DOWN raises it, since row 0 is the top of the maze.
	 */
	UP, DOWN, LEFT, RIGHT
}
