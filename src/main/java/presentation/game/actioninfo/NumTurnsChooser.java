/*
 * Builds a centered row reading "For", a number chooser, then "Turn" or "Turns", with the chooser
 * starting at 1 within 1 to 9. The class observes its own chooser. On each change it updates the
 * singular or plural label text and then notifies its own observers, so listeners follow this one
 * subject. Its other public methods forward to the chooser for arrow highlighting and visibility,
 * reset, the current value and the upper bound.
 */
package presentation.game.actioninfo;

import core.BBLabel;
import core.ColorScheme;
import core.FatalError;
import core.IObserver;
import core.NumberChooser;
import core.NumberChooserArrow;
import core.Subject;

import exceptions.InitNumberChooserException;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NumTurnsChooser
extends Subject
implements IObserver{
	
	private JPanel thePanel = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
	private BBLabel
		forLabel = new BBLabel("For ",JLabel.RIGHT);
	private NumberChooser digitChooser;
	private TurnsLabel turnsLabel;
	
	protected NumTurnsChooser(){
		//create the "For " label
		forLabel.setForeground(ColorScheme.GAME_ACTIONINFO_INFO);
		
		//create the number chooser
		final int
			min = 1,//the minimum number of turns
			max = 9,//the maximum number of turns
			current = min;//the current number of turns
		try{
			digitChooser = new NumberChooser(min, max, current);
			digitChooser.setIncrement(2);
		}
		catch(InitNumberChooserException idce){ FatalError.unexpectedEvent(idce,this,1); }
		digitChooser.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
		digitChooser.setNumberColor(ColorScheme.GAME_ACTIONINFO_INFO);
		// This must come after the chooser is built, since the TurnsLabel constructor calls
		// updateText, which reads digitChooser; created earlier, it would hit a null field.
		turnsLabel = new TurnsLabel();
		
		//observe the number chooser
		digitChooser.addObserver(this);
		
		//create the panel
		thePanel.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
		thePanel.add(Box.createHorizontalGlue());
		thePanel.add(forLabel);
		thePanel.add(digitChooser.getPanel());
		thePanel.add(turnsLabel);
		thePanel.add(Box.createHorizontalGlue());
	}//constructor
	
	public void clrChooserArrowHighlights(){
		digitChooser.clrChooserArrrowHighlights();
	}//method()
	public NumberChooserArrow getMouseInNumberChooserArrow(){
		return digitChooser.getMouseInNumberChooserArrow();
	}//method()
	public int getCurrentValue(){ return digitChooser.getCurrentValue(); }
	public JPanel getPanel(){ return thePanel; }
	public void reset(){
		digitChooser.reset();
	}//method()
	public void showChooserArrows(){
		digitChooser.showChooserArrows();
	}
	public void hideChooserArrows(){
		digitChooser.hideChooserArrows();
	}
	
	public void setMaxTurns(int maxTurns){
		digitChooser.setMaxValue(maxTurns);
	}//method()
	
	/**
	 * @overrides IObserver
	 * The NumTurnsChooser observes the digitChooser.
	 */
	@Override
	public void update(Subject changed){
		// Events from any other subject are ignored; the label is rewritten before observers are
		// notified, so they run when the text already matches the new value.
		if(changed == digitChooser){
			turnsLabel.updateText();
			//re-notify your observers
			notifyObservers();
		}//if
	}//update()

	class TurnsLabel
	extends BBLabel{
		public TurnsLabel(){
			super("?",JLabel.LEFT);
			// Fixes the width at 44 pixels while keeping the height computed for "?", so the row
			// keeps its size when the text switches between the two words.
			setPreferredSize(new Dimension(44,getPreferredSize().height));
			setForeground(ColorScheme.GAME_ACTIONINFO_INFO);
			updateText();
		}
		private void updateText(){
			// Only exactly 1 gives the singular; for example, 3 or 9 give " Turns".
			if(digitChooser.getCurrentValue() == 1){ setText(" Turn"); }
			else{ setText(" Turns"); }
		}//method()
	}//inner class TurnsLabel
	
}//class NumTurnsChooser
