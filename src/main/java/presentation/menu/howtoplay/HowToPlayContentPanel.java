/*
 * Shows the rules text above a back button that returns to the main menu. initContentVars builds
 * the button panel through MenuButtonPanelFactory, and createContent places it under an
 * InfoTextPanel holding the fixed rules text. The highlight, reset and hit-test methods all
 * delegate to that one button panel, so they need initContentVars to have run first.
 */
package presentation.menu.howtoplay;

import core.ButtonLabel;
import core.ColorScheme;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import presentation.menu.ContentPanel;
import presentation.menu.InfoTextPanel;
import presentation.menu.MenuButtonPanel;
import presentation.menu.MenuButtonPanelFactory;

public class HowToPlayContentPanel extends ContentPanel {
    private static final String CONTENT_TITLE = "How To Play";

    /**
     * The only interactive element on this content; every ContentPanel override works through it.
     */
    private MenuButtonPanel returnToMainMenuButtonPanel;

    // Static Functions

    // Create the How to Play panel
    private static JPanel createHowToPlayPanel(
            MenuButtonPanel returnToMainMenuButtonPanel)
    {
        String howToPlayString = getHowToPlayString();
        InfoTextPanel infoTextPanel =
            new InfoTextPanel(howToPlayString, false);
        // BorderLayout NORTH keeps the text at the top, and SOUTH puts the back button below it.
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(ColorScheme.MENU_CONTENT_BG);
        panel.add(infoTextPanel, BorderLayout.NORTH);
        panel.add(returnToMainMenuButtonPanel, BorderLayout.SOUTH);
        return panel;
    }

    // Get the text for the How To Play panel
    private static String getHowToPlayString() {
        // Paragraphs are separated by blank lines through "\n\n"; the text is rebuilt from
        // constants on each call.
        String retVal =
            "The game is turn-based and requires 2 players to play. " +
            "Each player controls a team which consists of a number of " +
            "pieces on a board of squares.\n\n" +
            "When it is your team's turn, you must first select the piece " +
            "you wish to use for that turn. You can then choose the action(s) " +
            "you wish to do with that piece. The turn ends when you either " +
            "use your last remaining attack, defend for any number of turns, " +
            "or use any magic. Different types of pieces have different " +
            "stats and abilities.\n\n" +
            "In Normal Mode, the object of the game is to eliminate all the " +
            "pieces on the other team. In King Mode, the object of the game " +
            "is to eliminate the other team's King.\n\n" +
            "For more information, see the website at: www.game-info.example";
        return retVal;
    }
    // Non-static Functions

    // Constructor
    public HowToPlayContentPanel() {
        super(CONTENT_TITLE);
    }

    // ContentPanel Overridden Methods

    public void clrButtonLabelHighlights() {
        // Highlight clearing and reset both just un-highlight the single back button.
        returnToMainMenuButtonPanel.setButtonLabelHighlighted(false);
    }

    public ButtonLabel getMouseInButtonLabel() {
        // Hit-testing is left to the button panel, and its result, null included, is returned
        // unchanged.
        return returnToMainMenuButtonPanel.getMouseInButtonLabel();
    }

    public void reset() {
        returnToMainMenuButtonPanel.setButtonLabelHighlighted(false);
    }

    // Content Overridden Methods

    @Override
    protected void initContentVars() {
        // The factory gets this panel, the button text and the text panel's preferred width.
        returnToMainMenuButtonPanel = MenuButtonPanelFactory.getInstance()
            .createReturnToMainMenu(
                this, "<< BACK", InfoTextPanel.PREFERRED_WIDTH);
    }

    @Override
    protected JPanel createContent() {
        return createHowToPlayPanel(returnToMainMenuButtonPanel);
    }

} // class HowToPlayContentPanel
