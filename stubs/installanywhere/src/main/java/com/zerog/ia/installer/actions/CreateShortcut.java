/*
 * Stand-in for InstallAnywhere's CreateShortcut, written for this project from the calls of
 * InstallScript: it only records what the script sets (see ScriptObject).
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.ScriptObject;

public class CreateShortcut extends ScriptObject {
	public void setTargetAction(MakeExecutable value) {
		set("TargetAction", value);
	}

	public void setWorkingDir(String value) {
		set("WorkingDir", value);
	}

	public void setArgs(String value) {
		set("Args", value);
	}
}
