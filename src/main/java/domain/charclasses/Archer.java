/*
 * Builds an archer piece: the constructor tags it as CharClass.Archer, passes every stat and the
 * team to MagicalPiece, then registers its two spells, MagicArrow and PoisonArrow, once the
 * superclass is set up. The overrides supply fixed text for how it moves, its weapon and its
 * attack.
 */
package domain.charclasses;

import domain.Action;
import domain.DefendBonus;
import domain.MagicalPiece;
import domain.Piece;
import domain.Team;

import exceptions.SquareUnderflowException;

public class Archer extends MagicalPiece
{
  public Archer(final DefendBonus defendBonus, final int hp, final int mp, final int attkMin,
    final int attkMax, final int def, final int pctHit, final int pctBlock, final Team team)
      throws SquareUnderflowException
  {
    super(Piece.CharClass.Archer, defendBonus, hp, mp, attkMin, attkMax, def, pctHit, pctBlock, team);
    addSpells();
  }
  
  @Override
  public String getMoveMethod()
  {
    return "Foot";
  }
  
  @Override
  public String getWeaponName()
  {
    return "Bow";
  }
  
  @Override
  public String generateAttackString()
  {
    return "launches an arrow from her bow";
  }
  
  private void addSpells()
  {
    addSpell(Action.SpellState.MagicArrow);
    addSpell(Action.SpellState.PoisonArrow);
  }
}
