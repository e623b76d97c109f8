package presentation.game.boarddisplay;

import core.BBLabel;
import core.ColorScheme;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Date;

/**
 * AnimatedString is a convenience wrapper class that draws and overlays animated text of a <code>String</code> 
 * with its own set centered positioning for the <code>SquarePanel</code> component on the board. 
 * 
 * The annimation consists of 2 seconds of animation that begins with a playFromStart() method call, and thereafter
 * fades out the text with decreasing alpha. After the fade the animated text ceases to be displayed.
 */
public class AnimatedString
{
   
   /**
    * Built once, when the class loads, from the base label font. Every instance made without a
    * font shares it.
    */
   private static Font DEFAULT_FONT = BBLabel.getBaseFont().deriveFont(Font.BOLD, 12.f);
   private static Color DEFAULT_FONTCOLOR = ColorScheme.GAME_BOARDDISPLAY_SQANIMTXT;
   
   private int textRow;
   private int containerW, containerH;
   private String text;
   private Font font;
   private Color fontColor;
   
   /**
    * Start time in milliseconds, set by playFromStart.
    */
   private long msecBegin;
   /**
    * Updated only inside draw, so getAlpha returns the value from the latest draw.
    */
   private float alpha;
   
   /**
    * false until playFromStart; draw sets it back to false once the fade ends.
    */
   private boolean playing = false;
   
   
   public AnimatedString(int textRow, int containerWidth, int containerHeight, String text)
   {
      this(textRow, containerWidth, containerHeight, text, DEFAULT_FONT, DEFAULT_FONTCOLOR);
   }
   
   
   /**
    * Constructs an AnimatedString object.
    * 
    * @param textRow the text here gets displayed according to the row number passed in
    * @param containerWidth the width of the parent container
    * @param containerHeight the height of the parent container
    * @param text the <code>String</code> to animate
    * @param font the <code>Font</code> the animate the text with
    */
   public AnimatedString(int textRow, int containerWidth, int containerHeight, String text, Font font)
   {
      this(textRow, containerWidth, containerHeight, text, font, DEFAULT_FONTCOLOR);
   }
   
   
   /**
    * Constructs an AnimatedString object.
    * 
    * @param textRow the text here gets displayed according to the row number passed in
    * @param containerWidth the width of the parent container
    * @param containerHeight the height of the parent container
    * @param text the <code>String</code> to animate
    * @param fontColor the <code>Color</code> for the font
    */
   public AnimatedString(int textRow, int containerWidth, int containerHeight, String text, Color fontColor)
   {
      this(textRow, containerWidth, containerHeight, text, DEFAULT_FONT, fontColor);
   }
   
   
   /**
    * Constructs an AnimatedString object.
    * 
    * @param textRow the text here gets displayed according to the row number passed in
    * @param containerWidth the width of the parent container
    * @param containerHeight the height of the parent container
    * @param text the <code>String</code> to animate
    * @param font the <code>Font</code> the animate the text with
    * @param fontColor the <code>Color</code> for the font
    */
   public AnimatedString(int textRow, int containerWidth, int containerHeight, String text, Font font, Color fontColor)
   {
      this.textRow = textRow;
      containerW = containerWidth;
      containerH = containerHeight;
      this.text = text;
      this.font = font;
      this.fontColor = fontColor;
   }
   
   
   /**
    * Immediately starts the playback of the animated text.
    * 
    * After the call to this method, animation executes for ~2 seconds, fading out the text.
    */
   public void playFromStart()
   {
      // Calling this again restarts the 2-second fade from full opacity.
      msecBegin = new Date().getTime();
      alpha = 1;
      playing = true;
   }
   
   
   /**
    * Immediately stops the playback of the animated text.
    */
   public void stop()
   {
      playing = false;
   }
   
   
   /**
    * States whether the animated text playback is active.
    * 
    * @return <code>true</code> if still playing, <code>false</code> otherwise.
    */
   public boolean isPlaying()
   {
      return playing;
   }
   
   
   /**
    * Draws the animated text with the current fade alpha.
    * 
    * If the animation has ended as in the animated object is displaying nothing, this method does nothing as well.
    * 
    * @param g2 the graphics context to draw on
    */
   public void draw(Graphics2D g2)
   {
      // Screen out animated objects that have ended animating from drawing
      if (playing)
      {
         long msecElapsed = new Date().getTime() - msecBegin;
         // Linear fade over 2000 ms. After 500 ms alpha is 0.75, which gives a colour alpha of
         // (int)(0.75 * 255) = 191.
         alpha = 1.f - msecElapsed / 2000.f;
         
         // At 2000 ms or later alpha is 0 or less, so playback ends and nothing is drawn on that
         // call.
         if (alpha > 0)
         {
            int r, g, b, a;
            r = fontColor.getRed();
            g = fontColor.getGreen();
            b = fontColor.getBlue();
            // Only the fade sets the alpha; the alpha of fontColor itself is not used.
            a = (int)(alpha * 255.f);
            
            g2.setColor(new Color(r,g,b,a));
            g2.setFont(font);
            
            String s = text;
            FontMetrics fm = g2.getFontMetrics(g2.getFont());
            java.awt.geom.Rectangle2D rect = fm.getStringBounds(s, g2);

            int w = (int)rect.getWidth();
            int h = (int)rect.getHeight();
            // Integer division centres the text horizontally. Text wider than the container gives
            // a negative x.
            int x = (containerW - w) / 2;
            // Baseline for row 0. With container height 60, h 14 and ascent 11: (60 - 14) / 2 + 11
            // - 7 = 27.
            int y = (containerH - h) / 2 + fm.getAscent() - h/2;
            
            // Each row moves down one line height. Row 1 in the example gives 41, and a negative
            // row moves up.
            y += textRow * h;
            g2.drawString(s, x, y);
         }
         else
         {
            alpha = 0f;
            playing = false;
         }
      }
      //else do nothing since the animation has ended or not been started
   }
   
   
   public float getAlpha()
   {
      return alpha;
   }
   
   
   public Font getFont()
   {
      return font;
   }
   
   
   public Color getFontColor()
   {
      return fontColor;
   }
   
   
   public void setTextRow(int row)
   {
      textRow = row;
   }
   
   
   public void setFont(Font font)
   {
      this.font = font;
   }
   
   
   public void setFontColor(Color fontColor)
   {
      this.fontColor = fontColor;
   }
   
   
   /**
    * The float overload of deriveFont changes the size.
    */
   public void setFontSize(float size)
   {
      setFont(getFont().deriveFont(size));
   }
   
   
   public void setFontStyle(int style)
   {
      // The int overload of deriveFont changes the style; the parameter type decides which
      // overload runs.
      setFont(getFont().deriveFont(style));
   }
   
   
   public void setText(String text)
   {
      this.text = text;
   }
   
   
   public void setTextAndPlayFromStart(String text)
   {
      this.text = text;
      playFromStart();
   }
   
}

//EOF
