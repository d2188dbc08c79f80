/*
 * Checks settings and hosting: File > Exit writes jimagemap.properties and the next start reads it
 * back, the editor can be built inside an applet within a frame, and the drawing colour setting is
 * read at start in several forms.
 */
package com.mibetia.apps.jimagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Frame;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.security.Permission;
import java.util.Properties;

import org.junit.Test;

/** Exit and settings, and the editor inside an applet. */
public class SessionTest extends EditorFixture {

	@Test
	public void exitWritesTheSettingsThatTheNextStartReads() throws Exception {
		start(image("exit.gif", "gif", 40, 30).getPath());
		jim.drawColor = new Color(1, 2, 3);
		choose(jim.cbSwingChooser);
		choose(jim.cbShowTextLabels);
		// A security manager that permits everything except exit turns System.exit into a
		// SecurityException carrying the status, so the test survives File > Exit; it is removed
		// in finally so later code can exit normally.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			jim.miFileExit.doClick();
		}
		catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		}
		finally {
			System.setSecurityManager(null);
		}
		Properties saved = new Properties();
		FileInputStream in = new FileInputStream("jimagemap.properties");
		saved.load(in);
		in.close();
		// The colour is stored as comma-separated red, green and blue values, and the chooser
		// option as "yes".
		assertEquals("1,2,3", saved.getProperty("shapeBorderColor"));
		assertEquals("yes", saved.getProperty("useSwingChooser"));

		// Windows are disposed before the restart so the second editor's state comes only from the
		// settings file.
		closeWindows();
		start();
		assertEquals(new Color(1, 2, 3), jim.drawColor);
		assertTrue(jim.cbSwingChooser.isSelected());
		assertTrue(jim.cbShowTextLabels.isSelected());
	}

	@Test
	public void runsInsideAnApplet() throws Exception {
		final URL base = tmp.getRoot().toURI().toURL();
		Applet applet = new Applet();
		applet.setStub(new AppletStub() {
			public boolean isActive() {
				return true;
			}

			public URL getDocumentBase() {
				return base;
			}

			public URL getCodeBase() {
				return base;
			}

			public String getParameter(String name) {
				return null;
			}

			public AppletContext getAppletContext() {
				return null;
			}

			public void appletResize(int width, int height) {
			}
		});
		Frame frame = new Frame("Applet");
		frame.add(applet);
		// The editor is built directly with the applet and an image path rather than through main;
		// getFrame must return the Frame that holds the applet.
		jim = new JImageMap(applet, image("applet.gif", "gif", 60, 50).getPath());
		applet.add(jim);
		frame.setSize(400, 300);
		frame.setVisible(true);
		assertTrue(jim.isImageOpen);
		assertSame(frame, jim.getFrame());
		assertTrue(jim.isShowing());
	}

	@Test
	public void drawingColourReadAtStart() throws Exception {
		String[] values = { "#0080ff", "magenta", "no such colour" };
		// A hex value and a colour name are parsed; an unrecognised value gives light gray. Each
		// round rewrites the settings file before start reads it.
		Color[] colours = { new Color(0x00, 0x80, 0xff), Color.magenta, Color.lightGray };
		for (int i = 0; i < values.length; i++) {
			Properties settings = new Properties();
			settings.setProperty("shapeBorderColor", values[i]);
			FileOutputStream out = new FileOutputStream("jimagemap.properties");
			settings.store(out, null);
			out.close();
			assertEquals(values[i], colours[i], start().drawColor);
		}
	}
}
