/*
 * Checks how the editor opens images: a path given at start, no path, the Swing file chooser, a
 * file URL, an http URL, and input that is not an image. openFile runs through async because its
 * error messages are modal, so the test thread can find the "Error Message" dialog and press OK,
 * and the FutureTask then gives openFile's result. imageOpen is polled because an image chosen in
 * the chooser or URL dialog finishes loading after the button press returns.
 */
package com.mibetia.apps.jimagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/** Starting the editor, opening a local image and one by URL. */
public class OpenImageTest extends EditorFixture {

	private final Callable<Boolean> imageOpen = new Callable<Boolean>() {
		public Boolean call() {
			return jim.isImageOpen;
		}
	};

	@Test
	public void startsWithTheGivenImage() throws Exception {
		start(image("start.gif", "gif", 120, 80).getPath());
		assertTrue(jim.isImageOpen);
		// The canvas's preferred size is the size of the image.
		assertEquals(new Dimension(120, 80), jim.ic.getPreferredSize());
		assertTrue(jim.shape.isEnabled());
		assertTrue(JImageMap.frame.isShowing());
	}

	@Test
	public void startsIdleWithoutAnArgument() throws Exception {
		start();
		assertFalse(jim.isImageOpen);
		assertTrue(jim.miFileOpenLocal.isEnabled());
		assertTrue(jim.toolButtons[JImageMap.TOOLBAR_OPEN].isEnabled());
		assertFalse(jim.toolButtons[JImageMap.TOOLBAR_SAVE].isEnabled());
		assertFalse(jim.miFileClose.isEnabled());
		assertFalse(jim.shape.isEnabled());
		// With no image only opening is possible; save, close, the shape menu and the map menu
		// stay disabled.
		assertFalse(jim.map.isEnabled());
	}

	/** Options > Use Swing File Chooser, then File > Open Image, approving f in the chooser. */
	private void openWithSwingChooser(File f) throws Exception {
		// One click turns the option on, since it starts off when there is no settings file.
		choose(jim.cbSwingChooser);
		choose(jim.miFileOpenLocal);
		final JFileChooser chooser = find(dialog("Open"), JFileChooser.class, null);
		chooser.setSelectedFile(f);
		// approveSelection runs on the event thread as a user's click on the chooser would.
		later(new Runnable() {
			public void run() {
				chooser.approveSelection();
			}
		});
	}

	@Test
	public void opensAJpegWithTheSwingChooser() throws Exception {
		start();
		openWithSwingChooser(image("local.jpg", "jpeg", 50, 40));
		await(imageOpen);
		assertTrue(jim.isImageOpen);
		assertEquals(new Dimension(50, 40), jim.ic.getPreferredSize());
		assertTrue(jim.map.isEnabled());
	}

	/** A file in the temporary folder holding the text. */
	private File text(String name, String text) throws Exception {
		File f = tmp.newFile(name);
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return f;
	}

	/** Calls openFile on a thread of its own: its error messages are modal. */
	private FutureTask<Boolean> openFile(final String path, final boolean isHTML) {
		return async(new Callable<Boolean>() {
			public Boolean call() {
				return jim.openFile(path, isHTML);
			}
		});
	}

	@Test
	public void aTextFileIsAnUnknownFormat() throws Exception {
		start();
		openWithSwingChooser(text("notes.txt", "plain text, not an image"));
		// A plain text file picked in the chooser is reported as an unknown format and leaves no
		// image open.
		assertEquals("Unable to read file - Unknown file format.", message(dialog("Error Message")));
		assertFalse(jim.isImageOpen);
	}

	/** File > Open Image (URL), entering url in the URL dialog. */
	private void openURL(String url) throws Exception {
		start();
		choose(jim.miFileOpenURL);
		JDialog d = dialog("Open URL");
		find(d, JComboBox.class, null).getEditor().setItem(url);
		press(d, "Ok");
		await(imageOpen);
	}

	@Test
	public void opensAnImageFromAFileUrl() throws Exception {
		openURL(image("url.gif", "gif", 30, 20).toURI().toString());
		assertEquals(new Dimension(30, 20), jim.ic.getPreferredSize());
	}

	@Test
	public void opensAnImageFromAnHttpUrl() throws Exception {
		final byte[] jpeg = Files.readAllBytes(image("served.jpg", "jpeg", 64, 48).toPath());
		// Port 0 lets the system choose a free port, read back through getAddress; the handler
		// sends the same JPEG bytes for any path.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				ex.sendResponseHeaders(200, jpeg.length);
				ex.getResponseBody().write(jpeg);
				ex.close();
			}
		});
		server.start();
		try {
			openURL("http://127.0.0.1:" + server.getAddress().getPort() + "/served.jpg");
		}
		finally {
			// The server is stopped in finally so it is shut down even when openURL fails.
			server.stop(0);
		}
		assertEquals(new Dimension(64, 48), jim.ic.getPreferredSize());
	}

	@Test
	public void aStringThatIsNoUrlGivesAnError() throws Exception {
		start();
		// A string that is no URL gives two errors in turn, the failed URL read and then the
		// unknown format, and openFile returns false.
		FutureTask<Boolean> opened = openFile("no url at all", false);
		JDialog d = dialog("Error Message");
		assertTrue(message(d).startsWith("Unable to read from URL: no url at all"));
		press(d, "OK");
		d = dialog("Error Message");
		assertEquals("Unable to read file - Unknown file format.", message(d));
		press(d, "OK");
		assertFalse(opened.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void jfifExifAndAdobeJpegsAreOpened() throws Exception {
		File jfif = image("jfif.jpg", "jpeg", 20, 10);
		start(jfif.getPath());
		assertTrue(jim.isImageOpen);
		byte[] bytes = Files.readAllBytes(jfif.toPath());
		// In a JPEG written by ImageIO, byte 3 is the code of the first segment after the
		// start-of-image marker; replacing it yields files that begin as the listed kinds, and
		// each must still open.
		int[] markers = { 0xE1, 0xEE }; // EXIF (cameras), Adobe
		for (int i = 0; i < markers.length; i++) {
			bytes[3] = (byte)markers[i];
			File f = new File(tmp.getRoot(), "marker" + i + ".jpg");
			Files.write(f.toPath(), bytes);
			// Each file is opened by calling start again, which runs main anew.
			start(f.getPath());
			assertTrue(jim.isImageOpen);
		}
	}

	@Test
	public void anHtmlFileIsABadFileType() throws Exception {
		start(image("before.gif", "gif", 20, 10).getPath());
		// With isHTML true, a page without an image closes the image already open and sets the
		// status before its error shows, yet openFile returns true.
		FutureTask<Boolean> opened = openFile(text("page.html", "<html><body>no image</body></html>").getPath(), true);
		JDialog d = dialog("Error Message");
		assertFalse(jim.isImageOpen);
		assertEquals("Unknown file format.", jim.statLabel.getText());
		press(d, "OK");
		assertTrue(opened.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void bytesOfNoKnownKindAreNotOpened() throws Exception {
		start();
		// Bytes of no known kind, also with isHTML true, give one error message and openFile
		// returns false.
		FutureTask<Boolean> opened = openFile(text("data.bin", "no known kind").getPath(), true);
		press(dialog("Error Message"), "OK");
		assertFalse(opened.get(10, TimeUnit.SECONDS));
	}
}
