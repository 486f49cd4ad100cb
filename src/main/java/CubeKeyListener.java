/*
 * Turns keyboard input into cube actions and lets the user rebind the nine keys behind them. The
 * first two keys set the shared shift and ctrl flags in IsoCubeSim while held, so the mouse
 * listener can read them. Every other bound action runs on key release and changes the shared
 * timer, size or move-count state. showKeyGetDialog opens a modal prompt for one operation, and
 * the KeyGetListener it attaches writes the chosen code back through setKey.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CubeKeyListener implements KeyListener {
	private CubeComponent component;
	
	public CubeKeyListener(CubeComponent component) {
		this.component = component;
	}
	
	public void keyTyped(KeyEvent e) {   }
	
	/**
	 * Keys are compared in array order, so if two slots hold the same code only the earliest one
	 * acts.
	 */
	public void keyReleased(KeyEvent e) {
		int keyCode = e.getKeyCode();
		
		if (keyCode == keys[0])
			IsoCubeSim.shift = false;
		else if (keyCode == keys[1])
			IsoCubeSim.ctrl = false;
		else if (keyCode == keys[2])
			component.move(new Move(CubeComponent.TURN_180, 1, 0, 0L), false);
		else if (keyCode == keys[3]) {
			// Scrambling arms a fresh attempt: startOK and finishOK are set so the timer listener
			// can accept the next solve, and endTime equals startTime so the shown time reads
			// zero. The timer stays off until the first mouse move, and the current shift state is
			// passed on to scramble.
			IsoCubeSim.startOK = true;
			IsoCubeSim.finishOK = true;
			IsoCubeSim.endTime = IsoCubeSim.startTime;
			IsoCubeSim.timerEnabled = false;
			
			component.scramble(3000, IsoCubeSim.shift);
			component.emptyMoves();
			component.setLabelColor(Color.BLACK);
			IsoCubeSim.moveCounter = 0;
		}
		else if (keyCode == keys[4]) {
			// Clearing both flags means a solve reached from this restored state is not treated as
			// a valid timed solve.
			IsoCubeSim.finishOK = false;
			IsoCubeSim.startOK = false;
			component.setToSolved();
			IsoCubeSim.moveCounter = 0;
		}
		else if (keyCode == keys[5]) {
			// changeSize ignores the request if any side would drop below 1 or the size would be
			// 1x1x1, so 2x2x2 stays put; finishOK and the move count are reset either way.
			IsoCubeSim.changeSize(IsoCubeSim.x-1, IsoCubeSim.y-1, IsoCubeSim.z-1);
			IsoCubeSim.finishOK = false;
			IsoCubeSim.moveCounter = 0;
		} else if (keyCode == keys[6]) {
			IsoCubeSim.changeSize(IsoCubeSim.x+1, IsoCubeSim.y+1, IsoCubeSim.z+1);
			IsoCubeSim.finishOK = false;
			IsoCubeSim.moveCounter = 0;
		} else if (keyCode == keys[7]) {
			IsoCubeSim.forceStrictSlice = ! IsoCubeSim.forceStrictSlice;
		} else if (keyCode == keys[8]) {
			component.changeMoveType();
		}
	}
	
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		
		// Change modifier keys
		if (keyCode == keys[0])
			IsoCubeSim.shift = true;
		else if (keyCode == keys[1])
			IsoCubeSim.ctrl = true;
	}
	
	// Key codes for each operation, indexed like operations and defaults
	private static int[] keys = { KeyEvent.VK_SHIFT, KeyEvent.VK_CONTROL, KeyEvent.VK_SLASH, 
		KeyEvent.VK_S, KeyEvent.VK_R, KeyEvent.VK_MINUS, KeyEvent.VK_EQUALS, KeyEvent.VK_C, KeyEvent.VK_M };
	private static String[] operations = { "do a half turn", "turn the whole cube", 
		"view the back of the cube", "scramble the cube", "restore the cube", 
		"decrease the cube size", "increase the cube size", "change the drag controls", 
		"toggle multi-slice turns" };
	private static String[] defaults = { "Shift key", "Ctrl key", "forward slash key", 
		"s key", "r key", "- key", "+ key", "c key", "m key" };
	
	/**
	 * The dialog is modal, so setVisible blocks until KeyGetListener hides it after a key press or
	 * the ten-second timer does. On timeout setKey is not called and the binding stays as it was.
	 * index must be 0 to 8 to fit the three arrays.
	 */
	public static void showKeyGetDialog(int index) {
		JDialog dialog = new JDialog(IsoCubeSim.frame, "IsoCubeSim: Modify Keys", true);
		KeyGetTimerListener timerListener = new KeyGetTimerListener(dialog);
		javax.swing.Timer timer = new javax.swing.Timer(10000, timerListener);
		timer.start();
		
		KeyListener keyListener = new KeyGetListener(dialog, index);
		dialog.addKeyListener(keyListener);
		
		JLabel label1 = new JLabel("<html>Press the key that you wish to use to <b>"+operations[index]+"</b>.</html>");
		JLabel label2 = new JLabel("<html>The default key for that operation is the <b>"+defaults[index]+"</b>.</html>");
		JLabel label3 = new JLabel("If you wait ten seconds, that key will be set to that operation.");
		Font font = new Font("Serif", Font.PLAIN, 14);
		label1.setFont(font);
		label2.setFont(font);
		label3.setFont(font);
		
		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(3,1));
		panel.add(label1);
		panel.add(label2);
		panel.add(label3);
		
		dialog.add(panel);
		dialog.pack();
		dialog.setVisible(true);
		
	}
	
	// To be used by KeyGetListener
	public static void setKey(int index, int value) {
		// Takes effect on the next key event, since keyPressed and keyReleased read the array each
		// time.
		keys[index] = value;
	}
}
