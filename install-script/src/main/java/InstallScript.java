/*
 * Builds, in one static call, the full setup of an installer for an image map editor demo and
 * returns it as a single Installer object. loadScript first creates every installer object, then
 * sets each one's properties, and only then links them into two parent-child structures. The
 * visual children group actions under two ghost directories and the installer. The install
 * children chain the installer to one install set, one bundle and its actions. Objects are shared
 * by reference, so one MakeExecutable is the wizard executable, the owner of the launcher
 * properties and the shortcut target; any Throwable during the build is printed and makes the
 * result null.
 */
import com.zerog.ia.installer.Billboard;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.InstallFile;
import com.zerog.ia.installer.actions.InstallZipfile;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.steps.ChooseInstallSet;
import com.zerog.ia.installer.steps.ChooseJavaVM;
import com.zerog.ia.installer.steps.ImportantNote;
import com.zerog.ia.installer.steps.InstallComplete;
import com.zerog.ia.installer.steps.InstallDir;
import com.zerog.ia.installer.steps.InstallProgress;
import com.zerog.ia.installer.steps.Intro;
import com.zerog.ia.installer.steps.LicenseAgr;
import com.zerog.ia.installer.steps.ShortcutLoc;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.ProgressMonitor;
import com.zerog.ia.installer.util.PropertyData;

import java.util.Vector;

public class InstallScript 
{
	/**
	 * Public and non-final, so a caller can change it before loadScript runs; it is read only when
	 * the script build info string is assembled near the end of loadScript.
	 */
	public static String scriptVersion = "2.1.1 Now!";
	public static int majorVersion = 2;
	public static int minorVersion = 5;
	public static int revisionVersion = 0;

