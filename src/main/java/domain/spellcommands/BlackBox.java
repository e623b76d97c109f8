/*
 * Carries out the Black Box spell: execute converts the chosen square to the region's center, sets
 * the box on the board for a number of turns, charges the caster a cost derived from those turns
 * and stores a report. getResultString returns null until execute succeeds.
 */
package domain.spellcommands;

import core.FatalError;

import domain.Action;
import domain.Board;
import domain.MagicalPiece;
import domain.SpellCommand;
import domain.SpellRules;
import domain.Square;

import exceptions.InvalidActionStateException;
import exceptions.UnhandledActionSpellStateException;

public class BlackBox extends SpellCommand
{
  private final MagicalPiece caster;
  private final Square targetSquare;
  private final Board theBoard;
  private final int numTurns;
    
  private String result = null;
  
  public BlackBox(final MagicalPiece caster, final Square targetSquare, final Board board,
    final int forTurns)
  {
    super(Action.SpellState.BlackBox);
    
    this.caster = caster;
    this.targetSquare = targetSquare;
    theBoard = board;
    numTurns = forTurns;
  }
  
  @Override
  public String getResultString()
  {
    return result;
  }
  
  @Override
  public void execute()
  {
    // targetSquare must be converted to the proper center before setting BlackBox parameters.
    final Square centerSq = theBoard.convertBlackBoxTrueTargetToCenter(targetSquare);
    
    // The board is updated first; if the cost lookup then fails, the Black Box is already set
    // while no MP is deducted and result stays null.
    theBoard.setBlackBox(centerSq, numTurns);
    
    try {
      // The mana cost is derived from the number of turns through SpellRules rather than passed
      // in.
      final int mpCost = SpellRules.getManaCostBlackBox(numTurns);
      caster.changeMP(-mpCost);
      result = generateResultString(mpCost);
    } catch(InvalidActionStateException iasse) {
      FatalError.unexpectedEvent(iasse, this, 1);
    } catch(UnhandledActionSpellStateException uasse) {
      FatalError.unexpectedEvent(uasse, this, 1);
    }
  }
  
  private String generateResultString(final int mpCost)
  {
    String t;
    
    t = caster.getStrCharClassPhrase();
    t += " creates a Black Box, encompassing the target region.";
    t += " No one can leave or enter the Black Box for the next";
    
    // Picks the singular form, so 1 gives "1 turn." while 3 gives "3 turns.".
    if(numTurns == 1)   t += " 1 turn.";
    else                t += " "
      + numTurns + " turns.";
    
    t += " " + getSpellCostString(mpCost);
    
    return t;
  }
}
