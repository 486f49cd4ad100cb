/*
 * Hides the key-setting dialog when its timer fires, ending the modal wait without changing the
 * key.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class KeyGetTimerListener implements ActionListener {
	private JDialog dialog;
	
	public KeyGetTimerListener(JDialog dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e) {
		dialog.hide();
	}
}
