/*
 * Casts an earthquake that damages every piece on the board in proportion to its current HP, then
 * deducts the caster's mana and builds a report. execute visits each square once, damaging each
 * occupied square, adding up total damage and HP loss for teams 1 and 2, and passing each hit to
 * displayDmg. The report then presents those losses from the caster's team's point of view.
 */
package domain.spellcommands;

import core.FatalError;

import domain.Action;
import domain.Board;
import domain.MagicalPiece;
import domain.Piece;
import domain.SpellCommand;
import domain.Square;

import exceptions.InvalidSpellCommandException;
import exceptions.SquareException;

public class Earthquake extends SpellCommand
{
  private final MagicalPiece caster;
  private final Board theBoard;
  private final int mpCost;
  private final int den;
  
  private String result = null;

  public Earthquake(final MagicalPiece caster, final Board board, final int manaCost,
    final int denominator)
  {
    super(Action.SpellState.Earthquake);
    
    this.caster = caster;
    theBoard = board;
    mpCost = manaCost;
    den = denominator;
  }
  
  @Override
  public String getResultString()
  {
    return result;
  }
  
  @Override
  public void execute()
  {
    // Requires exactly two players, because losses are split into team 1 and team 2 totals.
    if(theBoard.qtyPlayers() != 2) {
      final String message = "Earthquake::execute method preconditions failed.";
      FatalError.unexpectedEvent(new InvalidSpellCommandException(message), this, 2);
    }
    
    int totalDmg = 0;
    int totalHPLoss1 = 0;
    int totalHPLoss2 = 0;
    
    try {
      final int boardSize = theBoard.getSize();
      
      for(int r = 0; r < boardSize; r++) {
        for(int c = 0; c < boardSize; c++) {
          final Square sq = theBoard.getSq(r, c);
          if(sq.hasPiece())
          {
            final Piece p = sq.getPiece();
            final int hpBefore = p.getHP();
            // Integer division of current HP: 25 HP with den 4 deals 6 Dmg, and a piece with fewer
            // than den HP takes 0.
            final int dmg = (p.getHP() / den);
            totalDmg += dmg;
            p.changeHP(-dmg);
            final int hpAfter = p.getHP();
            // The loss is measured from HP after the change and may differ from dmg if changeHP
            // applies any limit; totalDmg sums dmg, not the loss.
            final int hpLoss = (hpBefore - hpAfter);
            // Pieces of every team are hit, the caster's own included; a team number other than 1
            // or 2 adds to totalDmg only.
            if(p.getTeamNumber() == 1)        totalHPLoss1 += hpLoss;
            else if(p.getTeamNumber() == 2)   totalHPLoss2 += hpLoss;
            // Called for every occupied square, even when dmg is 0.
            displayDmg(r, c, dmg);
          }
        }
      }

    } catch(SquareException se) {
      FatalError.unexpectedEvent(se, this, 1);
    }
      
    caster.changeMP(-mpCost);
    result
      = generateResultString(totalDmg, totalHPLoss1, totalHPLoss2, caster.getTeamNumber() == 1);
  }
  
  private String generateResultString(final int totalDmg, final int totalHPLoss1, 
    final int totalHPLoss2, final boolean isTeam1)
  {
    if(theBoard.qtyPlayers() != 2) {
      final String message = "Earthquake::execute method preconditions failed.";
      FatalError.unexpectedEvent(new InvalidSpellCommandException(message), this, 2);
    }

    String t;

    // The caster's team number decides which total counts as his own team's loss and which as the
    // other team's.
    final int totHPLost = (isTeam1) ? (totalHPLoss1) : (totalHPLoss2);
    final int totHPLostOther = (isTeam1) ? (totalHPLoss2) : (totalHPLoss1);
    
    t = caster.getStrCharClassPhrase();
    t += " creates an earthquake, shaking the very ground beneath him.";
    t += " A total of " + totalDmg + " Dmg was caused:";
    t += " " + totHPLostOther + " HP was lost by the other team";
    t += " while " + totHPLost + " HP was lost by his own team";
    t += ".";
    t += " " + getSpellCostString(mpCost);
    
    return t;
  }
}
