package domain;

import core.Config;
import core.FatalError;
import core.RandomGenerator;

import exceptions.InitBoardException;
import exceptions.InitGameException;
import exceptions.InvalidTeamNumberException;
import exceptions.SquareException;
import exceptions.UnhandledGameModeException;

import java.util.ArrayList;

/**
 * Two-player game state: turn order, the stalemate countdown and the winner.
 */
public class Game
{
	
	// inner enums:
	public enum Mode
	{
		
		NormalMode, KingMode;
		
	}
	
	public enum TestMode {
		
		Off, Archer1v1, DarkMage1v1, MagicalBattle3v3;
		
	}
	
	// instance variables/fields:
	private final int qtyPlayers = 2;
	private int turnNumber = 1;
	/**
	 * Counts down only after isStalemateCountdown is set. When it reaches 0, either mode's winner
	 * check returns a draw.
	 */
	private int turnsUntilStalemate = Config.DEFAULT_TURNS_UNTIL_STALEMATE;
	private boolean gameOver = false;
	private Team winnerTeam = null; // null means Draw Game if gameOver=true.

	private Player[] players = new Player[ qtyPlayers ];
	private Player currentPlayer;
	// NOTE:  Anti-Magic and Black Box field in board, even though it is a player action.
	private Board theBoard;
	private Mode mode;
	/**
	 * Indexed by player slot, not by team number. Slot i holds team i+1.
	 */
	private int[] qtyPiecesWhenTurnBegan;
	private boolean isStalemateCountdown;

	public Game ( GameSetup setup ) throws InitGameException {
		
		int i;

		for ( i = 0; i < qtyPlayers; i++ ) {
			// Teams are numbered 1..qtyPlayers. switchToNextPlayer and GameSetup's name array both
			// rely on this.
			int teamNumber = i + 1;
			players[ i ] = new Player ( teamNumber, setup.getTeamName ( teamNumber ) );
		}

		try {
			// A starting team number of 0 picks a random team.
			initCurrentPlayer ( setup.getStartingPlayerTeamNumber() );
		} catch ( InvalidTeamNumberException itne ) {
			throw new InitGameException ( "Game::Game failed to initialize current player : " + itne.getMessage() );
		}
		
		try {
			theBoard = new Board ( players, setup.getGameMode(), setup.getBoardType(), setup.getQtyPiecesPerTeam() );
		} catch ( InitBoardException ibe ) {
			throw new InitGameException ( "Game::Game failed to initialize board : " + ibe.getMessage() );
		}
		
		mode = setup.getGameMode();
		qtyPiecesWhenTurnBegan = new int[ qtyPlayers ];
		
		// the stalemate countdown engages right away if no team has more than 1 piece:
		boolean playerFoundWithMoreThan1Piece = false;
		for ( i = 0; i < qtyPlayers; i++ ) {
			qtyPiecesWhenTurnBegan[ i ] = players[ i ].getTeam().qtyPieces ( theBoard );
			if ( qtyPiecesWhenTurnBegan[ i ] > 1 ) {
				playerFoundWithMoreThan1Piece = true;
			}
		}

		// Example: a 1-vs-1 game with one piece each starts with the countdown already running.
		isStalemateCountdown = ! playerFoundWithMoreThan1Piece;

	}
	
	public Board getBoard() {
		
		return theBoard;
		
	}
	
	public Player getCurrentPlayer () {
		
		return currentPlayer;
		
	}
	
	public Team getCurrentPlayerTeam () {
		
		return currentPlayer.getTeam();
		
	}
	
	public String getCurrentPlayerTeamName () {
		
		return currentPlayer.getTeamName();
		
	}
	
	public Mode getMode() {
		
		return mode;
		
	}
	
	public int getNumPlayers () {
		
		return qtyPlayers;
		
	}
	
	public Player getPlayerByTeamNumber ( int teamNumber ) throws InvalidTeamNumberException {
		
		for ( int i = 0; i < qtyPlayers; i++ ) {
			if ( players[ i ].getTeam().getNumber() == teamNumber ) {
				return players[ i ];
			}
		}
		
		throw new InvalidTeamNumberException ( "Game::getPlayerByTeamNumber : teamNumber=" + teamNumber + " not found." );

	}

	public Team getTeamByNumber ( int teamNumber ) throws InvalidTeamNumberException {
		
		for ( int i = 0; i < qtyPlayers; i++ ) {
			Team t = players[ i ].getTeam();
			if ( t.getNumber() == teamNumber ) {
				return t;
			}
		}
		
		throw new InvalidTeamNumberException ( "Game::getTeamByNumber : teamNumber=" + teamNumber + " not found." );

	}

	public int getTurnNumber () {
		
		return turnNumber;
		
	}
	
