package presentation.game.actioninfo;

import domain.Action;
import domain.Board;
import domain.MagicalPiece;
import domain.SpellRules;

import java.awt.Dimension;

public class SpellConfirmButtonLabel
extends ActionButtonLabel
implements IConfirmButtonLabel{
	
	private MagicalPiece spellCaster;
	private Board spellCasterBoard;
	private Action.SpellState spellState;
	
	public SpellConfirmButtonLabel(
		String text,
		MagicalPiece magicalPiece,
		Board board,
		Action.SpellState actionSpellState)
	{
		super(text,false,true);
		this.spellCaster = magicalPiece;
		this.spellCasterBoard = board;
		this.spellState = actionSpellState;
		
		//If your spell state (OR your spellcaster) is invalid,
		//then disable yourself.
		if(!this.isConfirmSpellValid()){
			setEnabled(false);
		}//if
		
		Dimension dims = new Dimension(220,18);
		setMinimumSize(dims);
		setMaximumSize(dims);
		setPreferredSize(dims);
	}//constructor
	
	/**
	 * @overrides ActionButtonLabel
	 */
	@Override
	public Confirmation getConfirmation(){
		return Confirmation.Spell;
	}
	
	public void setSpellCaster(MagicalPiece magicalPiece, Board board){
		this.spellCaster = magicalPiece;
		this.spellCasterBoard = board;
		setEnabled(this.isConfirmSpellValid());
	}//method()
	
	/**
	 * @overrides IConfirmButtonLabel
	 */
	@Override
	public void setSpellState(Action.SpellState actionSpellState){
		this.spellState = actionSpellState;
		this.setEnabled(this.isConfirmSpellValid());
	}
	
	/**
	 * With no caster or no state, this returns true and the button stays enabled. Otherwise it is
	 * valid only when SpellRules returns no message.
	 */
	public boolean isConfirmSpellValid(){
		//If spellState or spellCaster is null, validation can't run,
		//so treat it as valid.
		if(spellCaster == null || spellState == null){
			return true;
		}//if
		
		//If this returns null then there are no validation errors.
		if(SpellRules.validateConfirmSpell(spellCaster, spellCasterBoard, spellState) == null){
			return true;
		}else{
			return false;
		}//if
	}//method()
	
	/**
	 * Returns null both when nothing can be validated and when the spell is valid. Any other value
	 * is the SpellRules warning text.
	 */
	public String getConfirmSpellWarningMsg(){
		if(spellCaster == null || spellState == null){
			return null;
		}//if
		
		return SpellRules.validateConfirmSpell(spellCaster, spellCasterBoard, spellState);
	}//method()
}//class SpellConfirmButtonLabel
