/*
 * Stand-in for InstallAnywhere's MakeExecutable, written for this project from the calls of
 * InstallScript: it only records what the script sets (see ScriptObject).
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.ScriptObject;
import com.zerog.ia.installer.util.BindingWin32;
import java.util.Vector;

public class MakeExecutable extends ScriptObject {
	public void setPropertyList(Vector value) {
		set("PropertyList", value);
	}

	public void setExecutableIcon(BindingWin32 value) {
		set("ExecutableIcon", value);
	}
}