	public String getTurnNumberString () {
		
		String s = "Turn #: " + turnNumber;
		
		if ( isStalemateCountdown ) {
			
			if ( turnsUntilStalemate == 1 ) {
				s += " (Final Turn Until Draw Game)";
			} else {
				s += " (" + turnsUntilStalemate + " Turns Until Draw Game)";
			}
			
		}
		
		return s;
		
	}
	
	public Team getWinnerTeam() {
		
		return winnerTeam;
		
	}
	
	public boolean isGameOver() {
		
		return gameOver;
		
	}
	
	public boolean isGameOverDrawGame() {
		
		if ( gameOver && winnerTeam == null ) {
			return true;
		} else {
			return false;
		}
		
	}
	
	public EndTurnResult nextTurn() {
		
		// 1st update some board counters:
		boolean hadAntiMagic = theBoard.hasAntiMagic();
		boolean hadBlackBox = theBoard.hasBlackBox();
		
		// The counter is not decremented on the turn the current player cast the spell.
		if ( currentPlayer.getActionSpellState() != Action.SpellState.AntiMagic ) {
			theBoard.decrementAntiMagicCounter();
		}
		
		if ( currentPlayer.getActionSpellState() != Action.SpellState.BlackBox ) {
			theBoard.decrementBlackBoxCounter();
		}
		
		// was poison arrow cast this turn by the selected magical piece and did it apply poison on its target?
		boolean poisonArrowCastedAndAppliedPoison = false;
		// Read before currentPlayer.endTurn(), then passed to applyPoisonDegen.
		if ( currentPlayer.isMagicalPieceSelected() ) {
			try {
				MagicalPiece magicalPiece = currentPlayer.getCurrentSquare().getMagicalPiece();
				boolean poisonArrowCasted = magicalPiece.getSpellCastThisTurn() == Action.SpellState.PoisonArrow;
				boolean appliedPoison = magicalPiece.isAppliedPoisonOnTarget();
				poisonArrowCastedAndAppliedPoison = poisonArrowCasted && appliedPoison;
			} catch ( SquareException se ) {
				FatalError.unexpectedEvent ( se, this, 1 );
			}
		}
		
		// execute end turn on the current player:
		currentPlayer.endTurn();
		
		// determine here after endTurn has been applied on the currentPlayer:
		boolean isAntiMagicExpired = hadAntiMagic && !theBoard.hasAntiMagic();
		boolean isBlackBoxExpired = hadBlackBox && !theBoard.hasBlackBox();
		String poisonDegenResultString = theBoard.applyPoisonDegen ( poisonArrowCastedAndAppliedPoison );
		
		EndTurnResult endTurnResult = new EndTurnResult ( isAntiMagicExpired, isBlackBoxExpired, poisonDegenResultString );

		// game checks updates:
		theBoard.removeEliminatedPieces();
		theBoard.applyDefendBonuses();
		turnNumber++;
		
		// the stalemate countdown engages once no team has more than 1 piece:
		boolean playerFoundWithMoreThan1Piece = false;
		for ( int i = 0; i < qtyPlayers; i++ ) {
			qtyPiecesWhenTurnBegan[ i ] = players[ i ].getTeam().qtyPieces ( theBoard );
			if ( qtyPiecesWhenTurnBegan[ i ] > 1 ) {
				playerFoundWithMoreThan1Piece = true;
			}
		}
		
		// The stalemate update comes before checkForGameOver, so a countdown that hits 0 ends the
		// game on this turn.
		updateStalemateStatus ( playerFoundWithMoreThan1Piece );
		
		checkForGameOver();
		switchToNextPlayer();
		// Runs after the switch, so Protect and Focus Energy last through the opponent's turn and
		// are cleared when their owner's turn begins.
		theBoard.removeProtectAndFocusEnergyFromTeam ( currentPlayer.getTeamNumber() ); // remove protect and focus energy from the player whose turn begins.
		
		return endTurnResult;
		
	}
	
	public int qtyPiecesWhenTurnBegan ( int teamNumber ) throws InvalidTeamNumberException {
		for ( int i = 0; i < qtyPlayers; i++ ) {
			if ( players[ i ].getTeamNumber() == teamNumber ) {
				return qtyPiecesWhenTurnBegan[ i ];
			}
		}
		
		throw new InvalidTeamNumberException ( "Game::getQtyPiecesWhenTurnBegan teamNumber=" + teamNumber + " not found." );
		
	}
	
	private void initCurrentPlayer ( int startingPlayerTeamNumber ) throws InvalidTeamNumberException {
		
		if ( startingPlayerTeamNumber == 0 ) { // no preference on starting player
			currentPlayer = getPlayerByTeamNumber ( getRandomPlayerTeamNumber() ); // valid teamNumber between 1 and qtyPlayers
		} else {
			currentPlayer = getPlayerByTeamNumber ( startingPlayerTeamNumber ); // valid teamNumber between 1 and qtyPlayers
		}
		
	}
	
