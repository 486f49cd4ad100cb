/*
 * Starts the simulator and holds, in static fields, the state every listener shares: puzzle size,
 * modifier flags, timer dates, solve-validity flags and the move counter. main sets the dates,
 * colours and frame, then the component, then a zero-delay Swing timer whose listener keeps
 * refreshing endTime, judges solves and repaints. After that it adds the key and mouse listeners,
 * sets the 3x3x3 size and builds the menus. changeSize must follow any size change, and getTime
 * and getTPS read startTime and endTime, which is why those are set before the timer starts.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.Date;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class IsoCubeSim {
	
	/**
	 * Start and end of the current attempt; the elapsed time is their difference in milliseconds.
	 */
	public static Date startTime;
	public static Date endTime;
	public static boolean timerEnabled = false;
	public static double recentRecord = 0.0;
	public static int moveCounter = 0;
	
	public static Color[] colors;
	
	public static int x = 3;
	public static int y = 3;
	public static int z = 3;
	public static boolean shift = false;
	public static boolean ctrl = false;
	/**
	 * startOK marks an attempt begun from a scramble, and finishOK one not cut short since; both
	 * must hold for a solve to count.
	 */
	public static boolean startOK = false;
	public static boolean finishOK = false;
	/**
	 * Solved state seen on the previous timer tick, used to spot the moment the cube stops being
	 * solved.
	 */
	public static boolean rememberSolved = false;
	/**
	 * Raised by the timer listener on a valid solve and cleared before the save prompt, so the
	 * prompt appears once.
	 */
	public static boolean askFlag = false;
	public static CubeComponent component;
	public static JFrame frame;
	
	public static boolean forceStrictSlice = false;
	
	public static int frameWidth = 1000;
	public static int frameHeight = 750;
	// Determines the positioning of the cube and the size of the cubies
	public static int xCenter = (int)Math.round(frameHeight * Math.sqrt(3) / 2);
	/**
	 * With the 750-pixel height, xCenter is round(649.52) = 650 and yCenter is 355. cubieSide
	 * starts at min(50, 355/3) = 50, and changeSize later recomputes it without the 50 cap.
	 */
	public static int yCenter = frameHeight / 2 - 20;
	public static int cubieSide = Math.min(50, yCenter/Math.max(Math.max(x, y), z));
	
	public static void main(String[] args) {
		startTime = new Date();
		endTime = (Date)startTime.clone();
		
		colors = new Color[] { Color.GREEN, Color.WHITE, new Color(240, 0, 0), new Color(255, 140, 0), new Color(255, 255, 0), Color.BLUE };
		
		frame = new JFrame();
		frame.setSize(frameWidth, frameHeight);
		frame.setTitle("IsoCubeSim (c) Alex Sample 2006-7");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		component = new CubeComponent();
		frame.add(component);
		
		// Runs on each tick on the event thread. Step order matters because rememberSolved must
		// still hold the previous tick's state when it is compared.
		class TimerListener implements ActionListener {
			CubeComponent comp;
			public TimerListener(CubeComponent comp) {
				this.comp = comp;
			}
			public void actionPerformed(ActionEvent event) {
				Date now = new Date();
				if (timerEnabled) {
					endTime = now;
					comp.setLabelColor(Color.BLACK);
				}
				
				// The cube has just left the solved state: the move counter restarts at 0 after a
				// scramble, or at 1 otherwise.
				if (rememberSolved && ! comp.isSolved()) {
					moveCounter = (startOK ? 0 : 1);
				}
				
				if (comp.isSolved()) {
					// A running attempt that reaches solved turns green and offers saving only if
					// startOK and finishOK both hold, else red; clearing startOK stops the same
					// attempt from being judged twice.
					if (timerEnabled) {
						if (finishOK && startOK) {
							comp.setLabelColor(new Color(0, 192, 0));
							askFlag = true;
						} else
							comp.setLabelColor(Color.RED);
						startOK = false;
					}
					timerEnabled = false;
				}
				rememberSolved = comp.isSolved();
				
				frame.repaint();
				// The prompt comes after repaint so the final time is shown first, and askFlag is
				// cleared before the modal dialog so it fires once.
				if (askFlag) {
					askFlag = false;
					askToSaveSolve();
				}
			}
		}
		
		TimerListener timerListener = new TimerListener(IsoCubeSim.component);
		// Zero delay makes the timer fire again as soon as the event queue allows, so endTime
		// follows the clock closely.
		javax.swing.Timer timer = new javax.swing.Timer(0, timerListener);
		timer.start();
		
		CubeKeyListener keyListener = new CubeKeyListener(component);
		CubeMouseListener mouseListener = new CubeMouseListener(component);
		
		frame.addKeyListener(keyListener);
		component.addMouseListener(mouseListener);
		
		// Must come after component is set, since changeSize calls component.initialize().
		changeSize(3, 3, 3);
		
		getMenus(frame);
		
		frame.setVisible(true);
	}
	
	/**
	 * Writes one line per recorded move as amount : face : slice : time, reading getMove from
	 * index 0 until it returns null. try-with-resources closes the writer, and a file that cannot
	 * be opened is reported in a message dialog.
	 */
	public static void askToSaveSolve() {
		int result = JOptionPane.showConfirmDialog(frame, "Do you want to save the solve?");
		if (JOptionPane.YES_OPTION == result) {
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setFileFilter(new ExampleFileFilter("ics", "IsoCubeSim solve data file"));
			if (fileChooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION) {
				System.out.println("You chose to open this file: " +
					fileChooser.getSelectedFile().getName());
				try (PrintWriter out = new PrintWriter(fileChooser.getSelectedFile())) {
					for (int i = 0; component.getMove(i) != null; i++) {
						Move move = component.getMove(i);
						out.println( move.getAmount() + " : " + move.getFace() + " : " + move.getSlice() + " : " + move.getTime() );
					}
				} catch (FileNotFoundException e) {
					JOptionPane.showMessageDialog(frame, "The solve could not be saved: " + e.getMessage());
				}
			}
		}		
	}
	
	/**
	 * Items passed false are shown but disabled; all items share one MenuListener, which
	 * dispatches on the item text.
	 */
	private static void getMenus(JFrame frame) {
		JMenuBar menuBar = new JMenuBar();
		JMenu menu1 = new JMenu("File");
		JMenu menu2 = new JMenu("Options");
		JMenu menu3 = new JMenu("Help");
		
		MenuListener menuListener = new MenuListener(component);
		makeMenuItem("Save Pattern", menuListener, menu1, false);
		makeMenuItem("Load Pattern", menuListener, menu1, false);
		makeMenuItem("Load Solve", menuListener, menu1, false);
		makeMenuItem("Exit", menuListener, menu1, true);
		
		makeMenuItem("Set Keys", menuListener, menu2, true);
		makeCheckBoxMenuItem("Cubical Puzzle", menuListener, menu2, true, false);
		
		makeMenuItem("Help Contents", menuListener, menu3, false);
		makeMenuItem("About", menuListener, menu3, true);
		
		menuBar.add(menu1);
		menuBar.add(menu2);
		menuBar.add(menu3);
		frame.setJMenuBar(menuBar);
	}
	
	private static void makeMenuItem(String name, MenuListener menuListener, JMenu menu, boolean enable) {
		JMenuItem item = new JMenuItem(name);
		item.addActionListener(menuListener);
		menu.add(item);
		item.setEnabled(enable);
	}
	
	private static void makeCheckBoxMenuItem(String name, MenuListener menuListener, JMenu menu, boolean enable, boolean set) {
		JCheckBoxMenuItem item = new JCheckBoxMenuItem(name);
		item.addActionListener(menuListener);
		menu.add(item);
		item.setEnabled(enable);
		item.setState(set);
	}
	
	/**
	 * Splits the elapsed milliseconds into zero-padded fields, so 3723045 ms gives Time:
	 * 01:02:03.045. Hours are not wrapped and can grow past two digits.
	 */
	public static String getTime() {
		long totalTime = endTime.getTime() - startTime.getTime();
		String msText = String.valueOf((int)totalTime % 1000);
		while (msText.length() < 3)
			msText = "0"+msText;
		String secText = String.valueOf((int)(totalTime / 1000) % 60);
		while (secText.length() < 2)
			secText = "0"+secText;
		String minText = String.valueOf((int)(totalTime / 60000) % 60);
		while (minText.length() < 2)
			minText = "0"+minText;
		String hourText = String.valueOf((int)totalTime / 3600000);
		while (hourText.length() < 2)
			hourText = "0"+hourText;
		
		return "Time: " + hourText + ":" + minText + ":" + secText + "." + msText;
	}
	
	/* This method should be called whenever x, y, or z is changed so that the
	 * various dynamic pieces of the program can know what to expect.
	 */
	public static void changeSize(int xTemp, int yTemp, int zTemp) {
		// Rejects any side below 1 and the 1x1x1 size, leaving all state unchanged, while 1x1x2 is
		// accepted. On success cubieSide is rescaled to the largest side, the component is
		// rebuilt, and startOK is cleared so a valid solve needs a new scramble.
		if (xTemp > 0 && yTemp > 0 && zTemp > 0 && xTemp*yTemp*zTemp > 1) {
			x = xTemp;
			y = yTemp;
			z = zTemp;
			cubieSide = (yCenter - 15)/Math.max(Math.max(x, y), z);
			component.initialize();
			startOK = false;
		}
	}
	
	/** Assuming from start to stop time, what is the TPS?
	 */
	public static double getTPS() {
		// moveCounter*100000/ms is moves per second times 100, rounded and divided back: 50 moves
		// in 20000 ms gives 250, so 2.5.
		double dTime = endTime.getTime() - startTime.getTime();
		return Math.round(100000 * moveCounter / dTime) / 100.0;
	}
}
