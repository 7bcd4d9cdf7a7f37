/*
 * Marks a tile as passable (CLEAR) or a wall (OCCUPIED).
 */
package ellario.mazegame;

public enum State {
	CLEAR, OCCUPIED
}
