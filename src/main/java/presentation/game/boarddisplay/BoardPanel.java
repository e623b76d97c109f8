package presentation.game.boarddisplay;

import core.ColorScheme;
import core.Config;
import core.Cursors;
import core.FatalError;

import domain.Board;
import domain.Game;
import domain.Piece;
import domain.Player;
import domain.Square;

import exceptions.NullAttributeException;
import exceptions.SquareException;
import exceptions.SquareIndexOutOfBoundsException;
import exceptions.SquareUnderflowException;
import exceptions.UnhandledMoveMethodException;

import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import presentation.TheFrame;

/**
 * Displays a grid of SquarePanels.
 *
 */
public class BoardPanel extends JPanel
{
    /**
     * theBoard and squarePanels are both assigned in setBoard and stay null until then, so every
     * grid walk below requires setBoard to have run first. squarePanels is indexed [row][col] and
     * has theBoard.getSize() entries on each side.
     */
    private Board theBoard;
    private SquarePanel[][] squarePanels;

    /**
     * Constructor
     */
    protected BoardPanel()
    {
        this.setBackground(ColorScheme.GAME_BOARDDISPLAY_BG);
        // The one-pixel empty border leaves a strip of background colour around the grid.
        this.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    }
    
    
    /**
     * Clears BlackBox (i.e. fog-of-war) alpha in all SquarePanels.
     */
    public void clrBlackBox()
    {
        // Alpha 0 means no fog-of-war. After this call, setBlackBoxAlpha changes nothing, because
        // it only touches panels whose alpha is above zero.
        int boardSize = theBoard.getSize();
        for(int r=0; r < boardSize; r++)
        {
            for(int c=0; c < boardSize; c++)
            {
                squarePanels[r][c].setBlackBoxAlpha(0f);
            }
        }
    }

    /**
     * Clears the player from all SquarePanels.
     */
    public void clrPlayer()
    {
        int boardSize = theBoard.getSize();
        for(int r=0; r < boardSize; r++)
        {
            for(int c=0; c < boardSize; c++)
            {
                squarePanels[r][c].clrPlayer();
            }
        }
    }

    /**
     * Clears the highlight border around the specified Square.
     * @param square specifies the Square to un-highlight.
     * @throws SquareIndexOutOfBoundsException if the specified square is not on the Board.
     */
    public void clrSquareHighlight(Square square) throws SquareIndexOutOfBoundsException
    {
        // The index is checked against theBoard, so a Square from another board throws
        // SquareIndexOutOfBoundsException instead of an array index error.
        SquarePanel squarePanel = getSquarePanel(square.getRow(), square.getCol());
        squarePanel.setBorder(null);
        // The cursor goes back to the default every time any single highlight is cleared, not only
        // the last one.
        TheFrame.getInstance().setCursor(Cursors.getInstance().getDefaultCursor());
    }

    /**
     * Clears highlight borders around all SquarePanels.
     */
    public void clrSquareHighlightsAll()
    {
        try
        {
            int boardSize = theBoard.getSize();
            for(int r=0; r < boardSize; r++)
            {
                for(int c=0; c < boardSize; c++)
                {
                    // These squares come from the panels built by setBoard, so the bounds check is
                    // expected to pass; a failure here is treated as fatal.
                    clrSquareHighlight(squarePanels[r][c].getSquare());
                }
            }
        }
        catch(SquareIndexOutOfBoundsException sioobe)
        {
            FatalError.unexpectedEvent(sioobe, this, 1);
        }
    }


