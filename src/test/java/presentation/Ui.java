package presentation;

import domain.Board;
import domain.Game;

import io.MenuActionHandler;

import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import presentation.game.boarddisplay.SquarePanel;

/**
 * Drives the real game window from tests: events go to the components' own listeners on the Swing
 * event thread, and modal dialogs are answered by clicking their buttons.
 */
public final class Ui {
	private Ui() {
	}

	/** The game window, opened as BattleBoardz.main opens it, with the pointer parked off it. */
	public static TheFrame frame() {
		TheFrame frame = call(TheFrame::getInstance);
		try {
			new Robot().mouseMove(0, 0);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		idle();
		return frame;
	}

	/** An action for the event thread that may throw the game's checked exceptions. */
	public interface Step {
		void run() throws Exception;
	}

	public static void run(Step r) {
		call(() -> {
			r.run();
			return null;
		});
	}

	public static <T> T call(Callable<T> c) {
		if (SwingUtilities.isEventDispatchThread()) {
			try {
				return c.call();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(c.call());
				} catch (Exception e) {
					error.set(e);
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		if (error.get() != null) {
			throw new IllegalStateException(error.get());
		}
		return result.get();
	}

	/** Runs an action that may open a modal dialog, without waiting for it. */
	public static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	public static void idle() {
		run(() -> { });
	}

	/** Waits for a modal dialog, clicks its button named buttonText and returns its message. */
	public static String answer(String buttonText) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			String message = call(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						JOptionPane pane = find((JDialog) w, JOptionPane.class, p -> true);
						AbstractButton button = find((JDialog) w, AbstractButton.class, b -> buttonText.equals(b.getText()));
						if (pane != null && button != null) {
							button.doClick();
							return String.valueOf(pane.getMessage());
						}
					}
				}
				return null;
			});
			if (message != null) {
				idle();
				return message;
			}
			pause(20);
		}
		throw new AssertionError("no dialog with a " + buttonText + " button");
	}

	public static boolean isDialogShowing() {
		return call(() -> dialog() != null);
	}

	private static JDialog dialog() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				return (JDialog) w;
			}
		}
		return null;
	}

	/** The showing label of the frame whose text starts with the given text. */
	public static JLabel label(String text) {
		JLabel label = call(() -> find(TheFrame.getInstance(), JLabel.class, l -> l.isShowing() && l.getText() != null && l.getText().startsWith(text)));
		if (label == null) {
			throw new AssertionError("no label " + text);
		}
		return label;
	}

	public static boolean hasLabel(String text) {
		return call(() -> find(TheFrame.getInstance(), JLabel.class, l -> l.isShowing() && text.equals(l.getText())) != null);
	}

	/** Hovers and clicks a component as a mouse would, waiting for what the click does. */
	public static void click(Component c) {
		act(() -> {
			mouse(c, MouseEvent.MOUSE_ENTERED);
			mouse(c, MouseEvent.MOUSE_CLICKED);
		});
	}

	/**
	 * Runs an action on the event thread and waits for it; a modal dialog that it opens instead is
	 * closed and fails the test.
	 */
	public static void act(Runnable r) {
		java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
		later(() -> {
			try {
				r.run();
			} finally {
				done.countDown();
			}
		});
		try {
			while (!done.await(20, java.util.concurrent.TimeUnit.MILLISECONDS)) {
				if (isDialogShowing()) {
					String message = call(() -> {
						JDialog d = dialog();
						JOptionPane pane = find(d, JOptionPane.class, p -> true);
						find(d, AbstractButton.class, b -> true).doClick();
						return String.valueOf(pane.getMessage());
					});
					throw new AssertionError("unexpected dialog: " + message);
				}
			}
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		idle();
	}

	/** Like click, for a click that opens a modal dialog. */
	public static void clickLater(Component c) {
		later(() -> {
			mouse(c, MouseEvent.MOUSE_ENTERED);
			mouse(c, MouseEvent.MOUSE_CLICKED);
		});
	}

	public static void mouse(Component c, int id) {
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 2, 2, id == MouseEvent.MOUSE_CLICKED ? 1 : 0, false, MouseEvent.BUTTON1));
	}

	/** Presses a key on the frame, as its key listener receives it. */
	public static void key(int keyCode) {
		act(() -> press(TheFrame.getInstance(), keyCode));
	}

	public static void keyLater(int keyCode) {
		later(() -> press(TheFrame.getInstance(), keyCode));
	}

	public static void press(Component c, int keyCode) {
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	/** The text of the battle log. */
	public static String battleLog() {
		return call(() -> find(TheFrame.getInstance(), javax.swing.JTextArea.class, t -> t.isShowing() && !t.isEditable()).getText());
	}

	/** The message of the top bar, as it paints it. */
	public static String statusMessage() {
		return call(() -> {
			java.lang.reflect.Field f = presentation.game.topbar.StatusMsgPanel.class.getDeclaredField("statusMsg");
			f.setAccessible(true);
			return (String) f.get(find(TheFrame.getInstance(), presentation.game.topbar.StatusMsgPanel.class, p -> p.isShowing()));
		});
	}

	public static SquarePanel square(int row, int col) {
		SquarePanel panel = call(() -> find(TheFrame.getInstance(), SquarePanel.class, p -> p.isShowing() && p.getSquare().getRow() == row && p.getSquare().getCol() == col));
		if (panel == null) {
			throw new AssertionError("no square " + row + "," + col);
		}
		return panel;
	}

	/** Starts a game from the main menu as START GAME does, answering the starting-player message. */
	public static Game startGame(Game.Mode mode, Board.Type type, int startingTeam) {
		frame();
		run(() -> {
			TheFrame.getInstance().showMenu();
			TheFrame.getInstance().setMenuContent(MenuPanel.MenuContent.MainMenu);
		});
		later(() -> MenuActionHandler.getInstance().startGame(mode, type, startingTeam, "RED", "BLUE"));
		answer("OK");
		return call(() -> TheFrame.getInstance().getGamePanel().getGame());
	}

	/** Waits out the "Next turn in 3 ..." countdown until the squares take clicks again. */
	public static void awaitNextTurn() {
		long end = System.currentTimeMillis() + 10000;
		pause(200);
		while (square(0, 0).getMouseListeners().length == 0) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the next turn did not begin");
			}
			pause(50);
		}
		pause(300);
		idle();
	}

	/** Waits up to five seconds for work that the game does off the event thread. */
	public static void waitFor(java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			pause(20);
		}
	}

	public static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		List<T> all = findAll(root, type, test);
		return all.isEmpty() ? null : all.get(0);
	}

	public static <T extends Component> List<T> findAll(Container root, Class<T> type, Predicate<T> test) {
		List<T> all = new ArrayList<>();
		collect(root, type, all);
		all.removeIf(test.negate());
		return all;
	}

	private static <T extends Component> void collect(Container root, Class<T> type, List<T> out) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				out.add(type.cast(c));
			}
			if (c instanceof Container) {
				collect((Container) c, type, out);
			}
		}
	}
}
