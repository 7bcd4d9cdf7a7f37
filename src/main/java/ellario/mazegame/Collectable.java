/*
 * Tile item: reacts when stepped on and says whether pickup removes it.
 */
package ellario.mazegame;

public interface Collectable {

	public void onCollect();
	
	public boolean getDeleteOnPickup();

}
