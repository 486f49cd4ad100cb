/*
 * Dispatches menu clicks on their action command text. Exit quits; Set Keys runs the nine key
 * prompts one after another, since each dialog is modal; Cubical Puzzle passes the check box state
 * to the component; About shows a message.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JOptionPane;

public class MenuListener implements ActionListener {
	public CubeComponent component;
	public MenuListener(CubeComponent component) {
		this.component = component;
	}
	public void actionPerformed(ActionEvent ev) {
		String s = ev.getActionCommand();
		if (s.equals("Exit")) {
			System.exit(0);
		}
		if (s.equals("Set Keys")) {
			// one dialog for each of the nine operations, in turn
			for (int i = 0; i < 9; i++)
				CubeKeyListener.showKeyGetDialog(i);
		}
		if (s.equals("Cubical Puzzle")) {
			// The check box has already toggled when this runs, so its state is the new choice.
			JCheckBoxMenuItem item = (JCheckBoxMenuItem)ev.getSource();
			boolean value = item.getState();
			component.setCubePuzzle(value);
			item.setState(value);
		}
		if (s.equals("About")) {
			JOptionPane.showMessageDialog(component.getParent(), "IsoCubeSim version 1.3 is copyright Alex Sample (samplecuber), 2006-2007.", "About IsoCubeSim", JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
