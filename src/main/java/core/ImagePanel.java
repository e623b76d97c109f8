/*
 * Paints one image at a stored offset and, when text is set, draws that text centred over it in a
 * plain 12-point font. Constructors and the setImage variants fix the preferred size and image
 * offset, while setText and clrText change only the overlay. Every setter except clrText requests
 * a repaint, and paintComponent reads the shared fields on each paint.
 */
package core;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class ImagePanel extends JPanel {	

	private Image img;          // image to draw
	/**
	 * The offset is reset to 0 by a resizing setImage, computed for centring by the Dimension
	 * form, and left unchanged when resize is false.
	 */
	private int imgX;           // x location of image (top left)
	private int imgY;           // y location of image (top left)
	private String text;        // text to display
	private Color fontColor;
	
	
	public ImagePanel (ImageIcon imageIcon) {
		this(imageIcon, null, null);
	}
	
	public ImagePanel (ImageIcon imageIcon, Dimension preferredSize) {
		this(imageIcon, preferredSize, null, null);
	}
	
	public ImagePanel (ImageIcon imageIcon, String text, Color fontColor) {
		this.text = text;
		this.fontColor = fontColor;
		this.setImage(imageIcon, true);
	}
	
	public ImagePanel (ImageIcon imageIcon, Dimension preferredSize, String text, Color fontColor) {
		this.text = text;
		this.fontColor = fontColor;
		this.setImage(imageIcon, preferredSize);
	}
	
	
	/**
	 * No repaint is requested, so the old text stays visible until the panel repaints for some
	 * other reason.
	 */
	public void clrText () {
		text = null;
	}
	

	@Override
	public void paintComponent (Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.drawImage(img, imgX, imgY, this);
		if (text != null)
		{
			g2.setFont(BBLabel.getBaseFont().deriveFont(Font.PLAIN, 12f));
			g2.setColor(fontColor);
			this.drawStringCenter(g2, text);
		}
	}
	
	
	public void setImage (ImageIcon imageIcon, boolean resize) {
		if (resize)
		{
			this.setPreferredSize(new Dimension(imageIcon.getIconWidth(), imageIcon.getIconHeight()));
			imgX = 0;
			imgY = 0;
		}
		img = imageIcon.getImage();
		this.repaint();
	}
	
	/**
	 * Centres the icon in the given size: a 40x30 panel with a 20x10 icon gives imgX 10 and imgY
	 * 10; an icon larger than the panel gets a negative offset and is clipped on both sides.
	 */
	public void setImage (ImageIcon imageIcon, Dimension preferredSize) {
		this.setPreferredSize(preferredSize);
		imgX = (preferredSize.width - imageIcon.getIconWidth()) / 2;
		imgY = (preferredSize.height - imageIcon.getIconHeight()) / 2;
		img = imageIcon.getImage();
		this.repaint();
	}
	
	public void setImageAndFontColor (ImageIcon imageIcon, boolean resize, Color fontColor) {
		if (resize) {
			this.setPreferredSize(new Dimension(imageIcon.getIconWidth(), imageIcon.getIconHeight()));
			imgX = 0;
			imgY = 0;
		}
		img = imageIcon.getImage();
		this.fontColor = fontColor;
		this.repaint();
	}
	
	
	public void setText (String text, Color fontColor) {
		this.text = text;
		this.fontColor = fontColor;
		this.repaint();
	}
	
	
	private void drawStringCenter (Graphics2D g2, String s) {
		FontMetrics fm = g2.getFontMetrics(g2.getFont());
		Rectangle2D rect = fm.getStringBounds(s, g2);
		int w = (int) rect.getWidth();
		int h = (int) rect.getHeight();
		int x = (this.getWidth() - w) / 2;
        // The box top is centred and the ascent added to reach the baseline: panel height 30, text
        // height 16 and ascent 12 give y = 7 + 12 = 19.
        int y = ((this.getHeight() - h) / 2) + fm.getAscent();
		g2.drawString(s, x, y);
	}
}
