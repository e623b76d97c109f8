package core;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

/**
 * Buttons used by BattleBoardz that look like buttons to the user, but actually are
 * BBLabel objects under-the-hood.
 *
 */
public class ButtonLabel {
  /**
   * Wraps a label instead of extending one, so only the delegated methods reach it; use getLabel()
   * to place it in a container.
   */
  private BBLabel theLabel; // the label that makes up the button
  /**
   * Starts enabled and unhighlighted, matching the colors init() applies.
   */
  private boolean enabled = true; // 'enabled' (true) or 'disabled' (false)
  private boolean highlighted = false; // 'highlighted' (true) or 'no highlight' (false)

  /**
   * Construct a button.
   */
  public ButtonLabel() {
    // Empty text still gets the full button styling from init().
    theLabel = new BBLabel("", JLabel.CENTER);
    init();
  }

  /**
   * Construct a button.
   * @param text  the label's text
   */
  public ButtonLabel(String text) {
    theLabel = new BBLabel(text, JLabel.CENTER);
    init();
  }

  public BBLabel getLabel() {
    return theLabel;
  }

  /** return 'true' if the button is enabled */
  public boolean isEnabled() {
    return enabled;
  }
  /** return 'true' if the button is highlighted */
  public boolean isHighlighted() {
    return highlighted;
  }

  /** If 'true' then enable the label; if 'false' then disable the label */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    // Re-applies the colors for the stored highlight state, so disabling and then re-enabling
    // restores an existing highlight.
    setHighlighted(highlighted);
  }
  /** If 'true' then highlight the label; if 'false' then remove highlight */
  public void setHighlighted(boolean highlighted) {
    // Disabled colors win over highlight; the flag is still stored, so the highlight shows again
    // after re-enabling.
    if (enabled) {
      if (highlighted) {
        setBackground(ColorScheme.BUTTONLABELHIGHLIGHT_BG);
        setForeground(ColorScheme.BUTTONLABELHIGHLIGHT_FG);
      } else {
        setBackground(ColorScheme.BUTTONLABEL_BG);
        setForeground(ColorScheme.BUTTONLABEL_FG);
      }
    } else {
      setBackground(ColorScheme.BUTTONLABELDISABLED_BG);
      setForeground(ColorScheme.BUTTONLABELDISABLED_FG);
    }
    this.highlighted = highlighted;
  }

  /**
   * Adds the specified mouse listener to receive mouse events from the internal label.
   * @param l  the mouse listener
   */
  public void addMouseListener(MouseListener l) {
    theLabel.addMouseListener(l);
  }

  /**
   * Removes the specified mouse listener so that it no longer receives mouse events from the internal label.
   * @param l  the mouse listener
   */
  public void removeMouseListener(MouseListener l) {
    theLabel.removeMouseListener(l);
  }

  /**
   * Sets the background color of this internal label.
   * @param bg  the desired background color
   */
  public void setBackground(Color bg) {
    theLabel.setBackground(bg);
  }

  /**
   * Sets the foreground color of this internal label.
   * @param fg  the desired foreground color
   */
  public void setForeground(Color fg) {
    theLabel.setForeground(fg);
  }
  
  /** @param size the size in points */
  public void setFontSize(float size) {
    theLabel.setFontSize(size);
  }

  /** @param style the integer style constant (Font.PLAIN, Font.BOLD, etc.) */
  public void setFontStyle(int style) {
    theLabel.setFontStyle(style);
  }

  /**
   * Set the maximum size of the internal label.
   * @param maximumSize  a Dimension object specifying the new maximum size
   */
  public void setMaximumSize(Dimension maximumSize) {
    theLabel.setMaximumSize(maximumSize);
  }

  /**
   * Set the minimum size of the internal label.
   * @param minimumSize  a Dimension object specifying the new minimum size
   */
  public void setMinimumSize(Dimension minimumSize) {
    theLabel.setMinimumSize(minimumSize);
  }

  /**
   * Set the opaque property of the internal label.
   * @param isOpaque  true if this component should be opaque; false otherwise
   */
  public void setOpaque(boolean isOpaque) {
    theLabel.setOpaque(isOpaque);
  }

  /**
   * Set the preferred size of the internal label.
   * @param preferredSize  an instance of Dimension that represents the new preferred size
   */
  public void setPreferredSize(Dimension preferredSize) {
    theLabel.setPreferredSize(preferredSize);
  }

  /**
   * Set the text of the internal label.
   * @param text  the text to be displayed by the label
   */
  public void setText(String text) {
    theLabel.setText(text);
  }

  /** Initialize. */
  private void init() {
    // Derives bold from the shared 14-point base font, keeping its size.
    setFontStyle(Font.BOLD);
    // Needed because JLabel paints no background unless opaque; without it the button colors below
    // would not show.
    setOpaque(true);
    setBackground(ColorScheme.BUTTONLABEL_BG);
    setForeground(ColorScheme.BUTTONLABEL_FG);
  }
  
}
