/*
 * Shows one team's name in a read-only text field beside a button that switches between viewing
 * and editing it. Clicking the button, or pressing Enter or Escape in the field, goes through
 * setEditMode. That method swaps the button caption, border colour, editability and focus, and
 * notifies observers on each real change. oldTeamName is shared state: it holds the name to fall
 * back on when an edit is cancelled or ends with an empty field, and reset sets it back to the
 * team's default name.
 */
package presentation.menu.playnewgame;

import core.BBKeyListener;
import core.BBTextField;
import core.ButtonLabel;
import core.ColorScheme;
import core.FatalError;
import core.IKeyHandler;
import core.Subject;

import domain.Team;

import exceptions.UnhandledTeamNumberException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import presentation.TheFrame;

public class TeamNameEditor extends Subject {
   public static final int BORDER_THICKNESS = 1;
   
   // GUI components
   private BBTextField teamNameTextField;
   private JPanel textFieldPanel;
   private ButtonLabel changeButtonLabel; 
   private JPanel outerPanel;
   
   // Instance variables
   private boolean enabled = true;
   /**
    * True while the field is editable and the button reads OK; it is changed only inside
    * setEditMode.
    */
   private boolean isEditMode = false;
   /**
    * The name restored when an edit is cancelled with Escape or confirmed with an empty field; it
    * is captured from the field each time edit mode starts.
    */
   private String oldTeamName;
   private Color teamColor;
   private final String initialTeamName;  // The value of oldTeamName "at birth"
   
   // Constructor
   public TeamNameEditor(int teamNumber) {
      try {
         oldTeamName = Team.getDefaultNameByTeamNumber(teamNumber);
         teamColor = Team.getColorByTeamNumber(teamNumber);
      }
      catch (UnhandledTeamNumberException utne) {
         FatalError.unexpectedEvent(utne, this, 1); 
      }
      
      this.initialTeamName = oldTeamName;
      
      teamNameTextField = new BBTextField();
      // The document is installed before the first setText, so the default name also passes
      // through the 20-character limit.
      teamNameTextField.setDocument(new TeamNameTextFieldMaxLengthDocument());
      teamNameTextField.addKeyListener(new BBKeyListener(new TeamNameTextFieldKeyHandler())); 
      teamNameTextField.setText(oldTeamName);
      textFieldPanel = new JPanel(new GridLayout(1, 1, 0, 0));
      textFieldPanel.setBorder(BorderFactory.createLineBorder(ColorScheme.MENU_CONTENT_INFO_BG, BORDER_THICKNESS));
      textFieldPanel.add(teamNameTextField);
      
      Dimension changeButtonSize = new Dimension(100, 27);
      changeButtonLabel = new ButtonLabel("Change");
      changeButtonLabel.setPreferredSize(changeButtonSize);
      changeButtonLabel.setMinimumSize(changeButtonSize);
      changeButtonLabel.setMaximumSize(changeButtonSize);
      changeButtonLabel.addMouseListener(new ChangeButtonLabelMouseListener());
      JPanel changeButtonPanel = new JPanel();
      changeButtonPanel.setBackground(ColorScheme.MENU_CONTENT_INFO_BG);
      changeButtonPanel.setBorder(BorderFactory.createLineBorder(ColorScheme.MENU_CONTENT_INFO_BG, BORDER_THICKNESS));
      changeButtonPanel.setLayout(new BorderLayout());
      // The strut is narrowed by the line border on both sides, so a 1-pixel border takes 2 pixels
      // off SPACER.
      changeButtonPanel.add(Box.createHorizontalStrut(CustomTeamNames.SPACER - (2 * BORDER_THICKNESS)), BorderLayout.WEST);
      changeButtonPanel.add(changeButtonLabel.getLabel(), BorderLayout.EAST);
      
      JPanel innerPanel = new JPanel(new BorderLayout());
      Dimension innerPanelSize = new Dimension(CustomTeamNames.WIDTH - 30, 29);
      innerPanel.setPreferredSize(innerPanelSize);
      innerPanel.setMinimumSize(innerPanelSize);
      innerPanel.setMaximumSize(innerPanelSize);
      innerPanel.setBackground(ColorScheme.MENU_CONTENT_INFO_BG);
      innerPanel.add(textFieldPanel, BorderLayout.CENTER);
      innerPanel.add(changeButtonPanel, BorderLayout.EAST);

      // The outer panel spans the full CustomTeamNames.WIDTH while the inner row is 30 pixels
      // narrower, and the centred FlowLayout puts the leftover space on either side of it.
      outerPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
      outerPanel.setBackground(ColorScheme.MENU_CONTENT_INFO_BG);
      Dimension size = new Dimension(CustomTeamNames.WIDTH, 29);
      outerPanel.setPreferredSize(size);
      outerPanel.setMinimumSize(size);
      outerPanel.setMaximumSize(size);
      outerPanel.add(Box.createHorizontalGlue());
      outerPanel.add(innerPanel);
      outerPanel.add(Box.createHorizontalGlue());
   }
   
