/*
 * Holds the spell rules as static lookups and checks. getTargetType maps each Action.SpellState to
 * a TargetType, which the isPotentialTarget* tables, isTargetType and getTargetTypeString then
 * read. getManaCost gives each spell's base or per-unit MP cost, which the label and total-cost
 * helpers build on. checkIfValidSpellTarget tests whether a chosen square fits a TargetType.
 * validateSpellTargetExceptions and validateConfirmSpell return a message to show the player when
 * a spell is refused, or null when nothing blocks it.
 */
package domain;

import exceptions.InvalidActionSpellStateException;
import exceptions.SquareException;
import exceptions.SquareUnderflowException;
import exceptions.UnhandledActionSpellStateException;
import exceptions.UnhandledSpellTargetTypeException;

public class SpellRules {

	/**
	 * Minimum piece count for the Focus Energy confirm check. A caster already at max MP is
	 * refused Focus Energy when its team holds fewer than this many pieces on the board.
	 */
	public static final int FOCUSENERGY_STATUSREQ           = 3;
	public static final int HEAL_AMOUNT                     = 50;
	public static final int CLEANSE_AMOUNT                  = 5;
	public static final int PROTECT_AMOUNT                  = 5;
	/**
	 * Returned by getManaCost for LifeLeech, so getManaCostString labels it "2 MP/HP".
	 */
	public static final int LIFELEECH_MPPERHP               = 2;
	/**
	 * Returned by getManaCost for BlackBox as a per-turn rate; getManaCostBlackBox multiplies it
	 * by the number of turns.
	 */
	public static final int BLACKBOX_MPPERTURN              = 5;
	public static final int ANTIMAGIC_TURNS                 = 3;
	public static final int EARTHQUAKE_DEN                  = 4;
	public static final int CONFUSE_PCTHIT                  = 40;
	public static final int POISONARROW_DEGEN               = 1;
	public static final int BLACKBOX_MAXNUMTURNS            = 9;
	public static final int FIREBALL_MINDMG                 = 25;
	public static final int FIREBALL_MAXDMG                 = 50;
	public static final int LIGHTNING_MINDMG                = 25;
	public static final int LIGHTNING_MAXDMG                = 65;


	/**
	 * Returns null when the target is acceptable, otherwise a message for the player. The Focus
	 * Energy check runs first and applies to every spell whenever targetSq is non-null. Only after
	 * that are the per-spell checks reached. Those helpers call methods on targetSq without
	 * testing it, so targetSq must be non-null for the spells listed in the switch.
	 */
	protected static String validateSpellTargetExceptions(Action.SpellState actionSpellState, Board theBoard,
			Square currentSq, Square targetSq)
		throws SquareException {
		// No spell can target a piece that has Focus Energy
		if (targetSq != null) {
			if (targetSq.hasPieceWithStatusEffect(StatusEffects.StatusEffect.FocusEnergy)) {
				return("Target has Focus Energy.");
			}
		}

		// Spells with no case here have no extra target conditions, so they pass once the Focus
		// Energy check has passed.
		switch (actionSpellState) {

			case Cleanse:
				return(validateCleanseExceptions(targetSq));
			case Confuse:
				return(validateConfuseExceptions(targetSq));
			case DoubleDmg:
				return(validateDoubleDmgExceptions(targetSq));
			case HealTarget:
				return(validateHealTargetExceptions(targetSq));
			case PoisonArrow:
				return(validatePoisonArrowExceptions(targetSq));
			case Telekinesis2:
				return(validateTelekinesis2Exceptions(theBoard,currentSq,targetSq));
			case XFerEnergy:
				return(validateXFerEnergyExceptions(targetSq));

				// Ok -- target considered valid
			default:
				return(null);
		}
	}
	


