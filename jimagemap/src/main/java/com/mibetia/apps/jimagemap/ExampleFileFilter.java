package com.mibetia.apps.jimagemap;

import java.io.File;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter for the Swing file chooser: shows the directories and the
 * files whose extension (in any case) is one of the given extensions.
 */
class ExampleFileFilter extends FileFilter {
	private Hashtable extensions = new Hashtable();
	private String description;

	public ExampleFileFilter(String[] extensions, String description) {
		for (int i = 0; i < extensions.length; i++) {
			// Keys are stored lower-case and getExtension lower-cases too, so matching ignores
			// case; only the keys matter, the value is never read.
			this.extensions.put(extensions[i].toLowerCase(), this);
		}
		this.description = description;
	}

	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String ext = getExtension(f);
		return ext != null && extensions.containsKey(ext);
	}

	public String getDescription() {
		return description;
	}

	/** Returns the lower-case extension of the file name, or null if it has none. */
	static String getExtension(File f) {
		String name = f.getName();
		int i = name.lastIndexOf('.');
		// i > 0 means a name with only a leading dot, such as ".profile", has no extension; a
		// trailing dot, as in "a.", also yields null.
		if (i > 0 && i < name.length() - 1) {
			return name.substring(i + 1).toLowerCase();
		}
		return null;
	}
}
