package presentation.game.actioninfo;

import java.awt.Dimension;

public class DefendConfirmButtonLabel extends ActionButtonLabel implements IConfirmButtonLabel
{
	private static final String BUTTONLABEL_TEXT = "OK";
	
	public DefendConfirmButtonLabel()
	{
		super(BUTTONLABEL_TEXT, false, true);
		
		// Minimum, maximum and preferred size are all 220x18, so layouts neither stretch nor
		// shrink the OK button.
		Dimension d = new Dimension(220,18);
		setMinimumSize(d);
		setMaximumSize(d);
		setPreferredSize(d);
	}
	
	/**
	 * Return the type of confirmation of this ButtonLabel, which is Defend.
	 * @return a very specific action to take, based on what type of ButtonLabel this is.
	 */
	@Override
	public Confirmation getConfirmation()
	{
		return Confirmation.Defend;
	}
}
