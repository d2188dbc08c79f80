/*
 * Stand-in for InstallAnywhere's GhostDirectory, written for this project from the calls of
 * InstallScript: it only records what the script sets (see ScriptObject).
 */
package com.zerog.ia.installer;

public class GhostDirectory extends ScriptObject {
	public void setDestinationFolder(int value) {
		set("DestinationFolder", Integer.valueOf(value));
	}
}
