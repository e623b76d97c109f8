/*
 * Works the menus of the shared game window: the main menu's highlight, the help and credits
 * pages, exit, the new-game setup with its preview, team names and start, and the in-game menu.
 * combo, changeLabels, textShown and battleLog find showing components by their text, and
 * previewIcon reads the preview's private icon field.
 */
package io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import core.BBTextField;
import core.ColorScheme;

import domain.Board;
import domain.Game;

import java.awt.event.KeyEvent;
import java.security.Permission;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import presentation.MenuPanel;
import presentation.TheFrame;
import presentation.Ui;
import presentation.menu.playnewgame.TemplatePreviewPanel;

class MenuJobsTest {

	private TheFrame frame;

	@BeforeEach
	void atMainMenu() {
		frame = Ui.frame();
		Ui.run(() -> {
			// Showing the menu and then setting its content puts the frame back on the main menu,
			// whatever the previous test left.
			frame.showMenu();
			frame.setMenuContent(MenuPanel.MenuContent.MainMenu);
		});
	}

	@Test
	void mainMenuHighlightsTheItemUnderTheMouse() {
		// Entering a menu item switches it to the highlight colour, and leaving switches it back.
		JLabel credits = Ui.label("CREDITS");
		assertEquals(ColorScheme.MENU_ITEM_FG, credits.getForeground());
		Ui.run(() -> Ui.mouse(credits, java.awt.event.MouseEvent.MOUSE_ENTERED));
		assertEquals(ColorScheme.MENU_ITEMHIGHLIGHT_FG, credits.getForeground());
		Ui.run(() -> Ui.mouse(credits, java.awt.event.MouseEvent.MOUSE_EXITED));
		assertEquals(ColorScheme.MENU_ITEM_FG, credits.getForeground());
	}

	@Test
	void howToPlayAndCreditsShowTheirTextAndGoBackWithBackOrEsc() {
		// The help page starts with its rules text. Both << BACK and Escape return to the main
		// menu.
		Ui.click(Ui.label("HOW TO PLAY"));
		assertTrue(textShown("The game is turn-based"));
		Ui.click(Ui.label("<< BACK"));
		assertTrue(frame.isMenuContentMainMenu());

		Ui.click(Ui.label("CREDITS"));
		assertFalse(frame.isMenuContentMainMenu());
		Ui.key(KeyEvent.VK_ESCAPE);
		assertTrue(frame.isMenuContentMainMenu());
	}

