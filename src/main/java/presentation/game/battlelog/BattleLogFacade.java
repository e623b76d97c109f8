package presentation.game.battlelog;

import javax.swing.JPanel;

/**
 * BattleLogFacade is a singleton class since there should always be only one BattleLog present in the core. 
 * Similarly, there should always be only one facade to the BattleLog (thus, singleton facade class). 
 * BattleLogFacade is primarily a facade to the presentation-level GUI components of the BattleLog. 
 * But semantically it should be thought as the facade to the BattleLog itself.
 * */
public class BattleLogFacade
{
   
   /**
    * Created lazily by getInstance; the private constructor keeps it the only instance.
    */
   private static BattleLogFacade instance;
   
   /**
    * Synchronized so that two threads making the first call at once cannot build two facades, each
    * with its own pair of panels.
    */
   public static synchronized BattleLogFacade getInstance()
   {
      if (instance == null)
         instance = new BattleLogFacade();
      return instance;
   }
   
   
   /**
    * Entries are written only to battleLogPanel. maximizedPanel gets a full copy of its text after
    * each change, so both show the same log.
    */
   private BattleLogPanel battleLogPanel;
   private BattleLogPanel maximizedPanel;
   private int turnNumber;
   private boolean newTurn;
   
   
   /**
    * Sole constructor.
    * 
    * @param (none)
    */
   private BattleLogFacade()
   {
      // Initialize private data properties to default values.
      this.battleLogPanel = new BattleLogPanel(false);
      // true gives this panel the restore button; the normal panel above gets the maximize button.
      this.maximizedPanel = new BattleLogPanel(true);
      // Turns are numbered from 1. endTurn increments this, and reset brings it back to 1.
      this.turnNumber = 1;
      // true means the next action entry prints the turn header first.
      this.newTurn = true;
   }
   
   
   /**
    * Allows an action-result entry to be added to the battle log.
    * 
    * @param     teamName, e.g. "Black"
    * @param     result 
    *            If the result is an empty string, then only the turn header is displayed.
    *            Otherwise a new bullet is added below the header.
    * 
    * @return    (none)
    * 
    * @throws    (none)
    * */
   public void addEntryActionPerformed(String teamName, String result)
   {
      // Building a new text area string to add to the battle log (similar to a printf string).
      
      if (newTurn == true)
      {   
         // Printed once per turn, with the first entry. For turn 3 and "Black" this adds a blank
         // line, then "Turn #3 (Black):".
         battleLogPanel.appendText("\nTurn #" + turnNumber + " (" + teamName + "):" + "\n");
         newTurn = false;
      }
      
      // An empty result adds only the header. A null result is not equal to "", so it adds "-
      // null".
      if (!"".equals(result))
         battleLogPanel.appendText("- " + result + "\n");
      
      // Copy after every append so the maximized view never lags behind.
      maximizedPanel.setText(battleLogPanel.getText());
   }

   
   /**
    * Allows an entry to be added to the battle log describing how many piece(s) the team lost.
    * 
    * @param     teamName, e.g. "Black"
    * @param     qtyPiecesLost, e.g. 1 for a single piece lost
    * 
    * @return    (none)
    * 
    * @throws    (none)
    * */
   public void addEntryPiecesLost(String teamName, int qtyPiecesLost)
   {
      // Only exactly 1 gets the singular wording; 0 or a negative count reads as "has lost 0
      // pieces!".
      if (qtyPiecesLost == 1)
         battleLogPanel.appendText("\n" + teamName + " has lost a piece!\n");
      else
         battleLogPanel.appendText("\n" + teamName + " has lost " + qtyPiecesLost + " pieces!\n");
      
      maximizedPanel.setText(battleLogPanel.getText());
   }

   
   /**
    * Allows a draw game entry to be added to the battle log.
    * 
    * @param     (none)
    * 
    * @return    (none)
    * 
    * @throws    (none)
    * */
   public void addEntryGameOverDrawGame()
   {
      battleLogPanel.appendText("\nGAME OVER (DRAW GAME)");
      maximizedPanel.setText(battleLogPanel.getText());
   }

   
   /**
    * Allows a game over of a win/loss to be salient-ly entered to the battle log.
    * 
    * @param     winnerTeamName, e.g. "Black"
    * 
    * @return    (none)
    * 
    * @throws    (none)
    * */
   public void addEntryGameOver(String winnerTeamName)
   {
      battleLogPanel.appendText("\nGAME OVER (" + winnerTeamName + " WINS)");
      maximizedPanel.setText(battleLogPanel.getText());
   }

   
   /**
    * Clears the battle log's maximize/restore button highlighted attribute.
    * 
    * @param     (none)
    * @return    (none)
    * 
    * @throws    (none)
    * */
   public void clrMaximizeRestoreButtonPanelHighlights()
   {
      battleLogPanel.setMaximizeRestoreButtonHighlighted(false);
      maximizedPanel.setMaximizeRestoreButtonHighlighted(false);
   }
   
   
   /**
    * Returns the maximize button of the normal panel while the mouse is inside it, otherwise null.
    */
   public MaximizeRestoreButtonPanel getMouseInMaximizeButtonPanel()
   {
      return battleLogPanel.getMouseInMaximizeRestorePanel();
   }
   
   
   /**
    * Same test, for the restore button of the maximized panel.
    */
   public MaximizeRestoreButtonPanel getMouseInRestoreButtonPanel()
   {
      return maximizedPanel.getMouseInMaximizeRestorePanel();
   }
   
   
   /**
    * Returns the maximized battle log panel.
    * 
    * @param     (none)
    * 
    * @return    the maximized battle log panel.
    * 
    * @throws    Nothing.
    * */
   public JPanel getMaxmimizedPanel()
   {
      return maximizedPanel;
   }
   

