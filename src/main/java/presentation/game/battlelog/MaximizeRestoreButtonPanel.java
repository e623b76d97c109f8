/*
 * Shows a small clickable icon that acts as either the battle log's maximize button or its restore
 * button; which one is chosen once, in the constructor. The panel holds two icons, a plain one and
 * a highlighted one, and setHighlighted swaps both the icon and the background between those two
 * looks. A mouse listener added in the constructor highlights the button when the mouse enters and
 * clears it when the mouse exits. On a click it asks the game action handler to restore or
 * maximize the battle log, depending on isRestorePanel, and then clears the highlight.
 */
package presentation.game.battlelog;

import core.ColorScheme;
import core.ImagePanel;

import io.GameActionHandler;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import presentation.Images;

/**
 * MaximizeRestoreButtonPanel displays the maximize/restore button that the user may click on.
 * */
public class MaximizeRestoreButtonPanel extends JPanel
{
   /**
    * Set once in the constructor; it decides both which icon pair is loaded and which action a
    * click triggers.
    */
   private boolean isRestore;
   private ImageIcon defaultImageIcon;
   private ImageIcon highlightImageIcon;
   private ImagePanel theImagePanel;
   
   
   /**
    * Sole constructor.
    * 
    * @param     isRestoreButton -- true is restore, false is maximize
    * 
    * @return    (nothing)
    * 
    * @throws    (nothing)
    * */
   protected MaximizeRestoreButtonPanel(boolean isRestoreButton)
   {
      isRestore = isRestoreButton;
      
      // Set up the image icons for the image panel.
      if (isRestore)
      {
         defaultImageIcon = Images.getInstance().getBtnRestore(false);
         highlightImageIcon = Images.getInstance().getBtnRestore(true);
      }
      else
      {
         defaultImageIcon = Images.getInstance().getBtnMaximize(false);
         highlightImageIcon = Images.getInstance().getBtnMaximize(true);
      }
      
      // Now create the image panel using the default image icon image.
      theImagePanel = new ImagePanel(defaultImageIcon);
      
      // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
      
      this.setBackground(ColorScheme.GAME_BATTLELOG_TITLE_BG);
      this.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
      
      // Setting up the layout.
      this.setLayout(new BorderLayout());
      // BorderLayout.NORTH gives the image panel its preferred height and places it at the top of
      // this panel.
      this.add(theImagePanel, BorderLayout.NORTH);
      
      this.addMouseListener(new MaximizeRestorePanelMouseListener(this));
   }
   

   public boolean isRestorePanel()
   {
      return isRestore;
   }
   
   
   /**
    * true shows the highlight background with the highlighted icon; false restores the plain
    * background and default icon.
    */
   public void setHighlighted(boolean b)
   {
      if (b)
      {
         this.setBackground(ColorScheme.GAME_BATTLELOG_MAXIMIZE_HIGHLIGHT_BG);
         theImagePanel.setImage(highlightImageIcon, false);
      }
      else
      {
         this.setBackground(ColorScheme.GAME_BATTLELOG_MAXIMIZE_BG);
         theImagePanel.setImage(defaultImageIcon, false);
      }
   }
   
   
   public class MaximizeRestorePanelMouseListener implements MouseListener
   {
      private MaximizeRestoreButtonPanel maximizeRestorePanel;
      
      public MaximizeRestorePanelMouseListener(MaximizeRestoreButtonPanel maximizeRestorePanel)
      {
         this.maximizeRestorePanel = maximizeRestorePanel;
      }
      
      /**
       * Only a full click acts; mousePressed and mouseReleased are left empty.
       */
      public void mouseClicked(MouseEvent e)
      {
         if (maximizeRestorePanel.isRestorePanel())
            GameActionHandler.getInstance().restoreBattleLog();
         else
            GameActionHandler.getInstance().maximizeBattleLog();
         // Clears the highlight after the action so the button does not keep its hover look.
         maximizeRestorePanel.setHighlighted(false);
      }
      
      public void mouseEntered(MouseEvent e)
      {
         maximizeRestorePanel.setHighlighted(true);
      }
      
      public void mouseExited(MouseEvent e)
      {
         maximizeRestorePanel.setHighlighted(false);
      }
      
      public void mousePressed(MouseEvent e)
      {
      }
      
      public void mouseReleased(MouseEvent e)
      {
      }
      
   }

}


//EOF
