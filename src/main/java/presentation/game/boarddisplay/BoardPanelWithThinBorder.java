package presentation.game.boarddisplay;

import core.ColorScheme;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Provides a thin border around a BoardPanel.
 *
 */
public class BoardPanelWithThinBorder extends JPanel
{
    /**
     * Constructor 
     * @param boardPanel will added to this BoardPanelWithThinBorder
     */
    public BoardPanelWithThinBorder(BoardPanel boardPanel)
    {
        this.setLayout(new BorderLayout());
        this.setBackground(ColorScheme.GAME_BOARDDISPLAY_BG);
        this.setBorder(BorderFactory.createLineBorder(ColorScheme.GAME_BOARDDISPLAY_THINBORDER, 2));
        // Placing the board at NORTH keeps it at its preferred height instead of stretching it to
        // fill the wrapper.
        this.add(boardPanel, BorderLayout.NORTH);        
    }
}