    /**
     * Clears highlight borders around all SquarePanels except the specified one.
     * @param selectedSquare the selected Square's square panel will remain highlighted after
     *   execution of this method.
     */
    public void clrSquareHighlightsAllExceptSelected(Square selectedSquare)
    {
        int selectedSquareRow = selectedSquare.getRow();
        int selectedSquareCol = selectedSquare.getCol();
        try
        {
            int boardSize = theBoard.getSize();
            for(int r=0; r < boardSize; r++)
            {
                for(int c=0; c < boardSize; c++)
                {
                    // A panel is skipped only when both its row and its column match. A selected
                    // square that is not on the board therefore leaves every panel cleared.
                    if((r != selectedSquareRow) || (c != selectedSquareCol))
                    {
                        clrSquareHighlight(squarePanels[r][c].getSquare());
                    }
                }
            }
        }
        catch(SquareIndexOutOfBoundsException sioobe)
        {
            FatalError.unexpectedEvent(sioobe, this, 1);
        }
    }


    /**
     * Clears the valid move indication for all SquarePanels.
     */
    public void clrValidMoves()
    {
        int boardSize = theBoard.getSize();
        for(int r=0; r < boardSize; r++)
        {
            for(int c=0; c < boardSize; c++)
            {
                squarePanels[r][c].setDisplayValidMove(false);
            }
        }
    }

    /**
     * Gets the size of the Board.
     * @return the Board size.
     */
    public int getBoardSize()
    {
        return theBoard.getSize();
    }

    /**
     * Get the specified SquarePanel.
     * @param row the SquarePanels's row index.
     * @param col the SquarePanels's col index.
     */
    public SquarePanel getSquarePanel(int row, int col) throws SquareIndexOutOfBoundsException
    {
        // validate square index and size
        if(theBoard.isSquareExists(row, col) == false)
        {
            throw new SquareIndexOutOfBoundsException("BoardPanel::getSquarePanel row=" + row +
                    ", col=" + col + " is out of bounds (size=" + theBoard.getSize() + ").");
        }
        
        // Reached only after theBoard confirms the index, so the array access cannot go out of
        // range.
        return squarePanels[row][col];
    }

    /**
     * Indicates the SquarePanel that the mouse is currently located in (if any).
     * @return the SquarePanel that the mouse is currently located in, or null is the
     *    mouse is not currently over any SquarePanel.
     */
    public SquarePanel getMouseInSquarePanel()
    {
        // get mouse position
        Point mousePosition = squarePanels[0][0].getParent().getMousePosition();
        // getMousePosition is null when the pointer is outside the parent. The point is in the
        // parent's coordinates, which is the same space as each SquarePanel's getBounds. Reading
        // squarePanels[0][0] requires a board of at least size 1.
        if(mousePosition == null)
        {
            return null;
        }
        
        // see whether the mouse position is within the boundaries of any SquarePanel
        int boardSize = theBoard.getSize();
        for(int r=0; r < boardSize; r++)
        {
            for(int c=0; c < boardSize; c++)
            {
                // With bounds x=40 and width=40, x values 41 to 79 match. A pointer at exactly 40
                // or 80 sits on an edge, matches neither neighbour, and can make this method
                // return null.
                Rectangle bounds = squarePanels[r][c].getBounds();
                // note: boundaries themselves are excluded on all sides.
                if(mousePosition.x > bounds.x                   && 
                   mousePosition.x < bounds.x + bounds.width    &&
                   mousePosition.y > bounds.y                   &&
                   mousePosition.y < bounds.y + bounds.height    )
                {
                    return squarePanels[r][c];
                }
            }
        }
        
        // the mouse is not currently over any SquarePanel
        return null;
    }


    
    /**
     * Iterates all of this Board's squares to see whether
     * any square display indicates a valid move.
     * @return true if any of this Board's squares displays a valid move.  false otherise.
     */
    public boolean hasValidMoves()
    {
        int boardSize = theBoard.getSize();
        for(int r=0; r < boardSize; r++)
        {
            for(int c=0; c < boardSize; c++)
            {
                if(squarePanels[r][c].isDisplayValidMove())
                {
                    // The first marked panel found ends the scan.
                    return true;  // no need to look any further -- just return true
                }
            }
        }
        return false;  // if not already returned true, return false
    }    
    
