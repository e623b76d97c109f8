package presentation.game.actioninfo;

import core.BBLabel;
import core.ColorScheme;
import core.FatalError;
import core.IObserver;
import core.ImagePanel;
import core.NumberChooserArrow;
import core.Subject;

import domain.Action;
import domain.Board;
import domain.MagicalPiece;
import domain.SpellRules;
import domain.StatusEffects;

import exceptions.InvalidActionSpellStateException;
import exceptions.UnhandledActionSpellStateException;
import exceptions.UnhandledContentTypeException;
import exceptions.UnhandledStatusEffectException;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import presentation.Images;

/**
 * Object of this class should be used in ActionInfoPanel only.
 * 
 * The goal of this class is to display informative text about the effects of a spell.
 */
public class SpellInfoPanel extends JPanel implements IObserver {
	/**
	 * Each value maps to exactly one prebuilt panel, and setComplexPanelContents swaps between
	 * them.
	 */
	private enum ComplexPanelContentType { Cancel, CancelOrConfirm, CancelOrChooseTurns, CancelOrChooseDmg };
	// Static Variables
	private static final int QTY_LINES = 6;
	private static final int QTY_LABELS = 5;
	
	private static final int NOTE_LABEL_INDEX = 1;
	
	// Instance Variables
	// CONTAINER COMPONENTS
	private JPanel cancelPanel;
	private JPanel cancelOrConfirmPanel;
	private JPanel cancelOrChooseTurnsPanel;
	private JPanel cancelOrChooseDmgPanel;
	private JPanel complexPanel; // Panel that swaps out stuff
	
	// CHILD PANELS
	private NumTurnsChooser numTurnsChooser;
	private DmgChooser dmgChooser;
	
	// CHILD OBJECTS
	private ArrayList<SpellCancelButtonLabel> spellCancelButtonLabels = new ArrayList<SpellCancelButtonLabel>();
	private SpellConfirmButtonLabel spellConfirmButtonLabel;
	private ImagePanel statusEffectImagePanel = new ImagePanel( Images.getInstance().getStatusEffectNone() );
	private BBLabel[] labels = new BBLabel[QTY_LABELS];
	
	// Constructors
	protected SpellInfoPanel() {
		super();
		this.setLayout( new BorderLayout() );
		this.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
		
		// Generate Reusable Panels and Buttons
		this.numTurnsChooser = new NumTurnsChooser();
		this.numTurnsChooser.addObserver(this);
		this.dmgChooser = new DmgChooser();
		this.dmgChooser.addObserver(this);
		this.cancelPanel = this.generateCancelPanel();
		this.cancelOrConfirmPanel = this.generateCancelOrConfirmPanel();
		// Each cancel-or-choose panel calls generateCancelPanel again. That makes four cancel
		// labels in spellCancelButtonLabels in all, one for each content type, and the hover code
		// has to scan every one of them.
		this.cancelOrChooseTurnsPanel = this.generateCancelOrChoosePanel( this.numTurnsChooser.getPanel() );
		this.cancelOrChooseDmgPanel = this.generateCancelOrChoosePanel( this.dmgChooser.getPanel() );
		// The panel starts on the OK layout, so a first call asking for CancelOrConfirm finds it
		// already in place and does not rebuild. isDisplayingSpellConfirm compares against this
		// same reference.
		this.complexPanel = cancelOrConfirmPanel;
		
		for( int i = 0; i < QTY_LABELS; i += 1 ) {
			// Each label starts with its own index as text, "0" to "4". clr() overwrites this on
			// the first displaySpellInfo.
			this.labels[i] = new BBLabel( i + "", SwingConstants.CENTER);
			this.labels[i].setForeground( ColorScheme.GAME_ACTIONINFO_INFO );
		}
		this.labels[NOTE_LABEL_INDEX].setFontSize(12);
		
		this.addComponents();
	}
	
	// Mutators
	public void clr() {
		// Setting null empties the label and leaves its font and colour as they are.
		for(int i = 0; i < QTY_LABELS; i += 1 ) {
			this.labels[i].setText(null);
		}
	}
	
