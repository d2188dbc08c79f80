/*
 * Stand-in for InstallAnywhere's LicenseAgr, written for this project from the calls of
 * InstallScript: it only records what the script sets (see ScriptObject).
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.ScriptObject;

public class LicenseAgr extends ScriptObject {
	public void setPath(String value) {
		set("Path", value);
	}

	public void setAgreeWithLicenseByDefault(boolean value) {
		set("AgreeWithLicenseByDefault", Boolean.valueOf(value));
	}

	public void setFileName(String value) {
		set("FileName", value);
	}
}
