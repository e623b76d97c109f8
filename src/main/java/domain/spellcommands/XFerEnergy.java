/*
 * Moves mana from the caster to a target piece, capped so the target does not pass its maximum. It
 * then records a message with the amount and whether the target is allied. getResultString returns
 * null until execute has run.
 */
package domain.spellcommands;

import domain.Action;
import domain.MagicalPiece;
import domain.Piece;
import domain.SpellCommand;

public class XFerEnergy extends SpellCommand{
	
	private final MagicalPiece caster;
	private final Piece target;

	private String result=null;
	
	/**
	 * Returns the smaller of the caster's MP and the target's missing MP. For example, caster 30
	 * and target 15 of 20 gives 5; caster 3 gives 3.
	 */
	public static int calcTransferMP(int casterMP, int targetMP, int targetMPMax){
		if(casterMP>(targetMPMax-targetMP))return (targetMPMax-targetMP);
		return (casterMP);
	}
	
	public XFerEnergy(MagicalPiece caster, Piece target){
		super(Action.SpellState.XFerEnergy);
		
		this.caster=caster;
		this.target=target;
	}
	
	@Override
	public String getResultString(){
		return result;
	}
	
	@Override
	public void execute(){
		int transferMP = XFerEnergy.calcTransferMP(caster.getMP(), target.getMP()
				, target.getMPMax());
		
		// The caster loses exactly the amount the target gains, so the total MP is kept.
		target.changeMP(transferMP);
		
		caster.changeMP(-transferMP);
		
		result = generateResultString(transferMP, (target.getTeamNumber()==caster.getTeamNumber()));
	}
	
	private String generateResultString(int transferMP, boolean isTargetAlly){
		String targetCharClass = target.getStrCharClass().toLowerCase();
		
		String t=caster.getStrCharClassPhrase();
		
		t+=" transfers "+transferMP+" MP from himself to";
		t+=(isTargetAlly)?" an allied":" an opposing";
		t+=" "+targetCharClass+".";
		
		return t;
	}
}