	/**
	 * Clears the hover highlighting of the spell cancel and confirm button labels.
	 */
	public void clrActionHoverHighlights() {
		for(int i = 0; i < this.spellCancelButtonLabels.size(); i++) {
			this.spellCancelButtonLabels.get(i).setHighlighted(false);
		}

		// This clears highlights for all registered cancel labels, including those in panels that
		// are not shown.
		if( this.spellConfirmButtonLabel != null ) {
			this.spellConfirmButtonLabel.setHighlighted(false);
		}
	}
	
	/**
	 * Clears all highlighting related to NumberChooserArrows.
	 */
	public void clrNumChooserArrowHighlights() {
		this.numTurnsChooser.clrChooserArrowHighlights();
		this.dmgChooser.clrChooserArrowHighlights();
	}
	
	/**
	 * See if the mouse is in one of the spell cancel or confirm button labels.
	 * @return ActionButtonLabel or null if no button label is found that mouse is in.
	 */
	public ActionButtonLabel getMouseInActionButtonLabel() {
		Point mousePosition = null; // Holds mouse coordinates for evaluating.
		Container parent;           // Current JPanel who's directly holding the JLabel.
		Rectangle bounds;           // Size of the JLabel we're "checking."
		
		// Check the SpellCancelButtonLabels
		for(int i = 0; i < this.spellCancelButtonLabels.size(); i++) {
			// Labels in panels that are not shown are still in the list.
			// Component.getMousePosition returns null when the parent is not under the pointer, so
			// those labels are skipped.
			parent        = this.spellCancelButtonLabels.get(i).getLabel().getParent();
			mousePosition = parent.getMousePosition();
			
			if( mousePosition != null ) {
				bounds = this.spellCancelButtonLabels.get(i).getLabel().getBounds();
				
				// The label bounds are in the parent's coordinates, the same space as
				// parent.getMousePosition. The comparisons are strict, so a pointer exactly on an
				// edge pixel is treated as outside.
				if( mousePosition.x > bounds.x && mousePosition.x < bounds.x + bounds.width &&
					mousePosition.y > bounds.y && mousePosition.y < bounds.y + bounds.height  ) {
					// Cursor found - return the label.
					return this.spellCancelButtonLabels.get(i);
				}
			}
		}

		// Check the SpellConfirmButtonLabel (if it exists).
		if( this.spellConfirmButtonLabel == null ) {
			// No confirm button label - nothing to check.
		} else {
			parent        = this.spellConfirmButtonLabel.getLabel().getParent();
			mousePosition = parent.getMousePosition();

			if( mousePosition != null ) {
				bounds = this.spellConfirmButtonLabel.getLabel().getBounds();
				if( mousePosition.x > bounds.x && mousePosition.x < bounds.x + bounds.width &&
					mousePosition.y > bounds.y && mousePosition.y < bounds.y + bounds.height  ) {
					// Cursor found - return the label.
					return this.spellConfirmButtonLabel;
				}
			}
		}

		// If no mouse match can be found, return null.
		return null;
	}
	
	/**
	 * See if the mouse is in one of the NumberChooserArrows.
	 * @return NumberChooserArrow or null if no NumberChooserArrow is found that mouse is in.
	 */
	public NumberChooserArrow getMouseInNumberChooserArrow() {
		// Both choosers always exist, but at most one is on screen. The turns chooser is asked
		// first, and the damage chooser only if it finds nothing.
		NumberChooserArrow numberChooserArrow = this.numTurnsChooser.getMouseInNumberChooserArrow();
		if( numberChooserArrow == null ) {
			numberChooserArrow = dmgChooser.getMouseInNumberChooserArrow();
		}
		return numberChooserArrow;
	}
	
