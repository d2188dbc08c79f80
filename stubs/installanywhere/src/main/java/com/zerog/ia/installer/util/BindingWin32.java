/*
 * Stand-in for InstallAnywhere's BindingWin32, written for this project from the calls of
 * InstallScript: it only records what the script sets (see ScriptObject).
 */
package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.ScriptObject;

public class BindingWin32 extends ScriptObject {
	public void setInstaller(Installer value) {
		set("Installer", value);
	}

	public void setSmallIconName(String value) {
		set("SmallIconName", value);
	}

	public void setLargeIconName(String value) {
		set("LargeIconName", value);
	}

	public void setSmallIconPath(String value) {
		set("SmallIconPath", value);
	}

	public void setLargeIconPath(String value) {
		set("LargeIconPath", value);
	}
}