   // Getters
   public ButtonLabel getChangeButtonLabel() { return changeButtonLabel; }
   /** 
    * getTeamName gets the name from the text field. The result may be an empty String.
    * @return the team name
    */
   public String getTeamName() { return teamNameTextField.getText(); }
   public JPanel getPanel() { return outerPanel; }
   public boolean isInEditMode() { return isEditMode; }
   
   /**
    * This only gates the button's clicks and hover highlight through the mouse listener; Enter and
    * Escape in the text field are not checked against it.
    */
   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
      changeButtonLabel.setEnabled(enabled);
   }    
   
   /**
    * Restores the default name and view mode. In edit mode the field is cleared, so
    * setEditMode(false) finds it empty and writes initialTeamName back into it.
    */
   public void reset() {
      oldTeamName = initialTeamName;
      if (isEditMode) {
         teamNameTextField.setText(null);
         setEditMode(false);
      }
      else {
         teamNameTextField.setText(oldTeamName); 
      }
      setEnabled(true);

   }
  
   protected void setEditMode(boolean editMode) {
      // A request for the mode already in effect does nothing, so observers hear only real
      // transitions.
      if (isEditMode != editMode) {
         if (editMode) {
            // Keep the current name before clearing the field, so it can be shown again if the
            // edit yields nothing.
            oldTeamName = teamNameTextField.getText();
            teamNameTextField.setText(null);
            textFieldPanel.setBorder(BorderFactory.createLineBorder(teamColor, BORDER_THICKNESS));
            changeButtonLabel.setText("OK");
            teamNameTextField.setFocusable(true);
            teamNameTextField.setEditable(true);
            teamNameTextField.requestFocusInWindow();
         }
         else {
            String s = teamNameTextField.getText();
            // An empty entry is not kept as the name; the previous name is shown again instead.
            if (s.length() == 0) {
               teamNameTextField.setText(oldTeamName); 
            }
            textFieldPanel.setBorder(BorderFactory.createLineBorder(ColorScheme.MENU_CONTENT_INFO_BG, BORDER_THICKNESS));
            changeButtonLabel.setText("Change");
            teamNameTextField.setFocusable(false);
            teamNameTextField.setEditable(false);
            // Keyboard focus goes back to the frame singleton once the field stops being
            // focusable.
            TheFrame.getInstance().requestFocusInWindow();
         }
         // This is set before notifying, so observers that call isInEditMode see the new mode.
         isEditMode = editMode;
         notifyObservers();
      }
   }
         
   /**
    * Caps the field's content at MAX_LENGTH characters by cutting each insert to the space left.
    * For example, with 18 characters present, inserting "abcde" keeps only "ab", and at 20
    * characters nothing is inserted.
    */
   class TeamNameTextFieldMaxLengthDocument extends PlainDocument {
      private static final int MAX_LENGTH = 20; 

      // Overridden to limit the name to 20 characters
      public void insertString(int offs, String str, AttributeSet attributes) throws BadLocationException {
         String text = teamNameTextField.getText();
         if (text.length() < MAX_LENGTH) {
            str = str.substring(0, Math.min(str.length(), MAX_LENGTH - text.length()));
            super.insertString(offs, str, attributes);
         }
      }
   }

   /**
    * Enter keeps whatever was typed, or the previous name if the field is empty. Escape first
    * writes oldTeamName back, so leaving edit mode discards the typed text.
    */
   class TeamNameTextFieldKeyHandler implements IKeyHandler {
      public void keyPressed(final int keyCode, KeyEvent e) {
         switch (keyCode) {
         case KeyEvent.VK_ENTER:
            setEditMode(false);
            break;
         case KeyEvent.VK_ESCAPE:
            teamNameTextField.setText(oldTeamName);
            setEditMode(false);
         default:
            break;
         }
      }
      public void keyReleased(final int keyCode) {}
   	public void keyTyped(char keyChar) {}
   }
   
   /**
    * Clicks toggle edit mode and hovering highlights the button, each only while the editor is
    * enabled.
    */
   class ChangeButtonLabelMouseListener implements MouseListener {
   	public void mouseClicked(MouseEvent e) {
         if (enabled) {
         	setEditMode(!isEditMode); 
         }
   	}
   	public void mouseEntered(MouseEvent e) {
         if (enabled) {
         	changeButtonLabel.setHighlighted(true);         
         }
   	}
   	public void mouseExited(MouseEvent e) {
         if (enabled) {
         	changeButtonLabel.setHighlighted(false);
         }
   	}
   	public void mousePressed(MouseEvent e) {}
   	public void mouseReleased(MouseEvent e) {}
   }

}