	/**
	 * Displays informative spell info about the given spell state. Also selects & displays
	 * the appropriate spell info panel (Ex: add black box spell panel to show # of turns)
	 * for easy player clicking.
	 * 
	 * @param spellState
	 * @param qtyPiecesOnCurrentTeam Number of pieces on the caster's team; used by FocusEnergy
	 *                               to tell whether its status effect applies.
	 */
	public void displaySpellInfo(Action.SpellState spellState, int qtyPiecesOnCurrentTeam )
																throws UnhandledActionSpellStateException {
		/*
		 * Step 1: Display appropriate spell panel (cancel, ok, num turns, dmg).
		 */
		try {
			// The first matching check wins. Spells with no target get the OK button, BlackBox and
			// LifeLeech get a number chooser, and every other spell gets only Cancel.
			if( Action.isSpellStateTargetTypeNone(spellState) ) {
				this.setComplexPanelContents( ComplexPanelContentType.CancelOrConfirm );
			} else if( spellState == Action.SpellState.BlackBox ) {
				this.setComplexPanelContents( ComplexPanelContentType.CancelOrChooseTurns );
			} else if( spellState == Action.SpellState.LifeLeech ) {
				this.setComplexPanelContents( ComplexPanelContentType.CancelOrChooseDmg );
			} else {
				this.setComplexPanelContents( ComplexPanelContentType.Cancel );
			}
			
		} catch (UnhandledContentTypeException ucte) {
			FatalError.unexpectedEvent(ucte, this, 1);
		}

		// Clear the old info.
		this.clr();
		
		/*
		 * Step 2: Display appropriate spell INFORMATION.
		 */
		String target = SpellRules.getTargetTypeString(spellState);

		// For None, the labels stay cleared from step 1, but steps 3 and 4 still run. The end-turn
		// warning appears and the confirm label is given None.
		if( spellState != Action.SpellState.None ) {
			try {
				String manaCost = SpellRules.getManaCostString(spellState);
				this.labels[0].setText("Mana Cost: " + manaCost);
				// Spells that don't set a status effect keep None, so the icon panel shows the
				// "none" icon for them.
				StatusEffects.StatusEffect statusEffect = StatusEffects.StatusEffect.None;
				
				// The label slots are fixed. 0 holds the mana cost, 1 the note (NOTE_LABEL_INDEX,
				// smaller font), 2 and 3 the spell description, and 4 the end-turn warning. s+1
				// must stay below QTY_LABELS-1, or step 3 will overwrite it.
				int s = 2;
				
				switch( spellState ) {
					case None:
						//No spell selected, do nothing.
						break;
					case AntiMagic:
						statusEffect = StatusEffects.StatusEffect.AntiMagic;
						this.labels[s].setText("For 3 turns, no magic may be used.");
						break;
					case BlackBox:
						this.labels[s].setText("Create a 3x3 square Black Box that no one can leave or enter.");
						this.labels[s+1].setText("There can only be one Black Box on the board at a time." );
						break;
					case Cleanse:
						this.labels[s].setText( "Remove all status effects from " + target + ".");
						this.labels[s+1].setText( "For each negative status effect removed, target is healed +5 HP.");
						break;
					case Confuse:
						statusEffect = StatusEffects.StatusEffect.Confused;
						this.labels[s].setText( "Reduce " + target + "'s % Hit to " + SpellRules.CONFUSE_PCTHIT + " until they");
						this.labels[s + 1].setText( "successfully strike with an attack or arrow.");
						break;
					case DoubleDmg:
						statusEffect = StatusEffects.StatusEffect.DoubleDmg;
						this.labels[s].setText("Enhance " + target + "'s Attack Dmg by x2 until they");
						this.labels[s + 1].setText( "successfully strike with an attack or arrow.");
						break;
					case Earthquake:
						String hpString = "current HP";
						this.labels[s].setText( "Create an Earthquake that affects the entire board,");
						this.labels[s + 1].setText( "causing Dmg to each piece equal to 1/4 of their "
									 + hpString + ".");
						break;
					case Fireball:
						String note = "[ Blockable Projectile ]";
						this.labels[NOTE_LABEL_INDEX].setText( note );
						int min = SpellRules.FIREBALL_MINDMG;
						int max = SpellRules.FIREBALL_MAXDMG;
						// The Fireball target string must contain " in ". The text before it ends
						// the first line, and the text after it begins the second.
						this.labels[s].setText( "Create a Fireball that harms " + target.split(" in ")[0] + " in");
						this.labels[s + 1].setText( target.split(" in ")[1] + " for " + min +"-" + max + " Dmg, provided it isn't blocked.");
						break;
					case FocusEnergy:
						note = "[ Status Effect Requires 3 or More Pieces on Team ]";
						this.labels[NOTE_LABEL_INDEX].setText( note );
						// The threshold of 3 matches the note shown just above, so change both
						// together.
						boolean isStatusEffect = qtyPiecesOnCurrentTeam >= SpellRules.FOCUSENERGY_STATUSREQ;
						if( isStatusEffect ) {
							statusEffect = StatusEffects.StatusEffect.FocusEnergy;
						}
						this.labels[s].setText( "Regain Max MP but lose up to an equal amount of HP.");
						if( isStatusEffect ) {
							this.labels[s + 1].setText( "Status Effect: Next turn, this piece cannot be targetted." );
						} else {
							this.labels[s + 1].setText( "There are not enough pieces for the status effect.");
						}
						break;
					case Heal:
						int healAmt = SpellRules.HEAL_AMOUNT;
						this.labels[s].setText( "Heal yourself +" + healAmt + " HP."); 
						break;
					case HealTarget:
						this.labels[s].setText( "Heal " + target + " to max HP, or for as much as your mana permits."); 
						break;
					case LifeLeech:
						note = "[ Cannot Be Used for More Than Target's HP ]";
						this.labels[NOTE_LABEL_INDEX].setText( note );
						// Capitalize the target's first letter - probably looks nicer.
						this.labels[s].setText( target.substring(0, 1).toUpperCase() + target.substring(1) +
									 " takes the selected amount of Dmg" );
						this.labels[s + 1].setText( "while you are healed up to an equal amount of HP." );
						break;
					case Lightning:
						this.labels[s].setText( "Strike " + target + " with a lightning bolt that does "
								  + SpellRules.LIGHTNING_MINDMG + "-" + SpellRules.LIGHTNING_MAXDMG + " Dmg.");
						break;
					case MagicArrow:
						this.labels[s].setText( "Shoot a magical arrow that seeks " + target + ".");
						this.labels[s + 1].setText( "Magic Arrow cannot miss or be blocked.");
						break;
					case MindDrain:
						note = "[ Minimum Cost: 1 MP ]";
						this.labels[NOTE_LABEL_INDEX].setText( note );
						this.labels[s].setText( "Drain all of " + target + "'s" );
						this.labels[s+1].setText( "remaining MP as well as your own.");
						break;
					case PoisonArrow:
						statusEffect = StatusEffects.StatusEffect.Poison;
						this.labels[s].setText( "Shoot at " + target + " an arrow that poisons if it");
						this.labels[s+1].setText( "successfully strikes. Poisoned pieces lose 1 HP/Turn.");
						break;
					case Protect:
						statusEffect = StatusEffects.StatusEffect.Protect;
						this.labels[s].setText( "Heal yourself and each adjacent ally +5 HP.");
						this.labels[s+1].setText( "Next turn, these pieces cannot be targetted by attacks.");
						break;
					case Telekinesis:
						this.labels[s].setText( "Move any piece, except a King, to another square.");
						this.labels[s+1].setText( "Step 1: Select the piece you wish to move.");
						break;
					case Telekinesis2:
						this.labels[s].setText( "Move any piece, except a King, to another square.");
						this.labels[s+1].setText( "Step 2: Select the empty square you wish to move the piece to.");
						break;
					case XFerEnergy:
						this.labels[s].setText( "Transfer as much MP as possible to " + target + "." );
						break;
					default:
						throw new UnhandledActionSpellStateException( "SpellInfoPanel::displaySpellInfo"
																	+ " spellState=" + spellState.toString()
																	+ " is unhandled." );
				}

				// Show the icon of the status effect this spell applies.
				this.statusEffectImagePanel.setImage( Images.getInstance().getStatusEffectIcon(statusEffect), false );
			} catch( InvalidActionSpellStateException iasse ) {
				FatalError.unexpectedEvent(iasse, this, 1);
			} catch( UnhandledActionSpellStateException uasse ) {
				FatalError.unexpectedEvent(uasse, this, 1);
			} catch( UnhandledStatusEffectException usee ) {
				FatalError.unexpectedEvent(usee, this, 1);
			}
		}

		/*
		 *  Step 3: Warn that casting the spell ends the turn.
		 */
		this.labels[ QTY_LABELS - 1 ].setForeground( ColorScheme.GAME_ACTIONINFO_INFO_ENDTURN );
		// Label 4 is the only one whose colour is changed, and clr() resets text but not colour.
		// Setting it on every call keeps the warning colour in place.
		this.labels[ QTY_LABELS - 1 ].setText( "This spell will end this turn!" );
		
		/*
		 *  Step 4: Set the ConfirmButton's SpellState for easy reference.
		 */
		this.spellConfirmButtonLabel.setSpellState(spellState);
	}
	
