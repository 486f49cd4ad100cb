/*
 * Takes the first key pressed in a key-setting dialog as the key for its operation index, then
 * hides the dialog, which ends its modal wait.
 */
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;

public class KeyGetListener implements KeyListener {
	JDialog dialog;
	int index;
	
	public KeyGetListener(JDialog dialog, int index) {
		this.dialog = dialog;
		this.index = index;
	}
	
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		CubeKeyListener.setKey(index, keyCode);
		dialog.hide();
	}
	
	public void keyReleased(KeyEvent e) {   }
	
	public void keyTyped(KeyEvent e) {   }
}
