/*
 * Stand-in for InstallAnywhere's InstallBundle, written for this project from the calls of
 * InstallScript: it only records what the script sets (see ScriptObject).
 */
package com.zerog.ia.installer;

public class InstallBundle extends ScriptObject {
	public void setBundleName(String value) {
		set("BundleName", value);
	}

	public void setDescriptionIsText(boolean value) {
		set("DescriptionIsText", Boolean.valueOf(value));
	}

	public void setDescriptionIsImage(boolean value) {
		set("DescriptionIsImage", Boolean.valueOf(value));
	}
}
