/*
 * Wraps an up or down arrow image in an ImagePanel and attaches a mouse listener. The listener
 * steps the owning NumberChooser on each click and swaps in a highlight image while the pointer is
 * over the arrow. Both icons are fetched from Images once, when the arrow is built.
 */
package core;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import presentation.Images;

public class NumberChooserArrow {

	private ImageIcon defaultImageIcon;
	private ImageIcon highlightImageIcon;

	private ImagePanel arrowImagePanel;
	
	
	private static ImageIcon getDefaultImageIcon (boolean isUpArrow) {
		return (isUpArrow) ? Images.getInstance().getBtnArrowUp(false) : Images.getInstance().getBtnArrowDown(false);
	}
	
	private static ImageIcon getHighlightImageIcon (boolean isUpArrow) {
		return (isUpArrow) ? Images.getInstance().getBtnArrowUp(true) : Images.getInstance().getBtnArrowDown(true);
	}
	
	public NumberChooserArrow (NumberChooser numChooser, boolean isUpArrow) {
		defaultImageIcon = getDefaultImageIcon(isUpArrow);
		highlightImageIcon = getHighlightImageIcon(isUpArrow);

		arrowImagePanel = new ImagePanel(defaultImageIcon);
		arrowImagePanel.addMouseListener(new NumberChooserArrowMouseListener(numChooser, this, isUpArrow));
	}

	
	public JPanel getPanel () {
		return arrowImagePanel;
	}
	
	
	/**
	 * Passing false to setImage keeps the panel's preferred size and image offset, so the
	 * highlight icon is drawn where the default one was.
	 */
	public void setHighlighted (boolean highlighted) {
		if (highlighted) {
			arrowImagePanel.setImage(highlightImageIcon, false);
		}
		else {
			arrowImagePanel.setImage(defaultImageIcon, false);
		}
	}
	
	
	class NumberChooserArrowMouseListener implements MouseListener {

		private NumberChooser theNumberChooser;
		private NumberChooserArrow theNumberChooserArrow;
		
		private boolean increases;

		
		public NumberChooserArrowMouseListener (NumberChooser numChooser, NumberChooserArrow numChooserArrow, boolean isUpArrow) {
			theNumberChooser = numChooser;
			theNumberChooserArrow = numChooserArrow;
			increases = isUpArrow;
		}

		/**
		 * A click runs one step; pressing and releasing alone change nothing.
		 */
		@Override
		public void mouseClicked(MouseEvent e) {
			
			if (increases) {
				theNumberChooser.increase();
			}
			else {
				theNumberChooser.decrease();
			}
		}

		/**
		 * Entering and leaving the panel turn the highlight on and off;
		 * NumberChooser.clrChooserArrrowHighlights can also clear both arrows from outside.
		 */
		@Override
		public void mouseEntered(MouseEvent e) {
			theNumberChooserArrow.setHighlighted(true);
		}

		@Override
		public void mouseExited(MouseEvent e) {
			theNumberChooserArrow.setHighlighted(false);
		}

		// --- Unused Methods ---
		@Override
		public void mousePressed(MouseEvent e) {
		}
		
		@Override
		public void mouseReleased(MouseEvent e) {
		}
	}
	
}
