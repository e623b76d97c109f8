/*
 * Holds a square grid of Square objects and the two players, lays out each team's starting pieces
 * for the chosen game mode, board type and team size, and answers the geometric questions that
 * movement and spell rules ask (straight-line reach, adjacency, unobstructed line of sight). The
 * constructor stores the players and then calls initTemplate, which sets size, allocates and
 * clears the grid, and dispatches to one fixed placement method; every later method loops over
 * that grid, so the grid must exist before anything else is called. Two turn-limited board effects
 * live here as counters, anti-magic and the Black Box, and each is switched off when its decrement
 * method brings its counter to zero. Per-turn upkeep (poison degeneration, defend bonuses,
 * removing dead pieces, stripping team buffs) walks every square and acts on the pieces found
 * there. Square errors that the loops never expect to see are passed to FatalError.unexpectedEvent
 * instead of being rethrown.
 */
package domain;

import core.ArrayListIterator;
import core.Config;
import core.FatalError;

import exceptions.InitBoardException;
import exceptions.InvalidBoardTemplateException;
import exceptions.SquareException;
import exceptions.SquareIndexOutOfBoundsException;
import exceptions.SquareOverflowException;
import exceptions.SquareUnderflowException;
import exceptions.UnhandledBoardTypeException;
import exceptions.UnhandledGameModeException;
import exceptions.UnhandledGameTestModeException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each Square in the grid is created with its own row, column and a reference back to this board,
 * so squares and board are built together in initTemplate and replaced together if initTemplate is
 * called again.
 */
public class Board {
    /**
     * Assigned only in initTemplate through getSizeFromType, so once construction succeeds it is
     * 5, 6 or 7; every row and column loop in the class, and the bound in isSquareExists, uses it.
     */
    private int size;                                   // board is assumed to be a square (size x size)
    /**
     * Indexed as squares[row][col]; in every placement template player 0's pieces start on the low
     * rows and player 1's on the high rows.
     */
    private Square[][] squares;
    /**
     * The array reference passed to the constructor, not a copy; initTemplate rejects any length
     * other than 2, and players[0] and players[1] supply the teams for the templates.
     */
    private Player[] players;
    /**
     * Remaining anti-magic turns; any value above zero means hasAntiMagic is true, and only
     * setAntiMagic and decrementAntiMagicCounter change it.
     */
    private int antiMagicCounter = 0;

    // Black Box values
    private Square blackBoxCenterSq = null;
    /**
     * Remaining Black Box turns; hasBlackBox depends only on this counter, not on whether
     * blackBoxCenterSq is set.
     */
    private int blackBoxCounter = 0;

    /**
     * getSizeFromType maps these to side lengths of 5, 6 and 7 squares.
     */
    public enum Type { Small, Medium, Large }

    /**
     * Unpacks both squares' coordinates and applies the integer rule below.
     */
    protected static boolean isDestinationInlineWithSource(
        Square fromSq,
        Square toSq,
        int maxDistance
    ) {
        return isDestinationInlineWithSource(fromSq.getRow(), fromSq.getCol(), toSq.getRow(), toSq.getCol(), maxDistance);
    }

    /**
     * True when the target lies exactly i steps from the source along one of the eight straight or
     * diagonal rays, for some i from 1 to maxDistance; pieces in between are ignored, unlike
     * isDestinationInLineOfSightFromSource. A maxDistance of zero or less never enters the loop
     * and gives false, and the source square itself never matches because i starts at 1.
     */
    protected static boolean isDestinationInlineWithSource(
        int fromRow,
        int fromCol,
        int toRow,
        int toCol,
        int maxDistance
    ) {
        // Example from (2,2) with maxDistance 2: (0,2) matches at i=2 through the column test,
        // (4,4) matches at i=2 through the diagonal test, while (4,3) fails all three tests for
        // both i=1 and i=2, so the method returns false.
        for (int i = 1; i <= maxDistance; ++i) {
            // Same column, row offset of exactly plus or minus i: the north and south rays.
            if (toCol == fromCol
                && (toRow == fromRow - i
                    || toRow == fromRow + i))
                return true;
            else if (toRow == fromRow
                && (toCol == fromCol - i
                    || toCol == fromCol + i))
                return true;
            else if ((toRow == fromRow + i && toCol == fromCol + i)
                || (toRow == fromRow + i && toCol == fromCol - i)
                || (toRow == fromRow - i && toCol == fromCol + i)
                || (toRow == fromRow - i && toCol == fromCol - i))
                return true;
        }
        return false;
    }

    /**
     * Unpacks both squares' coordinates and applies the integer adjacency rule below.
     */
    protected static boolean isDestinationAdjacentToSource(Square fromSq, Square toSq) {
        return isDestinationAdjacentToSource(fromSq.getRow(), fromSq.getCol(), toSq.getRow(), toSq.getCol());
    }

    /**
     * True for the eight squares that touch the source by edge or corner, meaning row and column
     * each differ by at most 1 but not both by 0. Example from (2,2): (3,1) is adjacent, while
     * (4,2) is not because its row differs by 2.
     */
    protected static boolean isDestinationAdjacentToSource(int fromRow, int fromCol, int toRow, int toCol) {
        // The source square would pass both range tests below, so it has to be excluded first.
        if (fromRow == toRow && fromCol == toCol)
            return false;
        else if (
            (toRow != fromRow - 1 && toRow != fromRow && toRow != fromRow + 1)
            || (toCol != fromCol - 1 && toCol != fromCol && toCol != fromCol + 1)
        ) return false;
        else return true;
    }

    /**
     * The three sizes are the only grid dimensions the templates are written for. A null boardType
     * fails at the switch with a NullPointerException before the default branch is reached.
     */
    private static int getSizeFromType(Board.Type boardType)
    throws UnhandledBoardTypeException {
        switch (boardType) {
            case Small:     return 5;
            case Medium:    return 6;
            case Large:     return 7;
            default:
                throw new UnhandledBoardTypeException(
                    "Board::getSizeFromType boardType="
                    + boardType.toString()
                    + " is unhandled."
                );
        }
    }

    /**
     * Failures from building the template are reported to the caller as one InitBoardException
     * whose message carries the original message after a fixed prefix.
     */
    public Board(Player[] _players, Game.Mode gameMode, Type boardType, int qtyPiecesPerTeam)
    throws InitBoardException {
        // Must be assigned before initTemplate runs, because that method checks players.length and
        // each template reads players[0] and players[1].
        players = _players;

        // Each of the three checked failure types from initTemplate is wrapped separately with the
        // same prefix; the debug passes below only run once the template has loaded.
        try {
            initTemplate(gameMode, boardType, qtyPiecesPerTeam);
        } catch (UnhandledGameModeException ugme) {
            throw new InitBoardException(
                "Board::Board failed to initialize template : "
                + ugme.getMessage()
            );
        } catch (UnhandledBoardTypeException ubte) {
            throw new InitBoardException(
                "Board::Board failed to initialize template : "
                + ubte.getMessage()
            );
        } catch (InvalidBoardTemplateException ibte) {
            throw new InitBoardException(
                "Board::Board failed to initialize template : "
                + ibte.getMessage()
            );
        }

        // Debug switch: once pieces are placed, every piece on the board gets both applyPoison and
        // applyPoisonDegen, so the game starts with all pieces poisoned.
        if(Config.isDebugModeAllPoisoned()) {
            Iterator<Piece> iterator = piecesIterator();
            while (iterator.hasNext()) {
                Piece e = iterator.next();
                e.applyPoison();
                e.applyPoisonDegen();
            }
        }

        // Debug switch: prints each square through Square.display in row-major order after the
        // template has loaded.
        if (Config.isDebugModeInitTemplate()) {
            for (int i = 0; i < size; ++i)
                for (int j = 0; j < size; ++j)
                    squares[i][j].display();
        }
    }

