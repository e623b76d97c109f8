/*
 * Carries out the Anti-Magic spell: execute switches the board's anti-magic flag on, charges the
 * caster and stores a report that getResultString returns.
 */
package domain.spellcommands;

import domain.Action;
import domain.Board;
import domain.MagicalPiece;
import domain.SpellCommand;

public class AntiMagic extends SpellCommand
{
  private final MagicalPiece caster;
  private final Board theBoard;
  private final int mpCost;
  
  /**
   * Stays null until execute has run.
   */
  private String result = null;

  public AntiMagic(final MagicalPiece caster, final Board board, final int manaCost)
  {
    super(Action.SpellState.AntiMagic);
    
    this.caster = caster;
    theBoard = board;
    mpCost = manaCost;
  }
  
  @Override
  public String getResultString()
  {
    return result;
  }
  
  @Override
  public void execute()
  {
    theBoard.setAntiMagic(true);
    // The cost is taken as given by the caller rather than computed here.
    caster.changeMP(-mpCost);
    result = generateResultString();
  }
  
  private String generateResultString()
  {
    String t;
    t = caster.getStrCharClassPhrase();
    t += " casts Anti-Magic. For the next 3 turns, no magic may be used.";
    t += " " + getSpellCostString(mpCost);
    return t;
  }
}
