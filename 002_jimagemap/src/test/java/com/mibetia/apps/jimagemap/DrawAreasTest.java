package com.mibetia.apps.jimagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/** Job 4: drawing image-map areas. */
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

	@Test
	public void toolbarAndMenuShapesStayInStep() throws Exception {
		later(new Runnable() {
			public void run() {
				jim.toolEditButtons[JImageMap.TOOLBAR_CIRCLE].doClick();
			}
		});
		assertTrue(jim.cbCircle.isSelected());
		assertEquals(JImageMap.CIRCLE, jim.ic.drawMode);
		later(new Runnable() {
			public void run() {
				jim.cbRect.doClick();
			}
		});
		assertEquals(JImageMap.RECTANGLE, jim.ic.drawMode);
		assertTrue(jim.toolEditButtons[JImageMap.TOOLBAR_RECT].isSelected());
	}

	@Test
	public void escapeCancelsTheShapeBeingDrawn() throws Exception {
		click(10, 10, 1);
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
		click(50, 40, 1);
		click(60, 60, 1);
		finishArea("http://127.0.0.1/a.html");
		assertTrue(jim.ic.getMap().contains("COORDS=\"50,40,60,60\""));
	}
}