   /**
    * Returns the battle log panel.
    * 
    * @param     (none)
    * 
    * @return    the battle log panel.
    * 
    * @throws    Nothing.
    * */
   public JPanel getPanel()
   {
      return battleLogPanel;
   }
   
   
   /**
    * Allows an end of turn message to be placed in the battle log. 
    * If the result is null, then "* End of Turn." is displayed.
    * Otherwise "* End of Turn. [result]" is displayed.
    * 
    * @param     result 
    * 
    * @return    (none)
    * 
    * @throws    (none)
    * */
   public void endTurn(String result)
   {
      // null gives "* End of Turn.", while an empty string still adds the separating space.
      if (result != null)
         battleLogPanel.appendText("* End of Turn. " + result + "\n");
      else
         battleLogPanel.appendText("* End of Turn." + "\n");
      
      // Closing the turn here makes the next action entry print a header with the new number.
      turnNumber++;
      newTurn = true;
      maximizedPanel.setText(battleLogPanel.getText());
   }
   
   
   /**
    * reset() takes the battle log back to its initial default state.
    * 
    * @param     (none)
    * @return    (none)
    * @throws    (none)
    * */
   public void reset()
   {
      // JTextArea treats null as deleting all text, so getText returns an empty string for the
      // copy below.
      battleLogPanel.setText(null);
      turnNumber = 1;
      newTurn = true;
      maximizedPanel.setText(battleLogPanel.getText());
   }
   
   
   /**
    * Sets the battle log's maximize button's highlighted attribute and updates the view.
    * 
    * @param     b
    *            States whether to display or to not display it as highlighted.
    * 
    * @return    nothing
    * 
    * @throws    nothing
    * */
   public void setMaximizeButtonHighlighted(boolean b)
   {
      battleLogPanel.setMaximizeRestoreButtonHighlighted(b);
   }
   

   /**
    * Sets the maximized battle log's restore button's highlighted attribute and updates the view.
    * 
    * @param     b
    *            States whether to display or to not display it as highlighted.
    * 
    * @return    nothing
    * 
    * @throws    nothing
    * */
   public void setRestoreButtonHighlighted(boolean b)
   {
      maximizedPanel.setMaximizeRestoreButtonHighlighted(b);
   }

   
}



//EOF