	/**
	 * An empty square passes this check, because it only looks at a piece that is actually there.
	 * The same holds for the Confuse, DoubleDmg, HealTarget, PoisonArrow and XFerEnergy helpers
	 * below.
	 */
	private static String validateCleanseExceptions(Square targetSq)
			throws SquareUnderflowException {
		// Cleanse Only > applies to pieces with any status effect
		if (targetSq.hasPiece()) {
			Piece targetPiece = targetSq.getPiece();
			if (!targetPiece.hasStatusEffects()) {
				return("Target has no status effects.");
			}
		}
		return(null);
	}


	private static String validateConfuseExceptions(Square targetSq)
			throws SquareUnderflowException {
		// Confuse only > doesn't already have Confused effect check
		if (targetSq.hasPiece()) {
			Piece targetPiece = targetSq.getPiece();
			if (targetPiece.hasStatusEffect(StatusEffects.StatusEffect.Confused)) {
				return("Target is already Confused.");
			}
		}
		return(null);
	}


	/**
	 * Refuses a second DoubleDmg on a piece that already carries that status effect.
	 */
	private static String validateDoubleDmgExceptions(Square targetSq)
			throws SquareUnderflowException {
		// DoubleDmg > doesn't already have DoubleDmg effect check
		if (targetSq.hasPiece()) {
			Piece targetPiece = targetSq.getPiece();
			if (targetPiece.hasStatusEffect(StatusEffects.StatusEffect.DoubleDmg)) {
				return("Target already has Double Dmg.");
			}
		}
		return(null);
	}



	/**
	 * Only exact equality with getHPMax refuses the cast. A piece one HP below max passes here.
	 */
	private static String validateHealTargetExceptions(Square targetSq)
			throws SquareUnderflowException {
		// HealTarget > targetPiece not already at Max HP check
		if (targetSq.hasPiece()) {
			Piece targetPiece = targetSq.getPiece();
			if (targetPiece.getHP() == targetPiece.getHPMax()) {
				return("Target already has Max HP.");
			}
		}
		return(null);
	}



	/**
	 * PoisonArrow is checked against the Poison status effect, so a target that is already
	 * poisoned is refused.
	 */
	private static String validatePoisonArrowExceptions(Square targetSq)
			throws SquareUnderflowException {
		// PoisonArrow > doesn't already have PoisonArrow effect check
		if (targetSq.hasPiece()) {
			Piece targetPiece = targetSq.getPiece();
			if (targetPiece.hasStatusEffect(StatusEffects.StatusEffect.Poison)) {
				return("Target already has Poison.");
			}
		}
		return(null);
	}


	/**
	 * Checks the destination of the second Telekinesis step. The square being moved is read from
	 * the caster's player (getActionTelekinesisTargetSquare), and it is compared with targetSq
	 * against the 3x3 region around the black box centre. For example, source inside and
	 * destination outside gives the "out of" message. Source outside and destination inside gives
	 * the "into" message. Both inside or both outside passes. With no black box on the board, or
	 * no piece on currentSq, the result is always null.
	 */
	private static String validateTelekinesis2Exceptions(Board theBoard,
			Square currentSq, Square targetSq)
			throws SquareException {
		// Telekinesis2 > cannot move piece into black box, and cannot move piece out of black box
		if (theBoard.hasBlackBox()) {
			Square blackBoxCenterSq = theBoard.getBlackBoxCenterSquare();
			if (currentSq.hasPiece()) {
				Piece currentPiece = currentSq.getPiece();
				Square telekinesisTargetSq       
									= currentPiece.getPlayer().getActionTelekinesisTargetSquare();
				// Check attempt to take TKd piece out of black box
				if (telekinesisTargetSq.isIn3x3SquareRegion(blackBoxCenterSq) &&
						!targetSq.isIn3x3SquareRegion(blackBoxCenterSq)) {
					return("Target cannot be moved out of Black Box.");
				// Check attempt to take TKd piece into black box
				} else if (!telekinesisTargetSq.isIn3x3SquareRegion(blackBoxCenterSq)  &&
						        targetSq.isIn3x3SquareRegion(blackBoxCenterSq)) {
					return("Target cannot be moved into Black Box.");
				}
			}
		}
		return(null);
	}


