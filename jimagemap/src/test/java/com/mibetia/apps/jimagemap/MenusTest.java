/*
 * Checks the menus and toolbar with a 100x80 GIF open: the toolbar's icon and label options,
 * switching looks, the help and about dialogs, closing the image, two features that only show the
 * demo message, and the status bar hint for a menu item.
 */
package com.mibetia.apps.jimagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import org.junit.Before;
import org.junit.Test;

/** The toolbar, looks, help, about, close, demo restrictions and hints. */
public class MenusTest extends EditorFixture {

	@Before
	public void openImage() throws Exception {
		start(image("menus.gif", "gif", 100, 80).getPath());
	}

	@Test
	public void toolbarShowsLabelsOrHides() throws Exception {
		// Labels on and icons off leave text-only buttons; turning labels off too, with icons
		// still off, hides the toolbar.
		choose(jim.cbShowTextLabels);
		choose(jim.cbShowIcons);
		assertNull(jim.toolButtons[JImageMap.TOOLBAR_OPEN].getIcon());
		assertEquals(JImageMap.toolTitles[JImageMap.TOOLBAR_OPEN],
				jim.toolButtons[JImageMap.TOOLBAR_OPEN].getText());
		assertTrue(jim.toolBar.isVisible());
		choose(jim.cbShowTextLabels);
		assertFalse(jim.toolBar.isVisible());
	}

	@Test
	public void motifAndMetalLooks() throws Exception {
		choose(jim.motifMenuItem);
		assertEquals("CDE/Motif", UIManager.getLookAndFeel().getName());
		// Switching looks must also update the UI delegates of components that already exist,
		// checked here through the menu bar's UI class name.
		assertTrue(jim.menuBar.getUI().getClass().getName().contains("Motif"));
		choose(jim.metalMenuItem);
		assertEquals("Metal", UIManager.getLookAndFeel().getName());
		assertTrue(jim.menuBar.getUI().getClass().getName().contains("Metal"));
	}

	@Test
	public void helpShowsTheHelpPage() throws Exception {
		choose(jim.miHelpTopics);
		final JEditorPane page = find(dialog("JImageMap Help"), JEditorPane.class, null);
		// The help page loads in the background, so its text is polled; the condition is checked
		// again after await because await returns quietly on timeout.
		Callable<Boolean> shown = new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return page.getDocument().getText(0, page.getDocument().getLength()).contains("Drawing areas");
			}
		};
		await(shown);
		assertTrue(shown.call());
		assertTrue(page.getPage().toString().endsWith("/jimgres/help/index.html"));
	}

	@Test
	public void aboutShowsTheVersionAndOkHidesIt() throws Exception {
		choose(jim.miHelpAbout);
		JDialog d = dialog("About JImageMap");
		assertTrue(find(d, JTextArea.class, null).getText().contains("Version: Demo 1.0"));
		press(d, "Ok");
		assertFalse(d.isShowing());
	}

	@Test
	public void closeFileGoesIdle() throws Exception {
		choose(jim.miFileClose);
		assertFalse(jim.isImageOpen);
		assertFalse(jim.shape.isEnabled());
		assertTrue(jim.miFileOpenLocal.isEnabled());
		// With no image open the frame title is only the program name.
		assertEquals("JImageMap", JImageMap.frame.getTitle());
	}

	@Test
	public void saveIsDisabledInTheDemo() throws Exception {
		choose(jim.miFileSave);
		JDialog d = dialog("Message");
		assertEquals("This feature has been disabled in the demo version.", message(d));
		press(d, "OK");
	}

	@Test
	public void editMapIsDisabledInTheDemo() throws Exception {
		choose(jim.cbMapEdit);
		// The message dialog is left open; the fixture's closeWindows disposes it after the test.
		assertEquals("This feature has been disabled in the demo version.", message(dialog("Message")));
	}

	/** The pointer enters or leaves File > Open Image (Local Disk). */
	private void pointer(final int id) throws Exception {
		later(new Runnable() {
			public void run() {
				// Enter and exit events are dispatched straight to the menu item; enter shows the
				// item's hint in statLabel, and exit puts back "Ready.".
				jim.miFileOpenLocal.dispatchEvent(new MouseEvent(jim.miFileOpenLocal, id,
						System.currentTimeMillis(), 0, 1, 1, 0, false));
			}
		});
	}

	@Test
	public void menuItemHintInTheStatusBar() throws Exception {
		pointer(MouseEvent.MOUSE_ENTERED);
		assertEquals("Open a HTML file or Image from local disk.", jim.statLabel.getText());
		pointer(MouseEvent.MOUSE_EXITED);
		assertEquals("Ready.", jim.statLabel.getText());
	}
}
