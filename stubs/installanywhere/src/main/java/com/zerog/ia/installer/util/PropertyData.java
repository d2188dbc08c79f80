/*
 * Stand-in for InstallAnywhere's PropertyData, written for this project from the calls of
 * InstallScript: it only records what the script sets (see ScriptObject).
 */
package com.zerog.ia.installer.util;

import com.zerog.ia.installer.ScriptObject;

public class PropertyData extends ScriptObject {
	public void setPropertyValue(String value) {
		set("PropertyValue", value);
	}

	public void setPropertyName(String value) {
		set("PropertyName", value);
	}

	public void setPropertyComment(String value) {
		set("PropertyComment", value);
	}
}