	/**
	 * Like the HealTarget check, but against MP: only a target whose MP exactly equals getMPMax is
	 * refused.
	 */
	private static String validateXFerEnergyExceptions(Square targetSq)
			throws SquareUnderflowException {
		// XFerEnergy > targetPiece not already at Max MP check
		if (targetSq.hasPiece()) {
			Piece targetPiece = targetSq.getPiece();
			if (targetPiece.getMP() == targetPiece.getMPMax()) {
				return("Target already has Max MP.");
			}
		}
		return(null);
	}


	
  /**
   * Runs at confirm time, not at target selection. Only FocusEnergy and Heal have conditions here;
   * every other spell returns null. As with the target checks, null means the spell may proceed,
   * and a String is the message to show the player.
   */
  public static String validateConfirmSpell(MagicalPiece magicalPiece, Board board,
  		Action.SpellState actionSpellState) {
		switch (actionSpellState) {

		case FocusEnergy:
			return(validateConfirmFocusEnergy(magicalPiece,board));
		case Heal:
			return(validateConfirmHeal(magicalPiece));

			// Ok -- spell considered valid
		default:
			return(null);
		}
	}

  
  private static String validateConfirmFocusEnergy(
  		MagicalPiece magicalPiece, Board board) {
  	// Both conditions must hold to refuse. For example, MP at max with 2 pieces is refused (2 <
  	// 3). MP at max with 5 pieces passes. Any MP below max passes whatever the piece count.
  	if (magicalPiece.getMP() == magicalPiece.getMPMax()) {
	    Team team = magicalPiece.getTeam();
  		if (team.qtyPieces(board) < SpellRules.FOCUSENERGY_STATUSREQ) {
		    return("You already have Max MP and do not have enough pieces for the status effect!");
  		}
  	}
  	return(null);
  }
  
  private static String validateConfirmHeal(
  		MagicalPiece magicalPiece) {
  	// Heal with TargetType None is refused only when the caster's HP equals its max.
  	if (magicalPiece.getHP() == magicalPiece.getHPMax()) {
  	  return("You already have Max HP!");
		}
  	return(null);
  }
  
  

	/**
	 * Answers whether the caster itself could be a valid target of this spell, by going from the
	 * spell to its TargetType and then through the table below.
	 */
	public static boolean isPotentialTargetSelf(Action.SpellState actionSpellState)
	throws UnhandledActionSpellStateException,
	       UnhandledSpellTargetTypeException {
		return(isPotentialTargetSelf(getTargetType(actionSpellState)));
	}
	
  /**
   * True only for Piece, PieceNotKing, AllyPiece and Region3x3. The Other* types exclude the
   * caster's own square by design, and enemy types exclude the caster's team. The default throws
   * only for a TargetType value not listed in the switch.
   */
  private static boolean isPotentialTargetSelf(TargetType targetType)
  throws UnhandledSpellTargetTypeException {
  	switch (targetType) {
  	case None:
  		return(false);
  	case Piece:
  	  return(true);
  	case PieceNotKing:
  	  return(true);
		case OtherPiece:
			return(false);
		case OtherMagicalPiece:
		  return(false);
		case AllyPiece:
  	  return(true);
  	case EnemyPiece:
  	  return(false);
  	case EnemyMagicalPiece:
  	  return(false);
  	case InlineEnemyPiece:
  		return(false);
  	case InLineOfSightEnemyPiece:
  	  return(false);
  	case InRangeEnemyPiece:
  	  return(false);
  	case EmptySquare:
  	  return(false);
  	case Region3x3:
  	  return(true);
  	default:
  		throw(
      		new UnhandledSpellTargetTypeException(
      			"SpellRules::isPotentialTargetSelf targetType="
      			+ targetType.toString()
      			+ " is unhandled."
      			));
  	}	
  }



