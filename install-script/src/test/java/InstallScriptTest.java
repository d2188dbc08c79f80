/*
 * Checks the installer definition that InstallScript.loadScript builds: its product name, that the
 * first bundle of the first install set copies jimagemap.jar, and that the MakeExecutable actions
 * carry a LAX.main.class property naming the editor's main class. Properties of every
 * MakeExecutable action go into one table, so a later action's value for a name replaces an
 * earlier one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.ScriptObject;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.util.PropertyData;

/** The installer definition that InstallAnywhere gets from loadScript(). */
public class InstallScriptTest {

	@Test
	public void buildsTheJImageMapInstaller() {
		Installer installer = InstallScript.loadScript();
		assertEquals("JImageMap - Image Map Editor Demo", installer.get("ProductName"));

		// Only the first install set and its first bundle are examined; elementAt throws if either
		// list is empty.
		ScriptObject set = (ScriptObject)installer.getInstallChildren().elementAt(0);
		ScriptObject bundle = (ScriptObject)set.getInstallChildren().elementAt(0);
		Vector files = new Vector();
		Hashtable lax = new Hashtable();
		Vector actions = bundle.getInstallChildren();
		for (int i = 0; i < actions.size(); i++) {
			ScriptObject action = (ScriptObject)actions.elementAt(i);
			if (action.get("SourceName") != null) {
				files.addElement(action.get("SourceName"));
			}
			if (action instanceof MakeExecutable) {
				// Each MakeExecutable is expected to have a PropertyList; its pairs are stored in
				// lax by property name.
				Vector properties = (Vector)action.get("PropertyList");
				for (int j = 0; j < properties.size(); j++) {
					PropertyData data = (PropertyData)properties.elementAt(j);
					lax.put(data.get("PropertyName"), data.get("PropertyValue"));
				}
			}
		}
		assertTrue(files.contains("jimagemap.jar"));
		assertEquals("com.mibetia.apps.jimagemap.JImageMap", lax.get("LAX.main.class"));
	}
}
