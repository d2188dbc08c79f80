/*
 * Stand-in for InstallAnywhere's InstallSet, written for this project from the calls of
 * InstallScript: it only records what the script sets (see ScriptObject).
 */
package com.zerog.ia.installer;

public class InstallSet extends ScriptObject {
	public void setInstallSetName(String value) {
		set("InstallSetName", value);
	}
}