	/**
	 * Answers whether a piece that is not a magic-user could be targeted, through the spell's
	 * TargetType.
	 */
	public static boolean isPotentialTargetNonMagicUser(Action.SpellState actionSpellState)
	throws UnhandledActionSpellStateException,
	       UnhandledSpellTargetTypeException {
		return(isPotentialTargetNonMagicUser(getTargetType(actionSpellState)));
	}
	
  /**
   * False for None and EmptySquare, and for the two magical-only types OtherMagicalPiece and
   * EnemyMagicalPiece. Every other type can land on an ordinary piece.
   */
  private static boolean isPotentialTargetNonMagicUser(TargetType targetType)
  throws UnhandledSpellTargetTypeException {
  	switch (targetType) {
  	case None:
  		return(false);
  	case Piece:
  	  return(true);
  	case PieceNotKing:
  	  return(true);
		case OtherPiece:
			return(true);
		case OtherMagicalPiece:
		  return(false);
		case AllyPiece:
  	  return(true);
  	case EnemyPiece:
  	  return(true);
  	case EnemyMagicalPiece:
  	  return(false);
  	case InlineEnemyPiece:
  		return(true);
  	case InLineOfSightEnemyPiece:
  	  return(true);
  	case InRangeEnemyPiece:
  	  return(true);
  	case EmptySquare:
  	  return(false);
  	case Region3x3:
  	  return(true);
  	default:
  		throw(
      		new UnhandledSpellTargetTypeException(
      			"SpellRules::isPotentialTargetNonMagicUser targetType="
      			+ targetType.toString()
      			+ " is unhandled."
      			));
  	}	
  }



	 /**
	  * Answers whether a piece on the caster's team could be targeted, through the spell's
	  * TargetType.
	  */
	 public static boolean isPotentialTargetAlly(Action.SpellState actionSpellState)
		 throws UnhandledActionSpellStateException,
		        UnhandledSpellTargetTypeException {
			return(isPotentialTargetAlly(getTargetType(actionSpellState)));
		}
		
	  /**
	   * Every enemy-only type and None or EmptySquare give false. OtherPiece and OtherMagicalPiece
	   * give true because they only exclude the caster, not its team.
	   */
	  private static boolean isPotentialTargetAlly(TargetType targetType)
		throws UnhandledSpellTargetTypeException {
	  	switch (targetType) {
	  	case None:
	  		return(false);
	  	case Piece:
	  	  return(true);
	  	case PieceNotKing:
	  	  return(true);
			case OtherPiece:
				return(true);
			case OtherMagicalPiece:
			  return(true);
			case AllyPiece:
	  	  return(true);
	  	case EnemyPiece:
	  	  return(false);
	  	case EnemyMagicalPiece:
	  	  return(false);
	  	case InlineEnemyPiece:
	  		return(false);
	  	case InLineOfSightEnemyPiece:
	  	  return(false);
	  	case InRangeEnemyPiece:
	  	  return(false);
	  	case EmptySquare:
	  	  return(false);
	  	case Region3x3:
	  	  return(true);
	  	default:
	  		throw(
	      		new UnhandledSpellTargetTypeException(
	      			"SpellRules::isPotentialTargetAlly targetType="
	      			+ targetType.toString()
	      			+ " is unhandled."
	      			));
	  	}	
	  }



	/**
	 * Answers whether an enemy piece could be targeted, through the spell's TargetType.
	 */
	public static boolean isPotentialTargetEnemy(Action.SpellState actionSpellState)
	throws UnhandledActionSpellStateException,
	       UnhandledSpellTargetTypeException {
		return(isPotentialTargetEnemy(getTargetType(actionSpellState)));
	}
	
