/*
 * Stand-in for InstallAnywhere's FileAction, written for this project from the calls of
 * InstallScript: it only records what the script sets (see ScriptObject).
 */
package com.zerog.ia.installer;

public class FileAction extends ScriptObject {
	public void setSourceName(String value) {
		set("SourceName", value);
	}

	public void setSourcePath(String value) {
		set("SourcePath", value);
	}
}
