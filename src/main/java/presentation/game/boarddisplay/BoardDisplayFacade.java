package presentation.game.boarddisplay;

import core.Cursors;
import core.FatalError;

import domain.Game;
import domain.Player;
import domain.Square;

import exceptions.InvalidTeamNumberException;
import exceptions.SquareException;
import exceptions.SquareIndexOutOfBoundsException;
import exceptions.SquareUnderflowException;
import exceptions.UnhandledMoveMethodException;

import java.awt.Color;

import javax.swing.JPanel;

import presentation.TheFrame;

/**
 * BoardDisplayFacade is a singleton class since there should always be only one BoardDisplay present in the core. 
 * Similarly, there should always be only one facade to the BoardDisplay (thus, singleton facade class). 
 * BoardDisplayFacade is primarily a facade to the presentation-level GUI components of the BoardDisplay. 
 * But semantically it should be thought as the facade to the BoardDisplay itself.
 * 
 * The BoardDisplay is the area where the board square panels are displayed for the player to see and interact with.
 * */
public class BoardDisplayFacade {
	/**
	 * Lazily created singleton; the private constructor prevents other instances.
	 */
	private static BoardDisplayFacade instance;
	
	/**
	 * Synchronized so that concurrent first calls cannot create two instances with separate board
	 * panels.
	 */
	public static synchronized BoardDisplayFacade getInstance() {
		if (instance == null)
			instance = new BoardDisplayFacade();
		return instance;
	}

	
	// Attributes
	private boolean gameOver;
	/**
	 * Returned by getPanel instead of the board while gameOver is true.
	 */
	private GameOverPanel gameOverPanel;
	      // The JPanel displaying the winner of the game after the game is won
	      // by either side or by draw.
	private BoardPanel boardPanel;
	/**
	 * boardPanel is wrapped in a thin border and then in the turn tracker. getPanel shows this
	 * outer panel, while all square operations go to boardPanel directly.
	 */
	private BoardPanelWithTurnNumber boardPanelWithTurnNumber;
	      // Game board with turn tracker.
	private Square selectedSquare;
	      // Signifies the square that the user had selected, especially for its highlighted border.

	
	private BoardDisplayFacade() {
		this.gameOver = false;
		this.gameOverPanel = new GameOverPanel();
		this.boardPanel = new BoardPanel();
		this.boardPanelWithTurnNumber = new BoardPanelWithTurnNumber(new BoardPanelWithThinBorder(boardPanel));
	}

	
	/**
	 * Clears the square highlight border and updates the view.
	 * 
	 * @param square
	 *            a square to be cleared of highlighter and updated along with the Piece on it
	 * 
	 * @return nothing
	 * 
	 * @throws nothing
	 * */
	public void clrSquareHighlight(Square square) {
		try {
			boardPanel.clrSquareHighlight(square);
		}
		catch (SquareIndexOutOfBoundsException sioobe) {
			// An out-of-range square is reported through FatalError and not thrown to the caller.
			FatalError.unexpectedEvent(sioobe, this, 1);
		}
	}
	
	
	/**
	 * clrSquareHoverHighlights clears the existing square highlighting as a result of a hover.
	 * If the user has selected a piece, then the selected piece's square is excluded
	 * from the clearing operation.
	 */
	public void clrSquareHoverHighlights(Player currentPlayer) {
		// When a piece is selected, its square keeps its highlight; otherwise every square is
		// cleared.
		if (currentPlayer.isPieceSelected()) {
			try {
				// This local hides the field of the same name and reads the player's current
				// square; the field is not used here.
				Square selectedSquare = currentPlayer.getCurrentSquare();
				boardPanel.clrSquareHighlightsAllExceptSelected(selectedSquare);
			} catch (SquareException se) {
				FatalError.unexpectedEvent(se, this, 1);
			}
			
		} else {
			boardPanel.clrSquareHighlightsAll();
		}
	}
	
	
	/**
	 * Clears the highlights of all squares.
	 * 
	 * @return nothing.
	 * 
	 * @throws nothing.
	 * */
	public void clrSquareHoverHighlightsAll()
	{
		boardPanel.clrSquareHighlightsAll();
	}
	
	
	/**
	 * Clears the border of the currently selected square, if any, and updates its view.
	 * 
	 * @param     (none)
	 * 
	 * @return    nothing.
	 * 
	 * @throws    nothing.
	 * */
	public void clrSelectedSquare() {
		// The field is not reset to null, so a later call clears the same square's border again;
		// setSelectedSquare replaces it and setNewGame drops it with the old board.
		if (selectedSquare != null) {
			// Remove the border from the selected square.
			try {
				// Locate the square panel with the square and update its view.
				SquarePanel squarePanel = boardPanel.getSquarePanel(selectedSquare.getRow(), selectedSquare.getCol());
				squarePanel.setBorder(null);
				squarePanel.updateView();
			}
			catch (SquareException se) {
				FatalError.unexpectedEvent(se, this, 1);
			}
		}
	}
	
	
	public void clrBlackBox()
	{
		boardPanel.clrBlackBox();
	}