  /**
   * This is the mirror image of the ally table, except for AllyPiece and the no-piece types None
   * and EmptySquare, which are the only false cases.
   */
  private static boolean isPotentialTargetEnemy(TargetType targetType)
  throws UnhandledSpellTargetTypeException {
  	switch (targetType) {
  	case None:
  		return(false);
  	case Piece:
  	  return(true);
  	case PieceNotKing:
  	  return(true);
		case OtherPiece:
			return(true);
		case OtherMagicalPiece:
		  return(true);
		case AllyPiece:
  	  return(false);
  	case EnemyPiece:
  	  return(true);
  	case EnemyMagicalPiece:
  	  return(true);
  	case InlineEnemyPiece:
  		return(true);
  	case InLineOfSightEnemyPiece:
  	  return(true);
  	case InRangeEnemyPiece:
  	  return(true);
  	case EmptySquare:
  	  return(false);
  	case Region3x3:
  	  return(true);
  	default:
  		throw(
      		new UnhandledSpellTargetTypeException(
      			"SpellRules::isPotentialTargetEnemy targetType="
      			+ targetType.toString()
      			+ " is unhandled."
      			));
  	}	
  }

  


	/**
	 * Compares the given type with the spell's mapped TargetType. It throws rather than returning
	 * false when the spell state is unmapped.
	 */
	public static boolean isTargetType(Action.SpellState actionSpellState, TargetType targetType)
			throws UnhandledActionSpellStateException {
		if (targetType == SpellRules.getTargetType(actionSpellState)) {
			return(true);
		}
		return(false);
	}


	/**
	 * Tests whether targetSq fits targetType when cast from currentSq. None always gives false, so
	 * spells without a target never accept a square here. Region3x3 always gives true, whatever
	 * square is chosen.
	 */
	protected static boolean checkIfValidSpellTarget(TargetType targetType,
		Square currentSq, Square targetSq)
		throws UnhandledSpellTargetTypeException {
		
		switch (targetType) {
		case None:
			return(false);
		case Piece:
			return(checkIfValidTargetPiece(targetSq));
		case PieceNotKing:
			return(checkIfValidTargetPieceNoKing(targetSq));
		case OtherPiece:
			return(checkIfValidTargetOtherPiece(currentSq,targetSq));
		case OtherMagicalPiece:
			return(checkIfValidTargetOtherMagicalPiece(currentSq,targetSq));
		case AllyPiece:
			return(checkIfValidTargetAllyPiece(currentSq,targetSq));
		case EnemyPiece:
			return(checkIfValidTargetEnemyPiece(currentSq,targetSq));
		case EnemyMagicalPiece:
			return(checkIfValidTargetEnemyMagicalPiece(currentSq,targetSq));
		case InlineEnemyPiece:
			return(checkIfValidTargetInlineEnemyPiece(currentSq,targetSq));
		case InLineOfSightEnemyPiece:
			return(checkIfValidTargetInLineOfSightEnemyPiece(currentSq,targetSq));
		case InRangeEnemyPiece:
			return(checkIfValidTargetInRangeEnemy(currentSq,targetSq));
		case EmptySquare:
			return(checkIfValidTargetEmptySquare(targetSq));
		case Region3x3:
			return(checkIfValidTarget3x3SquareRegion());
		default:
			throw(
					new UnhandledSpellTargetTypeException(
							"SpellRules::checkIfValidSpellTarget targetType="
									+ targetType.toString()
									+ " is unhandled."
							));
		}	
	}

	



	private static boolean checkIfValidTargetPiece(Square targetSq) {
		return(targetSq.hasPiece());
	}

	/**
	 * Excludes any square holding a king, so Telekinesis (mapped to PieceNotKing) can move any
	 * piece but a king.
	 */
	private static boolean checkIfValidTargetPieceNoKing(Square targetSq) {
		if (targetSq.hasPiece() && !targetSq.hasKing()) {
			return(true);
		}
		return(false);
	}

	private static boolean checkIfValidTargetOtherPiece(Square currentSq, Square targetSq) {
		// The equals test excludes the caster's own square. This is what separates OtherPiece and
		// OtherMagicalPiece from Piece.
		if (!currentSq.equals(targetSq) && targetSq.hasPiece()) {
			return(true);
		}
		return(false);
	}