	@Test
	void exitEndsTheProgramAndF12AsksFirst() {
		AtomicReference<Integer> status = new AtomicReference<>();
		SecurityManager before = System.getSecurityManager();
		// The replacement security manager permits everything but turns each exit into a recorded
		// code and a SecurityException, so the test process keeps running. The finally block puts
		// the previous manager back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status.set(code);
				throw new SecurityException("exit " + code);
			}
		});
		try {
			// F12 asks first: No records no exit, and Yes records code 0.
			Ui.keyLater(KeyEvent.VK_F12);
			assertEquals("Exit BattleBoardz?", Ui.answer("No"));
			assertEquals(null, status.get());

			Ui.keyLater(KeyEvent.VK_F12);
			Ui.answer("Yes");
			assertEquals(0, status.get());

			status.set(null);
			// The EXIT item exits with code 0 without asking.
			Ui.clickLater(Ui.label("EXIT"));
			Ui.idle();
			assertEquals(0, status.get());
		} finally {
			System.setSecurityManager(before);
		}
	}

	@Test
	void gameSetupPreviewFollowsModeAndSizeAndBackResetsIt() {
		Ui.click(Ui.label("PLAY NEW GAME"));
		JComboBox<?> mode = combo("Normal Mode");
		JComboBox<?> size = combo("Medium (6x6)");
		JComboBox<?> starting = combo("(Random)");
		// There are two modes, three sizes, and a starting-team list whose third entry is team 2;
		// Medium starts selected.
		assertEquals(2, mode.getItemCount());
		assertEquals(3, size.getItemCount());
		assertEquals("Team 2 (Blue)", starting.getItemAt(2));
		TemplatePreviewPanel preview = Ui.find(frame, TemplatePreviewPanel.class, p -> true);
		ImageIcon mediumNormal = previewIcon(preview);

		// Small gives an 80-pixel-wide preview, and changing the mode swaps the icon again.
		Ui.run(() -> size.setSelectedIndex(0));
		ImageIcon smallNormal = previewIcon(preview);
		assertNotSame(mediumNormal, smallNormal);
		assertEquals(80, smallNormal.getIconWidth());
		Ui.run(() -> mode.setSelectedIndex(1));
		assertNotSame(smallNormal, previewIcon(preview));

		// Leaving with Escape and coming back resets both lists and restores the very icon object
		// shown before.
		Ui.key(KeyEvent.VK_ESCAPE);
		Ui.click(Ui.label("PLAY NEW GAME"));
		assertEquals(0, mode.getSelectedIndex());
		assertEquals(1, size.getSelectedIndex());
		assertSame(mediumNormal, previewIcon(preview));
	}

	@Test
	void teamNamesAreEditedOneAtATime() {
		Ui.click(Ui.label("PLAY NEW GAME"));
		JLabel[] change = changeLabels();
		BBTextField team1 = Ui.find(frame, BBTextField.class, f -> "TEAM 1".equals(f.getText()));
		JLabel start = Ui.label("START GAME");

		// Change makes the first name editable and empty and shows START GAME in the disabled
		// colour. Clicking the other Change meanwhile leaves its label as Change.
		Ui.click(change[0]);
		assertTrue(team1.isEditable());
		assertEquals("", team1.getText());
		assertEquals(ColorScheme.BUTTONLABELDISABLED_FG, start.getForeground());
		Ui.click(change[1]);
		assertEquals("Change", change[1].getText());
		// Names are cut to 20 characters, and Enter commits the name and re-enables START GAME.
		Ui.run(() -> team1.setText("A NAME LONGER THAN TWENTY"));
		assertEquals("A NAME LONGER THAN T", team1.getText());
		Ui.run(() -> Ui.press(team1, KeyEvent.VK_ENTER));
		assertFalse(team1.isEditable());
		assertEquals(ColorScheme.BUTTONLABEL_FG, start.getForeground());

		// Escape drops the edit, and clicking the same Change twice keeps the committed name.
		// Leaving the page resets the name to TEAM 1.
		Ui.click(change[0]);
		Ui.run(() -> team1.setText("OTHER"));
		Ui.run(() -> Ui.press(team1, KeyEvent.VK_ESCAPE));
		assertEquals("A NAME LONGER THAN T", team1.getText());
		Ui.click(change[0]);
		Ui.click(change[0]);
		assertEquals("A NAME LONGER THAN T", team1.getText());

		Ui.click(Ui.label("<< BACK"));
		Ui.click(Ui.label("PLAY NEW GAME"));
		assertEquals("TEAM 1", team1.getText());
	}

	@Test
	void startGameOpensTheChosenBoardWithTheChosenNames() {
		Ui.click(Ui.label("PLAY NEW GAME"));
		JComboBox<?> mode = combo("Normal Mode");
		JComboBox<?> size = combo("Medium (6x6)");
		JComboBox<?> starting = combo("(Random)");
		// Index 1 of the mode list is King Mode, index 2 of the size list gives a 7 by 7 board,
		// and index 2 of the starting list is team 2.
		Ui.run(() -> {
			mode.setSelectedIndex(1);
			size.setSelectedIndex(2);
			starting.setSelectedIndex(2);
		});
		JLabel[] change = changeLabels();
		BBTextField team2 = Ui.find(frame, BBTextField.class, f -> "TEAM 2".equals(f.getText()));
		// The second click on the same Change commits BLUES.
		Ui.click(change[1]);
		Ui.run(() -> team2.setText("BLUES"));
		Ui.click(change[1]);

		// The game opens as chosen, with BLUES starting and named in the log.
		Ui.clickLater(Ui.label("START GAME"));
		assertEquals("BLUES was selected as the starting player.\nLet the battle begin!", Ui.answer("OK"));
		Game game = frame.getGamePanel().getGame();
		assertSame(frame.getGamePanel(), frame.getContentPane());
		assertEquals(Game.Mode.KingMode, game.getMode());
		assertEquals(7, game.getBoard().getSize());
		assertEquals("BLUES", game.getCurrentPlayerTeamName());
		assertTrue(Ui.call(() -> battleLog().contains("(BLUES)")));

		// After quitting, the setup is back to its defaults: TEAM 2, a randomly chosen starting
		// team and a 6 by 6 board.
		Ui.key(KeyEvent.VK_F10);
		Ui.click(Ui.label("QUIT GAME"));
		Ui.click(Ui.label("PLAY NEW GAME"));
		assertEquals("TEAM 2", team2.getText());
		Ui.clickLater(Ui.label("START GAME"));
		assertTrue(Ui.answer("OK").contains("has been randomly selected"));
		assertEquals(6, frame.getGamePanel().getGame().getBoard().getSize());
	}

	@Test
	void gameMenuResumesTheSameGameOrQuitsToTheMainMenu() {
		Game game = Ui.startGame(Game.Mode.NormalMode, Board.Type.Small, 1);
		// The options button and F10 both open the game menu. Escape or RESUME GAME shows the same
		// game again, and QUIT GAME returns to the main menu; a game started afterwards is a
		// different object.
		Ui.click(optionsButton());
		assertTrue(frame.isMenuContentGameMenu());
		assertSame(frame.getMenuPanel(), frame.getContentPane());
		Ui.key(KeyEvent.VK_ESCAPE);
		assertSame(frame.getGamePanel(), frame.getContentPane());
		assertSame(game, frame.getGamePanel().getGame());

		Ui.key(KeyEvent.VK_F10);
		Ui.click(Ui.label("RESUME GAME"));
		assertSame(frame.getGamePanel(), frame.getContentPane());

		Ui.key(KeyEvent.VK_F10);
		Ui.click(Ui.label("QUIT GAME"));
		assertTrue(frame.isMenuContentMainMenu());
		assertSame(frame.getMenuPanel(), frame.getContentPane());
		assertNotSame(game, Ui.startGame(Game.Mode.NormalMode, Board.Type.Small, 2));
	}

	private java.awt.Component optionsButton() {
		return Ui.find(frame, presentation.game.topbar.OptionsButtonPanel.class, p -> p.isShowing());
	}

	private JComboBox<?> combo(String selected) {
		// A combo box is recognised by the selected item it shows.
		return Ui.call(() -> Ui.find(frame, JComboBox.class, c -> c.isShowing() && selected.equals(c.getSelectedItem())));
	}

	private ImageIcon previewIcon(TemplatePreviewPanel preview) {
		return Ui.call(() -> {
			// The preview keeps its icon in a private field, which is read by reflection.
			java.lang.reflect.Field f = TemplatePreviewPanel.class.getDeclaredField("templateIcon");
			f.setAccessible(true);
			return (ImageIcon) f.get(preview);
		});
	}

	private JLabel[] changeLabels() {
		// The labels are returned in the order found, and the tests take the first as team 1's.
		return Ui.call(() -> Ui.findAll(frame, JLabel.class, l -> l.isShowing() && "Change".equals(l.getText())).toArray(new JLabel[0]));
	}

	private boolean textShown(String start) {
		return Ui.call(() -> Ui.find(frame, javax.swing.text.JTextComponent.class, t -> t.isShowing() && t.getText().startsWith(start)) != null);
	}

	private String battleLog() {
		// The battle log is the showing text area that cannot be edited.
		return Ui.find(frame, javax.swing.JTextArea.class, t -> t.isShowing() && !t.isEditable()).getText();
	}
}
