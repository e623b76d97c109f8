/*
 * Represents one side of the game: its player, a changeable display name and a fixed team number,
 * with static lookups that map numbers 1 and 2 to a color and a default name and throw
 * UnhandledTeamNumberException for any other number. The board queries scan every square of a
 * board with getSize() rows and getSize() columns. They read each square's piece or team number to
 * decide whether this team still has a king and how many of its pieces stand, defend or do not
 * defend. Square errors go to FatalError.unexpectedEvent.
 */
package domain;

import core.ColorScheme;
import core.Config;
import core.FatalError;

import exceptions.SquareException;
import exceptions.SquareIndexOutOfBoundsException;
import exceptions.UnhandledTeamNumberException;

import java.awt.Color;

public class Team
{
  private Player player;
  private String name;
  /**
   * Final, so a team's number, and with it its color, cannot change after construction.
   */
  private final int number;
  
  public static Color getColorByTeamNumber(final int teamNumber) throws UnhandledTeamNumberException
  {
    Color theColor;
    
    switch(teamNumber) {
      case 1: theColor = ColorScheme.TEAM1; break;
      case 2: theColor = ColorScheme.TEAM2; break;
      default: throw new UnhandledTeamNumberException("Team::getColorByTeamNumber teamNumber=" + teamNumber + " is unhandled.");
    }
    
    return theColor;
  }
  
  public static String getDefaultNameByTeamNumber(final int teamNumber) 
    throws UnhandledTeamNumberException
  {
    final String theName;
    
    switch(teamNumber) {
      case 1: theName = Config.DEFAULT_TEAM_NAME_1; break;
      case 2: theName = Config.DEFAULT_TEAM_NAME_2; break;
      default: throw new UnhandledTeamNumberException("Team::getDefaultNameByTeamNumber teamNumber=" + teamNumber + " is unhandled.");
    }
    
    return theName;
  }
  
  /**
   * The default name is looked up before delegating, so a number other than 1 or 2 throws before
   * any field is set.
   */
  public Team(final Player teamPlayer, final int teamNumber)
    throws UnhandledTeamNumberException
  {
    this(teamPlayer, teamNumber, getDefaultNameByTeamNumber(teamNumber));
  }
  
  /**
   * Accepts any number without checking it; an unhandled number only shows up later, when getColor
   * is called.
   */
  public Team(final Player teamPlayer, final int teamNumber, final String teamName)
  {
    player = teamPlayer;
    number = teamNumber;
    name = teamName;
  }
  
  public Color getColor() throws UnhandledTeamNumberException
  {
    return getColorByTeamNumber(number);
  }
  
  public String getName()
  {
    return name;
  }
  
  public int getNumber()
  {
    return number;
  }
  
  public Player getPlayer()
  {
    return player;
  }
  
  public void setName(final String newName)
  {
    name = newName;
  }
  
  public boolean hasKing(final Board theBoard)
  {
    try {
      for(int r = 0; r < theBoard.getSize(); r++) {
        for(int c = 0; c < theBoard.getSize(); c++) {
          final Square sq = theBoard.getSq(r, c);
          if(sq.hasPiece()) {
            final Piece p = sq.getPiece();
            // Matches by object identity with this Team, unlike the counting methods below, which
            // compare team numbers.
            if(p.getTeam() == this) {
              if(p.isKing())  return true;
            }
          }
        }
      }
      return false;
      
    } catch(SquareException se) {
      // If unexpectedEvent returns, execution falls through and the method reports no king.
      FatalError.unexpectedEvent(se, this, 1);
    }
    
    return false;
  }
  
  public int qtyPieces(final Board theBoard)
  {
    int count = 0;
    
    try {
      for(int r = 0; r < theBoard.getSize(); r++) {
        for(int c = 0; c < theBoard.getSize(); c++) {
          final Square sq = theBoard.getSq(r, c);
          if(sq.hasPiece()) {
            if(sq.getTeamNumber() == number)  ++count;
          }
        }
      }
      return count;
      
    } catch(SquareIndexOutOfBoundsException sioobe) {
      FatalError.unexpectedEvent(sioobe, this, 1);
    }
    
    return count;
  }
  
  public int qtyPiecesDefending(final Board theBoard)
  {
    int count = 0;
    
    try {
      for(int r = 0; r < theBoard.getSize(); r++) {
        for(int c = 0; c < theBoard.getSize(); c++) {
          final Square sq = theBoard.getSq(r, c);
          if(sq.hasPieceDefending()) {
            if(sq.getTeamNumber() == number)  ++count;
          }
        }
      }
      return count;
      
    } catch(SquareIndexOutOfBoundsException sioobe) {
      FatalError.unexpectedEvent(sioobe, this, 1);
    }
    
    return count;
  }
  
  public int qtyPiecesNotDefending(final Board theBoard)
  {
    int count = 0;
    
    try {
      for(int r = 0; r < theBoard.getSize(); r++) {
        for(int c = 0; c < theBoard.getSize(); c++) {
          final Square sq = theBoard.getSq(r, c);
          // Both checks are needed: an occupied square that is not defending counts, while an
          // empty square is excluded.
          if(sq.hasPiece() && !sq.hasPieceDefending()) {
            if(sq.getTeamNumber() == number)  ++count;
          }
        }
      }
      return count;
      
    } catch(SquareIndexOutOfBoundsException sioobe) {
      FatalError.unexpectedEvent(sioobe, this, 1);
    }
    
    return count;
  }
}
