/*
 * Stand-in for InstallAnywhere's Billboard, written for this project from the calls of
 * InstallScript: it only records what the script sets (see ScriptObject).
 */
package com.zerog.ia.installer;

public class Billboard extends ScriptObject {
}
