package presentation.game.actioninfo;

import core.BBLabel;
import core.ColorScheme;
import core.NumberChooserArrow;

import domain.Piece;

import exceptions.UnhandledCharClassException;

import java.awt.GridLayout;

import javax.swing.JPanel;

/** A {@link JPanel} class that displays the information when a {@link Piece} performs a {@link Action.State#Attack} action. */
public class AttkInfoPanel extends JPanel
{
	/**
	 * Row layout: row 1 is the weapon, rows 3 to 5 are class rules, and row 6 is the end-turn
	 * warning. displayAttkRules leaves rows 0 and 2 blank.
	 */
	private static final int QTY_LABELS = 7;
	
	private BBLabel labels[];
	private boolean attackEndsTurn;
	
	protected AttkInfoPanel()
	{
		super();
		
		labels = new BBLabel[QTY_LABELS];
		attackEndsTurn = false;
		
		setLayout(new GridLayout(QTY_LABELS,1,0,0));
		setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
		
		for(int i=0;i<QTY_LABELS;i++)
		{
			// Each row shows its own index until clr or displayAttkRules overwrites it.
			labels[i] = new BBLabel((i+""),0);
			labels[i].setForeground(ColorScheme.GAME_ACTIONINFO_INFO);
			add(labels[i]);
		}
	}
	
	/**
	 * Clear any text in this {@link AttkInfoPanel}.
	 */
	public void clr()
	{
		for(int i=0;i<QTY_LABELS;i++)
		{
			labels[i].setText(null);
		}
	}
	
	/** does nothing, since the Attk tab does not use any ButtonLabels or NumberChooserArrows.*/
	public void clrActionHoverHighlights()
	{
		
	}
	/** does nothing, since the Attk tab does not use any NumberChooserArrows.*/
	public void clrNumChooserArrowHighlights()
	{
		
	}
	/** will always return null, since the Attk tab does not use any ButtonLabels.*/
	public ActionButtonLabel getMouseInActionButtonLabel()
	{
		return null;
	}
	/** will always return null, since the Attk tab does not use any NumberChooserArrows.*/
	public NumberChooserArrow getMouseInNumberChooserArrow()
	{
		return null;
	}
	/**
	 * Display the attack rules on this AttkInfoPanel, depending on that piece's {@link Piece.CharClass}.
	 * @param piece The piece to display the attack rules of.
	 * @throws UnhandledCharClassException
	 */
	public void displayAttkRules(Piece piece) throws UnhandledCharClassException
	{
		Piece.CharClass charClass = piece.getCharClass();
		
		clr();
		
		labels[1].setText("Weapon: " + piece.getWeaponName());
		
		// Rule text starts at row 3. The Knight's three lines reach row 5, so any longer text
		// would overwrite the warning in row 6.
		int line = 3;
		switch(charClass)
		{
		case Archer:
			labels[line].setText("Archers can attack in-line targets up to 5 squares away.");
				labels[line+1].setText("However, they cannot attack adjacent squares.");
				break;
			case DarkMage:
				labels[line].setText("Dark Mages can attack any adjacent square.");
				break;
			case Mage:
				labels[line].setText("Mages can attack any adjacent square.");
				break;
			case Knight:
				labels[line].setText("Knights can attack any adjacent square,");
				labels[line+1].setText("or attack 2 squares away (but not diagonally),");
				labels[line+2].setText("provided there is no piece in the way.");
				break;
			case Warrior:
				labels[line].setText("Warriors can attack any adjacent square,");
				labels[line+1].setText("and are also able to attack twice in one turn.");
				break;
			case King:
				labels[line].setText("Your King can attack any adjacent square.");
				break;
			default:
				// By the time this is thrown, the panel has already been cleared and the weapon
				// line written.
				throw new UnhandledCharClassException("AttkInfoPanel::displayAttkRules charClass=" + charClass.toString() + " is unhandled.");
		}
		
		// Only a Warrior with exactly one attack counted this turn is treated as ending it. A
		// Warrior at any other count keeps the turn, and row 6 stays empty.
		if(charClass==Piece.CharClass.Warrior && piece.qtyAttacksThisTurn()!=1)
		{
			attackEndsTurn = false;
		}
		else
		{
			attackEndsTurn = true;
			labels[QTY_LABELS-1].setForeground(ColorScheme.GAME_ACTIONINFO_INFO_ENDTURN);
			labels[QTY_LABELS-1].setText("This attack will end this turn!");
		}
	}
	
	public boolean isAttackEndsTurn()
	{
		return attackEndsTurn;
	}
}