	private static boolean checkIfValidTargetOtherMagicalPiece(Square currentSq, Square targetSq) {
		if (!currentSq.equals(targetSq) && targetSq.hasMagicalPiece()) {
			return(true);
		}
		return(false);
	}

	private static boolean checkIfValidTargetAllyPiece(Square currentSq, Square targetSq) {
		if (targetSq.hasPiece()) {
			// Uses a team-number comparison only, so the caster's own square also counts as an
			// ally. This matches isPotentialTargetSelf returning true for AllyPiece.
			if (currentSq.getTeamNumber() == targetSq.getTeamNumber()) {
				return(true);
			}
		}
		return(false);
	}

	private static boolean checkIfValidTargetEnemyPiece(Square currentSq, Square targetSq) {
		if (targetSq.hasPiece()) {
			// An occupied square whose team number differs from the caster's counts as an enemy.
			// Range and line are not considered for this type.
			if (currentSq.getTeamNumber() != targetSq.getTeamNumber()) {
				return(true);
			}
		}
		return(false);
	}

	private static boolean checkIfValidTargetEnemyMagicalPiece(Square currentSq, Square targetSq) {
		// Requires a magic-user on the target square, on the opposite team; MindDrain maps to this
		// type.
		if (targetSq.hasMagicalPiece()) {
			if (currentSq.getTeamNumber() != targetSq.getTeamNumber()) {
				return(true);
			}
		}
		return(false);
	}

	private static boolean checkIfValidTargetInlineEnemyPiece(Square currentSq, Square targetSq) {
		Board theBoard           = currentSq.getBoard();
		// Being in line is judged by the static Board helper using the board size from the
		// caster's square. A piece must also be present and on the other team.
		boolean isTargetInline   = Board.isDestinationInlineWithSource(currentSq, targetSq, theBoard.getSize()); 
		if (isTargetInline && targetSq.hasPiece()) {
			if (currentSq.getTeamNumber() != targetSq.getTeamNumber()) {
				return(true);
			}
		}
		return(false);
	}

	private static boolean checkIfValidTargetInLineOfSightEnemyPiece(Square currentSq, Square targetSq) {
		Board theBoard              = currentSq.getBoard();
		boolean isTargetInLineOfSight
		    = theBoard.isDestinationInLineOfSightFromSource(currentSq, targetSq); 
		if (isTargetInLineOfSight && targetSq.hasPiece()) {
			if (currentSq.getTeamNumber() != targetSq.getTeamNumber()) {
				return(true);
			}
		}
		return(false);
	}

	private static boolean checkIfValidTargetInRangeEnemy(Square currentSq, Square targetSq) {
		// The whole decision is left to targetSq.isValidTargetToAttack with the caster's square;
		// no team or occupancy test is made here.
		return(targetSq.isValidTargetToAttack(currentSq));
	}

	private static boolean checkIfValidTargetEmptySquare(Square targetSq) {
		// True only when the square has no piece; Telekinesis2 uses this for the destination of a
		// moved piece.
		return(!targetSq.hasPiece());
	}

