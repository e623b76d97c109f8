/*
 * Fixed-size titled panel that draws a preview image for a chosen game mode and board type,
 * fetched from the Images singleton. The constructor loads the image for the configured defaults
 * and keeps it, so reset can return to it without another lookup. updateTemplate swaps the image
 * and repaints.
 */
package presentation.menu.playnewgame;

import core.BBLabel;
import core.ColorScheme;
import core.Config;
import core.FatalError;

import domain.Board;
import domain.Game;

import exceptions.UnhandledBoardTypeException;
import exceptions.UnhandledGameModeException;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import presentation.Images;

public class TemplatePreviewPanel extends JPanel {
   public static final int WIDTH = 130, HEIGHT = 136;
   private ImageIcon templateIcon, defaultTemplateIcon;

   public TemplatePreviewPanel() {         
      setTemplateIcon(Config.DEFAULT_GAME_MODE, Config.DEFAULT_BOARD_TYPE);
      defaultTemplateIcon = templateIcon;
      TitledBorder titledBorder = BorderFactory.createTitledBorder(
         BorderFactory.createLineBorder(ColorScheme.MENU_CONTENT_BORDER, 1), 
         "Preview", 
         TitledBorder.DEFAULT_JUSTIFICATION, 
         TitledBorder.DEFAULT_POSITION, 
         new BBLabel().getFont(), 
         ColorScheme.MENU_CONTENT_BORDER);
      setBorder(titledBorder);
      // No layout is used because the panel adds no children; it paints the icon itself at
      // computed coordinates.
      setLayout(null);
      setBackground(ColorScheme.MENU_CONTENT_INFO_BG);
      // Set size constraints 
      setPreferredSize(new Dimension(WIDTH, HEIGHT));
      setMinimumSize(new Dimension(WIDTH, HEIGHT));
      setMaximumSize(new Dimension(WIDTH, HEIGHT));
   }
   
   public void paintComponent(Graphics g) {
      super.paintComponent(g);
      // 65 and 68 are half of WIDTH and HEIGHT, so the icon is centred and then moved 3 pixels
      // down; for example, a 100×90 icon is drawn at (15, 26).
      int x = 65 - (templateIcon.getIconWidth() / 2);
      int y = 68 - (templateIcon.getIconHeight() / 2) + 3;
      g.drawImage(templateIcon.getImage(), x, y, this); 
   }
   
   public void reset() {
      templateIcon = defaultTemplateIcon;
      repaint();
   }
   
   
   public void updateTemplate(final Game.Mode gameMode, final Board.Type boardType) {
      setTemplateIcon(gameMode, boardType);
      repaint();   
   }

   /**
    * A lookup failure for either the mode or the board type goes to FatalError.unexpectedEvent,
    * and templateIcon is not assigned in that call.
    */
   private void setTemplateIcon(final Game.Mode gameMode, final Board.Type boardType) {
      try {
         templateIcon = Images.getInstance().getTemplatePreview(gameMode, boardType);
      }
      catch (UnhandledGameModeException ugme) {
         FatalError.unexpectedEvent(ugme, this, 1); 
      }
      catch (UnhandledBoardTypeException ubte) {
         FatalError.unexpectedEvent(ubte, this, 1); 
      }
   }
     
}