	/**
	 * @return true if this spell is valid, false if not or
	 * the cast area isn't displayed.
	 */
	public boolean isConfirmSpellValid() {
		// This is only true while the OK layout is shown. With Cancel or a chooser showing, the
		// confirm label's validity is ignored and false is returned.
		if( this.isDisplayingSpellConfirm() ) {
			// Spell Confirm valid stuff exists, use it for the spell in question.
			return this.spellConfirmButtonLabel.isConfirmSpellValid();
		} else {
			// Spell Cast Area not being used, return false
			return false;
		}
	}
	
	/**
	 * @return the warning concerning spell, or "" if
	 * the cast area isn't displayed.
	 */
	public String getConfirmSpellWarning() {
		// The warning is read only while the OK layout is shown. Otherwise it is always the empty
		// string.
		if( this.isDisplayingSpellConfirm() ) {
			// Spell Confirm valid stuff exists, use it for the spell in question.
			return this.spellConfirmButtonLabel.getConfirmSpellWarningMsg();
		} else {
			// Spell Cast Area not being used, return an empty warning
			return "";
		}
	}
	
	/**
	 * @return the number of "turns" chosen for this spell.
	 */
	public int getNumTurnsChooserValue() {
		return this.numTurnsChooser.getCurrentValue();
	}
	
