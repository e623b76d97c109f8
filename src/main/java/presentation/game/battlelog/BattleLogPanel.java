package presentation.game.battlelog;

import core.BBLabel;
import core.ColorScheme;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * BattleLogPanel is the battle log panel of the game main panel.
 * */
public class BattleLogPanel extends JPanel
{
   
   /**
    * Holds the whole log, which is read and replaced through getText and setText.
    */
   private JTextArea textArea;
   private MaximizeRestoreButtonPanel maximizeRestoreButtonPanel;
   
   
   /**
    * Sole constructor.
    * 
    * @param    boolean isMaximized
    */
   protected BattleLogPanel(boolean isMaximized)
   {
      
      textArea = new JTextArea();
      
      // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

      // Initialize the background color of this panel.
      this.setBackground(ColorScheme.FRAME_BG);

      // Initialize battle log text panel's background and foreground colors.
      BBLabel battleLogLabel = new BBLabel("Battle Log", BBLabel.CENTER);
      battleLogLabel.setBackground(ColorScheme.GAME_BATTLELOG_TITLE_BG);
      battleLogLabel.setForeground(ColorScheme.GAME_BATTLELOG_TITLE_FG);
      battleLogLabel.setFontStyle(Font.BOLD);
      
      // Initialize the maximize panel.
      maximizeRestoreButtonPanel = new MaximizeRestoreButtonPanel(isMaximized);
      
      // Initialize the view's jpanel for the title of the panel. 
      JPanel titlePanel = new JPanel();
      titlePanel.setBackground(ColorScheme.GAME_BATTLELOG_TITLE_BG);
      // There is no bottom edge because the scroll pane below draws a 1-pixel line in the same
      // colour, and a bottom edge here would double it.
      titlePanel.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 1, ColorScheme.FRAME_BG));
      
      // Initialize the layout for the title panel.
      titlePanel.setLayout(new BorderLayout());
      // Fixed 16-pixel gap on the west; the label fills the centre between this gap and the
      // button.
      titlePanel.add(Box.createHorizontalStrut(16), BorderLayout.WEST);
      titlePanel.add(battleLogLabel, BorderLayout.CENTER);
      // isMaximized picks the restore button (true) or the maximize button (false).
      titlePanel.add(maximizeRestoreButtonPanel, BorderLayout.EAST);
      
      // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

      // Initialize the text area for the battle log.
      textArea.setEditable(false);
      // Neither editable nor focusable, so the log changes only through appendText and setText.
      textArea.setFocusable(false);
      textArea.setLineWrap(true);
      // Wraps at word boundaries, so long entries break onto new lines instead of scrolling
      // sideways.
      textArea.setWrapStyleWord(true);
      textArea.setBackground(ColorScheme.GAME_BATTLELOG_BG);
      textArea.setForeground(ColorScheme.GAME_BATTLELOG_FG);
      // Same font family as the title label, plain, 12 point.
      textArea.setFont(battleLogLabel.getFont().deriveFont(Font.PLAIN, 12.f));
      textArea.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
      
      // Initialize the text area scroll panel.
      JScrollPane textAreaScrollPane = new JScrollPane();
      textAreaScrollPane.setFocusable(false);
      textAreaScrollPane.setBorder(BorderFactory.createLineBorder(ColorScheme.FRAME_BG, 1));
      textAreaScrollPane.getViewport().setFocusable(false);
      textAreaScrollPane.getViewport().add(textArea);
      
      // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

      // Initialize the layout.
      this.setLayout(new java.awt.BorderLayout());
      this.add(titlePanel, java.awt.BorderLayout.NORTH);
      this.add(textAreaScrollPane, java.awt.BorderLayout.CENTER);
   }
   
   
   /**
    * Appends text to the text area of the panel.
    * 
    * @param     t
    *            The text to append to the text area.
    *            
    * @return    nothing
    * 
    * @throws    nothing
    * */
   public void appendText(String t)
   {
      textArea.append(t);
      // Moving the caret to the end after each append lets the scroll pane follow the newest
      // entry.
      textArea.setCaretPosition(textArea.getDocument().getLength());
   }
   
   
   /**
    * Returns the maximize/restore button panel if the mouse is inside it, null otherwise.
    * */
   public MaximizeRestoreButtonPanel getMouseInMaximizeRestorePanel()
   {
      // The button's bounds are in its parent's coordinates, so the mouse position is taken from
      // the parent, which is the title panel. It is null while the pointer is outside that parent.
      Point mousePosition = maximizeRestoreButtonPanel.getParent().getMousePosition();
      if (mousePosition != null) {
         Rectangle bounds = maximizeRestoreButtonPanel.getBounds();
         // Strict comparisons mean a point on the button's exact edge counts as outside.
         if (mousePosition.x > bounds.x && mousePosition.x < bounds.x + bounds.width && 
             mousePosition.y > bounds.y && mousePosition.y < bounds.y + bounds.height) {
            return maximizeRestoreButtonPanel;
         }
      }
      return null;
   }
   
   
   /**
    * Gets the text area contents string.
    * 
    * @param     nothing
    * 
    * @return    the text area string
    * 
    * @throws    nothing
    * */
   public String getText()
   {
      return textArea.getText();
   }
   
   
   /**
    * Sets the full string to the text area.
    * 
    * @param     t
    *            the text area string
    *            
    * @return    nothing
    * 
    * @throws    nothing
    * */
   public void setText(String t)
   {
      textArea.setText(t);
      // Same caret rule as appendText.
      textArea.setCaretPosition(textArea.getDocument().getLength());
   }
   
   
   /* Sets the values of the button's highlighted state and updates the view.
    * 
    * @param     b States whether button is to be in the highlighted state (enabled) or not.
    *            
    * @return    (nothing)
    * @throws    (nothing)
    * */
   public void setMaximizeRestoreButtonHighlighted(boolean b)
   {
      maximizeRestoreButtonPanel.setHighlighted(b);
   }
   
}

//EOF
