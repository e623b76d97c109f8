/*
 * Builds a mage piece by passing CharClass.Mage, its stats and its team to MagicalPiece, then
 * registers its spell set. Its overrides give fixed text for teleport movement, a staff weapon and
 * its attack.
 */
package domain.charclasses;

import domain.Action;
import domain.DefendBonus;
import domain.MagicalPiece;
import domain.Piece;
import domain.Team;

import exceptions.SquareUnderflowException;

public class Mage extends MagicalPiece
{
  public Mage(final DefendBonus defendBonus, final int hp, final int mp, final int attkMin,
    final int attkMax, final int def, final int pctHit, final int pctBlock, final Team team)
      throws SquareUnderflowException
  {
    super(Piece.CharClass.Mage, defendBonus, hp, mp, attkMin, attkMax, def, pctHit, pctBlock, team);
    addSpells();
  }
  
  @Override
  public String getMoveMethod()
  {
    return "Teleport";
  }
  
  @Override
  public String getWeaponName()
  {
    return "Staff";
  }
  
  @Override
  public String generateAttackString()
  {
    return "swings his staff";
  }
  
  /**
   * Adds eight spells in this order, after the superclass constructor has run, so they are
   * available from creation onward.
   */
  private void addSpells()
  {
    addSpell(Action.SpellState.HealTarget);
    addSpell(Action.SpellState.Protect);
    addSpell(Action.SpellState.Heal);
    addSpell(Action.SpellState.DoubleDmg);
    addSpell(Action.SpellState.Fireball);
    addSpell(Action.SpellState.Lightning);
    addSpell(Action.SpellState.Cleanse);
    addSpell(Action.SpellState.Earthquake);
  }
}