	/**
	 * @return the number of "dmg" available to this spell.
	 */
	public int getDmgChooserValue() {
		return this.dmgChooser.getCurrentValue();
	}
	
	/**
	 * Reset the number of turns chooser. 
	 */
	public void resetNumTurnsChooser() {
		this.numTurnsChooser.reset();
	}
	
	/**
	 * Reset the dmg chooser. 
	 */
	public void resetDmgChooser() {
		this.dmgChooser.reset();
	}
	
	/**
	 * Set the number of turns chooser's max turns.
	 * @param maxTurns Maximum number of turns that can be afforded for BB.
	 */
	public void setNumTurnsChooserMaxTurns( int maxTurns ) {
		this.numTurnsChooser.setMaxTurns( maxTurns );
	}
	
	/**
	 * Set the dmg chooser's maxDmg.
	 * @param maxDmg Maximum dmg that can be applied by this spell.
	 */
	public void setDmgChooserMaxDmg( int maxDmg ) {
		this.dmgChooser.setMaxDmg( maxDmg );
	}	
	
	/**
	 * Passes the spell caster and board on to the confirm button label.
	 * @param magicalPiece
	 * @param board
	 */
	public void setSpellCaster( MagicalPiece magicalPiece, Board board ) {
		this.spellConfirmButtonLabel.setSpellCaster( magicalPiece, board );
	}
	
	// Subject block (event responses).
	@Override
	public void update(Subject changed) {
		
	}

