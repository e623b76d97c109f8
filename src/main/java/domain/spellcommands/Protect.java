/*
 * Heals and protects every piece of the caster's team in the 3x3 block centred on the caster's
 * position, then charges a single mana cost. The HP of each piece is measured before and after,
 * and the changes are summed into one total reported in the stored sentence.
 */
package domain.spellcommands;

import core.FatalError;

import domain.Action;
import domain.Board;
import domain.MagicalPiece;
import domain.Piece;
import domain.SpellCommand;
import domain.Square;

import exceptions.SquareIndexOutOfBoundsException;
import exceptions.SquareUnderflowException;

public class Protect extends SpellCommand {
    private final MagicalPiece caster;
    private final int casterRow;
    private final int casterCol;
    private final Board theBoard;
    private final int mpCost;
    private final int healAmt;
    
    private String result = null;
    
    public Protect(MagicalPiece caster, int casterRow, int casterCol, Board board, int manaCost, int healAmount){
        super(Action.SpellState.Protect);
        this.caster = caster;
        this.casterRow = casterRow;
        this.casterCol = casterCol;
        this.theBoard = board;
        this.mpCost = manaCost;
        this.healAmt = healAmount;
    }
    
    @Override
    public String getResultString(){
        return result;
    }

    @Override
    public void execute()
    {
        int totalHPGain = 0;
        // heal and protect the caster and every ally on the surrounding squares
        for(int r=casterRow-1; r<=casterRow+1; r++){
            for(int c=casterCol-1; c<=casterCol+1; c++){
                try{
                    // Positions off the board raise SquareIndexOutOfBoundsException, caught below,
                    // so a caster on an edge or corner simply has fewer squares checked.
                    Square sq = theBoard.getSq(r, c);
                    // Only the caster's own team is affected; enemies in range are skipped.
                    if(sq.hasPiece() && sq.getTeamNumber() == caster.getTeamNumber()){
                        try {
                            // hasPiece was checked just above, so an underflow here goes to
                            // FatalError rather than being skipped.
                            Piece p = sq.getPiece();
                            int hpBefore = p.getHP();
                            p.changeHP(healAmt);
                            int hpAfter = p.getHP();
                            // Summing the measured change rather than healAmt means the total
                            // reflects what changeHP actually did to each piece.
                            totalHPGain += hpAfter - hpBefore;
                            p.applyProtect();
                        } catch (SquareUnderflowException sue) {
                            FatalError.unexpectedEvent(sue, this, 1);
                        }
                    }
                } catch (SquareIndexOutOfBoundsException sioobe) {
                    // Caught out of bounds exception, skipped Square
                }
            }
        }
        // Paid once, however many pieces were affected.
        caster.changeMP(-mpCost);
        
        result = generateResultString(totalHPGain);
    }
    
    private String generateResultString(int totalHPGain)
    {
        String t = caster.getStrCharClassPhrase();
        t += " casts Protect, affecting himself and each adjacent ally.";
        t += " These pieces gained a total of " + totalHPGain + " HP, and are now protected (cannot be targetted by attacks).";
        t += " ";
        t += super.getSpellCostString(mpCost);
        
        return t;
    }
}
