/*
 * Stand-in for InstallAnywhere's InstallComplete, written for this project from the calls of
 * InstallScript: it only records what the script sets (see ScriptObject).
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.ScriptObject;

public class InstallComplete extends ScriptObject {
}