    /**
     * Sets the alpha level (i.e. fog-of-war) to the specified value for all SquarePanels
     * whose alpha level is currently above zero.
     * @param alpha the alpha level to set.
     */
    public void setBlackBoxAlpha(float alpha)
    {
        // This changes the strength of fog placed by setBlackBoxRegion without moving it. Passing
        // 0 removes the fog entirely, and later calls then have no effect until setBlackBoxRegion
        // runs again.
        int boardSize = theBoard.getSize();
        for(int r=0; r < boardSize; r++)
        {
            for(int c=0; c < boardSize; c++)
            {
                // squares with an alpha of zero keep it.
                if(squarePanels[r][c].getBlackBoxAlpha() > 0f)
                {
                    squarePanels[r][c].setBlackBoxAlpha(alpha);
                }
            }
        }
    }


    /**
     * Gives the SquarePanels in the 3x3 region around the specified Square the specified alpha-value.
     * Gives all other SquarePanels alpha=0 (i.e. no fog-of-war).
     * @param centerSq specifies the center of the 3x3 region.
     * @param alpha indicates the alpha value for the 3x3 region.
     */
    public void setBlackBoxRegion(Square centerSq, float alpha)
    {
        int boardSize = theBoard.getSize();
        try
        {
            for(int r=0; r < boardSize; r++)
            {
                for(int c=0; c < boardSize; c++)
                {
                    Square sq = theBoard.getSq(r,c);
                    // Every panel is written on each call, so a region from an earlier call is
                    // replaced, not added to.
                    if(sq.isIn3x3SquareRegion(centerSq))
                    {
                        squarePanels[r][c].setBlackBoxAlpha(alpha);
                    }
                    else
                    {
                        squarePanels[r][c].setBlackBoxAlpha(0f);
                    }
                }
            }
        }
        catch(SquareException se)
        {
            FatalError.unexpectedEvent(se, this, 1);
        }
    }
    

    /**
     * Creates a grid of SquarePanels based on the Board associated with theGame.
     * Removes any pre-existing SquarePanels from the display.
     * @param theGame specifies the Game containing the Board to display.
     */
    public void setBoard(Game theGame)
    {
        // remove any pre-existing SquarePanels
        if(theBoard != null)
        {
            // Old panels are removed using the old board's size before theBoard is replaced.
            // Reading the size afterwards would miss panels or overrun the array when the two
            // boards differ in size.
            int oldSize = theBoard.getSize();
            for(int i=0; i < oldSize; i++)
            {
                for(int j=0; j < oldSize; j++)
                {
                    // A slot stays null if getSq threw before that panel was assigned.
                    if(squarePanels[i][j] != null)
                    {
                        this.remove(squarePanels[i][j]);
                    }
                }
            }            
        }

        // set new board
        theBoard = theGame.getBoard();
        int size = theBoard.getSize();

        // set a GridLayout that is specific to this board's size
        this.setLayout(new GridLayout(size, size, 0, 0));

        // create an array of grid of SquarePanels (one for each square on the Board)
        squarePanels = new SquarePanel[size][size];

        // populate squarePanels matrix and add each SquarePanel the the BoardPanel display
        for(int i=0; i < size; i++)
        {
            for(int j=0; j < size; j++)
            {
                try
                {
                    // Each panel gets the current player when it is created; later changes go
                    // through setPlayer.
                    squarePanels[i][j] = new SquarePanel(theBoard.getSq(i,j), theGame.getCurrentPlayer());
                    // Panels are added in row-major order, which is the order GridLayout fills its
                    // cells (left to right, top to bottom). Grid cell (i, j) therefore shows
                    // squarePanels[i][j].
                    this.add(squarePanels[i][j]);
                }
                catch(SquareIndexOutOfBoundsException sioobe)
                {
                    FatalError.unexpectedEvent(sioobe, this, 1);
                }
            }
        }
    }
    