	/**
	 * Clears the display of valid moves on the board.
	 * 
	 * @param   (none)
	 * @return  nothing.
	 * 
	 * @throws  nothing.
	 */
	public void clrValidMoves() {
		boardPanel.clrValidMoves();
	}
	
	
	/**
	 * Returns the square which the mouse is currently hovering over.
	 * 
	 * @return The square which the mouse is hovering, null if mouse not hovering in any square
	 * 
	 * @throws nothing
	 */
	public Square getMouseInSquare()
	{
		// null when the mouse is over no square panel.
		SquarePanel squarePanel = boardPanel.getMouseInSquarePanel();
		if (squarePanel != null)
			return squarePanel.getSquare();
		return null;
	}
	
	
	/**
	 * getPanel returns the game over panel if the game is over, the game board panel otherwise.
	 * 
	 * @param     (none)
	 * @return    (see above)
	 * @throws    (none)
	 * */
	public JPanel getPanel() {
		// The result changes with the gameOver flag, so callers must fetch the panel again after
		// setGameOver or setNewGame.
		if (gameOver) {
			return gameOverPanel;
		}
		else {
			return boardPanelWithTurnNumber;
		}
	}
	
	
	public void setBlackBoxAlpha(float f)
	{
		boardPanel.setBlackBoxAlpha(f);
	}
	
	
	/**
	 * Highlights the black box region around the center square with the given alpha.
	 * 
	 * @param centerSq the center square of the region
	 * @param alpha the opacity level of the black box
	 * 
	 * @return nothing
	 * 
	 * @throws nothing
	 * */
	public void highlightBlackBoxRegion(Square centerSq, float alpha)
	{
		boardPanel.setBlackBoxRegion(centerSq, alpha);
	}

	
	/**
	 * Sets the target square's panel view border to highlighted if it is the current square, 
	 * otherwise to not highlighted, and shows the target exception cursor.
	 * 
	 * @param     currentSq
	 *            the current square
	 * @param     targetSq
	 *            the square location in which the mouse (cursor) is currently in
	 * 
	 * @return    nothing.
	 * 
	 * @throws    nothing.
	 */
	public void highlightSquareTargetException(Square currentSq, Square targetSq)
	{
		// The border is set before the cursor. A bad square index throws first and leaves both
		// unchanged.
		try {
			// Highlight the border only if the target is the current square.
			SquarePanel squarePanel = boardPanel.getSquarePanel(targetSq.getRow(), targetSq.getCol());
			squarePanel.setBorderHighlighted(currentSq.equals(targetSq));
			// Change the cursor to target exception.
			TheFrame.getInstance().setCursor(Cursors.getInstance().getTargetExceptionCursor());
		}
		catch (SquareException se) {
			FatalError.unexpectedEvent(se, this, 1);
		}
	}
	
	
	/**
	 * Sets the target square's panel view border to highlighted if it is the current square, 
	 * otherwise to not highlighted, and shows the ally cursor.
	 * 
	 * @param     currentSq
	 *            the current square
	 * @param     targetSq
	 *            the square loction of the specific square
	 * 
	 * @return    nothing.
	 * 
	 * @throws    nothing.
	 * */
	public void highlightSquareTargetAlly(Square currentSq, Square targetSq)
	{
		try {
			// Highlight the border only if the target is the current square.
			SquarePanel squarePanel = boardPanel.getSquarePanel(targetSq.getRow(), targetSq.getCol());
			squarePanel.setBorderHighlighted(currentSq.equals(targetSq));
			// Change the cursor to rollover ally.
			TheFrame.getInstance().setCursor(Cursors.getInstance().getValidTargetAllyCursor());
		}
		catch (SquareException se) {
			FatalError.unexpectedEvent(se, this, 1);
		}
	}
	
	
	/**
	 * Sets a specific square's square panel view border to not highlighted and shows the enemy cursor.
	 * 
	 * @param     targetSq
	 *            the square loction of the specific square
	 * 
	 * @return    nothing.
	 * 
	 * @throws    nothing.
	 */
	public void highlightSquareTargetEnemy(Square targetSq)
	{
		try {
			// Set the border highlight effect of the square to NONE.
			SquarePanel squarePanel = boardPanel.getSquarePanel(targetSq.getRow(), targetSq.getCol());
			// The enemy case never highlights, even when the hovered square is the current one.
			squarePanel.setBorderHighlighted(false);
			// Change the cursor to rollover enemy.
			TheFrame.getInstance().setCursor(Cursors.getInstance().getValidTargetEnemyCursor());
		}
		catch (SquareException se) {
			FatalError.unexpectedEvent(se, this, 1);
		}
	}
	
	
	/**
	 * Sets a specific square's square panel view border to not highlighted and shows the neutral cursor.
	 * 
	 * @param     targetSq
	 *            the square loction of the specific square
	 * 
	 * @return    nothing.
	 * 
	 * @throws    nothing.
	 */
	public void highlightSquareTargetNeutral(Square targetSq)
	{
		try {
			// Set the border highlight effect of the square to NONE.
			SquarePanel squarePanel = boardPanel.getSquarePanel(targetSq.getRow(), targetSq.getCol());
			squarePanel.setBorderHighlighted(false);
			// Change the cursor to rollover neutral.
			TheFrame.getInstance().setCursor(Cursors.getInstance().getValidTargetNeutralCursor());
		}
		catch (SquareException se) {
			FatalError.unexpectedEvent(se, this, 1);
		}
	}
	
	
	/**
	 * Sets a square's square panel view border to NONE (destination square of a move) and shows the move cursor.
	 * 
	 * @param     targetSq
	 *            the square loction of the specific square
	 * 
	 * @return    nothing.
	 * 
	 * @throws    nothing.
	 */
	public void highlightSquareMove(Square targetSq)
	{
		try {
			// Set the border highlight effect of the square to NONE.
			SquarePanel squarePanel = boardPanel.getSquarePanel(targetSq.getRow(), targetSq.getCol());
			squarePanel.setBorderHighlighted(false);
			// Change the cursor to the move cursor.
			TheFrame.getInstance().setCursor(Cursors.getInstance().getValidMoveCursor());
		}
		catch (SquareException se) {
			FatalError.unexpectedEvent(se, this, 1);
		}
	}
	
	
	/**
	 * Sets a square's square panel view border to not highlighted and shows the default cursor.
	 * 
	 * @param     targetSq the square loction of the specific square
	 * @return    nothing.
	 * @throws    nothing.
	 */
	public void highlightSquareSelect(Square targetSq)
	{
		try {
			// Set the border highlight effect of the square to NONE.
			SquarePanel squarePanel = boardPanel.getSquarePanel(targetSq.getRow(), targetSq.getCol());
			boolean isSelf = false;
			if (isSelf) squarePanel.setBorderHighlighted(true);
			else squarePanel.setBorderHighlighted(false);
			// Change the cursor back to default.
			TheFrame.getInstance().setCursor(Cursors.getInstance().getDefaultCursor());
		}
		catch (SquareException se) {
			FatalError.unexpectedEvent(se, this, 1);
		}
	}
	
	
	/**
	 * Determines whether the board panel currently displays valid moves.
	 * 
	 * @param   (none)
	 * 
	 * @return  true if the view (boardPanel) is in the state of currently displaying a valid move, false otherwise.
	 */
	public boolean isDisplayValidMoves()
	{
		return boardPanel.hasValidMoves();
	}
	
	
	/**
	 * Returns true if the square panel is displayed as a valid move.
	 * 
	 * @param r row of target square
	 * @param c col of target square
	 * 
	 * @return true if square panel corresponds to a valid move, false otherwise
	 * 
	 * @throws SquareIndexOutOfBoundsException if row and column coordinates are out of bounds
	 */
	public boolean isSquareDisplayValidMove(int r, int c) throws SquareIndexOutOfBoundsException
	{
		// Unlike the highlight methods, out-of-range coordinates are thrown to the caller and not
		// reported through FatalError.
		return boardPanel.getSquarePanel(r, c).isDisplayValidMove();
	}
	
	
	/**
	 * Sets the selected square panel.
	 * 
	 * @param     square
	 *            the square to be selected [and see that it therefore gets highlighting].
	 * 
	 * @return    nothing.
	 * 
	 * @throws    nothing.
	 */
	public void setSelectedSquare(Square square) {
		// The old square must be cleared before the field is replaced, or its border would stay.
		try {
			// Remove any highlighting for the previously selected square.
			clrSelectedSquare();
			// Selection changes to the current.
			selectedSquare = square;
			// Locate the square panel with the square and update its view.
			SquarePanel squarePanel = boardPanel.getSquarePanel(selectedSquare.getRow(), selectedSquare.getCol());
			// square must not be null; its row and column locate the panel.
			squarePanel.setBorderSelected();
			// Change the cursor back to default.
			TheFrame.getInstance().setCursor(Cursors.getInstance().getDefaultCursor());
		}
		catch (SquareException se) {
			FatalError.unexpectedEvent(se, this, 1);
		}
	}
	

