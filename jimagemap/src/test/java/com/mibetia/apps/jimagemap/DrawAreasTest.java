/*
 * Drives the editor through simulated clicks on its canvas, with a 200x150 GIF opened before each
 * test, then checks the map text from getMap, the image tag, the default area, the drawing colour
 * and the toolbar and menu state. Each finished shape opens the modal Area Object Properties
 * dialog, which tests fill in through finishArea or answer with its buttons. Clicks go through
 * later, which returns once the event is handled or the dialog is up, so the test thread can look
 * for the dialog straight away.
 */
package com.mibetia.apps.jimagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/** Drawing image-map areas, the HTML, the default URL and the drawing colour. */
public class DrawAreasTest extends EditorFixture {

	@Before
	public void openImage() throws Exception {
		start(image("draw.gif", "gif", 200, 150).getPath());
	}

	/** Fills in the URL of the Area Object Properties dialog and presses Ok. */
	private void finishArea(String url) throws Exception {
		JDialog d = dialog("Area Object Properties");
		find(d, JTextField.class, null).setText(url);
		press(d, "Ok");
	}

	/** Click, move, click: a rectangle (or a circle, in circle mode). */
	private void drag(int x1, int y1, int x2, int y2) throws Exception {
		click(x1, y1, 1);
		click(x2, y2, 1);
	}

	/** A rectangle from (10, 10) to (60, 40) that links to a.html. */
	private void drawLinkedRectangle() throws Exception {
		drag(10, 10, 60, 40);
		finishArea("http://127.0.0.1/a.html");
	}

	/** The AREA tag of the map with these coordinates, or null. */
	private String area(String coords) {
		// Drops the closing MAP tag and splits with a lookahead before each AREA, so every piece
		// keeps its own "<AREA" prefix; the first piece is the opening MAP tag.
		String[] areas = jim.ic.getMap().replace("</MAP>", "").split("(?=<AREA)");
		for (int i = 0; i < areas.length; i++) {
			// Including both quotes in the match keeps "10,10,60,40" from matching a longer
			// coordinate list that begins the same way.
			if (areas[i].contains("COORDS=\"" + coords + "\"")) {
				return areas[i].trim();
			}
		}
		return null;
	}

	@Test
	public void drawsRectangleCircleAndPolygon() throws Exception {
		drag(10, 10, 60, 40);
		finishArea("http://127.0.0.1/rect.html");
		choose(jim.toolEditButtons[JImageMap.TOOLBAR_CIRCLE]);
		// In circle mode the second click sets the radius: (100,100) to (103,104) is 3 across and
		// 4 down, a distance of 5, hence COORDS 100,100,5.
		drag(100, 100, 103, 104);
		finishArea("http://127.0.0.1/circle.html");
		choose(jim.cbPoly);
		// Left clicks add polygon points and the right click (button 3) closes the shape; the
		// closing click at (25,125) adds no point, as the three-point COORDS show.
		click(20, 100, 1);
		click(40, 120, 1);
		click(20, 130, 1);
		click(25, 125, 3);
		finishArea("http://127.0.0.1/poly.html");
		assertTrue(area("10,10,60,40").startsWith("<AREA SHAPE=\"rect\""));
		assertTrue(area("10,10,60,40").endsWith("HREF=\"http://127.0.0.1/rect.html\">"));
		// No TARGET attribute is written when the dialog leaves it unset.
		assertFalse(area("10,10,60,40").contains("TARGET"));
		assertTrue(area("100,100,5").startsWith("<AREA SHAPE=\"circle\""));
		assertTrue(area("20,100,40,120,20,130").startsWith("<AREA SHAPE=\"poly\""));
	}

