/*
 * Shows an integer as a bold label beside up and down arrows and keeps it between a lower bound
 * fixed at construction and an upper bound that can change later. Observers registered through
 * Subject are told whenever the shown value changes. The arrows call increase and decrease on a
 * click, while setCurrentValue, setMaxValue and reset change the value from code; each clamps the
 * value and refreshes the label before notifying. showChooserArrows and hideChooserArrows rebuild
 * the panel's children with or without the arrow column, tracked by chooserArrowsVisible.
 */
package core;

import exceptions.InitNumberChooserException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.JPanel;

public class NumberChooser extends Subject {
	
	private JPanel thePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));	    
    	
	private boolean chooserArrowsVisible = true;

	private int increment = 1;
	
	private int minVal;      // constant
	private int maxVal;      // variable, min <= max <= initialMax
	private int currentVal;
	
	private BBLabel numberLabel;      
	
	NumberChooserArrow upArrow;
	NumberChooserArrow downArrow;
	private JPanel chooserArrowsPanel;
	
	/**
	 * Remembered so reset can restore both the upper bound and the value.
	 */
	private final int initialMax;
	private final int initialVal;

	
	public NumberChooser (int min, int max, int current) throws InitNumberChooserException {
		// Negative values are rejected; zero passes.
		if (min < 0 || max < 0 || current < 0) {
			throw new InitNumberChooserException("NumberChooser::NumberChooser failed to initialize: invalid parameters min=" + min + ", max=" + max + ", and current=" + current + " must all be positive.");		
		}
		if (min > max) {
			throw new InitNumberChooserException("NumberChooser::NumberChooser failed to initialize: invalid parameters min=" + min + ", must be less than or equal to max=" + max + ".");
		}
		if (current < min || current > max) {
			throw new InitNumberChooserException("NumberChooser::NumberChooser failed to initialize: invalid parameters current=" + current + ", must be greater than or equal to min=" + min + " and less than or equal to max=" + max + ".");			
		}

		minVal = min;
		maxVal = max;
		initialMax = max;
		currentVal = current;
		initialVal = current;
		numberLabel = new BBLabel(currentVal+ "", 0);
		numberLabel.setFontStyle(Font.BOLD);
		// Label width is chosen once from the initial max, 20 pixels below 10 and 30 otherwise. It
		// is fixed as minimum, maximum and preferred size so the layout does not shift as the
		// digits change.
		int w = (max < 10) ? 20 : 30;
		Dimension size = new Dimension(w, numberLabel.getPreferredSize().height);
		numberLabel.setMinimumSize(size);
		numberLabel.setMaximumSize(size);
		numberLabel.setPreferredSize(size);
		upArrow = new NumberChooserArrow(this, true);
		downArrow = new NumberChooserArrow(this, false);
		chooserArrowsPanel = new JPanel(new BorderLayout());
		chooserArrowsPanel.add(upArrow.getPanel(), BorderLayout.NORTH);
		chooserArrowsPanel.add(downArrow.getPanel(), BorderLayout.SOUTH);		
		
		thePanel.add(Box.createHorizontalGlue());				       // center horisontally  
		thePanel.add(numberLabel);
		thePanel.add(chooserArrowsPanel);
		thePanel.add(Box.createHorizontalGlue());				       // center horisontally
	}

	
	public void clrChooserArrrowHighlights () {
		upArrow.setHighlighted(false);
		downArrow.setHighlighted(false);
	}
	
	/**
	 * Returns the arrow under the mouse, or null. Each arrow's bounds are in its parent's
	 * coordinates, so the mouse position is read from that parent, and getMousePosition is null
	 * when the pointer is outside it. The strict comparisons treat points on an arrow's edge as
	 * outside.
	 */
	public NumberChooserArrow getMouseInNumberChooserArrow () {
		// check upArrow first, then downArrow
		Container container = upArrow.getPanel().getParent();
		Point mousePosition = container.getMousePosition();
		
		if (mousePosition != null) {
			Rectangle bounds = upArrow.getPanel().getBounds();
			
			if (mousePosition.x > bounds.x && mousePosition.x < bounds.x + bounds.width && mousePosition.y > bounds.y && mousePosition.y < bounds.y + bounds.height) {
				return upArrow;
			}
		}
		
		container = downArrow.getPanel().getParent();
		mousePosition = container.getMousePosition();
		
		if (mousePosition != null) {
			Rectangle bounds = downArrow.getPanel().getBounds();
			
			if (mousePosition.x > bounds.x && mousePosition.x < bounds.x + bounds.width && mousePosition.y > bounds.y && mousePosition.y < bounds.y + bounds.height) {
				return downArrow;
			}
		}
		return null;
	}	
	
	public int getCurrentValue () {
		return currentVal;
	}
	
	public int getMaxValue () {
		return maxVal;
	}
	
	public int getIncrement () {
		return increment;
	}
	
	public JPanel getPanel () {
		return thePanel;
	}	
	
	public void reset () {
		showChooserArrows();
		maxVal = initialMax;
		
		// Observers are notified only if the value changes; restoring the max alone sends no
		// notification.
		if (currentVal != initialVal) {
			currentVal = initialVal;
			numberLabel.setText("" + currentVal);  					    // refresh displayed value
			notifyObservers();
		}
	}
	
	/**
	 * Clears and re-adds the children in the constructor's order, so the arrows reappear to the
	 * right of the label; the flag makes repeated calls do nothing.
	 */
	public void showChooserArrows () {
		if (chooserArrowsVisible == false) {
			// remove old
			thePanel.removeAll();
			
			// add
			thePanel.add(Box.createHorizontalGlue());				       // center horisontally
			thePanel.add(numberLabel);
			thePanel.add(chooserArrowsPanel);
			thePanel.add(Box.createHorizontalGlue());				       // center horisontally

			chooserArrowsVisible = true;
		}
	}
	
	public void hideChooserArrows () {
		if (chooserArrowsVisible == true) {
			// remove old
			thePanel.removeAll();
			
			// add
			thePanel.add(Box.createHorizontalGlue());				       // center horisontally
			thePanel.add(numberLabel);
			thePanel.add(Box.createHorizontalGlue());				       // center horisontally

			chooserArrowsVisible = false;
		}
	}
	public void setBackground (Color bg) {
		thePanel.setBackground(bg);
		chooserArrowsPanel.setBackground(bg);
	}
		
	public void setNumberColor (Color color) {
		numberLabel.setForeground(color);
	}
		
	//mutators
	
	public void setCurrentValue (int newVal) {
		// The equality test comes before clamping, so with current 5, max 5 and newVal 9 the value
		// clamps back to 5 and observers are still notified.
		if (currentVal != newVal) {
			if (newVal < minVal) {
				newVal = minVal;
			}
			else if (newVal > maxVal) {
				newVal = maxVal;
			}
			currentVal = newVal;
			numberLabel.setText("" + currentVal);  // refresh displayed value
			notifyObservers ();
		}
	}
	
	/**
	 * A new max below minVal is raised to minVal. Lowering the max under the current value pulls
	 * the value down and notifies: current 8 with max set to 6 becomes 6.
	 */
	public void setMaxValue (int newVal) {
		if (newVal < minVal) {
			newVal = minVal;
		}
		maxVal = newVal;
		if (currentVal > maxVal) {
			currentVal = maxVal;
			numberLabel.setText("" + currentVal);  // refresh displayed value
			notifyObservers();
		}
	}
	
	public void setIncrement (int increment) {
		this.increment = increment;
	}
	
	
	// Called by the NumberChooserArrowMouseListener class
	protected void increase () {
		if (currentVal != maxVal) {
			// Overshoot is clamped: current 8, increment 5 and max 10 give 13, then 10. When the
			// value is already at max nothing changes and no one is notified.
			currentVal += increment;
			if (currentVal > maxVal) {
				currentVal = maxVal;
			}
			numberLabel.setText("" + currentVal);
			notifyObservers ();
		}
	}
	

	// Called by the NumberChooserArrowMouseListener class
	protected void decrease () {
		if (currentVal != minVal) {
			currentVal -= increment;
			if (currentVal < minVal) {
				currentVal = minVal;
			}
			numberLabel.setText("" + currentVal);
			notifyObservers ();
		}
	}
}
