/*
 * Defines a spell "Cancel" action button label pinned at 220 by 18 pixels, whose getCancellation
 * reports Cancellation.Spell.
 */
package presentation.game.actioninfo;

import java.awt.Dimension;

public class SpellCancelButtonLabel
extends ActionButtonLabel
implements ICancelButtonLabel{
	private static final String BUTTONLABEL_TEXT = "Cancel";
	
	public SpellCancelButtonLabel(){
		super(BUTTONLABEL_TEXT,true,false);
		// Equal minimum, maximum and preferred sizes keep layouts from stretching or shrinking it.
		Dimension size = new Dimension(220,18);
		setMinimumSize(size);
		setMaximumSize(size);
		setPreferredSize(size);
	}
	
	/**
	 * @overrides ActionButtonLabel
	 */
	@Override
	public Cancellation getCancellation(){
		return Cancellation.Spell;
	}//method()
	
}//class SpellCancelButtonLabel