    // to iterate over board pieces
    public Iterator<Piece> piecesIterator() {
        // Collects occupied squares' pieces into a new list in row-major order (row 0 left to
        // right, then row 1, and so on), so the pieces the iterator yields are fixed when the call
        // is made and later moves or removals do not change them.
        ArrayList<Piece> list = new ArrayList<>();
        try {
            for (int r = 0; r < size; ++r) {
                for (int c = 0; c < size; ++c) {
                    // hasPiece is checked first so getPiece is only called on occupied squares.
                    if (squares[r][c].hasPiece())
                        list.add(squares[r][c].getPiece());
                }
            }
        } catch (SquareUnderflowException sue) {
            // getPiece after a true hasPiece is not expected to underflow; if
            // FatalError.unexpectedEvent returns, whatever was collected so far is still returned.
            FatalError.unexpectedEvent(sue, this, 1);
        }
        return new ArrayListIterator<>(list);
    }

    // to iterate over team's pieces
    public Iterator<Piece> piecesIterator(int teamNumber) {
        // Same row-major snapshot as piecesIterator, limited to one team.
        ArrayList<Piece> list = new ArrayList<>();

        // Team number 0 gives an empty iterator straight away, without scanning any squares.
        if (teamNumber != 0) {
            try {
                for (int r = 0; r < size; ++r) {
                    for (int c = 0; c < size; ++c) {
                        // Squares are picked by their team number rather than by hasPiece, and
                        // getPiece is called on every match.
                        if (squares[r][c].getTeamNumber() == teamNumber)
                            list.add(squares[r][c].getPiece());
                    }
                }
            } catch (SquareUnderflowException sue) {
                FatalError.unexpectedEvent(sue, this, 1);
            }
        }

        return new ArrayListIterator<>(list);
    }

    // to iterate over magical pieces
    public Iterator<MagicalPiece> magicalPiecesIterator() {
        // Row-major snapshot of the pieces whose isMagical is true, typed as MagicalPiece so
        // callers can use magic-specific methods.
        ArrayList<MagicalPiece> list = new ArrayList<>();
        try {
            for (int r = 0; r < size; ++r) {
                for (int c = 0; c < size; ++c) {
                    if (squares[r][c].hasPiece()) {
                        Piece p = squares[r][c].getPiece();
                        // The cast depends on every piece that reports isMagical being a
                        // MagicalPiece; any other piece would raise ClassCastException here.
                        if (p.isMagical())
                            list.add((MagicalPiece)p);
                    }
                }
            }
        } catch (SquareUnderflowException sue) {
            FatalError.unexpectedEvent(sue, this, 1);
        }
        return new ArrayListIterator<>(list);
    }

    /**
     * Moves the centre one step inward from any edge the target touches, so every square adjacent
     * to the returned centre lies on the board; targets in the interior come back unchanged.
     * Example on a 5x5 board: target (0,4) gives row 1 and column 3, so the centre is (1,3); (2,0)
     * becomes (2,1); (2,2) stays (2,2).
     */
    public Square convertBlackBoxTrueTargetToCenter(Square trueTarget) {
        int trueRow = trueTarget.getRow();
        int trueCol = trueTarget.getCol();
        int centerRow = trueRow;
        int centerCol = trueCol;

        // Row and column are adjusted independently, so a corner target moves diagonally inward;
        // on boards of size 5 to 7 the two branches never both apply to one coordinate.
        if (trueRow == 0)
            centerRow = trueRow + 1;
        else if (trueRow == size - 1)
            centerRow = trueRow - 1;

        if (trueCol == 0)
            centerCol = trueCol + 1;
        else if (trueCol == size - 1)
            centerCol = trueCol - 1;

        // With a target that is on the board, the adjusted centre is also on the board, so this
        // exception is unexpected; null is returned if FatalError.unexpectedEvent returns.
        try {
            return getSq(centerRow, centerCol);
        } catch (SquareIndexOutOfBoundsException sioobe) {
            FatalError.unexpectedEvent(sioobe, this, 1);
            return null;
        }
    }

    /**
     * Counts down one turn of the Black Box; when the count reaches zero the centre is cleared
     * too. With the counter already at zero nothing happens, so the counter never goes negative.
     */
    public void decrementBlackBoxCounter() {
        if (blackBoxCounter > 0) {
            --blackBoxCounter;
            if (blackBoxCounter == 0)
                blackBoxCenterSq = null;
        }
    }

    /**
     * The guard tests the counter, not the stored centre, so this throws whenever the counter is
     * zero, even if setBlackBox stored a centre with zero or negative turns.
     */
    public Square getBlackBoxCenterSquare()
    throws SquareException {
        if (!hasBlackBox())
            throw new SquareException(
                "Board::getBlackBoxCenterSquare unable to retrieve the center square of the Black Box because there is currently no Black Box on the board."
            );
        return blackBoxCenterSq;
    }

    /**
     * Depends only on blackBoxCounter being positive.
     */
    public boolean hasBlackBox() {
        if (blackBoxCounter > 0)
            return true;
        return false;
    }

    /**
     * Overwrites any existing Black Box without a check. Example: setBlackBox(sq, 3) followed by
     * three decrementBlackBoxCounter calls leaves hasBlackBox false and the centre null after the
     * third call; a forTurns of zero or less makes hasBlackBox false immediately.
     */
    public void setBlackBox(Square blackBoxCenterSquare, int forTurns) {
        blackBoxCenterSq = blackBoxCenterSquare;
        blackBoxCounter = forTurns;
    }

    /**
     * Counts down one turn of anti-magic. When the count reaches zero, setAntiMagic(false) removes
     * the effect from the magical pieces then on the board; with the counter already at zero
     * nothing happens.
     */
    public void decrementAntiMagicCounter() {
        if (antiMagicCounter > 0) {
            --antiMagicCounter;
            if (antiMagicCounter == 0)
                setAntiMagic(false);
        }
    }

    /**
     * Depends only on antiMagicCounter being positive.
     */
    public boolean hasAntiMagic() {
        if (antiMagicCounter > 0)
            return true;
        return false;
    }
    
