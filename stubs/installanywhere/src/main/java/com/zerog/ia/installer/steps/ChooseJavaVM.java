/*
 * Stand-in for InstallAnywhere's ChooseJavaVM, written for this project from the calls of
 * InstallScript: it only records what the script sets (see ScriptObject).
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.ScriptObject;

public class ChooseJavaVM extends ScriptObject {
	public void setUserHasVMChoice(boolean value) {
		set("UserHasVMChoice", Boolean.valueOf(value));
	}

	public void setCanUseJRE(boolean value) {
		set("CanUseJRE", Boolean.valueOf(value));
	}

	public void setCanUseMicrosoft(boolean value) {
		set("CanUseMicrosoft", Boolean.valueOf(value));
	}

	public void setCanUseJDK(boolean value) {
		set("CanUseJDK", Boolean.valueOf(value));
	}
}
