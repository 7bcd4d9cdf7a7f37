/*
 * Display hooks the game calls: start, redraw, stop input, show text.
 */
package ellario.mazegame;

public interface GameUI {
	
	public void startUI();
	public void updateUI();
	public void stopUI();
	public void showMessage(String message);
	
}
