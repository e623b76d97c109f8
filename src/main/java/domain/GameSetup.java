/*
 * Holds the settings a new game is built from: mode, board type, pieces per team, starting team
 * and the two team names. The constructor fills each one from Config defaults, the setters change
 * them, and Game's constructor reads them through the getters. Team numbers are 1-based, and team
 * n's name sits at array slot n-1.
 */
package domain;

import core.Config;
import core.FatalError;

import exceptions.InvalidTeamNumberException;

public class GameSetup
{
	
	private Game.Mode gameMode;
	private Board.Type boardType;
	private int qtyPiecesPerTeam;
	/**
	 * 0 means no preference; 1 or 2 names the team that moves first.
	 */
	private int startingPlayerTeamNumber;
	/**
	 * Has exactly two slots, one for each team in the two-player game.
	 */
	private String[] teamNames;

	public GameSetup() {
		
		gameMode = Config.DEFAULT_GAME_MODE;
		boardType = Config.DEFAULT_BOARD_TYPE;
		qtyPiecesPerTeam = Config.DEFAULT_QTY_PIECES_PER_TEAM;
		startingPlayerTeamNumber = Config.DEFAULT_STARTING_PLAYER_TEAM_NUMBER; // no preference on starting player
		teamNames = new String[] { Config.DEFAULT_TEAM_NAME_1, Config.DEFAULT_TEAM_NAME_2 };
		
	}
	
	public Game.Mode getGameMode () {
		
		return gameMode;
		
	}
	
	public Board.Type getBoardType () {
		
		return boardType;
		
	}
	
	public int getQtyPiecesPerTeam () {
		
		return qtyPiecesPerTeam;
		
	}
	
	public int getStartingPlayerTeamNumber () {
		
		return startingPlayerTeamNumber;
		
	}
	
	public String getTeamName ( int teamNumber ) {
		// preconditions:  teamNumber is 1 or 2 for a 2 player game.
		
		if ( ( teamNumber == 1 || teamNumber == 2 ) == false ) {
			String message = "GameSetup::getTeamName method preconditions failed.";
			FatalError.unexpectedEvent ( new InvalidTeamNumberException ( message ), this, 2 );
		}
		
		return teamNames[ teamNumber-1 ]; // teamNumber 1 returns object 0, teamNumber 2 returns object 1.
		
	}
	
	public void setGameMode ( Game.Mode mode ) {
		
		gameMode = mode;
		
	}
	
	public void setBoardType ( Board.Type type ) {
		
		boardType = type;
		
	}
	
	public void setStartingPlayerTeamNumber( int startingTeamNumber ) {
		// preconditions:  startingTeamNumber is 0 (no preference), 1 or 2 for a 2 player game.
		
		if ( ( startingTeamNumber == 0 || startingTeamNumber == 1 || startingTeamNumber == 2 ) == false ) {
			String message = "GameSetup::setStartingPlayerTeamNumber method preconditions failed.";
			FatalError.unexpectedEvent ( new InvalidTeamNumberException ( message ), this, 2 );
		}
		
		// A value of 0 is stored as is, and Game then picks a random starting team.
		startingPlayerTeamNumber = startingTeamNumber;
		
	}
	
	public void setTeamName ( int teamNumber, String teamName ) {
		// preconditions:  teamNumber is 1 or 2 for a 2 player game.
		
		if ( ( teamNumber == 1 || teamNumber == 2 ) == false ) {
			String message = "GameSetup::setTeamName method preconditions failed.";
			FatalError.unexpectedEvent ( new InvalidTeamNumberException ( message ), this, 2 );
		}
		
		// The name is replaced in place, so a Game built after this call gets the new name.
		teamNames[ teamNumber-1 ] = teamName;
		
	}
	
}