	/**
	 * Both exceptions from computing the moves are reported through FatalError.
	 */
	public void showValidMoves(Square fromSq) {
		try {
			boardPanel.showValidMoves(fromSq);
		} catch (SquareUnderflowException sue) {
			FatalError.unexpectedEvent(sue, this, 1);
		} catch (UnhandledMoveMethodException umme) {
			FatalError.unexpectedEvent(umme, this, 1);
		}
	}
	

	/**
	 * Initialize board state to begin a new game.
	 * 
	 * @param theGame Game configuration will be set to view -- recall: Game holds all Squares
	 */
	public void setNewGame(Game theGame)
	{
		// Resetting the flag makes getPanel return the board again.
		gameOver = false;
		// The old board's selection may lie outside the new board.
		selectedSquare = null;
		
		// The board contents are set first, then the turn tracker, both from the same game.
		boardPanel.setBoard(theGame);
		boardPanelWithTurnNumber.setTurn(theGame.getTurnNumberString(), theGame.getCurrentPlayer());
	}
	
	
	public void setGameOver(int winnerTeamNumber, String winnerTeamName) {
		// Do some a priori error trapping: only team numbers 0, 1 and 2 are accepted.
		if (winnerTeamNumber != 0 && winnerTeamNumber != 1 && winnerTeamNumber != 2) {
			String message = "BoardDisplayFacade::setGameOver method preconditions failed.";
			FatalError.unexpectedEvent(new InvalidTeamNumberException(message), this, 2);
		}
		gameOverPanel.setWinner(winnerTeamNumber, winnerTeamName);
		// The flag is set last, after the panel holds the winner, so getPanel never returns a game
		// over panel without one.
		gameOver = true;
	}
	
	
	public void setWaitingForNextTurn()
	{
		// The player is cleared on the board before the tracker shows the waiting state.
		boardPanel.clrPlayer();
		boardPanelWithTurnNumber.setWaitingForNextTurn();
	}
	
	
	public void setTurn(String turnNumberString, Player currentPlayer)
	{
		// Board and tracker get the same player so the two stay in agreement.
		boardPanel.setPlayer(currentPlayer);
		boardPanelWithTurnNumber.setTurn(turnNumberString, currentPlayer);
	}
	
	
	/**
	 * Sets whether a square panel view is to be highlighted as a valid move.  
	 * 
	 * @param   r row coordinate of the square
	 * @param   c col coordinate of the square
	 * @param   isValidMove whether the square is displayed as a valid move
	 * @return  nothing.
	 * @throws  SquareIndexOutOfBoundsException
	 */
	public void setSquareDisplayValidMove(int r, int c, boolean isValidMove) throws SquareIndexOutOfBoundsException
	{
		boardPanel.getSquarePanel(r, c).setDisplayValidMove(isValidMove);
	}
	
	
	/**
	 * Sets to be displayed an animated String of text that appears and fades on the square specified by the row and column
	 * 
	 * @param   r row coordinate of the square
	 * @param   c col coordinate of the square
	 * @param   text the String of text to be displayed
	 * @param   color the color of the text
	 * 
	 * @return  nothing.
	 */
	public void setSquareAnimatedText(int r, int c, String text, Color color) throws SquareIndexOutOfBoundsException
	{
		// Out-of-range coordinates are thrown to the caller.
		boardPanel.getSquarePanel(r, c).setAnimatedText(text, color);
	}
	
	
	/**
	 * Update all square panels.
	 * 
	 * @param     (none)
	 * 
	 * @return    nothing.
	 * 
	 * @throws    nothing.
	 * */
	public void updateAllSquares() {
		// The board is boardSize rows by boardSize columns, so a size of 0 updates nothing.
		int boardSize = boardPanel.getBoardSize();
		
		try {
			// update the view of every square panel
			for (int r = 0; r < boardSize; r++)
				for (int c = 0; c < boardSize; c++)
					boardPanel.getSquarePanel(r, c).updateView();
		}
		catch(SquareIndexOutOfBoundsException sioobe) {
			// Indices stay below boardSize, so this path expects no exception.
			FatalError.unexpectedEvent(sioobe, this, 1);
		}
	}
	
	
	/**
	 * Update a square panel by its coordinates.
	 * 
	 * @param r row coordinate of square
	 * @param c col coordinate of square
	 * 
	 * @return    (nothing)
	 * 
	 * @throws    SquareIndexOutOfBoundsException
	 * */
	public void updateSquare(int r, int c) throws SquareIndexOutOfBoundsException {
		boardPanel.getSquarePanel(r, c).updateView();
	}
	
	
	/**
	 * Update a square panel by its square.
	 * 
	 * @param square the square to be updated
	 * 
	 * @return nothing
	 * 
	 * @throws SquareIndexOutOfBoundsException
	 * */
	public void updateSquare(Square square) throws SquareIndexOutOfBoundsException
	{
		// Uses the square's own row and column, with the same exception rule as the coordinate
		// version.
		boardPanel.getSquarePanel(square.getRow(), square.getCol()).updateView();
	}
	
	
}

//EOF