	// Helpers
	private void addComponents() {
		// Labels 0 to 3 go in the top block, and labels QTY_LABELS - qtyLabelsTop onward go below
		// the chooser. With 5 labels, only label 4 (the end-turn warning) ends up at the bottom.
		int qtyLabelsTop = 4;
		/* Top block has the status effect panel and the first labels. */
		JPanel topPanel = this.generateTopPanel( qtyLabelsTop );
		
		/* Create mid panel to add rigid area to line it up with related app panel*/
		JPanel midPanel = new JPanel( new BorderLayout() );
		midPanel.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
		
		int BOX_MINIMUM_SHIFT = 14;
		// A 14 px high spacer above the button row lines this panel up with the related panel.
		midPanel.add( Box.createRigidArea(new Dimension( 458, BOX_MINIMUM_SHIFT ) ), BorderLayout.NORTH );
		midPanel.add( this.complexPanel, BorderLayout.CENTER ); 
		
		/* Bottom block has multiple desc labels. */
		// Calculate size of bottom label panel.
		int qtyLabelsBottom = QTY_LABELS - qtyLabelsTop; 
		// Each label row is 18 px high. One bottom label gives 458 x 18.
		Dimension size = new Dimension( 458, 18 * qtyLabelsBottom );
		
		JPanel bottomPanel = new JPanel(new GridLayout(qtyLabelsBottom, 1, 0, 0));
		bottomPanel.setPreferredSize( size );
		bottomPanel.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
		for( int i = qtyLabelsTop; i < QTY_LABELS; i += 1 ) {
			bottomPanel.add( this.labels[i] );
		}
		
		this.add(topPanel, BorderLayout.NORTH);
		this.add(midPanel, BorderLayout.CENTER);
		this.add(bottomPanel, BorderLayout.SOUTH);
	}
	
	/**
	 * Generates the top panel with status effect and labels.
	 * @param qtyLabelsTop
	 * @return
	 */
	private JPanel generateTopPanel( int qtyLabelsTop ) {
		// Calculate exactly the size of the top panel.
		int gridRows = qtyLabelsTop-2;
		// With qtyLabelsTop = 4, gridRows is 2. p1 then holds labels 0 and 1 beside the icon at
		// 18*2 = 36 px high, and p2 holds labels 2 and 3, also 36 px.
		Dimension p1Size = new Dimension( 458, 18 * (qtyLabelsTop-gridRows) );
		Dimension p2Size = new Dimension( 458, 18 * gridRows );
		
		JPanel p1 = new JPanel( new BorderLayout() );
		JPanel p2  = new JPanel(new GridLayout(gridRows, 1, 0, 0));
		p1.setPreferredSize( p1Size );
		p2.setPreferredSize( p2Size );
		p1.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
		p2.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
		
		// Add the top labels, the first ones beside the status image, the rest below.
		JPanel p1Mid = new JPanel(new GridLayout( qtyLabelsTop - gridRows, 1, 0, 0));
		p1Mid.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
		for( int i = 0; i < qtyLabelsTop; i += 1 ) {
			// The first (qtyLabelsTop - gridRows) labels sit beside the status icon, and the
			// remaining ones stack below it.
			if( i < qtyLabelsTop - gridRows ) {
				p1Mid.add( this.labels[i] );
			} else {
				p2.add( this.labels[i] );
			}
		}
		
		// Add the status image panel on the left and a blank image on the right.
		p1.add( this.statusEffectImagePanel, BorderLayout.WEST );
		p1.add( p1Mid, BorderLayout.CENTER );
		// A blank image on the right balances the icon on the left, so the centred label text
		// lines up with the panel's centre.
		p1.add(new ImagePanel(Images.getInstance().getStatusEffectBlank()), BorderLayout.EAST );
		
		JPanel p = new JPanel( new BorderLayout() );
		p.add( p1, BorderLayout.NORTH );
		p.add( p2, BorderLayout.SOUTH );				
		
		return p;
	}
	
	/**
	 * Generates a panel with cancel button and the provided alternative.
	 * 
	 * FORMAT: | Cancel            Alternative |
	 * @param choosePanel The other option besides cancel.
	 * @return
	 */
	private JPanel generateCancelOrChoosePanel( JPanel choosePanel ) {
		JPanel p = new JPanel( new GridLayout(1,2,0,0) );
		p.setBackground( ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG );
		// Each call creates a new cancel label and registers it, so the one here is separate from
		// the cancel label in cancelPanel.
		p.add( this.generateCancelPanel() );
		p.add( choosePanel );
		return p;
	}
	