	private void checkForGameOver () {
		
		int winner = -1;  // initialize
		
		try {
			winner = checkForWinner();
		} catch ( UnhandledGameModeException ugme ) {
			FatalError.unexpectedEvent ( ugme, this, 1 );
		}
		
		// checkForWinner returns -1 while the game continues, 0 for a draw, or the winning team
		// number.
		if ( winner != -1 ) {  // game is over, 0 means draw game.
			
			gameOver = true;
			
			if ( winner == 0 ) {
				winnerTeam = null;
			} else {
				try {
					winnerTeam = getTeamByNumber ( winner );
				} catch ( InvalidTeamNumberException itne ) {
					FatalError.unexpectedEvent ( itne, this, 1 );
				}
			}
			
		} else {
			
			gameOver = false;
			winnerTeam = null;
			
		}
		
	}
	
	private int checkForWinner () throws UnhandledGameModeException {
		
		switch ( mode ) {
		case NormalMode:
			return checkForWinnerNormalMode();
		case KingMode:
			return checkForWinnerKingMode();
		default:
			throw new UnhandledGameModeException ( "Game::checkForWinner mode=" + mode.toString() + " is unhandled." );
		}
		
	}
	
	/**
	 * The stalemate test comes first, so an expired countdown is a draw even when one team still
	 * has more pieces.
	 */
	private int checkForWinnerNormalMode() {
		
		if ( turnsUntilStalemate == 0 ) {
			return 0;
		}
		
		int[] qtyPieces = new int[ qtyPlayers ];
		ArrayList < Player > survivingPlayers = new ArrayList < Player > ();
		
		// put the surviving teams:
		for ( int i = 0; i < qtyPlayers; i++ ) {
			qtyPieces[ i ] = players[ i ].getTeam().qtyPieces ( theBoard );
			if ( qtyPieces[ i ] > 0 ) {
				survivingPlayers.add ( players[ i ] );
			}
		}
		
		return checkSurvivingPlayersForWinner ( survivingPlayers );		
		
	}
	
	/**
	 * In king mode a team survives only while it holds its king. The piece count does not matter.
	 */
	private int checkForWinnerKingMode() {
		
		if ( turnsUntilStalemate == 0 ) {
			return 0;
		}
		
		boolean[] hasKing = new boolean[ qtyPlayers ];
		ArrayList < Player > survivingPlayers = new ArrayList < Player > ();
		
		// put the surviving teams:
		for ( int i = 0; i < qtyPlayers; i++ ) {
			hasKing[ i ] = players[ i ].getTeam().hasKing ( theBoard );
			if ( hasKing[ i ] ) {
				survivingPlayers.add ( players[ i ] );
			}
		}
		
		return checkSurvivingPlayersForWinner ( survivingPlayers );		
		
	}
	
	private int checkSurvivingPlayersForWinner ( ArrayList < Player > survivingPlayers ) {
		// Purpose:  determine if there is 1 player/team left.  If 0 surviving players then it returns a 0 indicating a draw game.
		
		int qtySurvivingPlayers = survivingPlayers.size();
		
		if ( qtySurvivingPlayers == 0 ) {  // all players have lost (game is a draw)
			
			return 0;
			
		} else if ( qtySurvivingPlayers == 1 ) { // only 1 player remaining means that player/team wins
			
			return survivingPlayers.get( 0 ).getTeamNumber();
			
		}
		
		// Two or more surviving teams.
		return -1; // the game is not over.
		
	}
	
	private int getRandomPlayerTeamNumber() {
		
		RandomGenerator rnd = RandomGenerator.getInstance();
		
		return rnd.nextTeamNumber ( qtyPlayers );

	}
	
	private void switchToNextPlayer() {
		// preconditions: the currentPlayer instance variable is already set.  This method switches it to the next player incrementally.
		
		int nextPlayerTeamNumber = currentPlayer.getTeamNumber() + 1;
		
		// With 2 players, team 2 becomes 3, which wraps to team 1.
		if ( nextPlayerTeamNumber > qtyPlayers ) {
			nextPlayerTeamNumber = 1;  // wrap around to the first team.
		}
		
		try {
			currentPlayer = getPlayerByTeamNumber ( nextPlayerTeamNumber );
		} catch ( InvalidTeamNumberException itne ) {
			FatalError.unexpectedEvent ( itne, this, 1 );
		}
		
	}
	
	private void updateStalemateStatus ( boolean gameHasPlayerWithMoreThan1Piece ) {
		
		// The turn the countdown engages does not decrement it. Once engaged it never turns off,
		// and it stops at 0.
		if ( isStalemateCountdown && turnsUntilStalemate > 0 ) {
			turnsUntilStalemate--;
		} else if ( !gameHasPlayerWithMoreThan1Piece ) {
			isStalemateCountdown = true;
		}
		
	}

}
