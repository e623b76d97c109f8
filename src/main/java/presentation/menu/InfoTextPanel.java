package presentation.menu;

import core.BBLabel;
import core.ColorScheme;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * InfoTextPanel
 * 
 * This is a generic panel that displays a text based message. The panel 
 * uses a JTextArea for flexibility.
 *
 */
public class InfoTextPanel extends JPanel
{
    // This is the preferred width of the JTextArea inside the panel in pixels
    public static final int PREFERRED_WIDTH = 900;
    /**
     * Preferred height of the text component in pixels. There is no scroll pane around it.
     */
    public static final int PREFERRED_HEIGHT = 255;

    
    
    
    //=========//
    // METHODS //
    //=========//
    
    // Constructor
    public InfoTextPanel(String infoText, boolean centerAlign)
    {
        // Zero gaps let the text component sit flush against this panel's edges.
        this.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        this.setBackground(ColorScheme.MENU_CONTENT_BG);
        
        // Only JTextPane supports the centered paragraph alignment, and JTextArea is used
        // otherwise.
        if (centerAlign == true)
        {   // we can't use a JTextArea here, so use a JTextPane 
            JTextPane textPane = new JTextPane();
            
            // set the message
            textPane.setText(infoText);
            
            // set appearance and behavior characteristics
            textPane.setMargin(new Insets(10, 10, 10, 10));
            // Both text components are read-only and cannot take keyboard focus away from the
            // menu.
            textPane.setEditable(false);
            textPane.setFocusable(false);
            
            // set the colors
            textPane.setBackground(ColorScheme.MENU_CONTENT_INFO_BG);
            textPane.setForeground(ColorScheme.MENU_CONTENT_INFO_FG);
            
            // set the size and font
            textPane.setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
            // Same font as BBLabel, at 14 points.
            textPane.setFont(new BBLabel().getFont().deriveFont(BBLabel.BASEFONT_SIZE));
            
            // set the alignment
            SimpleAttributeSet alignCenter = new SimpleAttributeSet();
            StyleConstants.setAlignment(alignCenter, StyleConstants.ALIGN_CENTER);
            // Runs after setText so the range covers the whole text. A null infoText throws here.
            textPane.getStyledDocument().setParagraphAttributes(0, infoText.length(), alignCenter, false);
            
            this.add(textPane);
        } 
        else
        {   // this is cheaper than JTextPane, since we don't need to set alignment
            JTextArea textArea = new JTextArea(infoText);
            
            // set appearance and behavior characteristics
            textArea.setMargin(new Insets(10, 10, 10, 10));
            textArea.setEditable(false);
            textArea.setFocusable(false);
            // Wraps at word boundaries within the 900 pixel preferred width.
            textArea.setLineWrap(true);
            textArea.setWrapStyleWord(true);
            
            // set the colors
            textArea.setBackground(ColorScheme.MENU_CONTENT_INFO_BG);
            textArea.setForeground(ColorScheme.MENU_CONTENT_INFO_FG);
            
            // set the size and font
            textArea.setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
            textArea.setFont(new BBLabel().getFont().deriveFont(BBLabel.BASEFONT_SIZE));
            
            this.add(textArea);
        }
    }

}
