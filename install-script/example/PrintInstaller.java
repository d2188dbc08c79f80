/*
 * Example: does InstallAnywhere's part. Loads InstallScript as the installer
 * builder does and prints the installer definition that the script built, read
 * back from the stand-in for InstallAnywhere (stubs/installanywhere).
 */
import java.util.Vector;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.ScriptObject;
import com.zerog.ia.installer.util.PropertyData;

public class PrintInstaller {
	public static void main(String[] args) {
		Installer installer = InstallScript.loadScript();
		System.out.println("Product:   " + installer.get("ProductName"));
		System.out.println("Installer: " + installer.get("InstallerName"));

		Vector sets = installer.getInstallChildren();
		for (int i = 0; i < sets.size(); i++) {
			ScriptObject set = (ScriptObject)sets.elementAt(i);
			System.out.println("Install set: " + set.get("InstallSetName"));
			Vector bundles = set.getInstallChildren();
			for (int j = 0; j < bundles.size(); j++) {
				ScriptObject bundle = (ScriptObject)bundles.elementAt(j);
				System.out.println("  Bundle: " + bundle.get("BundleName"));
				Vector actions = bundle.getInstallChildren();
				for (int k = 0; k < actions.size(); k++) {
					printAction((ScriptObject)actions.elementAt(k));
				}
			}
		}

		System.out.println("Panels:");
		// Panels are held in the separate list of visual children; children without a Title are
		// skipped, and a panel whose Enabled is anything but Boolean.TRUE, null included, is
		// marked disabled.
		Vector children = installer.getVisualChildren();
		for (int i = 0; i < children.size(); i++) {
			ScriptObject child = (ScriptObject)children.elementAt(i);
			if (child.get("Title") != null) {
				System.out.println("  " + child.get("Title")
						+ (Boolean.TRUE.equals(child.get("Enabled")) ? "" : " (disabled)"));
			}
		}
	}

	/**
	 * Prints the action's simple class name, then "source -> destination" when it has a
	 * SourceName, or the destination alone when it has only a DestinationName, then one "name =
	 * value" line for each PropertyData in its PropertyList.
	 */
	private static void printAction(ScriptObject action) {
		String line = "    " + action.getClass().getSimpleName();
		if (action.get("SourceName") != null) {
			line += ": " + action.get("SourceName") + " -> " + action.get("DestinationName");
		}
		else if (action.get("DestinationName") != null) {
			line += ": " + action.get("DestinationName");
		}
		System.out.println(line);
		Vector properties = (Vector)action.get("PropertyList");
		// The null test in the loop condition means an action without a PropertyList prints no
		// property lines.
		for (int i = 0; properties != null && i < properties.size(); i++) {
			PropertyData data = (PropertyData)properties.elementAt(i);
			System.out.println("      " + data.get("PropertyName") + " = " + data.get("PropertyValue"));
		}
	}
}
