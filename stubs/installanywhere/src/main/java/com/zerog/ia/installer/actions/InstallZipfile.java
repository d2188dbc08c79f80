/*
 * Stand-in for InstallAnywhere's InstallZipfile, written for this project from the calls of
 * InstallScript: it only records what the script sets (see ScriptObject).
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

public class InstallZipfile extends FileAction {
	public void setSingleItem(boolean value) {
		set("SingleItem", Boolean.valueOf(value));
	}
}
