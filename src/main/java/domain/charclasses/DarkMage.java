/*
 * Builds a dark mage piece by passing CharClass.DarkMage, its stats and its team to MagicalPiece.
 * It then registers its spell set, and its overrides give fixed text for teleport movement, a
 * staff weapon and its attack.
 */
package domain.charclasses;

import domain.Action;
import domain.DefendBonus;
import domain.MagicalPiece;
import domain.Piece;
import domain.Team;

import exceptions.SquareUnderflowException;

public class DarkMage extends MagicalPiece
{
  public DarkMage(final DefendBonus defendBonus, final int hp, final int mp, final int attkMin,
    final int attkMax, final int def, final int pctHit, final int pctBlock, final Team team)
      throws SquareUnderflowException
  {
    super(Piece.CharClass.DarkMage, defendBonus, hp, mp, attkMin, attkMax, def, pctHit, pctBlock, team);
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
   * Registers eight spells in this order, only after the MagicalPiece constructor has run, so the
   * piece can cast them from creation onward.
   */
  private void addSpells()
  {
    addSpell(Action.SpellState.FocusEnergy);
    addSpell(Action.SpellState.AntiMagic);
    addSpell(Action.SpellState.XFerEnergy);
    addSpell(Action.SpellState.Confuse);
    addSpell(Action.SpellState.LifeLeech);
    addSpell(Action.SpellState.Telekinesis);
    addSpell(Action.SpellState.BlackBox);
    addSpell(Action.SpellState.MindDrain);
  }
}