    /**
     * true restarts the duration at SpellRules.ANTIMAGIC_TURNS, even if anti-magic is already
     * active, and calls applyAntiMagic on every magical piece present now; a magical piece placed
     * later is not affected by this call. false sets the counter to zero and calls removeAntiMagic
     * on every magical piece present.
     */
    public void setAntiMagic(boolean b) {
        try {
            // Both branches use the same row-major scan and act only on occupied squares whose
            // piece reports isMagical.
            if (b) {
                antiMagicCounter = SpellRules.ANTIMAGIC_TURNS;
                for (int r = 0; r < size; ++r) {
                    for (int c = 0; c < size; ++c) {
                        if (squares[r][c].hasPiece()) {
                            Piece p = squares[r][c].getPiece();
                            if (p.isMagical())
                                p.applyAntiMagic();
                        }
                    }
                }
            } else {
                antiMagicCounter = 0;
                for (int r = 0; r < size; ++r) {
                    for (int c = 0; c < size; ++c) {
                        if (squares[r][c].hasPiece()) {
                            Piece p = squares[r][c].getPiece();
                            if (p.isMagical())
                                p.removeAntiMagic();
                        }
                    }
                }
            }
        } catch (SquareUnderflowException sue) {
            // Only getPiece can throw here, and it is called only after hasPiece is true.
            FatalError.unexpectedEvent(sue, this, 1);
        }
    }

    /**
     * Clears every square through the bounds-checked getSq; the loop indices always stay within
     * size, so the catch is for an unexpected event only.
     */
    public void clr() {
        try {
            for (int r = 0; r < size; ++r) {
                for (int c = 0; c < size; ++c)
                    getSq(r, c).clr();
            }
        } catch (SquareIndexOutOfBoundsException sioobe) {
            FatalError.unexpectedEvent(sioobe, this, 1);
        }
    }

    public int getSize() {
        return size;
    }

    /**
     * The bounds-checked accessor used by every caller outside this class. The exception message
     * includes the requested row and column and the current size, e.g. row 5 on a Small board
     * reports size 5.
     */
    public Square getSq(int row, int col)
    throws SquareIndexOutOfBoundsException {
        // Negative indices are rejected as well as those equal to or above size.
        if (!isSquareExists(row, col))
            throw new SquareIndexOutOfBoundsException(
                "Board::getSq row="
                + row
                + ", col="
                + col
                + " is out of bounds (size="
                + size
                + ")."
            );

        return squares[row][col];
    }

    /**
     * Requires exactly two players. It sets size, allocates and clears a new grid and then fills
     * it from a single template. The order matters: every add helper goes through getSq, whose
     * bounds check uses size, so size and squares must be set before any piece is placed. The
     * anti-magic and Black Box counters are left unchanged.
     */
    public void initTemplate(Game.Mode gameMode, Board.Type boardType, int qtyPiecesPerTeam)
    throws UnhandledGameModeException, UnhandledBoardTypeException, InvalidBoardTemplateException {
        // Checked before anything is allocated, so a wrong player count leaves size and squares as
        // they were.
        if (players.length != 2)
            throw new InvalidBoardTemplateException(
                "Board::initTemplate invalid number of players ("
                + players.length
                + ")."
            );

        size = getSizeFromType(boardType);
        // The new array replaces any previous grid entirely; pieces on the old squares are not
        // carried over.
        squares = new Square[size][size];
        for (int r = 0; r < size; ++r)
            for (int c = 0; c < size; ++c)
                squares[r][c] = new Square(r, c, this);
        clr(); // re-init to make sure they are clear.

        // Debug test mode overrides gameMode and qtyPiecesPerTeam entirely; only boardType still
        // applies, to choose the size.
        if (Config.isDebugModeGameTestMode()) {
            Game.TestMode gameTestMode = Config.getDebugModeGameTestMode();

            switch (gameTestMode) {
                case Archer1v1:         debugTestModeInitTemplateArcher1v1(boardType);          break;
                case DarkMage1v1:       debugTestModeInitTemplateDarkMage1v1(boardType);        break;
                case MagicalBattle3v3:  debugTestModeInitTemplateMagicalBattle3v3(boardType);   break;
                default:
                    throw new UnhandledGameTestModeException(
                        "Board::initTemplate gameTestMode="
                        + gameTestMode.toString()
                        + " is unhandled."
                    );
            }
        } else {
            // In normal play the mode chooses the template family, and each family then checks
            // that the team size is valid for the board type.
            switch (gameMode) {
                case NormalMode: initTemplateNormalMode(boardType, qtyPiecesPerTeam); break;
                case KingMode:   initTemplateKingMode(boardType, qtyPiecesPerTeam);   break;
                default:
                    throw new UnhandledGameModeException(
                        "Board::initTemplate gameMode="
                        + gameMode.toString()
                        + " is unhandled."
                    );
            }
        }
    }

    /**
     * Pure bounds test with no exceptions, usable for probing squares next to an edge.
     */
    public boolean isSquareExists(int row, int col) {
        if (row < 0 || row >= size || col < 0 || col >= size)
            return false;

        return true;
    }

    /**
     * Moves a piece by reading it from the source, placing it on the destination and only then
     * clearing the source. If either of the first two steps throws, the source still holds its
     * piece. This method does not check distance, adjacency or game rules.
     */
    public void movePiece(Square fromSq, Square toSq)
    throws SquareUnderflowException, SquareOverflowException {
        Piece thePiece = fromSq.getPiece();
        toSq.setPiece(thePiece);
        fromSq.clr();
    }

    /**
     * Always 2 after successful construction, because initTemplate rejects any other length.
     */
    public int qtyPlayers() {
        return players.length;
    }

    /**
     * Clears every square whose piece has HP of zero or less, e.g. a piece at exactly 0 HP is
     * removed. Damage alone never empties a square in this class, so a defeated piece stays on the
     * board until this method runs.
     */
    public void removeEliminatedPieces() {
        try {
            for (int r = 0; r < size; ++r) {
                for (int c = 0; c < size; ++c) {
                    Square sq = getSq(r, c);
                    if (sq.hasPiece()) {
                        Piece p = sq.getPiece();
                        if (p.getHP() <= 0)
                            sq.clr();
                    }
                }
            }
        } catch (SquareException se) {
            // getSq stays in bounds and getPiece follows a true hasPiece, so any SquareException
            // here is unexpected.
            FatalError.unexpectedEvent(se, this, 1);
        }
    }

    /**
     * Hands the whole poison degeneration step to a PoisonDegenCommand for this board, passes the
     * flag through unchanged and returns the command's text summary after it has run.
     */
    protected String applyPoisonDegen(boolean poisonArrowCastedAndAppliedPoison) {
        PoisonDegenCommand cmd = new PoisonDegenCommand(this, poisonArrowCastedAndAppliedPoison);
        cmd.execute();
        return cmd.getResultString();
    }

    /**
     * Gives applyDefendBonus to each piece whose square reports hasPieceDefending, in row-major
     * order.
     */
    protected void applyDefendBonuses() {
        try {
            for (int r = 0; r < size; ++r) {
                for (int c = 0; c < size; ++c) {
                    Square sq = getSq(r, c);
                    // getPiece is only reached when the square reports a defending piece.
                    if (sq.hasPieceDefending())
                        sq.getPiece().applyDefendBonus();
                }
            }
        } catch (SquareException se) {
            FatalError.unexpectedEvent(se, this, 1);
        }
    }

    /**
     * Team number 0 is ignored. Otherwise every square whose team number matches has its piece's
     * protect effect removed.
     */
    protected void removeProtectFromTeam(int teamNumber) {
        if (teamNumber != 0) {
            try {
                for (int r = 0; r < size; ++r) {
                    for (int c = 0; c < size; ++c) {
                        Square sq = getSq(r, c);
                        if (sq.getTeamNumber() == teamNumber) {
                            Piece p = sq.getPiece();
                            p.removeProtect();
                        }
                    }
                }
            } catch (SquareException se) {
                FatalError.unexpectedEvent(se, this, 1);
            }
        }
    }

