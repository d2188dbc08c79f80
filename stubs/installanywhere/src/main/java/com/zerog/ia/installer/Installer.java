/*
 * Stand-in for InstallAnywhere's Installer, written for this project from the
 * calls of InstallScript: it only records what the script sets (see ScriptObject).
 * The authorization key is recorded as given; nothing here checks or accepts it.
 */
package com.zerog.ia.installer;

import java.util.Vector;

import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.util.BindingWin32;

public class Installer extends ScriptObject {
	private static String scriptBuildInfo;

	private ExternalPropertyLoader externalPropertyLoader = new ExternalPropertyLoader();

	public static class ExternalPropertyLoader extends ScriptObject {
		public void setID(long value) {
			set("ID", Long.valueOf(value));
		}
	}

	public static void setScriptBuildInfo(String value) {
		scriptBuildInfo = value;
	}

	public ExternalPropertyLoader getExternalPropertyLoader() {
		return externalPropertyLoader;
	}

	public void setWizardME(MakeExecutable value) {
		set("WizardME", value);
	}

	public void setWantWindows(boolean value) {
		set("WantWindows", Boolean.valueOf(value));
	}

	public void setWantCdRom(boolean value) {
		set("WantCdRom", Boolean.valueOf(value));
	}

	public void setClasspath(Vector value) {
		set("Classpath", value);
	}

	public void setInstallationDestinationPath(String value) {
		set("InstallationDestinationPath", value);
	}

	public void setWantSolaris(boolean value) {
		set("WantSolaris", Boolean.valueOf(value));
	}

	public void setInstallerName(String value) {
		set("InstallerName", value);
	}

	public void setProductName(String value) {
		set("ProductName", value);
	}

	public void setShortcutDestinationRelativeToSolaris(int value) {
		set("ShortcutDestinationRelativeToSolaris", Integer.valueOf(value));
	}

	public void setInstallationDestinationAbsoluteSolaris(boolean value) {
		set("InstallationDestinationAbsoluteSolaris", Boolean.valueOf(value));
	}

	public void setWantWeb(boolean value) {
		set("WantWeb", Boolean.valueOf(value));
	}

	public void setShortcutDestinationRelativeToMacOS(int value) {
		set("ShortcutDestinationRelativeToMacOS", Integer.valueOf(value));
	}

	public void setInstallationDestinationAbsolute(boolean value) {
		set("InstallationDestinationAbsolute", Boolean.valueOf(value));
	}

	public void setWantPureJava(boolean value) {
		set("WantPureJava", Boolean.valueOf(value));
	}

	public void setShortcutDestinationRelativeToWin32(int value) {
		set("ShortcutDestinationRelativeToWin32", Integer.valueOf(value));
	}

	public void setUserSplashPath(String value) {
		set("UserSplashPath", value);
	}

	public void setWantUnInstaller(boolean value) {
		set("WantUnInstaller", Boolean.valueOf(value));
	}

	public void setShortcutDestinationAbsoluteWin32(boolean value) {
		set("ShortcutDestinationAbsoluteWin32", Boolean.valueOf(value));
	}

	public void setDisplayProductName(boolean value) {
		set("DisplayProductName", Boolean.valueOf(value));
	}

	public void setShortcutDestinationAbsoluteMacOS(boolean value) {
		set("ShortcutDestinationAbsoluteMacOS", Boolean.valueOf(value));
	}

	public void setMungeNamesSolaris(boolean value) {
		set("MungeNamesSolaris", Boolean.valueOf(value));
	}

	public void setLocalesToBuild(Vector value) {
		set("LocalesToBuild", value);
	}

	public void setWantMacOSNoVM(boolean value) {
		set("WantMacOSNoVM", Boolean.valueOf(value));
	}

	public void setWantMacOS(boolean value) {
		set("WantMacOS", Boolean.valueOf(value));
	}

	public void setUserSplashName(String value) {
		set("UserSplashName", value);
	}

	public void setAllowCustomizeInstallSets(boolean value) {
		set("AllowCustomizeInstallSets", Boolean.valueOf(value));
	}

	public void setInstallerIcon(BindingWin32 value) {
		set("InstallerIcon", value);
	}

	public void setShortcutDestinationAbsoluteSolaris(boolean value) {
		set("ShortcutDestinationAbsoluteSolaris", Boolean.valueOf(value));
	}

	public void setWantWindowsNoVM(boolean value) {
		set("WantWindowsNoVM", Boolean.valueOf(value));
	}

	public void setDefaultInstallSetIndex(int value) {
		set("DefaultInstallSetIndex", Integer.valueOf(value));
	}

	public void setWantUnixNoVM(boolean value) {
		set("WantUnixNoVM", Boolean.valueOf(value));
	}

	public void setInstallationDestinationRelativeTo(int value) {
		set("InstallationDestinationRelativeTo", Integer.valueOf(value));
	}

	public void setInstallerWindowName(String value) {
		set("InstallerWindowName", value);
	}

	public void setAuthorization(byte[] value) {
		set("Authorization", value);
	}
}
