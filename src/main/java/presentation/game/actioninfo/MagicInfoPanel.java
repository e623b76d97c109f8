/*
 * Lists the spells a magical piece knows as hoverable, clickable labels showing each spell's name
 * and mana cost. The grid depends on how many spells the piece knows, either two or eight. Eight
 * ActionButtonLabels tagged with State.Spell are created once and reused. displaySpellList
 * rebuilds the layout and binds the first qtySpells labels to a spell state and the piece.
 * InfoPanel uses getMouseInActionButtonLabel to find the label under the mouse; this panel has no
 * number chooser, so the arrow methods do nothing.
 */
package presentation.game.actioninfo;

import core.ColorScheme;
import core.FatalError;
import core.NumberChooserArrow;

import domain.Action;
import domain.Action.SpellState;
import domain.Action.State;
import domain.MagicalPiece;
import domain.SpellRules;

import exceptions.InvalidActionSpellStateException;
import exceptions.UnhandledActionSpellStateException;
import exceptions.UnhandledQtySpellsException;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;

public class MagicInfoPanel extends JPanel {
	// PRIVATE CONSTANTS:

	private static final int QTY_LABELS = 8;
	
	// INSTANCE VARIABLES:
	
	private ActionButtonLabel[] spellActionButtonLabels;
	/**
	 * The number of spells shown for the current caster, set by displaySpellList and 0 before it
	 * is first called.
	 */
	private int qtySpells;

	// CONSTRUCTOR /////////////////////////////////////////////////////////////////////////////////////////////
	protected MagicInfoPanel() {
		// Allocate space for our ActionButtonLabels ...
		spellActionButtonLabels = new ActionButtonLabel[QTY_LABELS];
		qtySpells = 0;

		setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
		// Empty border insets: 10 pixels on top, 4 on the left, 8 on the bottom and 4 on the
		// right.
		setBorder(BorderFactory.createEmptyBorder(10, 4, 8, 4));
		
		for (int i = 0; i < QTY_LABELS; ++i) {
			// The index text is only a placeholder that displaySpellList replaces; each label has
			// a fixed size of 220 by 18.
			spellActionButtonLabels[i] = new ActionButtonLabel(Integer.toString(i), State.Spell);
			Dimension size = new Dimension(220, 18);
			spellActionButtonLabels[i].setMinimumSize(size);
			spellActionButtonLabels[i].setMaximumSize(size);
			spellActionButtonLabels[i].setPreferredSize(size);
			
			JPanel p = new JPanel(new GridBagLayout());
			p.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
			p.add(spellActionButtonLabels[i].getLabel());
		}
	}

	// PUBLIC INTERFACE:

	public void clr() {
		for (int i = 0; i < QTY_LABELS; ++i) {
			// Null text blanks all eight labels, including any left over from a caster with more
			// spells.
			spellActionButtonLabels[i].setText(null);
		}
	}
	
	// Clears the mouseover highlight of every button
	public void clrActionHoverHighlights() {
		for (int i = 0; i < QTY_LABELS; ++i) {
			spellActionButtonLabels[i].setHighlighted(false);
		}
	}
	
	public void clrNumChooserArrowHighlights() {
		// No number choosers in this panel
	}
	
	public ActionButtonLabel getMouseInActionButtonLabel() {
		// Checks all eight labels in order and returns the first one under the mouse; a label
		// whose parent is not showing yields no mouse position and is skipped.
		for (int i = 0; i < QTY_LABELS; ++i) {
			Container container = spellActionButtonLabels[i].getLabel().getParent();
			Point mousePosition = container.getMousePosition();
			if (mousePosition != null) {
				// Mouse is inside this panel, so lets check whether it's inside the actual text of the label
				Rectangle bounds = spellActionButtonLabels[i].getLabel().getBounds();
				// The mouse position is in the parent's coordinates, the same as the label bounds;
				// strict comparisons mean a point exactly on an edge counts as outside.
				if ((mousePosition.x > bounds.x) && (mousePosition.x < (bounds.x + bounds.width)) &&
					(mousePosition.y > bounds.y) && (mousePosition.y < (bounds.y + bounds.height))) {
					return spellActionButtonLabels[i];
				}
			}
		}
		return null;
	}
	
	public NumberChooserArrow getMouseInNumberChooserArrow() {
		return null;
	}
	
	public void displaySpellList(MagicalPiece magicalPiece) throws UnhandledQtySpellsException {
		// Removes the wrapper panels built for any previous caster before a new grid is built.
		removeAll();
		
		qtySpells = magicalPiece.qtySpellsKnown();

		switch (qtySpells) {
			case 2:
				// Two spells use a 4x1 grid: glue takes row 1, the spells take rows 2 and 3, and
				// row 4 stays empty.
				setLayout(new GridLayout(4, 1, 10, 0));
				// Leave the first row empty so the spells start in the 2nd row
				add(Box.createGlue());
				break;
			case 8:
				// Eight spells fill a 4x2 grid row by row, two spells to a row.
				setLayout(new GridLayout(4, 2, 10, 0));
				break;
			default:
				// Any other count is rejected; InfoPanel.refreshMagicInfo catches this and reports
				// it through FatalError.
				throw new UnhandledQtySpellsException("MagicInfoPanel::displaySpellList qtySpells=" + qtySpells + " is unhandled.");
		}

		// Clear out our labels, in the case that this spell caster is coming after another one
		clr();
		
		for (int i = 0; i < qtySpells; ++i) {
			JPanel p = new JPanel(new GridBagLayout());
			p.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);

			SpellState spellState = magicalPiece.getSpellStateOfKnownSpell(i);

			try {
				String spellName = Action.getSpellStateString(spellState);
				String manaCost = SpellRules.getManaCostString(spellState);
				spellActionButtonLabels[i].setSpellState(spellState);
				spellActionButtonLabels[i].setPiece(magicalPiece);
				// The label text reads as the spell name followed by its mana cost in parentheses.
				spellActionButtonLabels[i].setText(spellName + " (" + manaCost + ")");
			}
			catch (InvalidActionSpellStateException iasse) {
				FatalError.unexpectedEvent(iasse, this, 1);
			}
			catch (UnhandledActionSpellStateException uasse) {
				FatalError.unexpectedEvent(uasse, this, 1);
			}
			
			// Adding the label to a new wrapper moves it out of any earlier parent, since a Swing
			// component can have only one parent.
			p.add(spellActionButtonLabels[i].getLabel());
			add(p);
		}
		
		// Applies the new layout and children after the structural changes above.
		validate();
	}
}