    /**
     * Same scan and team-0 rule as removeProtectFromTeam, but removes focus energy instead.
     */
    protected void removeFocusEnergyFromTeam(int teamNumber) {
        if (teamNumber != 0) {
            try {
                for (int r = 0; r < size; ++r) {
                    for (int c = 0; c < size; ++c) {
                        Square sq = getSq(r, c);
                        if (sq.getTeamNumber() == teamNumber) {
                            Piece p = sq.getPiece();
                            p.removeFocusEnergy();
                        }
                    }
                }
            } catch (SquareException se) {
                FatalError.unexpectedEvent(se, this, 1);
            }
        }
    }

    /**
     * Does both removals in a single pass over the board, protect first and then focus energy for
     * each matching piece.
     */
    protected void removeProtectAndFocusEnergyFromTeam(int teamNumber) {
        if (teamNumber != 0) {
            try {
                for (int r = 0; r < size; ++r) {
                    for (int c = 0; c < size; ++c) {
                        Square sq = getSq(r, c);
                        if (sq.getTeamNumber() == teamNumber) {
                            Piece p = sq.getPiece();
                            p.removeProtect();
                            p.removeFocusEnergy();
                        }
                    }
                }
            } catch (SquareException se) {
                FatalError.unexpectedEvent(se, this, 1);
            }
        }
    }

    /**
     * Unpacks both squares' coordinates and applies the integer line-of-sight rule below.
     */
    protected boolean isDestinationInLineOfSightFromSource(Square fromSq, Square toSq) {
        return isDestinationInLineOfSightFromSource(fromSq.getRow(), fromSq.getCol(), toSq.getRow(), toSq.getCol());
    }

    /**
     * Each ray is walked outward one step at a time. At each step the target test comes before the
     * occupancy test, so a piece standing on the target never blocks; only an occupied square
     * before the target, or the board edge, ends a ray. The orthogonal rays are walked only when
     * the source and target share a column or a row, while all four diagonal rays are always
     * walked. Example: from (0,0) to (2,2), a piece on (1,1) stops the southeast ray at i=1 and
     * the result is false; with (1,1) empty the ray reaches i=2 and returns true.
     */
    protected boolean isDestinationInLineOfSightFromSource(int fromRow, int fromCol, int toRow, int toCol) {
        // going through all directions
        // if nobody is blocking our way, we can reach the target directly!

        if (toCol == fromCol) {
            // look north
            for (int i = 1; i <= size; ++i) {
                // A target north of the source is found here before any square between them is
                // tested for a piece.
                if (toRow == fromRow - i)
                    return true;
                else {
                    try {
                        Square sqNorth = getSq(fromRow - i, fromCol);
                        if (sqNorth.hasPiece())
                            break;
                    } catch (SquareIndexOutOfBoundsException sioobe) {
                        // Stepping off the board ends this ray; the following rays are still
                        // tried.
                        break;
                    }
                }
            }

            // look south
            for (int i = 1; i <= size; ++i) {
                // The south ray is still walked after the north ray fails, because the north loop
                // does not check which side the target is on.
                if (toRow == fromRow + i)
                    return true;
                else {
                    try {
                        Square sqSouth = getSq(fromRow + i, fromCol);
                        if (sqSouth.hasPiece())
                            break;
                    } catch (SquareIndexOutOfBoundsException sioobe) {
                        break;
                    }
                }
            }
        }

        // East and west rays, walked only when the target shares the source's row; a target in the
        // same row as the source can only be found here.
        if (toRow == fromRow) {
            // look east
            for (int i = 1; i <= size; ++i) {
                if (toCol == fromCol + i)
                    return true;
                else {
                    try {
                        Square sqEast = getSq(fromRow, fromCol + i);
                        if (sqEast.hasPiece())
                            break;
                    } catch (SquareIndexOutOfBoundsException sioobe) {
                        break;
                    }
                }
            }

            // look west
            for (int i = 1; i <= size; ++i) {
                if (toCol == fromCol - i)
                    return true;
                else {
                    try {
                        Square sqWest = getSq(fromRow, fromCol - i);
                        if (sqWest.hasPiece())
                            break;
                    } catch (SquareIndexOutOfBoundsException sioobe) {
                        break;
                    }
                }
            }
        }

        // look northeast
        for (int i = 1; i <= size; ++i) {
            // The diagonal rays run even when the target is not on a diagonal; each stops at the
            // first occupied square or at the edge, and the bound of size steps guarantees the
            // loop ends.
            if (toRow == fromRow - i && toCol == fromCol + i)
                return true;
            else {
                try {
                    Square sqNorthEast = getSq(fromRow - i, fromCol + i);
                    if (sqNorthEast.hasPiece())
                        break;
                } catch (SquareIndexOutOfBoundsException sioobe) {
                    break;
                }
            }
        }

        // look northwest
        for (int i = 1; i <= size; ++i) {
            if (toRow == fromRow - i && toCol == fromCol - i)
                return true;
            else {
                try {
                    Square sqNorthWest = getSq(fromRow - i, fromCol - i);
                    if (sqNorthWest.hasPiece())
                        break;
                } catch (SquareIndexOutOfBoundsException sioobe) {
                    break;
                }
            }
        }

        // look southeast
        for (int i = 1; i <= size; ++i) {
            if (toRow == fromRow + i && toCol == fromCol + i)
                return true;
            else {
                try {
                    Square sqSouthEast = getSq(fromRow + i, fromCol + i);
                    if (sqSouthEast.hasPiece())
                        break;
                } catch (SquareIndexOutOfBoundsException sioobe) {
                    break;
                }
            }
        }

        // look southwest
        for (int i = 1; i <= size; ++i) {
            // As the last ray, it returns false directly wherever the other rays break, which
            // gives the same result as falling through to the final return.
            if (toRow == fromRow + i && toCol == fromCol - i)
                return true;
            else {
                try {
                    Square sqSouthWest = getSq(fromRow + i, fromCol - i);
                    if (sqSouthWest.hasPiece())
                        return false;   // we failed to reach destination because something was in the way...
                } catch (SquareIndexOutOfBoundsException sioobe) {
                    return false;       // we failed to reach destination because we can't go out of bounds...
                }
            }
        }

        // we failed to reach destination if no direction could reach the target...
        return false;
    }

    /**
     * Each add helper asks the PieceFactory singleton for a new piece of the given team and places
     * it with setSqPiece; an out-of-range square or a failed placement is passed up to the calling
     * template, which turns it into InvalidBoardTemplateException.
     */
    private void addArcher(Team team, int row, int col)
    throws SquareIndexOutOfBoundsException, SquareUnderflowException, SquareOverflowException {
        setSqPiece(row, col, PieceFactory.getInstance().createArcher(team));
    }

    private void addDarkMage(Team team, int row, int col)
    throws SquareIndexOutOfBoundsException, SquareUnderflowException, SquareOverflowException {
        setSqPiece(row, col, PieceFactory.getInstance().createDarkMage(team));
    }