	private static boolean checkIfValidTarget3x3SquareRegion() {
		return(true);
	}

	
	/**
	 * Gives the player-facing wording for a spell's target, through its mapped TargetType.
	 */
	public static String getTargetTypeString(Action.SpellState actionSpellState)
			throws UnhandledActionSpellStateException {
		return(getTargetTypeString(getTargetType(actionSpellState)));
	}
		
	
	  /**
	   * None falls to the default and returns null, so callers must allow a null result for spells
	   * with no target.
	   */
	  public static String getTargetTypeString(TargetType targetType) {
	  	switch (targetType) {
	  	case Piece:
	  	  return("target");
			case PieceNotKing:
				return("any piece on the board except King");
			case OtherPiece:
				return("target other piece");
			case OtherMagicalPiece:
				return("target other magic-user");
			case AllyPiece:
				return("target ally");
			case EnemyPiece:
				return("target enemy");
			case EnemyMagicalPiece:
				return("target enemy magic-user");
			case InlineEnemyPiece:
				return("target in-line enemy");
			case InLineOfSightEnemyPiece:
				return("target enemy in line-of-sight");
			case InRangeEnemyPiece:
				return("target in-range enemy");
			case EmptySquare:
				return("empty square");
			case Region3x3:
				return("3x3 square region");
			default:
				return(null);
	  	}
	  }
		
	
	/**
	 * Several spell states share one TargetType. Spells that need no chosen target, including None
	 * itself, map to TargetType.None. The exception is reached only for a SpellState value not
	 * named here.
	 */
	protected static TargetType getTargetType(Action.SpellState actionSpellState)
	throws UnhandledActionSpellStateException {
		switch (actionSpellState) {
		case None:
		case AntiMagic:
		case Earthquake:
		case FocusEnergy:
		case Heal:
		case Protect:
			return(TargetType.None);
		case Cleanse:
		case HealTarget:
			return(TargetType.Piece);
		case BlackBox:
			return(TargetType.Region3x3);
		case Confuse:
		case Lightning:
		case MagicArrow:
			return(TargetType.EnemyPiece);
		case DoubleDmg:
			return(TargetType.AllyPiece);
		case Fireball:
			return(TargetType.InLineOfSightEnemyPiece);
		case LifeLeech:
			return(TargetType.OtherPiece);
		case MindDrain:
			return(TargetType.EnemyMagicalPiece);
		case PoisonArrow:
			return(TargetType.InRangeEnemyPiece);
		case Telekinesis:
			return(TargetType.PieceNotKing);
		case Telekinesis2:
			return(TargetType.EmptySquare);
		case XFerEnergy:
			return(TargetType.OtherMagicalPiece);
		default:
			throw(
					new UnhandledActionSpellStateException(
							"SpellRules::getActionSpellTargetType actionSpellState="
									+ actionSpellState.toString()
									+ " is unhandled."
							));
		}	
	}


	/**
	 * Builds the cost label from getManaCost plus a unit suffix. For example, HealTarget gives "1
	 * MP/HP", BlackBox gives "5 MP/Turn" and XFerEnergy gives "1 MP/MP". MindDrain is the one case
	 * that does not use getManaCost; it is labelled "All MP". None throws instead of returning a
	 * label.
	 */
	public static String getManaCostString(Action.SpellState actionSpellState)
	throws InvalidActionSpellStateException,
	       UnhandledActionSpellStateException {
		switch (actionSpellState) {
			
			case None:
				throw(
						new InvalidActionSpellStateException(
								"SpellRules::getManaCostString actionSpellState="
										+ actionSpellState.toString()
										+ " is invalid."
                )
            );


		case AntiMagic:
		case Confuse:
		case FocusEnergy:
		case Telekinesis:
		case Telekinesis2:
				return(Integer.toString(getManaCost(actionSpellState)) + " MP");
		
		case BlackBox:
				return(Integer.toString(getManaCost(actionSpellState)) + " MP/Turn");

		case Cleanse:
		case DoubleDmg:
		case Earthquake:
		case Fireball:
		case Heal:
		case Lightning:
		case Protect:
				return(Integer.toString(getManaCost(actionSpellState)) + " MP");

		case HealTarget:
			return(Integer.toString(getManaCost(actionSpellState)) + " MP/HP");

		case LifeLeech:
				return(Integer.toString(getManaCost(actionSpellState)) + " MP/HP");

		case MagicArrow:
		case PoisonArrow:
				return(Integer.toString(getManaCost(actionSpellState)) + " MP");
				
		// The label is fixed text here, while getManaCost returns 1 for MindDrain.
		case MindDrain:
				return("All MP");

		case XFerEnergy:
				return(Integer.toString(getManaCost(actionSpellState)) + " MP/MP");

		default:
				throw(
						new UnhandledActionSpellStateException(
								"SpellRules::getManaCostString actionSpellState="
										+ actionSpellState.toString()
										+ " is unhandled."
                )
            );
		}	
	}
	
	
	/**
	 * Total MP for HealTarget is the HP amount times the per-HP rate. For example, 30 HP × 1 gives
	 * 30 MP, and 0 HP gives 0.
	 */
	public static int getManaCostHealTarget(int healAmt)
	throws InvalidActionSpellStateException,
      UnhandledActionSpellStateException {

		int mpPerHP = getManaCost(Action.SpellState.HealTarget);
		return(healAmt * mpPerHP);
	}
	
	
	/**
	 * For example, 3 turns × 5 MP gives 15 MP. The turn count is not clamped here, so
	 * BLACKBOX_MAXNUMTURNS must be enforced by the caller.
	 */
	public static int getManaCostBlackBox(int numTurns)
	throws InvalidActionSpellStateException,
      UnhandledActionSpellStateException {

		int mpPerTurn = getManaCost(Action.SpellState.BlackBox);
		return(numTurns * mpPerTurn);
	}
	
	
	/**
	 * Unlike getManaCost, None yields 0 instead of throwing, so callers can ask for a minimum
	 * without first filtering out the idle state. For per-unit spells this is the one-unit rate.
	 */
	public static int getMinimumManaCost(Action.SpellState actionSpellState)
	throws InvalidActionSpellStateException,
      UnhandledActionSpellStateException {

		if (actionSpellState == Action.SpellState.None) {
			return(0);
		}
		return(getManaCost(actionSpellState));
	}
	
	
	

