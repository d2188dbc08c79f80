/*
 * Stand-in for InstallAnywhere's ProgressMonitor, written for this project from
 * the calls of InstallScript: it only records what the script sets.
 */
package com.zerog.ia.installer.util;

public class ProgressMonitor {
	private static int scriptNumIncrements;

	public static void setScriptNumIncrements(int value) {
		scriptNumIncrements = value;
	}
}