    private void addKnight(Team team, int row, int col)
    throws SquareIndexOutOfBoundsException, SquareUnderflowException, SquareOverflowException {
        setSqPiece(row, col, PieceFactory.getInstance().createKnight(team));
    }

    private void addMage(Team team, int row, int col)
    throws SquareIndexOutOfBoundsException, SquareUnderflowException, SquareOverflowException {
        setSqPiece(row, col, PieceFactory.getInstance().createMage(team));
    }

    private void addWarrior(Team team, int row, int col)
    throws SquareIndexOutOfBoundsException, SquareUnderflowException, SquareOverflowException {
        setSqPiece(row, col, PieceFactory.getInstance().createWarrior(team));
    }

    private void addKing(Team team, int row, int col)
    throws SquareIndexOutOfBoundsException, SquareUnderflowException, SquareOverflowException {
        // Only the King-mode templates call this one; Normal mode and the debug test modes place
        // no king.
        setSqPiece(row, col, PieceFactory.getInstance().createKing(team));
    }

    /**
     * Accepted combinations: Small with 6, 8 or 10 pieces per team, Medium with 8 or 10, Large
     * with 8, 10 or 12. Any other count throws with the prebuilt message, e.g. Medium with 6 gives
     * "qtyPiecesPerTeam=6 is invalid for boardType=Medium".
     */
    private void initTemplateNormalMode(Board.Type boardType, int qtyPiecesPerTeam)
    throws UnhandledBoardTypeException, InvalidBoardTemplateException {
        // The message is built once, before the switch, so every invalid branch reports the same
        // count and board type.
        final String invalidQtyPiecesMessage = "Board::initTemplateNormalMode qtyPiecesPerTeam="
            + qtyPiecesPerTeam
            + " is invalid for boardType="
            + boardType.toString();

        switch (boardType) {
            case Small:
                if (qtyPiecesPerTeam == 6)
                    initTemplateNormalMode6v6o5x5();
                else if (qtyPiecesPerTeam == 8)
                    initTemplateNormalMode8v8o5x5();
                else if (qtyPiecesPerTeam == 10)
                    initTemplateNormalMode10v10o5x5();
                else
                    throw new InvalidBoardTemplateException(invalidQtyPiecesMessage);
                break;
            case Medium:
                if (qtyPiecesPerTeam == 8)
                    initTemplateNormalMode8v8o6x6();
                else if (qtyPiecesPerTeam == 10)
                    initTemplateNormalMode10v10o6x6();
                else
                    throw new InvalidBoardTemplateException(invalidQtyPiecesMessage);
                break;
            case Large:
                if (qtyPiecesPerTeam == 8)
                    initTemplateNormalMode8v8o7x7();
                else if (qtyPiecesPerTeam == 10)
                    initTemplateNormalMode10v10o7x7();
                else if (qtyPiecesPerTeam == 12)
                    initTemplateNormalMode12v12o7x7();
                else
                    throw new InvalidBoardTemplateException(invalidQtyPiecesMessage);
                break;
            default:
                throw new UnhandledBoardTypeException(
                    "Board::initTemplateNormalMode boardType="
                    + boardType.toString()
                    + " is unhandled."
                );
        }
    }

    /**
     * Accepts exactly the same team sizes per board type as Normal mode and differs only in which
     * placement methods it calls.
     */
    private void initTemplateKingMode(Board.Type boardType, int qtyPiecesPerTeam)
    throws UnhandledBoardTypeException, InvalidBoardTemplateException {
        final String invalidQtyPiecesMessage = "Board::initTemplateKingMode qtyPiecesPerTeam="
            + qtyPiecesPerTeam
            + " is invalid for boardType="
            + boardType.toString();

        switch (boardType) {
            case Small:
                if (qtyPiecesPerTeam == 6)
                    initTemplateKingMode6v6o5x5();
                else if (qtyPiecesPerTeam == 8)
                    initTemplateKingMode8v8o5x5();
                else if (qtyPiecesPerTeam == 10)
                    initTemplateKingMode10v10o5x5();
                else
                    throw new InvalidBoardTemplateException(invalidQtyPiecesMessage);
                break;
            case Medium:
                if (qtyPiecesPerTeam == 8)
                    initTemplateKingMode8v8o6x6();
                else if (qtyPiecesPerTeam == 10)
                    initTemplateKingMode10v10o6x6();
                else
                    throw new InvalidBoardTemplateException(invalidQtyPiecesMessage);
                break;
            case Large:
                if (qtyPiecesPerTeam == 8)
                    initTemplateKingMode8v8o7x7();
                else if (qtyPiecesPerTeam == 10)
                    initTemplateKingMode10v10o7x7();
                else if (qtyPiecesPerTeam == 12)
                    initTemplateKingMode12v12o7x7();
                else
                    throw new InvalidBoardTemplateException(invalidQtyPiecesMessage);
                break;
            default:
                throw new UnhandledBoardTypeException(
                    "Board::initTemplateKingMode boardType="
                    + boardType.toString()
                    + " is unhandled."
                );
        }
    }