	@Test
	public void inactiveAndEmptyUrlGiveNohrefAndCancelDropsTheShape() throws Exception {
		// Three outcomes: Set Area Inactive gives NOHREF, an empty URL asks "Empty URL" and Yes
		// makes the area inactive, and Cancel drops the shape, so area returns null for it.
		drag(10, 10, 60, 40);
		JDialog d = dialog("Area Object Properties");
		press(d, "Set Area Inactive");
		press(d, "Ok");
		drag(70, 10, 90, 40);
		finishArea("");
		JDialog ask = dialog("Empty URL");
		assertEquals("Empty URL. Set Area inactive?", message(ask));
		press(ask, "Yes");
		drag(100, 100, 120, 120);
		press(dialog("Area Object Properties"), "Cancel");
		assertTrue(area("10,10,60,40").endsWith("NOHREF>"));
		assertTrue(area("70,10,90,40").endsWith("NOHREF>"));
		assertEquals(null, area("100,100,120,120"));
	}

	@Test
	public void viewsTheImageMapHtml() throws Exception {
		drawLinkedRectangle();
		choose(jim.miShowMap);
		JDialog d = dialog("HTML tags for Client-side ImageMap");
		String tag = find(d, JTextArea.class, null).getText();
		assertTrue(tag.startsWith("<IMG SRC=\""));
		// The image tag ends with the file name, the image size and a USEMAP that names the map
		// after the file without its extension.
		assertTrue(tag.endsWith("/draw.gif\" WIDTH=\"200\" HEIGHT=\"150\" USEMAP=\"#draw\">"));
		String map = find(d, JTextArea.class, "<MAP").getText();
		assertTrue(map.startsWith("<MAP NAME=\"draw\">\n<AREA SHAPE=\"rect\" COORDS=\"10,10,60,40\""));
		assertTrue(map.endsWith("HREF=\"http://127.0.0.1/a.html\">\n</MAP>\n"));
		press(d, "Ok");
	}

	/** Map > Set (or Edit) Default URL..., entering url in the dialog with that title. */
	private void setDefaultURL(String title, String url) throws Exception {
		choose(jim.miDefaultURL);
		JDialog d = dialog(title);
		// The URL is typed into the editable combo box's editor.
		find(d, JComboBox.class, null).getEditor().setItem(url);
		press(d, "Ok");
	}

	@Test
	public void setsTheDefaultUrl() throws Exception {
		drawLinkedRectangle();
		setDefaultURL("Set Default URL", "http://127.0.0.1/default.html");
		assertTrue(jim.ic.getMap().contains("<AREA SHAPE=\"default\" \n    HREF=\"http://127.0.0.1/default.html\">"));
		// Once a default URL is set, the menu item's label becomes editDefURL, which is why later
		// calls look for the "Edit Default URL" dialog.
		assertEquals(jim.editDefURL, jim.miDefaultURL.getText());
	}

	@Test
	public void aNewDefaultUrlReplacesTheOldAndRecentUrlsAreListedOnce() throws Exception {
		drawLinkedRectangle();
		setDefaultURL("Set Default URL", "http://127.0.0.1/one.html");
		setDefaultURL("Edit Default URL", "http://127.0.0.1/two.html");
		setDefaultURL("Edit Default URL", "http://127.0.0.1/one.html");
		String map = jim.ic.getMap();
		// After three settings there is still a single default area, and one.html, entered twice,
		// appears once in the recent-URL list.
		assertEquals(map.indexOf("SHAPE=\"default\""), map.lastIndexOf("SHAPE=\"default\""));
		assertTrue(map.contains("HREF=\"http://127.0.0.1/one.html\""));
		assertEquals(jim.mruURLs.indexOf("http://127.0.0.1/one.html"),
				jim.mruURLs.lastIndexOf("http://127.0.0.1/one.html"));
	}

	@Test
	public void inactiveAreasComeFirstInTheMap() throws Exception {
		drawLinkedRectangle();
		drag(70, 10, 90, 40);
		JDialog d = dialog("Area Object Properties");
		press(d, "Set Area Inactive");
		press(d, "Ok");
		String map = jim.ic.getMap();
		// The inactive area, drawn after the active one, is still written before it.
		assertTrue(map.indexOf("70,10,90,40") < map.indexOf("10,10,60,40"));
	}