	/**
	 * Returns a flat cost for most spells. For BlackBox, HealTarget, LifeLeech, MindDrain and
	 * XFerEnergy it returns a per-unit rate, which the helpers above multiply or label.
	 * FocusEnergy costs 0 MP. None throws InvalidActionSpellStateException, and an unlisted state
	 * throws UnhandledActionSpellStateException.
	 */
	protected static int getManaCost(Action.SpellState actionSpellState)
			throws InvalidActionSpellStateException,
      UnhandledActionSpellStateException {
			
			switch (actionSpellState) {

			case None:
					throw(
							new InvalidActionSpellStateException(
									"SpellRules::getManaCostString actionSpellState="
											+ actionSpellState.toString()
											+ " is invalid."
	                )
	            );

			case AntiMagic:
				return(20);

			case BlackBox:
					return(BLACKBOX_MPPERTURN);

			case Cleanse:
				return(20);

			case Confuse:
				return(30);

			case DoubleDmg:
				return(30);

			case Earthquake:
				return(50);

			case Fireball:
				return(20);

			case FocusEnergy:
					return(0);

			case Heal:
				return(20);

			case HealTarget:
				return(1);

			case LifeLeech:
				return(LIFELEECH_MPPERHP);

			case Lightning:
				return(40);

			case MagicArrow:
				return(10);

			case MindDrain:
				return(1);

			case PoisonArrow:
				return(20);

			case Protect:
				return(25);

			case Telekinesis:
			case Telekinesis2:
				return(50);

			case XFerEnergy:
				return(1);

			default:
			throw(
					new UnhandledActionSpellStateException(
							"SpellRules::ManaCost actionSpellState="
									+ actionSpellState.toString()
									+ " is unhandled."
	                )
	            );
			}	
	}

	

	/**
	 * Adding a value here means updating every switch over TargetType. Otherwise the
	 * isPotentialTarget* methods and checkIfValidSpellTarget throw
	 * UnhandledSpellTargetTypeException, and getTargetTypeString returns null.
	 */
	public enum TargetType {None, Piece, PieceNotKing, OtherPiece, OtherMagicalPiece, 
												 AllyPiece, EnemyPiece, EnemyMagicalPiece, 
												 InlineEnemyPiece, InLineOfSightEnemyPiece, InRangeEnemyPiece, 
												 EmptySquare, Region3x3};
												 
}
