package com.mibetia.apps.jimagemap;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the editor as a user does and works its windows from the test thread.
 * Modal dialogs block the thread that opens them, so actions that may open one
 * run on the event thread (later) or on a thread of their own (async).
 */
abstract class EditorFixture {
	/**
	 * JUnit makes a new folder before each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	protected JImageMap jim;

	/**
	 * Starts the editor with JImageMap.main, with an optional image path or URL;
	 * fails if main is kept waiting, as by an error message.
	 */
	protected JImageMap start(final String... args) throws Exception {
		// main runs on a thread of its own. If it blocks, get throws TimeoutException after 10
		// seconds and the test fails.
		async(new Callable<Object>() {
			public Object call() {
				JImageMap.main(args);
				return null;
			}
		}).get(10, TimeUnit.SECONDS);
		jim = JImageMap.sharedInstance();
		return jim;
	}

	/** A GIF or JPEG of the given size, written by ImageIO into the temporary folder. */
	protected File image(String name, String format, int width, int height) throws Exception {
		File f = new File(tmp.getRoot(), name);
		// ImageIO.write returns false and writes nothing when no writer exists for the format.
		// TYPE_INT_RGB has no alpha, which the JPEG writer needs.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, f);
		return f;
	}

	/** Runs r on the event thread and waits until it is done or has opened a modal dialog. */
	protected static void later(Runnable r) throws Exception {
		// Events run in order, so the empty invokeAndWait returns once r has finished. If r opens
		// a modal dialog, the dialog's own event loop runs the empty task, so later still returns.
		SwingUtilities.invokeLater(r);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	/** Runs c on a thread of its own, for calls that block on a modal dialog. */
	protected static <T> FutureTask<T> async(Callable<T> c) {
		// Nothing joins the thread. Results and exceptions show only through get.
		FutureTask<T> task = new FutureTask<T>(c);
		new Thread(task).start();
		return task;
	}

	/** Waits for a showing dialog with the given title. */
	protected static JDialog dialog(String title) throws Exception {
		// 200 polls of 50 ms give up after 10 seconds.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog)w).getTitle())) {
					return (JDialog)w;
				}
			}
			Thread.sleep(50);
		}
		fail("No dialog " + title);
		// fail throws, so this return is never reached.
		return null;
	}

	/** The message of the option pane in d. */
	protected static String message(JDialog d) {
		// String.valueOf turns a non-String message into its toString text, and a null one into
		// "null".
		return String.valueOf(find(d, JOptionPane.class, null).getMessage());
	}

	/** Presses the button labelled text in c, on the event thread. */
	protected static void press(Container c, String text) throws Exception {
		choose(find(c, AbstractButton.class, text));
	}

	/** Clicks the menu item or button b, on the event thread. */
	protected static void choose(final AbstractButton b) throws Exception {
		later(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	/**
	 * The first component of the type in c; if text is not null, a button with
	 * that text or a text component whose text starts with it.
	 */
	protected static <T extends Component> T find(Container c, Class<T> type, String text) {
		// Depth first, in component order; the first match wins.
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null
					|| child instanceof AbstractButton && text.equals(((AbstractButton)child).getText())
					|| child instanceof JTextComponent && ((JTextComponent)child).getText().startsWith(text))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container)child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Moves the pointer to (x, y) on the canvas and clicks button 1 or 3 there. */
	protected void click(final int x, final int y, final int button) throws Exception {
		// Any button other than 3 is sent as button 1.
		final int mask = button == 3 ? InputEvent.BUTTON3_MASK : InputEvent.BUTTON1_MASK;
		later(new Runnable() {
			public void run() {
				jim.ic.dispatchEvent(new MouseEvent(jim.ic, MouseEvent.MOUSE_MOVED,
						System.currentTimeMillis(), 0, x, y, 0, false));
			}
		});
		// Move and click are separate event-thread tasks, so the move is handled before the click.
		later(new Runnable() {
			public void run() {
				jim.ic.dispatchEvent(new MouseEvent(jim.ic, MouseEvent.MOUSE_CLICKED,
						System.currentTimeMillis(), mask, x, y, 1, false, button));
			}
		});
	}

	/** Waits until the condition holds. */
	protected static void await(Callable<Boolean> condition) throws Exception {
		// Gives up after 10 seconds without failing; callers assert afterwards.
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
		}
	}

	@After
	public void closeWindows() {
		// Also disposes dialogs a failing test left open, so a later dialog() cannot find one that
		// is still showing.
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	@After
	public void deleteSettings() {
		// The settings file is in the working directory and would otherwise carry into the next
		// test's start. A missing file is ignored.
		new File("jimagemap.properties").delete();
	}
}