	@Test
	public void mapIsNamedAfterTheImageFile() throws Exception {
		// start runs main again for a file named without an extension; the map is still named
		// "photo".
		start(image("photo", "gif", 80, 60).getPath());
		drag(10, 10, 30, 30);
		finishArea("http://127.0.0.1/a.html");
		assertTrue(jim.ic.getImageTag().endsWith("USEMAP=\"#photo\">"));
	}

	@Test
	public void drawsInTheChosenColour() throws Exception {
		drawLinkedRectangle();
		choose(jim.miMapColor);
		JDialog d = dialog("Select a Color");
		find(d, JColorChooser.class, null).setColor(Color.blue);
		press(d, "OK");
		// Paints the canvas into an off-screen image; (10,25) lies on the left edge and (35,40) on
		// the bottom edge of rectangle (10,10)-(60,40), so both pixels must be in the new colour.
		BufferedImage shown = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
		jim.ic.paint(shown.getGraphics());
		assertEquals(Color.blue.getRGB(), shown.getRGB(10, 25));
		assertEquals(Color.blue.getRGB(), shown.getRGB(35, 40));
	}

	@Test
	public void toolbarAndMenuShapesStayInStep() throws Exception {
		// Choosing the toolbar circle must also select the menu's circle item and set drawMode,
		// and choosing the menu rectangle must select the toolbar's rectangle button.
		choose(jim.toolEditButtons[JImageMap.TOOLBAR_CIRCLE]);
		assertTrue(jim.cbCircle.isSelected());
		assertEquals(JImageMap.CIRCLE, jim.ic.drawMode);
		choose(jim.cbRect);
		assertEquals(JImageMap.RECTANGLE, jim.ic.drawMode);
		assertTrue(jim.toolEditButtons[JImageMap.TOOLBAR_RECT].isSelected());
	}

	/** Escape on the component that has the keyboard focus, once the canvas has it. */
	private void escape() throws Exception {
		// The key event goes to whichever component has focus, so the canvas must hold focus
		// first; await gives up quietly after about ten seconds.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return jim.ic.isFocusOwner();
			}
		});
		later(new Runnable() {
			public void run() {
				Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
				c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
						KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
			}
		});
	}

	@Test
	public void escapeCancelsTheShapeBeingDrawn() throws Exception {
		// Escape cancels the rectangle begun at (10,10), so the area runs from (50,40) to (60,60);
		// likewise the two polygon points at y=100 are dropped by the second Escape.
		click(10, 10, 1);
		escape();
		click(50, 40, 1);
		click(60, 60, 1);
		finishArea("http://127.0.0.1/a.html");
		assertTrue(jim.ic.getMap().contains("COORDS=\"50,40,60,60\""));
		choose(jim.cbPoly);
		click(100, 100, 1);
		click(120, 100, 1);
		escape();
		click(20, 100, 1);
		click(40, 120, 1);
		click(20, 130, 1);
		click(25, 125, 3);
		finishArea("http://127.0.0.1/poly.html");
		assertTrue(jim.ic.getMap().contains("COORDS=\"20,100,40,120,20,130\""));
	}

	@Test
	public void editingAnAreaKeepsItsTitle() throws Exception {
		final AreaObject area = new AreaObject(AreaObject.RECTANGLE);
		area.setRectFirst(new Point(10, 10));
		area.setRectLast(new Point(60, 40));
		area.setHref("http://127.0.0.1/a.html");
		area.setTitle("A title");
		// The dialog is built on the event thread through later because it is modal; pressing Ok
		// without any change must keep the title set beforehand.
		later(new Runnable() {
			public void run() {
				new AreaPropWindow(jim, true, area);
			}
		});
		press(dialog("Area Object Properties"), "Ok");
		assertEquals("A title", area.getTitle());
	}
}
