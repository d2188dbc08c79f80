package com.mibetia.apps.jimagemap;

import java.io.File;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

/**
 * A file view for the Swing file chooser: shows the icon put for a file's
 * extension.
 */
class ExampleFileView extends FileView {
	private Hashtable icons = new Hashtable();

	public void putIcon(String extension, Icon icon) {
		// Lower-cased to match the lower-case extension that getExtension returns.
		icons.put(extension.toLowerCase(), icon);
	}

	public Icon getIcon(File f) {
		String ext = ExampleFileFilter.getExtension(f);
		if (ext == null) {
			// Null lets the file chooser fall back to its default icon.
			return null;
		}
		return (Icon)icons.get(ext);
	}
}
