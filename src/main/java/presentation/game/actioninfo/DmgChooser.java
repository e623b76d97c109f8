/*
 * Builds a centred Swing row for picking a damage amount: a "Dmg:" label, a number chooser, an
 * "HP" label and a MAX button. The chooser starts at 1 within a range of 1 to 50, and setMaxDmg
 * can replace the upper bound later. DmgChooser observes its own chooser and passes each change on
 * to its own observers, so outside code only needs to watch DmgChooser. The MAX button's listener
 * is an inner class that reads and writes the enclosing numChooser directly.
 */
package presentation.game.actioninfo;

import core.BBLabel;
import core.ColorPalette;
import core.ColorScheme;
import core.FatalError;
import core.IObserver;
import core.ImagePanel;
import core.NumberChooser;
import core.NumberChooserArrow;
import core.Subject;

import exceptions.InitNumberChooserException;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import presentation.Images;

public class DmgChooser extends Subject implements IObserver {
	/**
	 * The row that holds every sub-component; callers place it in their own layout through
	 * getPanel.
	 */
	private JPanel thePanel;
	
	private BBLabel prefixLabel;
	private NumberChooser numChooser;
	private BBLabel suffixLabel;
	
	protected DmgChooser() {
		// CENTER alignment with zero horizontal and vertical gaps keeps the labels, chooser and
		// button flush against each other and centred.
		thePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		
		prefixLabel = new BBLabel("Dmg: ", SwingConstants.RIGHT);
		prefixLabel.setForeground(ColorScheme.GAME_ACTIONINFO_INFO);
		
		suffixLabel = new BBLabel(" HP ", SwingConstants.LEFT);
		suffixLabel.setForeground(ColorScheme.GAME_ACTIONINFO_INFO);

		// The range starts at 1 to 50, opening at the minimum; setMaxDmg later swaps in a bound
		// based on the caster.
		int minDmg = 1;
		int maxDmg = 50;
		int startingDmg = minDmg;

		try {
			numChooser = new NumberChooser(minDmg, maxDmg, startingDmg);
			numChooser.setIncrement(1);
		}
		catch (InitNumberChooserException idce) {
			// If construction fails, the failure is passed to FatalError.unexpectedEvent, and the
			// following setup lines still run on numChooser.
			FatalError.unexpectedEvent(idce, this, 1);
		}
		numChooser.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
		numChooser.setNumberColor(ColorScheme.GAME_ACTIONINFO_INFO);
		// Registering here is what makes update() run whenever the chooser's value changes.
		numChooser.addObserver(this);

		ImagePanel maxButtonImagePanel = createMaxButtonImagePanel();

		thePanel.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
		thePanel.add(Box.createHorizontalGlue());
		thePanel.add(prefixLabel);
		thePanel.add(numChooser.getPanel());
		thePanel.add(suffixLabel);
		thePanel.add(maxButtonImagePanel);
		thePanel.add(Box.createHorizontalGlue());
	}

	// PUBLIC INTERFACE:
	
	// Clears both arrows simultaneously
	public void clrChooserArrowHighlights() {
		numChooser.clrChooserArrrowHighlights();
	}
	
	public NumberChooserArrow getMouseInNumberChooserArrow() {
		return numChooser.getMouseInNumberChooserArrow();
	}
	
	public int getCurrentValue() {
		return numChooser.getCurrentValue();
	}

	public JPanel getPanel() { return thePanel; }
	
	public void reset() {
		numChooser.reset();
	}
	
	public void setMaxDmg(int maxDmg) {
		numChooser.setMaxValue(maxDmg);
	}

	@Override
	public void update(Subject changed) {
		// Only changes from this object's own chooser are forwarded; any other subject is ignored.
		if (changed == numChooser) {
			notifyObservers();
		}
	}

	// PRIVATE INTERFACE:
	
	private ImagePanel createMaxButtonImagePanel() {
		// The boolean picks the normal (false) or highlighted (true) background, paired with white
		// text normally and black text on hover.
		ImageIcon defaultImage = Images.getInstance().getBtnBGMax(false);
		Color defaultFontColor = ColorPalette.WHITE;
		ImageIcon highlightImage = Images.getInstance().getBtnBGMax(true);
		Color highlightFontColor = ColorPalette.BLACK;
		
		ImagePanel imagePanel = new ImagePanel(defaultImage, "MAX", defaultFontColor);
		
		MaxButtonImagePanelMouseListener mouseListener = new MaxButtonImagePanelMouseListener(imagePanel, 
				defaultImage, defaultFontColor, highlightImage, highlightFontColor);
		imagePanel.addMouseListener(mouseListener);
		
		return imagePanel;
	}
	
	/**
	 * Non-static so that mouseClicked can reach the enclosing numChooser; it also keeps both image
	 * and colour pairs so hovering can swap them back and forth.
	 */
	class MaxButtonImagePanelMouseListener implements MouseListener {	
		private ImagePanel theImagePanel;
		private ImageIcon defaultImageIcon;
		private Color defaultFontColor;
		private ImageIcon highlightImageIcon;
		private Color highlightFontColor;
		
		// CONSTRUCTOR //////////////////////////////////////////////////////////////////////////////////////////
		public MaxButtonImagePanelMouseListener(ImagePanel maxButtonPanel, ImageIcon defaultImageIcon,
				Color defaultFontColor, ImageIcon highlightImageIcon, Color highlightFontColor) {
			theImagePanel = maxButtonPanel;
			this.defaultImageIcon = defaultImageIcon;
			this.defaultFontColor = defaultFontColor;
			this.highlightImageIcon = highlightImageIcon;
			this.highlightFontColor = highlightFontColor;
		}
		
		// EVENTS ///////////////////////////////////////////////////////////////////////////////////////////////
		@Override
		public void mouseClicked(MouseEvent e) {
			// Jumps to whatever maximum is current at click time, so after setMaxDmg(12) a click
			// sets the value to 12, not 50.
			numChooser.setCurrentValue(numChooser.getMaxValue());
		}
		
		@Override
		public void mouseEntered(MouseEvent e) {
			theImagePanel.setImageAndFontColor(highlightImageIcon, false, highlightFontColor);
		}

		@Override
		public void mouseExited(MouseEvent e) {
			theImagePanel.setImageAndFontColor(defaultImageIcon, false, defaultFontColor);
		}

		/**
		 * Press and release are ignored; the MAX action fires only on a full click.
		 */
		@Override
		public void mousePressed(MouseEvent e) {}
		@Override
		public void mouseReleased(MouseEvent e) {}
	}
}
