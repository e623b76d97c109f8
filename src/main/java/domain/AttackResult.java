package domain;

public class AttackResult {

	/**
	 * With crits allowed, a roll equal to attkMax ignores defense. Otherwise defense is subtracted
	 * with attkMin as the floor. For attkMin 2, attkMax 6 and def 3: a roll of 6 gives 6, and a
	 * roll of 4 gives 1, raised to 2.
	 */
	public static int calcDmgAfterDef (Piece attacker, Piece target, int dmgRolled, boolean allowCrits) {
		
		if (allowCrits && dmgRolled == attacker.getAttkMax()) {
			// The dmg is at max for the weapon type (critical hit)
			return dmgRolled;
		}
		
		int dmg = dmgRolled - target.getDef();
		if (dmg < attacker.getAttkMin()) {    // Apply def but not below the attkMin
			dmg = attacker.getAttkMin();
		}
		
		return dmg;
	}
	
	
	/**
	 * Double Dmg is consumed only by an attack that lands, whether or not it is a critical hit.
	 */
	public static boolean isRemoveDoubleDmg (boolean hasDoubleDmg, boolean isMiss, boolean isBlocked) {
		
		if (hasDoubleDmg) {
			// The attacker has Double Dmg state.
			if (isMiss || isBlocked) {
				// double dmg does not get removed.
				return false;
			}
			else {
				// The double dmg is removed whether the attack was a critical hit or not.
				return true;
			}
		}
		return false;
	}
	
	
	public static boolean isRemoveConfused (boolean hasConfused, boolean isMiss, boolean isBlocked) {
		
		if (hasConfused) {
			// The piece has confused state.
			if (isMiss || isBlocked) {
				// state does not get removed.
				return false;
			}
			else {
				// state gets removed on hit.
				return true;
			}
		}
		return false;
	}
	
	
	private final String attackerTeamName;
	private final String targetTeamName;
	private final boolean doubleDmg;
	private final boolean doubleDmgRemoved;
	private final boolean confused;
	private final boolean confuseRemoved;
	private final boolean miss;
	private final boolean blocked;
	private final boolean criticalHit;
	private final int dmg;
	private final String result;

	/**
	 * Rolls hit, then block, then damage, and may remove states from the attacker as a side
	 * effect. Every branch must assign miss, blocked and dmg because they are final.
	 */
	public AttackResult (Piece attacker, Piece target, boolean isDoubleDmg, boolean isConfused) {  
		
		attackerTeamName = attacker.getTeamName();
		targetTeamName = target.getTeamName();
		doubleDmg = isDoubleDmg;
		confused = isConfused;
		
		// Check for miss and critical hit and calculate dmg
		boolean critical = false;
		
		if (attacker.rollAttkHit()) {   
			// The attack hits the target.
			
			miss = false;
			
			if (!target.rollBlock()) {
				blocked = false;
				
				int dmgRolled = attacker.rollAttkDmg();
				
				dmg = calcDmgAfterDef(attacker, target, dmgRolled, true);
				
				// The critical flag is taken from the damage after defense, so it is set whenever
				// the final dmg equals attkMax.
				if (dmg == attacker.getAttkMax()) {  // check for critical hit
					critical = true;
				}
			}
			else {
				// the attack is blocked
				blocked = true;
				dmg = 0;
			}
		}
		else {
			// The attack misses.
			miss = true;
			blocked  = false;
			dmg = 0;
		}
		
		criticalHit = critical;
		
		// States are removed before the result string is built, so the message can report the
		// removal.
		doubleDmgRemoved = isRemoveDoubleDmg(doubleDmg, miss, blocked);
		if (doubleDmgRemoved) {
			attacker.removeDoubleDmg();
		}		

		confuseRemoved = isRemoveConfused(confused, miss, blocked);
		if (confuseRemoved) {
			attacker.removeConfuse();
		}		

		result = generateResultString (attacker, target);
	}
	
	
	public boolean isMiss () {
		return miss;
	}
	
	public boolean isBlocked () {
		return blocked;
	}
	
	public boolean isCriticalHit () {
		return criticalHit;
	}
	
	public int getDmg () {
		return dmg;
	}
	
	public String getAttackerTeamName () {
		return attackerTeamName;
	}
	
	public String getTargetTeamName () {
		return targetTeamName;
	}
	
	public String getResultString () {
		return result;
	}
	
	private String generateResultString (Piece attacker, Piece target) {
		
		String targetCharClass = target.getStrCharClass().toLowerCase();
		
		String t = attacker.getStrCharClassPhrase();
		
		// The attacker's per-turn counters are read at construction time. A value above zero means
		// an earlier attempt this turn.
		if (attacker.qtyAttacksThisTurn() > 0) {
			// This is not the first attack the attacker has made this turn
			t += " attempts another attack";
		}
		else {
			t += " " + attacker.generateAttackString();
		}
		
		if (doubleDmg == true) {
			t += " with Double Dmg";
		}
		
		// Add consequence of the attack:
		if (miss) {
			// The attack missed
			t += " and misses";
			
			if (attacker.qtyAttacksMissedThisTurn() > 0) {
				t += " again!";
			}
			else {
				t += "!";
			}
		}
		else if (blocked) {
			// The attack was blocked
			
			if (attacker.qtyAttacksBlockedThisTurn() > 0) {
				t += " but is blocked again!";
			}
			else {
				// A king target is written with "the", every other class with "an".
				if (targetCharClass.equalsIgnoreCase("king")) {
					t += " but is blocked by the opposing " + targetCharClass + "!";
				}
				else {
					t += " but is blocked by an opposing " + targetCharClass + "!";
				}
			}
		}
		else {
			// The attack hit and dealt some amount of dmg
			if (criticalHit == true) {
				if (targetCharClass.equalsIgnoreCase("king")) {
					t += ". The attack hits the opposing " + targetCharClass + " and lands a critical hit for " + dmg + " dmg!";
				}
				else {
					t += ". The attack hits an opposing " + targetCharClass + " and lands a critical hit for " + dmg + " dmg!";
				}

			}
			else {
				if (targetCharClass.equalsIgnoreCase("king")) {
					t += ". The attack hits the opposing " + targetCharClass + " and deals " + dmg + " dmg.";
				}
				else {
					t += ". The attack hits an opposing " + targetCharClass + " and deals " + dmg + " dmg.";
				}
			}
		}

		// add removed states:
		if (doubleDmgRemoved && confuseRemoved) {
			t += " Double Dmg and Confuse are now removed.";
		}
		else if (doubleDmgRemoved) {
			t += " Double Dmg is now removed.";
		}
		else if (confuseRemoved) {
			t += " Confuse is now removed.";
		}

		return t;
	}
}