	/**
	 * Generate the cancel or ok buttons (used for basic spells).
	 */
	private JPanel generateCancelOrConfirmPanel() {
		// This is the only place spellConfirmButtonLabel is assigned, and the constructor always
		// runs it. displaySpellInfo step 4 and setSpellCaster use it without a null check, so it
		// must be created before either can be called. Caster and board stay null until
		// setSpellCaster supplies them.
		this.spellConfirmButtonLabel = new SpellConfirmButtonLabel( "OK", null, null, null );
		JPanel p1 = this.generateCancelPanel();
		
		JPanel p2 = new JPanel( new FlowLayout(FlowLayout.RIGHT, 0, 0) );
		p2.setBackground( ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG );
		p2.add( Box.createHorizontalGlue() ); //This way button doesn't automatically center itself
		p2.add( this.spellConfirmButtonLabel.getLabel() );
		final int RIGID_SIZE = 4;
		// This leaves a 4 px gap between the OK label and the right edge.
		p2.add( Box.createRigidArea( new Dimension(RIGID_SIZE, 18) ) );

		JPanel p = new JPanel( new BorderLayout() );
		p.setBackground( ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG );
		p.add( p1, BorderLayout.WEST );
		p.add( Box.createGlue(), BorderLayout.CENTER );
		p.add( p2, BorderLayout.EAST);
		
		return p;
	}
	
	/**
	 * A simple generation of the cancel button within a panel.
	 * The panel exists so that the button isn't as wide as it
	 * normally would be if it were by itself.
	 * 
	 * IMPORTANT: This method is the only one that should add the cancel button label
	 * 			  to this.spellCancelButtonLabels to ensure that it is handled appropriately.
	 * @return
	 */
	private JPanel generateCancelPanel() {
		
		SpellCancelButtonLabel spellCancelButtonLabel = new SpellCancelButtonLabel();
        // Registering every cancel label here keeps the hover scan and clrActionHoverHighlights
        // covering all of them.
        this.spellCancelButtonLabels.add(spellCancelButtonLabel);
		
		JPanel p = new JPanel( new FlowLayout(FlowLayout.CENTER, 0, 0) );
		p.setBackground( ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG );
		p.add( Box.createHorizontalGlue() ); //This way button doesn't automatically center itself
		p.add( spellCancelButtonLabel.getLabel() );
		p.add( Box.createHorizontalGlue() );
		return p;
	}
	
	/**
	 * Sets the content in the middle of the panel.
	 * The contentType enum determines the content to display.
	 * 
	 * @param contentType
	 * @throws UnhandledContentTypeException
	 */
	private void setComplexPanelContents( ComplexPanelContentType contentType ) throws UnhandledContentTypeException {
		
		// Determine what to set the panel's contents to.
		switch( contentType ) {
			case Cancel:
				if( this.complexPanel != this.cancelPanel ) {
					// The whole layout is rebuilt around the new middle panel. A new top panel is
					// made, and the shared labels and status icon are re-added to it. It only runs
					// when the panel actually changes, so asking again for the same type costs
					// nothing.
					this.removeAll();
					this.complexPanel = this.cancelPanel;
					this.addComponents();
				}
				break;
			case CancelOrConfirm:
				if( this.complexPanel != this.cancelOrConfirmPanel ) {
					this.removeAll();
					this.complexPanel = this.cancelOrConfirmPanel;
					this.addComponents();
				}
				break;
			case CancelOrChooseTurns:
				if( this.complexPanel != this.cancelOrChooseTurnsPanel ) {
					this.removeAll();
					this.complexPanel = this.cancelOrChooseTurnsPanel;
					this.addComponents();
				}
				break;
			case CancelOrChooseDmg:
				if( this.complexPanel != this.cancelOrChooseDmgPanel ) {
					this.removeAll();
					this.complexPanel = this.cancelOrChooseDmgPanel;
					this.addComponents();
				}
				break;
			default:
				throw new UnhandledContentTypeException( "SpellInfoPanel::setComplexPanelContents"
															+ " contentType=" + contentType.toString()
															+ " is unhandled." );
		}
	}
	
	/**
	 * @return true if we're supposed to be displaying the OK button.
	 */
	private boolean isDisplayingSpellConfirm() {
		// This compares references, not contents, so it matches only the single prebuilt OK panel.
		if( this.complexPanel == this.cancelOrConfirmPanel ) {
			return true;
		}
		// Otherwise, not displaying it.
		return false;
	} 
}
