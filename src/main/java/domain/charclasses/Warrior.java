/*
 * Builds a warrior piece by passing CharClass.Warrior, its stats and its team to NonMagicalPiece,
 * so it has no spells. The overrides return fixed text for foot movement, a sword weapon and its
 * attack.
 */
package domain.charclasses;

import domain.DefendBonus;
import domain.NonMagicalPiece;
import domain.Piece;
import domain.Team;

import exceptions.SquareUnderflowException;

public class Warrior extends NonMagicalPiece
{
  public Warrior(final DefendBonus defendBonus, final int hp, final int mp, final int attkMin,
    final int attkMax, final int def, final int pctHit, final int pctBlock, final Team team)
      throws SquareUnderflowException
  {
    super(Piece.CharClass.Warrior, defendBonus, hp, mp, attkMin, attkMax, def, pctHit, pctBlock, team);
  }
  
  @Override
  public String getMoveMethod()
  {
    return "Foot";
  }
  
  @Override
  public String getWeaponName()
  {
    return "Sword";
  }
  
  @Override
  public String generateAttackString()
  {
    return "swings his sword";
  }
}
