/*
 * Stand-in for InstallAnywhere's InstallProgress, written for this project from the calls of
 * InstallScript: it only records what the script sets (see ScriptObject).
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.ScriptObject;

public class InstallProgress extends ScriptObject {
	public void setMinTimePerBillboard(int value) {
		set("MinTimePerBillboard", Integer.valueOf(value));
	}

	public void setBillboardStrategy(int value) {
		set("BillboardStrategy", Integer.valueOf(value));
	}
}
