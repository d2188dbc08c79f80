/*
 * Stand-in for InstallAnywhere's InstallFile, written for this project from the calls of
 * InstallScript: it only records what the script sets (see ScriptObject).
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

public class InstallFile extends FileAction {
}
