/*
 * A blank seven-row panel that InfoPanel shows when no action is selected, using the same grid and
 * background as the other info panels.
 */
package presentation.game.actioninfo;

import core.BBLabel;
import core.ColorScheme;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class NoneInfoPanel extends JPanel {
	// PRIVATE CONSTANTS:

	private static final int QTY_LABELS = 7;
	
	// INSTANCE VARIABLES:

	private BBLabel[] labels;

	// CONSTRUCTOR /////////////////////////////////////////////////////////////////////////////////////////////
	protected NoneInfoPanel() {
		labels = new BBLabel[QTY_LABELS];

		setLayout(new GridLayout(QTY_LABELS, 1, 0, 0));
		setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);

		for (int i = 0; i < QTY_LABELS; ++i) {
			// Blank labels
			labels[i] = new BBLabel(" ", SwingConstants.CENTER);
			add(labels[i]);
		}
	}
}
