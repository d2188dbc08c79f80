package com.mibetia.apps.jimagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.Callable;

import javax.swing.JFileChooser;

import org.junit.Test;

/** Jobs 1 and 2: starting the editor and opening a local image. */
public class OpenImageTest extends EditorFixture {

	@Test
	public void startsWithTheGivenImage() throws Exception {
		start(image("start.gif", "gif", 120, 80).getPath());
		assertTrue(jim.isImageOpen);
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
		assertFalse(jim.map.isEnabled());
	}

	/** Options > Use Swing File Chooser, then File > Open Image, approving f in the chooser. */
	private void openWithSwingChooser(File f) throws Exception {
		jim.cbSwingChooser.doClick();
		later(new Runnable() {
			public void run() {
				jim.miFileOpenLocal.doClick();
			}
		});
		final JFileChooser chooser = find(dialog("Open"), JFileChooser.class, null);
		chooser.setSelectedFile(f);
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
		await(new Callable<Boolean>() {
			public Boolean call() {
				return jim.isImageOpen;
			}
		});
		assertTrue(jim.isImageOpen);
		assertEquals(new Dimension(50, 40), jim.ic.getPreferredSize());
		assertTrue(jim.map.isEnabled());
	}

	@Test
	public void aTextFileIsAnUnknownFormat() throws Exception {
		start();
		File text = tmp.newFile("notes.txt");
		FileWriter w = new FileWriter(text);
		w.write("plain text, not an image");
		w.close();
		openWithSwingChooser(text);
		assertEquals("Unable to read file - Unknown file format.", message(dialog("Error Message")));
		assertFalse(jim.isImageOpen);
	}
}
