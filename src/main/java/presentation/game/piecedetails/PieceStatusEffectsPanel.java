package presentation.game.piecedetails;

import core.BBLabel;
import core.ColorScheme;
import core.FatalError;
import core.ImagePanel;

import domain.Piece;
import domain.StatusEffects;

import exceptions.UnhandledStatusEffectException;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.util.Iterator;

import javax.swing.JPanel;

import presentation.Images;

/**
 * Beanbag game GUI piece status effects panel.
 */
public class PieceStatusEffectsPanel extends JPanel
{
    // =========================================================================
    // Constructors
    // =========================================================================

    /**
     * Constructor.
     */
    protected PieceStatusEffectsPanel()
    {
        // Set default properties.
        this.setBackground(ColorScheme.GAME_PIECEDETAILS_STATS_BG);
        // Fixed preferred size. Icons that overflow the width wrap onto further rows in the flow
        // layout below.
        this.setPreferredSize(new Dimension(286, 40));
        
        // Update the view.
        updateStatusEffects(null);
    }
    
    // =========================================================================
    // Public Instance Methods
    // =========================================================================

    /**
     * Update this component's view.
     */
    public void updateStatusEffects(Piece piece)
    {
        // Clear the panel's existing contents.
        this.removeAll();

        // Change layout depending on whether piece has any status effect icons to display.

        // 1. If piece is null, or none.
        if (piece == null)
        {
            // A null piece gets an empty centred label rather than an empty panel, so the layout
            // matches the no-effects case below.
            this.setLayout(new GridBagLayout());
            BBLabel noStatusEffectsLabel = new BBLabel("", BBLabel.CENTER);
            noStatusEffectsLabel.setForeground(ColorScheme.GAME_PIECEDETAILS_STATS_FG);
            this.add(noStatusEffectsLabel);
        }
        else if (piece.hasStatusEffects() == false)
        {
            this.setLayout(new GridBagLayout());
            BBLabel noStatusEffectsLabel = new BBLabel("(Currently No Status Effects)", BBLabel.CENTER);
            noStatusEffectsLabel.setForeground(ColorScheme.GAME_PIECEDETAILS_STATS_FG);
            this.add(noStatusEffectsLabel);
        }
        // 2. If piece has status effects.
        else
        {
            // Icons are packed left-aligned with 3 px gaps on both axes, and wrap when the row is
            // full.
            this.setLayout(new FlowLayout(java.awt.FlowLayout.LEFT, 3, 3));

            // The catch covers the whole loop, so one unhandled effect stops all icons after it
            // from being added.
            try
            {
                // Add each status effect to the panel.
                Iterator<StatusEffects.StatusEffect> iterator = piece.statusEffectsIterator();
                while (iterator.hasNext())
                {
                    StatusEffects.StatusEffect e = iterator.next();
                    this.add(new ImagePanel(Images.getInstance().getStatusEffectIcon(e)));
                }
            }
            catch (UnhandledStatusEffectException usee)
            {
                FatalError.unexpectedEvent(usee, this, 1);
            }
        }
        
        // Lay out the new contents and repaint.
        this.revalidate();
        this.repaint();
    }
    
    public void debugSize()
    {
        System.out.println("PieceStatusEffectsPanel::debugSize : " + this.getSize().toString());
    }

}
