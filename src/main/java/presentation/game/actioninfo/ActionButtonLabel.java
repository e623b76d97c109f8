/*
 * Clickable label for one action or spell choice, or for a cancel or confirm button. Each label
 * records its action state, its spell state and the minimum mana cost of that spell state.
 * setPiece copies the piece's MP, magical flag and AntiMagic status, then asks the game action
 * handler whether the label should be enabled. Mouse clicks, entries and exits pass the label
 * itself to that same handler, which can read these getters. Colours follow the enabled and
 * selected flags, applied through setSelected.
 */
package presentation.game.actioninfo;

import core.ButtonLabel;
import core.ColorScheme;
import core.FatalError;

import domain.Action;
import domain.Piece;
import domain.SpellRules;
import domain.StatusEffects;

import exceptions.InvalidActionSpellStateException;
import exceptions.UnhandledActionSpellStateException;

import io.GameActionHandler;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class ActionButtonLabel extends ButtonLabel
{
	public enum Cancellation
	{
		Spell
	}

	public enum Confirmation
	{
		Defend,
		Spell
	}
	

	

	


	
	private String text;
	private Action.State actionState;
	private Action.SpellState actionSpellState;
	private boolean isCancel;
	private boolean isConfirm;
	/**
	 * Minimum mana from SpellRules for the spell state; -1 for labels built without a spell state.
	 */
	private int minimumManaCost;

	/**
	 * These values are copied from the last piece given to setPiece and zeroed by clrPiece.
	 */
	private int currentMP = 0;
	private boolean isMagical = false;
	private boolean hasAntiMagic = false;
	private boolean selected = false;
		

	/**
	 * Cancel and confirm labels keep action and spell state None and a cost of -1. setPiece casts
	 * them to ICancelButtonLabel or IConfirmButtonLabel, so a subclass passing true must implement
	 * the matching interface.
	 */
	protected ActionButtonLabel(String text, boolean isCancel, boolean isConfirm)
   {
		super(text);
		this.text = text;
		this.actionState = Action.State.None;
		this.actionSpellState = Action.SpellState.None;
		this.isCancel = isCancel;
		this.isConfirm = isConfirm;
		this.minimumManaCost = -1;

		// A new label is enabled, so this call paints the inactive tab colours.
		setSelected(false);

		addMouseListener(new ActionButtonLabelMouseListener(this));
   }

	protected ActionButtonLabel(String text, Action.State state)
	{
		super(text);
		this.text = text;
		this.actionState = state;
		this.actionSpellState = Action.SpellState.None;
		this.isCancel = false;
		this.isConfirm = false;
		this.minimumManaCost = -1;

		setSelected(false);

		addMouseListener(new ActionButtonLabelMouseListener(this));
	}

	protected ActionButtonLabel(String text, Action.State state, Action.SpellState spellState)
	{
		super(text);
		this.text = text;
		this.actionState = state;
		// setSpellState also looks up minimumManaCost, so here the cost comes from SpellRules
		// rather than being -1.
		setSpellState(spellState);
		this.isCancel = false;
		this.isConfirm = false;
		
		setSelected(false);

		addMouseListener(new ActionButtonLabelMouseListener(this));
	}

	/**
	 * A null text blanks what is shown but keeps the stored text, which setPiece later shows
	 * again.
	 */
	public void setText(String text)
	{
		if (text != null)
		{
			this.text = text;
		}

		super.setText(text);
	}

	/**
	 * Clears the per-piece values and blanks the text while keeping the stored text. Enabling
	 * before setSelected makes the label take the inactive colours rather than the disabled ones.
	 */
	public void clrPiece()
	{
		this.currentMP = 0;
		this.isMagical = false;
		this.hasAntiMagic = false;
		setEnabled(true);
		setSelected(false);
		setText(null);
	}

   public Action.State getActionState()
   {
      return this.actionState;
   }

	public Action.SpellState getActionSpellState()
	{
		return this.actionSpellState;
	}

	public int getCurrentMP()
	{
		return this.currentMP;
	}

	public int getMinimumManaCost()
	{
		return this.minimumManaCost;
	}

	public boolean hasAntiMagic()
	{
		return this.hasAntiMagic;
	}

	public boolean isCancel()
	{
		return this.isCancel;
	}

	public boolean isConfirm()
	{
		return this.isConfirm;
	}

	public boolean isMagical()
	{
		return this.isMagical;
	}							  

	public boolean isSelected()
	{
		return this.selected;
	}

	/**
	 * Shows the stored text again. The label is then enabled only if the handler accepts this
	 * combination of action and spell state, selection, magic flags, MP and minimum cost. Colours
	 * are not recomputed here.
	 */
	public void setPiece(Piece piece)
	{
		currentMP = piece.getMP();
		isMagical = piece.isMagical();
		hasAntiMagic = piece.hasStatusEffect(StatusEffects.StatusEffect.AntiMagic);

		setText(text);

		// Cancel and confirm labels pass themselves through their interfaces; every other label
		// passes null for both.
		ICancelButtonLabel cancelButtonLabel = isCancel ? (ICancelButtonLabel) this : null;
		IConfirmButtonLabel confirmButtonLabel = isConfirm ? (IConfirmButtonLabel) this : null;

		if (GameActionHandler.getInstance().actionEnteredHighlight(  actionState
		    																						, actionSpellState
			    																					, selected
																										, isMagical
																										, hasAntiMagic
																										, currentMP
																										, minimumManaCost
																										, cancelButtonLabel
																										, confirmButtonLabel))
		{
			setEnabled(true);
		}
		else
		{
			setEnabled(false);
		}
	}

	/**
	 * Colours depend on isEnabled at the moment of the call, so a later setEnabled leaves the old
	 * colours until setSelected runs again.
	 */
	public void setSelected(boolean isSelected)
	{
		if (isEnabled())
		{
			if (isSelected == true)
			{
				setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
				setForeground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_FG);
			}
			else
			{
				setBackground(ColorScheme.GAME_ACTIONINFO_TABINACTIVE_BG);
				setForeground(ColorScheme.GAME_ACTIONINFO_TABINACTIVE_FG);
			}
		}
		else
		{
			setBackground(ColorScheme.BUTTONLABELDISABLED_BG);
			setForeground(ColorScheme.BUTTONLABELDISABLED_FG);
		}

		// The flag is stored even while disabled, so it can be true while the disabled colours are
		// showing.
		this.selected = isSelected;
	}

   /**
    * An invalid or unhandled spell state is passed to FatalError.unexpectedEvent instead of being
    * thrown to the caller.
    */
   protected void setSpellState(Action.SpellState spellState)
   {
		actionSpellState = spellState;

		try
		{
			minimumManaCost = SpellRules.getMinimumManaCost(actionSpellState);
		}
		catch(InvalidActionSpellStateException iasse)
		{
			FatalError.unexpectedEvent(iasse, this, 1);
		}
		catch(UnhandledActionSpellStateException uasse)
		{
			FatalError.unexpectedEvent(uasse, this, 1);
		}
	}

	/**
	 * Forwards click, enter and exit events, together with the label, to the game action handler.
	 * Press and release events are ignored.
	 */
	public class ActionButtonLabelMouseListener implements MouseListener
	{
		private ActionButtonLabel actionButtonLabel;

		public ActionButtonLabelMouseListener(ActionButtonLabel actionButtonLabel)
		{
			this.actionButtonLabel = actionButtonLabel;
		}

		public void mouseClicked(MouseEvent e)
		{
			GameActionHandler.getInstance().actionClicked(actionButtonLabel);
		}

		public void mouseEntered(MouseEvent e)
		{
			GameActionHandler.getInstance().actionEntered(actionButtonLabel);
		}

		public void mouseExited(MouseEvent e)
		{
			GameActionHandler.getInstance().actionExited(actionButtonLabel);
		}

		public void mousePressed(MouseEvent e){}

		public void mouseReleased(MouseEvent e){}
	}
}
