/*
 * Builds a king piece with no spells on NonMagicalPiece and gives fixed movement and weapon text,
 * plus an attack phrase picked at random.
 */
package domain.charclasses;

import core.RandomGenerator;

import domain.DefendBonus;
import domain.NonMagicalPiece;
import domain.Piece;
import domain.Team;

import exceptions.SquareUnderflowException;

public class King extends NonMagicalPiece
{
  public King(final DefendBonus defendBonus, final int hp, final int mp, final int attkMin,
    final int attkMax, final int def, final int pctHit, final int pctBlock, final Team team)
      throws SquareUnderflowException
  {
    super(Piece.CharClass.King, defendBonus, hp, mp, attkMin, attkMax, def, pctHit, pctBlock, team);
  }
  
  @Override
  public String getMoveMethod()
  {
    return "Foot";
  }
  
  @Override
  public String getWeaponName()
  {
    return "Scepter";
  }
  
  @Override
  public String generateAttackString()
  {
    // The phrase is chosen from a value drawn between 0 and 2 by the shared RandomGenerator; any
    // value other than 2 or 1 falls through to the plain phrase.
    final int r = RandomGenerator.getInstance().nextInt(0, 2);
    
    if(r == 2)        return "swings his sacred scepter";
    else if(r == 1)   return "suddenly swings his scepter";
    else              return "swings his scepter";
  }
}