    /**
     * Informs the SquarePanels as to the current player.  This is the player whose turn
     * it is to take a move this turn.
     * @param player is the player whose turn it currently is.
     */
    public void setPlayer(Player player)
    {
        if(theBoard == null)
        {
            // this should never happen
            String message = "BoardPanel::setPlayer method preconditions failed.";
            FatalError.unexpectedEvent((new NullAttributeException(message)), this, 2);           
        }
            
        for(int r=0; r < theBoard.getSize(); r++)
        {
            for(int c=0; c < theBoard.getSize(); c++)
            {
                squarePanels[r][c].setPlayer(player);
            }
        }
    }

    /**
     * Displays valid moves for the specified move piece.
     * @param fromSq the Square from which a move will be made.
     */
    public void showValidMoves(Square fromSq) throws SquareUnderflowException,
        UnhandledMoveMethodException
    {
        // a piece that has already moved this turn shows no valid moves unless free moves are enabled
        Piece piece = fromSq.getPiece();
        if((piece.qtyMovesThisTurn() > 0)  &&  !Config.isDebugModeFreeMoves())
        {
            return;
        }

        // get move method for this piece
        String moveMethod = piece.getMoveMethod();

        // perform selected highlight for all valid moves for this piece by its move method
        if(moveMethod.equals("Foot"))
        {
            showValidMovesByFoot(fromSq);
        }
        else if(moveMethod.equals("Horse"))
        {
            showValidMovesByHorse(fromSq);
        }
        else if(moveMethod.equals("Teleport"))
        {
            showValidMovesByTeleport(fromSq);
        }
        else
        {
            // Any move method other than the three handled here reaches the caller as an
            // exception. The helpers below instead report a SquareException through FatalError.
            throw new UnhandledMoveMethodException("BoardPanel::showValidMoves move method \"" +
                moveMethod + "\" is unhandled.");
        }
    }

    /**
     * Displays all valid moves for moving a piece on foot
     * from the specified square.
     * @param fromSq the square from which a move will be made.
     */
    private void showValidMovesByFoot(Square fromSq)
    {
        try
        {
            // This only switches indications on; panels already marked stay marked. Call
            // clrValidMoves before showing moves for a different piece.
            for(int r=0; r < theBoard.getSize(); r++)
            {
                for(int c=0; c < theBoard.getSize(); c++)
                {
                    // Each target square decides its own validity relative to fromSq, and fromSq
                    // itself is tested too.
                    if(theBoard.getSq(r, c).isValidPlaceToMovePieceByFoot(fromSq))
                    {
                        squarePanels[r][c].setDisplayValidMove(true);
                    }
                }
            }
        }
        catch(SquareException se)
        {
            FatalError.unexpectedEvent(se, this, 1);
        }    
    }

    /**
     * Displays all valid moves for moving a piece by horse
     * from the specified square.
     * @param fromSq the square from which a move will be made.
     */
    private void showValidMovesByHorse(Square fromSq)
    {
        try
        {
            for(int r=0; r < theBoard.getSize(); r++)
            {
                for(int c=0; c < theBoard.getSize(); c++)
                {
                    if(theBoard.getSq(r, c).isValidPlaceToMovePieceByHorse(fromSq))
                    {
                        squarePanels[r][c].setDisplayValidMove(true);
                    }
                }
            }
        }
        catch(SquareException se)
        {
            FatalError.unexpectedEvent(se, this, 1);
        }
    }

    /**
     * Displays all valid moves for teleporting a move piece from the specified square.
     * @param fromSq the square from which a move will be made.
     */
    private void showValidMovesByTeleport(Square fromSq)
    {
        try
        {
            for(int r=0; r < theBoard.getSize(); r++)
            {
                for(int c=0; c < theBoard.getSize(); c++)
                {
                    if(theBoard.getSq(r, c).isValidPlaceToMovePieceByTeleport(fromSq))
                    {
                        squarePanels[r][c].setDisplayValidMove(true);
                    }
                }
            }
        }
        catch(SquareException se)
        {
            FatalError.unexpectedEvent(se, this, 1);
        }
    }
    
}
