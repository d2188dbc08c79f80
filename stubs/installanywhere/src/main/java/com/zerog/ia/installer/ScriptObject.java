/*
 * Stand-in base class for the InstallAnywhere classes that InstallScript uses,
 * written for this project. InstallAnywhere is a commercial installer builder
 * that no registry serves; these stand-ins build nothing, they record by name
 * what the script sets and keep the children in order, so that what the script
 * built can be read back.
 */
package com.zerog.ia.installer;

import java.util.Hashtable;
import java.util.Vector;

public class ScriptObject {
	private Hashtable values = new Hashtable();
	private Vector visualChildren = new Vector();
	private Vector installChildren = new Vector();

	protected void set(String name, Object value) {
		values.put(name, value);
	}

	/** The value set under the name (the setter's name without "set"), or null. */
	public Object get(String name) {
		return values.get(name);
	}

	public void addVisualChild(ScriptObject child) {
		visualChildren.addElement(child);
	}

	public Vector getVisualChildren() {
		return visualChildren;
	}

	public void addInstallChild(ScriptObject child) {
		installChildren.addElement(child);
	}

	public Vector getInstallChildren() {
		return installChildren;
	}

	// Setters that several of the script's classes call

	public void setExternalID(String value) {
		set("ExternalID", value);
	}

	public void setReferenceName(String value) {
		set("ReferenceName", value);
	}

	public void setTitle(String value) {
		set("Title", value);
	}

	public void setEnabled(boolean value) {
		set("Enabled", Boolean.valueOf(value));
	}

	public void setDisplayText(String value) {
		set("DisplayText", value);
	}

	public void setDescription(String value) {
		set("Description", value);
	}

	public void setShortName(String value) {
		set("ShortName", value);
	}

	public void setImagePath(String value) {
		set("ImagePath", value);
	}

	public void setImageName(String value) {
		set("ImageName", value);
	}

	public void setDestinationName(String value) {
		set("DestinationName", value);
	}
}
