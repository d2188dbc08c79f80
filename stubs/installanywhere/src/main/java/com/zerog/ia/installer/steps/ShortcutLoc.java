/*
 * Stand-in for InstallAnywhere's ShortcutLoc, written for this project from the calls of
 * InstallScript: it only records what the script sets (see ScriptObject).
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.ScriptObject;

public class ShortcutLoc extends ScriptObject {
	public void setSolarisTitle(String value) {
		set("SolarisTitle", value);
	}

	public void setWin32Title(String value) {
		set("Win32Title", value);
	}

	public void setMacOSTitle(String value) {
		set("MacOSTitle", value);
	}
}