	public static Installer loadScript()
	{
		// Starts as null so the try block, the catch block and the return share one variable; it
		// stays null if the Installer constructor itself throws.
		Installer installer = null;
		try
		{
			// numIncrements is declared below this method, but as a static field it is initialized
			// when the class loads, so it already holds 5 here; the progress monitor gets the
			// count before any installer object exists.
			ProgressMonitor.setScriptNumIncrements( numIncrements );

			installer = new Installer();
    
// Every object is created up front so later setters and linking calls can refer to any of them in
// any order; for example, the classpath vector takes installZipfile8 and installZipfile4 before
// either has a source name.
InstallSet installSet0 = new InstallSet();
InstallBundle bundle1 = new InstallBundle();
GhostDirectory dir2 = new GhostDirectory();
MakeExecutable makeExecutable3 = new MakeExecutable();
InstallZipfile installZipfile4 = new InstallZipfile();
// fileAction5 to fileAction7 are declared as FileAction but built as InstallFile, so only
// FileAction methods can be called on them here.
FileAction fileAction5 = new InstallFile();
FileAction fileAction6 = new InstallFile();
FileAction fileAction7 = new InstallFile();
InstallZipfile installZipfile8 = new InstallZipfile();
GhostDirectory dir9 = new GhostDirectory();
CreateShortcut createShortcut10 = new CreateShortcut();
Intro intro11 = new Intro();
LicenseAgr licenseAgr12 = new LicenseAgr();
ImportantNote importantNote13 = new ImportantNote();
InstallDir installDir14 = new InstallDir();
ShortcutLoc shortcutLoc15 = new ShortcutLoc();
ChooseJavaVM chooseJavaVM16 = new ChooseJavaVM();
ChooseInstallSet chooseInstallSet17 = new ChooseInstallSet();
InstallProgress installProgress18 = new InstallProgress();
InstallComplete installComplete19 = new InstallComplete();
Billboard billboard20 = new Billboard();
	// The wizard executable is the same object later placed under dir2 and bundle1 and targeted by
	// createShortcut10, so its settings apply wherever it is referenced.
	installer.setWizardME(makeExecutable3);
	installer.setWantWindows(false);
	installer.setWantCdRom(false);
	// Order is kept: swingall.jar (installZipfile8) comes before jimagemap.jar (installZipfile4).
	// The vector holds references, so the source and destination names set further down are
	// visible through it.
	Vector vector0= new Vector();
	vector0.addElement(installZipfile8);
	vector0.addElement(installZipfile4);
	installer.setClasspath(vector0);
	installer.setInstallationDestinationPath("fjimgmap");
	installer.setWantSolaris(false);
	installer.setInstallerName("fjimgmap");
	installer.setProductName("JImageMap - Image Map Editor Demo");
	installer.setShortcutDestinationRelativeToSolaris(994);
	installer.setInstallationDestinationAbsoluteSolaris(false);
	installer.setWantWeb(true);
	installer.setShortcutDestinationRelativeToMacOS(16);
	installer.setInstallationDestinationAbsolute(false);
	installer.setWantPureJava(true);
	installer.setShortcutDestinationRelativeToWin32(2);
	// The splash image is given as a path here and as a file name in setUserSplashName, so moving
	// the image means changing both calls.
	installer.setUserSplashPath("com/zerog/ia/installer/images/");
	installer.setWantUnInstaller(false);
	installer.setShortcutDestinationAbsoluteWin32(false);
	installer.setDisplayProductName(false);
	installer.setShortcutDestinationAbsoluteMacOS(false);
	installer.setMungeNamesSolaris(true);
	installer.setLocalesToBuild(new Vector());
	installer.setWantMacOSNoVM(true);
	installer.setWantMacOS(false);
	installer.setUserSplashName("Splash.jpg");
	installer.setAllowCustomizeInstallSets(false);
	// binding1 carries the installer's own icon, with separate small and large image names under
	// one path; it is bound to this installer before being set on it.
	BindingWin32 binding1= new BindingWin32();
	binding1.setInstaller(installer);
	binding1.setSmallIconName("installIconSmall.gif");
	binding1.setLargeIconName("installIcon.gif");
	binding1.setReferenceName("installerIcon");
	binding1.setSmallIconPath("com/zerog/ia/installer/images/");
	binding1.setLargeIconPath("com/zerog/ia/installer/images/");
	installer.setInstallerIcon(binding1);
	installer.setShortcutDestinationAbsoluteSolaris(false);
	installer.setWantWindowsNoVM(true);
	// Index 0 matches installSet0, the only install set this method creates; customizing install
	// sets is turned off and the install set choice step is disabled.
	installer.setDefaultInstallSetIndex(0);
	installer.setWantUnixNoVM(true);
	installer.setInstallationDestinationRelativeTo(159);
	installer.setInstallerWindowName("fjimagemap");
	installer.setExternalID("Installer.2");

	// installSet0 becomes the single install child of the installer further down, with bundle1 as
	// its only child.
	installSet0.setImagePath("com/zerog/ia/installer/images/");
	installSet0.setDescription("This will install all the files for your application.");
	installSet0.setImageName("typicalIcon.gif");
	installSet0.setShortName("Full");
	installSet0.setInstallSetName("Full Install");
	installSet0.setExternalID("InstallSet.3");

	bundle1.setBundleName("Application");
	bundle1.setDescription("This installs the application");
	bundle1.setShortName("Appl.");
	// Text set to true and image set to false mark the description above as text rather than an
	// image.
	bundle1.setDescriptionIsText(true);
	bundle1.setDescriptionIsImage(false);
	bundle1.setExternalID("InstallBundle.4");

	// In the visual structure, dir2 holds the launcher, both jars and the three plain files, while
	// dir9 holds only the shortcut.
	dir2.setDestinationFolder(155);
	// vector1 collects ten PropertyData entries that become the launcher's property list. Each
	// entry gets a reference name, a value, a property name and a comment; values wrapped in
	// dollar signs are stored here as literal text.
	Vector vector1= new Vector();
	PropertyData data20= new PropertyData();
	data20.setReferenceName("fjimgmapdata1");
	data20.setPropertyValue("$CMD_LINE_ARGUMENTS$");
	data20.setPropertyName("LAX.command.line.args");
	data20.setPropertyComment("Arguments passed to the main.method.\nBe sure to quote arguments");
	vector1.addElement(data20);
	PropertyData data21= new PropertyData();
	data21.setReferenceName("fjimgmapdata2");
	data21.setPropertyValue("$IA_CLASSPATH$");
	data21.setPropertyName("LAX.class.path");
	data21.setPropertyComment("The Java classpath necessary to run this application");
	vector1.addElement(data21);
	PropertyData data22= new PropertyData();
	data22.setReferenceName("fjimgmapdata3");
	data22.setPropertyValue("");
	data22.setPropertyName("LAX.stderr.redirect");
	data22.setPropertyComment("null to suppress, console to send to a console window,\nand any file name to save to a file");
	vector1.addElement(data22);
	PropertyData data23= new PropertyData();
	data23.setReferenceName("fjimgmapdata4");
	data23.setPropertyValue("The application either could not find a Java VM, or the Java VM on this system is too old. The application requires Java 1.1.5, Microsoft Java version 2750, or Mac OS Runtime for Java 2.0. These can be downloaded from http://java.sun.com/products/jdk/1.1/jre/ or http://www.microsoft.com/java or http://www.apple.com/java");
	data23.setPropertyName("LAX.NL.message.VM.not.loaded");
	data23.setPropertyComment("Text to show the user in a dialog if NO VM can be found.");
	vector1.addElement(data23);
	PropertyData data24= new PropertyData();
	data24.setReferenceName("fjimgmapdata5");
	data24.setPropertyValue("");
	data24.setPropertyName("LAX.stdout.redirect");
	data24.setPropertyComment("null to suppress, console to send to a console window,\nand any file name to save to a file");
	vector1.addElement(data24);
	PropertyData data25= new PropertyData();
	data25.setReferenceName("fjimgmapdata6");
	data25.setPropertyValue("JDK JRE MSJ MRJ");
	data25.setPropertyName("LAX.NL.valid.VM.list");
	data25.setPropertyComment("A string containing one or more of JDK JRE MSJ MRJ delimited by spaces or commas.\nIf the native launcher cannot find the current vm,\nit will search for ones in this list");
	vector1.addElement(data25);
	PropertyData data26= new PropertyData();
	data26.setReferenceName("fjimgmapdata7");
	// The entry point is split across LAX.main.class and LAX.main.method, so renaming the
	// application's start class or method means editing both values.
	data26.setPropertyValue("com.mibetia.apps.jimagemap.JImageMap");
	data26.setPropertyName("LAX.main.class");
	data26.setPropertyComment("This class must contain the\nmain method for the installed application");
	vector1.addElement(data26);
	PropertyData data27= new PropertyData();
	data27.setReferenceName("fjimgmapdata8");
	data27.setPropertyValue("main");
	data27.setPropertyName("LAX.main.method");
	data27.setPropertyComment("This method must be in the main class,\nand start the installed application");
	vector1.addElement(data27);
	PropertyData data28= new PropertyData();
	data28.setReferenceName("fjimgmapdata9");
	data28.setPropertyValue("$USER_INSTALL_DIR$");
	data28.setPropertyName("LAX.application.install.dir");
	data28.setPropertyComment("Path to root directory of the installed application");
	vector1.addElement(data28);
	PropertyData data29= new PropertyData();
	data29.setReferenceName("fjimgmapdata10");
	data29.setPropertyValue(".");
	data29.setPropertyName("LAX.set.user.dir");
	data29.setPropertyComment("Left blank, this property will cause the native launcher to not\nalter the platform default behavior for setting the user dir.\nTo override this you may set this property to a relative or absolute path");
	vector1.addElement(data29);
	// The list is attached only after all ten entries are added. The launcher's destination name
	// uses the same string as the installer name and the install path.
	makeExecutable3.setPropertyList(vector1);
	makeExecutable3.setDestinationName("fjimgmap");
	// binding2 is a second BindingWin32, for the launcher's icon rather than the installer's; like
	// binding1, it is bound to the installer before use.
	BindingWin32 binding2= new BindingWin32();
	binding2.setInstaller(installer);
	binding2.setSmallIconName("jimg16.gif");
	binding2.setLargeIconName("jimg32.gif");
	binding2.setReferenceName("fjimgmapIcon");
	binding2.setSmallIconPath("D:\\Projects\\Java\\jdk1.1\\comm\\jimgres\\images\\");
	binding2.setLargeIconPath("D:\\Projects\\Java\\jdk1.1\\comm\\jimgres\\images\\");
	makeExecutable3.setExecutableIcon(binding2);
	makeExecutable3.setExternalID("MakeExecutable.5");

	// Both jars use setSingleItem(false), and each keeps its source name as its destination name;
	// the three file actions after them follow the same pattern from one shared source folder.
	installZipfile4.setSourceName("jimagemap.jar");
	installZipfile4.setSingleItem(false);
	installZipfile4.setSourcePath("L:\\test\\fjimgmap\\");
	installZipfile4.setDestinationName("jimagemap.jar");
	fileAction5.setSourceName("runnit.bat");
	fileAction5.setSourcePath("L:\\test\\fjimgmap\\");
	fileAction5.setDestinationName("runnit.bat");
	fileAction6.setSourceName("runnit");
	fileAction6.setSourcePath("L:\\test\\fjimgmap\\");
	fileAction6.setDestinationName("runnit");
	fileAction7.setSourceName("jimagemap.properties");
	fileAction7.setSourcePath("L:\\test\\fjimgmap\\");
	fileAction7.setDestinationName("jimagemap.properties");
	installZipfile8.setSourceName("swingall.jar");
	installZipfile8.setSingleItem(false);
	installZipfile8.setSourcePath("L:\\test\\fjimgmap\\");
	installZipfile8.setDestinationName("swingall.jar");
	dir9.setDestinationFolder(158);
	// The shortcut refers to makeExecutable3 by object, so it follows that action whatever
	// destination name it carries; an empty working directory and empty arguments are passed
	// explicitly.
	createShortcut10.setTargetAction(makeExecutable3);
	createShortcut10.setWorkingDir("");
	createShortcut10.setArgs("");
	createShortcut10.setExternalID("CreateShortcut.6");

	// Of the nine wizard steps, five are enabled (intro, install folder, Java VM, progress,
	// complete) and four are disabled (license, important note, shortcut location, install set
	// choice).
	intro11.setEnabled(true);
	intro11.setTitle("Introduction");
	intro11.setDisplayText("InstallAnywhere will guide you through the installation of your application.\n\nUse the \"Next\" button to proceed to the next screen. If you want to change something in a previous screen, click the \"Previous\" button. You may quit the installer at any time by clicking the \"Exit Install\" button.");
	intro11.setReferenceName("intro");
	intro11.setExternalID("Intro.7");

	licenseAgr12.setPath("com/zerog/ia/installer/images/");
	// The license step has a file and a default agreement of true but is disabled; turning it on
	// needs only a change to the setEnabled call below.
	licenseAgr12.setAgreeWithLicenseByDefault(true);
	licenseAgr12.setEnabled(false);
	licenseAgr12.setTitle("License Agreement");
	licenseAgr12.setReferenceName("license");
	licenseAgr12.setFileName("jreLicense.txt");
	licenseAgr12.setExternalID("LicenseAgr.8");

	importantNote13.setEnabled(false);
	importantNote13.setTitle("Important Information");
	importantNote13.setReferenceName("note");
	importantNote13.setExternalID("ImportantNote.9");

	installDir14.setEnabled(true);
	installDir14.setTitle("Choose Install Folder");
	installDir14.setReferenceName("setDir");
	installDir14.setExternalID("InstallDir.10");

	shortcutLoc15.setEnabled(false);
	shortcutLoc15.setSolarisTitle("Choose Link Location");
	shortcutLoc15.setTitle("Choose Shortcut Location");
	shortcutLoc15.setWin32Title("Choose Shortcut Location");
	shortcutLoc15.setReferenceName("shortcut");
	shortcutLoc15.setMacOSTitle("Choose Alias Location");
	shortcutLoc15.setExternalID("ShortcutLoc.11");

	chooseJavaVM16.setEnabled(true);
	// The VM step is enabled with user choice turned off, while JRE, Microsoft and JDK virtual
	// machines are all allowed.
	chooseJavaVM16.setUserHasVMChoice(false);
	chooseJavaVM16.setTitle("Choose Java Virtual Machine");
	chooseJavaVM16.setCanUseJRE(true);
	chooseJavaVM16.setCanUseMicrosoft(true);
	chooseJavaVM16.setCanUseJDK(true);
	chooseJavaVM16.setReferenceName("vm");
	chooseJavaVM16.setExternalID("ChooseJavaVM.12");

	chooseInstallSet17.setEnabled(false);
	chooseInstallSet17.setTitle("Choose Install Set");
	chooseInstallSet17.setReferenceName("chooseSet");
	chooseInstallSet17.setExternalID("ChooseInstallSet.13");

	installProgress18.setEnabled(true);
	installProgress18.setTitle("JImageMap - Image Map Editor Demo");
	// billboard20 is the only Billboard created, and it is added as an install child of bundle1
	// below.
	installProgress18.setMinTimePerBillboard(2);
	installProgress18.setReferenceName("progress");
	installProgress18.setBillboardStrategy(0);
	installComplete19.setEnabled(true);
	installComplete19.setTitle("Install Complete");
	installComplete19.setDisplayText("Congratulations! The installation is\ncomplete. Press \"Done\" to quit\nthe installer.");
	installComplete19.setReferenceName("complete");
	installComplete19.setExternalID("InstallComplete.14");

	billboard20.setImagePath("com/zerog/ia/installer/images/");
	billboard20.setImageName("BillboardGen.gif");
	billboard20.setExternalID("Billboard.15");

	// This visual structure is separate from the install children below. Every step, the install
	// set, the bundle, both ghost directories and the billboard hang directly off the installer,
	// while file actions and the shortcut hang off dir2 and dir9.
	installer.addVisualChild(installSet0);
	installer.addVisualChild(bundle1);
	installer.addVisualChild(dir2);
	installer.addVisualChild(dir9);
	installer.addVisualChild(intro11);
	installer.addVisualChild(licenseAgr12);
	installer.addVisualChild(importantNote13);
	installer.addVisualChild(installDir14);
	installer.addVisualChild(shortcutLoc15);
	installer.addVisualChild(chooseJavaVM16);
	installer.addVisualChild(chooseInstallSet17);
	installer.addVisualChild(installProgress18);
	installer.addVisualChild(installComplete19);
	installer.addVisualChild(billboard20);
	dir2.addVisualChild(makeExecutable3);
	dir2.addVisualChild(installZipfile4);
	dir2.addVisualChild(fileAction5);
	dir2.addVisualChild(fileAction6);
	dir2.addVisualChild(fileAction7);
	dir2.addVisualChild(installZipfile8);
	dir9.addVisualChild(createShortcut10);
	// Install structure: installer, then installSet0, then bundle1, whose children are the
	// billboard, the launcher, the shortcut, both jars and the three files. Each action under dir2
	// or dir9 also appears here, so a new file must be added to both structures.
	installer.addInstallChild(installSet0);
	installSet0.addInstallChild(bundle1);
	bundle1.addInstallChild(billboard20);
	bundle1.addInstallChild(makeExecutable3);
	bundle1.addInstallChild(createShortcut10);
	bundle1.addInstallChild(installZipfile4);
	bundle1.addInstallChild(fileAction5);
	bundle1.addInstallChild(fileAction6);
	bundle1.addInstallChild(fileAction7);
	bundle1.addInstallChild(installZipfile8);
	// Authorization key placeholder
	installer.setAuthorization(new byte[] {
		(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
	});
	// This is a static call, so the build info is set on the Installer class rather than on this
	// instance; scriptVersion is read at this moment.
	Installer.setScriptBuildInfo( scriptVersion + " Build 178" );

// If getExternalPropertyLoader returned null, the resulting NullPointerException would be caught
// below and the method would return null.
installer.getExternalPropertyLoader().setID(15L);
		}
		catch( Throwable e )
		{
			// Any exception or error from a constructor, setter or linking call is printed, and
			// the partly built installer is dropped, so callers get null instead of an incomplete
			// object.
			System.out.println( "Error or exception in the Script: " );
			e.printStackTrace();
			installer = null;
		}
		
		// Callers must check for null, which signals that building the script failed.
		return( installer );
	}

	// Number of increments that this script is projected to go through
	public static int numIncrements = 5;
}