    /**
     * Places one archer per team, player 0 in corner (0,0) and player 1 in the opposite corner
     * (size-1, size-1), e.g. (6,6) on a Large board. The local size hides the field but is
     * computed from the same boardType, so the two values are equal.
     */
    private void debugTestModeInitTemplateArcher1v1(Board.Type boardType)
    throws InvalidBoardTemplateException {
        try {
            int size = getSizeFromType(boardType);
            addArcher(players[0].getTeam(), 0, 0);
            addArcher(players[1].getTeam(), size - 1, size - 1);
        } catch (UnhandledBoardTypeException ubte) {
            // initTemplate has already resolved this boardType, so getSizeFromType cannot fail
            // here and this is an unexpected event.
            FatalError.unexpectedEvent(ubte, this, 1);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateTestModeArcher1v1 unable to initialize template : "
                + se.getMessage()
            );
        }
    }

    /**
     * Same corner-to-corner setup as the archer test, with one dark mage per team.
     */
    private void debugTestModeInitTemplateDarkMage1v1(Board.Type boardType)
    throws InvalidBoardTemplateException {
        try {
            int size = getSizeFromType(boardType);
            addDarkMage(players[0].getTeam(), 0, 0);
            addDarkMage(players[1].getTeam(), size - 1, size - 1);
        } catch (UnhandledBoardTypeException ubte) {
            FatalError.unexpectedEvent(ubte, this, 1);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateTestModeDarkMage1v1 unable to initialize template : "
                + se.getMessage()
            );
        }
    }

    /**
     * Places three pieces per team on the two back rows. Player 0 uses row 0, columns n-1 = 0, 1,
     * 2; player 1 uses the last row, columns size-n = size-1, size-2, size-3. Example on a Small
     * board: player 1 gets its archer at column 4, mage at 3 and dark mage at 2.
     */
    private void debugTestModeInitTemplateMagicalBattle3v3(Board.Type boardType)
    throws InvalidBoardTemplateException {
        try {
            int size = getSizeFromType(boardType);

            // n counts the pieces placed so far on each side and moves both teams one column
            // further in after each pair.
            int n = 1;

            addArcher(players[0].getTeam(), 0, n - 1);
            addArcher(players[1].getTeam(), size - 1, size - n);
            ++n;

            addMage(players[0].getTeam(), 0, n - 1);
            addMage(players[1].getTeam(), size - 1, size - n);
            ++n;

            addDarkMage(players[0].getTeam(), 0, n - 1);
            addDarkMage(players[1].getTeam(), size - 1, size - n);
        } catch (UnhandledBoardTypeException ubte) {
            FatalError.unexpectedEvent(ubte, this, 1);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateTestModeMagicalBattle3v3 unable to initialize template : "
                + se.getMessage()
            );
        }
    }

    /**
     * Every placement template follows the same pattern: player 0 fills the low rows, and player
     * 1's layout is player 0's turned half a turn about the centre, so (r,c) maps to (size-1-r,
     * size-1-c). Here the mage at (1,1) matches the mage at (3,3) and the dark mage at (1,3)
     * matches the one at (3,1), leaving row 2 empty.
     */
    private void initTemplateNormalMode6v6o5x5()
    throws InvalidBoardTemplateException {
        try {
            Team team = players[0].getTeam();
            addArcher(team, 0, 1);
            addKnight(team, 0, 2);
            addArcher(team, 0, 3);
            addMage(team, 1, 1);
            addWarrior(team, 1, 2);
            addDarkMage(team, 1, 3);
            team = players[1].getTeam();
            addDarkMage(team, 3, 1);
            addWarrior(team, 3, 2);
            addMage(team, 3, 3);
            addArcher(team, 4, 1);
            addKnight(team, 4, 2);
            addArcher(team, 4, 3);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateNormalMode6v6o5x5 unable to initialize template : "
                + se.getMessage()
            );
        }
        // Reached only when every placement succeeded, because a failed placement throws out of
        // the catch block above.
        if (Config.isDebugModeInitTemplate())
            System.out.println("initTemplateNormalMode6v6o5x5 loaded template successfully.");
    }

    /**
     * Full back row plus three central warriors per side, with row 2 empty; the half-turn places
     * player 0's corner mage at (0,0) opposite player 1's at (4,4), so dark mage and mage swap
     * corners between the two back rows.
     */
    private void initTemplateNormalMode8v8o5x5()
    throws InvalidBoardTemplateException {
        try {
            Team team = players[0].getTeam();
            addMage(team, 0, 0);
            addArcher(team, 0, 1);
            addKnight(team, 0, 2);
            addArcher(team, 0, 3);
            addDarkMage(team, 0, 4);
            addWarrior(team, 1, 1);
            addWarrior(team, 1, 2);
            addWarrior(team, 1, 3);
            team = players[1].getTeam();
            addWarrior(team, 3, 1);
            addWarrior(team, 3, 2);
            addWarrior(team, 3, 3);
            addDarkMage(team, 4, 0);
            addArcher(team, 4, 1);
            addKnight(team, 4, 2);
            addArcher(team, 4, 3);
            addMage(team, 4, 4);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateNormalMode8v8o5x5 unable to initialize template : "
                + se.getMessage()
            );
        }
        if (Config.isDebugModeInitTemplate())
            System.out.println("initTemplateNormalMode8v8o5x5 loaded template successfully.");
    }

    /**
     * Rows 0-1 and 3-4 are filled completely, five pieces each, so row 2 is the only empty row
     * between the teams.
     */
    private void initTemplateNormalMode10v10o5x5()
    throws InvalidBoardTemplateException {
        try {
            Team team = players[0].getTeam();
            addMage(team, 0, 0);
            addArcher(team, 0, 1);
            addKnight(team, 0, 2);
            addArcher(team, 0, 3);
            addDarkMage(team, 0, 4);
            addWarrior(team, 1, 0);
            addWarrior(team, 1, 1);
            addWarrior(team, 1, 2);
            addWarrior(team, 1, 3);
            addWarrior(team, 1, 4);
            team = players[1].getTeam();
            addWarrior(team, 3, 0);
            addWarrior(team, 3, 1);
            addWarrior(team, 3, 2);
            addWarrior(team, 3, 3);
            addWarrior(team, 3, 4);
            addDarkMage(team, 4, 0);
            addArcher(team, 4, 1);
            addKnight(team, 4, 2);
            addArcher(team, 4, 3);
            addMage(team, 4, 4);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateNormalMode10v10o5x5 unable to initialize template : "
                + se.getMessage()
            );
        }
        if (Config.isDebugModeInitTemplate())
            System.out.println("initTemplateNormalMode10v10o5x5 loaded template successfully.");
    }

    /**
     * The two warrior pairs sit on adjacent rows 2 and 3, directly facing each other from the
     * first turn, while knights guard the edge columns on rows 1 and 4.
     */
    private void initTemplateNormalMode8v8o6x6()
    throws InvalidBoardTemplateException {
        try {
            Team team = players[0].getTeam();
            addArcher(team, 0, 1);
            addMage(team, 0, 2);
            addDarkMage(team, 0, 3);
            addArcher(team, 0, 4);
            addKnight(team, 1, 0);
            addKnight(team, 1, 5);
            addWarrior(team, 2, 2);
            addWarrior(team, 2, 3);
            team = players[1].getTeam();
            addWarrior(team, 3, 2);
            addWarrior(team, 3, 3);
            addKnight(team, 4, 0);
            addKnight(team, 4, 5);
            addArcher(team, 5, 1);
            addDarkMage(team, 5, 2);
            addMage(team, 5, 3);
            addArcher(team, 5, 4);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateNormalMode8v8o6x6 unable to initialize template : "
                + se.getMessage()
            );
        }
        if (Config.isDebugModeInitTemplate())
            System.out.println("initTemplateNormalMode8v8o6x6 loaded template successfully.");
    }

    /**
     * Full six-piece back row with knights in the corners; warriors at the two edges of row 1 and
     * in the two centre columns of row 2, facing player 1's warriors on row 3.
     */
    private void initTemplateNormalMode10v10o6x6()
    throws InvalidBoardTemplateException {
        try {
            Team team = players[0].getTeam();
            addKnight(team, 0, 0);
            addArcher(team, 0, 1);
            addMage(team, 0, 2);
            addDarkMage(team, 0, 3);
            addArcher(team, 0, 4);
            addKnight(team, 0, 5);
            addWarrior(team, 1, 0);
            addWarrior(team, 1, 5);
            addWarrior(team, 2, 2);
            addWarrior(team, 2, 3);
            team = players[1].getTeam();
            addWarrior(team, 3, 2);
            addWarrior(team, 3, 3);
            addWarrior(team, 4, 0);
            addWarrior(team, 4, 5);
            addKnight(team, 5, 0);
            addArcher(team, 5, 1);
            addDarkMage(team, 5, 2);
            addMage(team, 5, 3);
            addArcher(team, 5, 4);
            addKnight(team, 5, 5);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateNormalMode6x6 : unable to initialize template : "
                + se.getMessage()
            );
        }
        if (Config.isDebugModeInitTemplate())
            System.out.println("initTemplateNormalMode10v10o6x6 loaded template successfully.");
    }

    /**
     * Five-piece back row with a gap at each corner; rows 1 and 5 are empty and the warrior lines
     * on rows 2 and 4 are separated by row 3.
     */
    private void initTemplateNormalMode8v8o7x7()
    throws InvalidBoardTemplateException {
        try {
            Team team = players[0].getTeam();
            addArcher(team, 0, 1);
            addMage(team, 0, 2);
            addKnight(team, 0, 3);
            addDarkMage(team, 0, 4);
            addArcher(team, 0, 5);
            addWarrior(team, 2, 2);
            addWarrior(team, 2, 3);
            addWarrior(team, 2, 4);
            team = players[1].getTeam();
            addWarrior(team, 4, 2);
            addWarrior(team, 4, 3);
            addWarrior(team, 4, 4);
            addArcher(team, 6, 1);
            addDarkMage(team, 6, 2);
            addKnight(team, 6, 3);
            addMage(team, 6, 4);
            addArcher(team, 6, 5);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateNormalMode8v8o7x7 : unable to initialize template : "
                + se.getMessage()
            );
        }

        if (Config.isDebugModeInitTemplate())
            System.out.println("initTemplateNormalMode8v8o7x7 loaded template successfully.");
    }

    /**
     * Back row pieces sit at columns 0, 2, 3, 4 and 6, knights on alternate columns of row 1,
     * warriors at the two edges of row 2; rows 3 and below belong to player 1 by the half-turn.
     */
    private void initTemplateNormalMode10v10o7x7()
    throws InvalidBoardTemplateException {
        try {
            Team team = players[0].getTeam();
            addMage(team, 0, 0);
            addArcher(team, 0, 2);
            addDarkMage(team, 0, 3);
            addArcher(team, 0, 4);
            addMage(team, 0, 6);
            addKnight(team, 1, 1);
            addKnight(team, 1, 3);
            addKnight(team, 1, 5);
            addWarrior(team, 2, 0);
            addWarrior(team, 2, 6);
            team = players[1].getTeam();
            addWarrior(team, 4, 0);
            addWarrior(team, 4, 6);
            addKnight(team, 5, 1);
            addKnight(team, 5, 3);
            addKnight(team, 5, 5);
            addMage(team, 6, 0);
            addArcher(team, 6, 2);
            addDarkMage(team, 6, 3);
            addArcher(team, 6, 4);
            addMage(team, 6, 6);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateNormalMode10v10o7x7 : unable to initialize template : "
                + se.getMessage()
            );
        }

        if (Config.isDebugModeInitTemplate())
            System.out.println("initTemplateNormalMode10v10o7x7 loaded template successfully.");
    }

    /**
     * Player 0 forms a stepped shape of 6 + 4 + 2 pieces on rows 0 to 2, weighted toward the left,
     * and the half-turn makes player 1's mirror image weighted toward the right, so the two
     * warrior pairs on rows 2 and 4 are offset by one column.
     */
    private void initTemplateNormalMode12v12o7x7()
    throws InvalidBoardTemplateException {
        try {
            Team team = players[0].getTeam();
            addMage(team, 0, 0);
            addArcher(team, 0, 1);
            addArcher(team, 0, 2);
            addArcher(team, 0, 3);
            addArcher(team, 0, 4);
            addDarkMage(team, 0, 5);
            addDarkMage(team, 1, 1);
            addKnight(team, 1, 2);
            addKnight(team, 1, 3);
            addMage(team, 1, 4);
            addWarrior(team, 2, 2);
            addWarrior(team, 2, 3);
            team = players[1].getTeam();
            addWarrior(team, 4, 3);
            addWarrior(team, 4, 4);
            addMage(team, 5, 2);
            addKnight(team, 5, 3);
            addKnight(team, 5, 4);
            addDarkMage(team, 5, 5);
            addDarkMage(team, 6, 1);
            addArcher(team, 6, 2);
            addArcher(team, 6, 3);
            addArcher(team, 6, 4);
            addArcher(team, 6, 5);
            addMage(team, 6, 6);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateNormalMode12v12o7x7 : unable to initialize template : "
                + se.getMessage()
            );
        }

        if (Config.isDebugModeInitTemplate())
            System.out.println("initTemplateNormalMode12v12o7x7 loaded template successfully.");
    }

    /**
     * Each team fills a 2x3 block in its own corner, player 0 in rows 0-1 and columns 0-2, player
     * 1 in rows 3-4 and columns 2-4, with kings at (0,1) and (4,3).
     */
    private void initTemplateKingMode6v6o5x5()
    throws InvalidBoardTemplateException {
        try {
            Team team = players[0].getTeam();
            addMage(team, 0, 0);
            addKing(team, 0, 1);
            addDarkMage(team, 0, 2);
            addArcher(team, 1, 0);
            addKnight(team, 1, 1);
            addWarrior(team, 1, 2);
            team = players[1].getTeam();
            addWarrior(team, 3, 2);
            addKnight(team, 3, 3);
            addArcher(team, 3, 4);
            addDarkMage(team, 4, 2);
            addKing(team, 4, 3);
            addMage(team, 4, 4);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateKingMode6v6o5x5 : unable to initialize template : "
                + se.getMessage()
            );
        }

        if (Config.isDebugModeInitTemplate())
            System.out.println("initTemplateKingMode6v6o5x5 loaded template successfully.");
    }

    /**
     * Kings sit in the centre column of each back row with a knight directly in front, flanked by
     * warriors.
     */
    private void initTemplateKingMode8v8o5x5()
    throws InvalidBoardTemplateException {
        try {
            Team team = players[0].getTeam();
            addMage(team, 0, 0);
            addArcher(team, 0, 1);
            addKing(team, 0, 2);
            addArcher(team, 0, 3);
            addDarkMage(team, 0, 4);
            addWarrior(team, 1, 1);
            addKnight(team, 1, 2);
            addWarrior(team, 1, 3);
            team = players[1].getTeam();
            addWarrior(team, 3, 1);
            addKnight(team, 3, 2);
            addWarrior(team, 3, 3);
            addDarkMage(team, 4, 0);
            addArcher(team, 4, 1);
            addKing(team, 4, 2);
            addArcher(team, 4, 3);
            addMage(team, 4, 4);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateKingMode8v8o5x5 : unable to initialize template : "
                + se.getMessage()
            );
        }

        if (Config.isDebugModeInitTemplate())
            System.out.println("initTemplateKingMode8v8o5x5 loaded template successfully.");
    }

    /**
     * Same king-and-knight centre column as the 8-piece layout, with rows 1 and 3 filled
     * completely by warriors around the knight.
     */
    private void initTemplateKingMode10v10o5x5()
    throws InvalidBoardTemplateException {
        try {
            Team team = players[0].getTeam();
            addMage(team, 0, 0);
            addArcher(team, 0, 1);
            addKing(team, 0, 2);
            addArcher(team, 0, 3);
            addDarkMage(team, 0, 4);
            addWarrior(team, 1, 0);
            addWarrior(team, 1, 1);
            addKnight(team, 1, 2);
            addWarrior(team, 1, 3);
            addWarrior(team, 1, 4);
            team = players[1].getTeam();
            addWarrior(team, 3, 0);
            addWarrior(team, 3, 1);
            addKnight(team, 3, 2);
            addWarrior(team, 3, 3);
            addWarrior(team, 3, 4);
            addDarkMage(team, 4, 0);
            addArcher(team, 4, 1);
            addKing(team, 4, 2);
            addArcher(team, 4, 3);
            addMage(team, 4, 4);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateKingMode10v10o5x5 : unable to initialize template : "
                + se.getMessage()
            );
        }

        if (Config.isDebugModeInitTemplate())
            System.out.println("initTemplateKingMode10v10o5x5 loaded template successfully.");
    }

    /**
     * Kings at (0,3) and (5,2) after the half-turn; the front warriors at (2,2) and (3,3) start
     * diagonally adjacent.
     */
    private void initTemplateKingMode8v8o6x6()
    throws InvalidBoardTemplateException {
        try {
            Team team = players[0].getTeam();
            addMage(team, 0, 0);
            addArcher(team, 0, 1);
            addKnight(team, 0, 2);
            addKing(team, 0, 3);
            addArcher(team, 0, 4);
            addDarkMage(team, 0, 5);
            addWarrior(team, 1, 3);
            addWarrior(team, 2, 2);
            team = players[1].getTeam();
            addWarrior(team, 3, 3);
            addWarrior(team, 4, 2);
            addDarkMage(team, 5, 0);
            addArcher(team, 5, 1);
            addKing(team, 5, 2);
            addKnight(team, 5, 3);
            addArcher(team, 5, 4);
            addMage(team, 5, 5);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateKingMode8v8o6x6 : unable to initialize template : "
                + se.getMessage()
            );
        }

        if (Config.isDebugModeInitTemplate())
            System.out.println("initTemplateKingMode8v8o6x6 loaded template successfully.");
    }

    /**
     * Full back rows, with warriors on row 1 in columns 0, 2, 3 and 5, leaving columns 1 and 4
     * open in front of the archers.
     */
    private void initTemplateKingMode10v10o6x6()
    throws InvalidBoardTemplateException {
        try {
            Team team = players[0].getTeam();
            addMage(team, 0, 0);
            addArcher(team, 0, 1);
            addKnight(team, 0, 2);
            addKing(team, 0, 3);
            addArcher(team, 0, 4);
            addDarkMage(team, 0, 5);
            addWarrior(team, 1, 0);
            addWarrior(team, 1, 2);
            addWarrior(team, 1, 3);
            addWarrior(team, 1, 5);
            team = players[1].getTeam();
            addWarrior(team, 4, 0);
            addWarrior(team, 4, 2);
            addWarrior(team, 4, 3);
            addWarrior(team, 4, 5);
            addDarkMage(team, 5, 0);
            addArcher(team, 5, 1);
            addKing(team, 5, 2);
            addKnight(team, 5, 3);
            addArcher(team, 5, 4);
            addMage(team, 5, 5);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateKingMode10v10o6x6 : unable to initialize template : "
                + se.getMessage()
            );
        }

        if (Config.isDebugModeInitTemplate())
            System.out.println("initTemplateKingMode10v10o6x6 loaded template successfully.");
    }

    /**
     * Kings in the centre column with a single warrior two rows ahead of each; knights stand on
     * the edge columns just in front of the corner archers.
     */
    private void initTemplateKingMode8v8o7x7()
    throws InvalidBoardTemplateException {
        try {
            Team team = players[0].getTeam();
            addArcher(team, 0, 0);
            addMage(team, 0, 2);
            addKing(team, 0, 3);
            addDarkMage(team, 0, 4);
            addArcher(team, 0, 6);
            addKnight(team, 1, 0);
            addKnight(team, 1, 6);
            addWarrior(team, 2, 3);
            team = players[1].getTeam();
            addWarrior(team, 4, 3);
            addKnight(team, 5, 0);
            addKnight(team, 5, 6);
            addArcher(team, 6, 0);
            addDarkMage(team, 6, 2);
            addKing(team, 6, 3);
            addMage(team, 6, 4);
            addArcher(team, 6, 6);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateKingMode8v8o7x7 : unable to initialize template : "
                + se.getMessage()
            );
        }

        if (Config.isDebugModeInitTemplate())
            System.out.println("initTemplateKingMode8v8o7x7 loaded template successfully.");
    }

    /**
     * Corner layout: the kings start at (0,0) and (6,6), and the advanced warriors at (3,5) and
     * (3,1) both stand on the middle row, so unlike the other templates row 3 is not empty.
     */
    private void initTemplateKingMode10v10o7x7()
    throws InvalidBoardTemplateException {
        try {
            Team team = players[0].getTeam();
            addKing(team, 0, 0);
            addKnight(team, 0, 1);
            addArcher(team, 0, 2);
            addMage(team, 1, 0);
            addDarkMage(team, 1, 1);
            addMage(team, 1, 4);
            addArcher(team, 2, 0);
            addWarrior(team, 2, 3);
            addWarrior(team, 2, 6);
            addWarrior(team, 3, 5);
            team = players[1].getTeam();
            addWarrior(team, 3, 1);
            addWarrior(team, 4, 0);
            addWarrior(team, 4, 3);
            addArcher(team, 4, 6);
            addMage(team, 5, 2);
            addDarkMage(team, 5, 5);
            addMage(team, 5, 6);
            addArcher(team, 6, 4);
            addKnight(team, 6, 5);
            addKing(team, 6, 6);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateKingMode10v10o7x7 : unable to initialize template : "
                + se.getMessage()
            );
        }

        if (Config.isDebugModeInitTemplate())
            System.out.println("initTemplateKingMode10v10o7x7 loaded template successfully.");
    }

    /**
     * Full seven-piece back rows with the king in the centre column, and five warriors on rows 1
     * and 5, leaving rows 2 to 4 empty.
     */
    private void initTemplateKingMode12v12o7x7()
    throws InvalidBoardTemplateException {
        try {
            Team team = players[0].getTeam();
            addMage(team, 0, 0);
            addKnight(team, 0, 1);
            addArcher(team, 0, 2);
            addKing(team, 0, 3);
            addArcher(team, 0, 4);
            addKnight(team, 0, 5);
            addDarkMage(team, 0, 6);
            addWarrior(team, 1, 0);
            addWarrior(team, 1, 2);
            addWarrior(team, 1, 3);
            addWarrior(team, 1, 4);
            addWarrior(team, 1, 6);
            team = players[1].getTeam();
            addWarrior(team, 5, 0);
            addWarrior(team, 5, 2);
            addWarrior(team, 5, 3);
            addWarrior(team, 5, 4);
            addWarrior(team, 5, 6);
            addDarkMage(team, 6, 0);
            addKnight(team, 6, 1);
            addArcher(team, 6, 2);
            addKing(team, 6, 3);
            addArcher(team, 6, 4);
            addKnight(team, 6, 5);
            addMage(team, 6, 6);
        } catch (SquareException se) {
            throw new InvalidBoardTemplateException(
                "Board::initTemplateKingMode12v12o7x7 : unable to initialize template : "
                + se.getMessage()
            );
        }

        if (Config.isDebugModeInitTemplate())
            System.out.println("initTemplateKingMode12v12o7x7 loaded template successfully.");
    }

    /**
     * getSq's bounds check comes first, so an out-of-range position throws before any square is
     * touched; SquareOverflowException from Square.setPiece is passed up unchanged.
     */
    private void setSqPiece(int sqRow, int sqCol, Piece piece)
    throws SquareIndexOutOfBoundsException, SquareOverflowException {
        Square sq = getSq(sqRow, sqCol);
        sq.setPiece(piece);
    }
}
