/*
 * Builds and runs an image-map editor: a Swing panel holding a menu bar, a toolbar above a
 * scrolling image canvas and a two-part status bar, plus a main method that places it in a JFrame.
 * The constructor loads user preferences and four-slot recent-file and recent-URL lists from a
 * properties file in the working directory, builds the interface, and then passes its initial file
 * to openFile. Menu items and toolbar buttons report to actionPerformed and itemStateChanged,
 * which dispatch to the open, drawing-mode, toolbar-format, colour and help handlers; many entries
 * go to a listener that only shows a disabled-feature message. setIdleState and setOpenState
 * switch menus and buttons between the no-image and image-open states, and fileExitProc writes the
 * preferences back before the process ends. A static instance field lets nested listeners and the
 * window-closing handler reach the most recently built editor.
 */
package com.mibetia.apps.jimagemap;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.FilteredImageSource;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * The panel is its own ActionListener and ItemListener for most controls, so the handlers below
 * identify a control by comparing the event source with the fields that store each menu item and
 * button.
 */
public class JImageMap extends JPanel implements ActionListener,
		ItemListener  {
	JImageMap jmm;
	
	/**
	 * Set only by main; getFrame and getRootComponent return it when there is no applet, and it
	 * stays null when the panel is hosted by an applet.
	 */
	public static JFrame frame; // Application-wide frame object
	/**
	 * Updated by ToggleUIListener to a short name for the chosen look and feel, and reset to
	 * "Metal" when a choice cannot be installed.
	 */
	public String currentUI = "Metal"; // default Look and Feel
	JRadioButtonMenuItem metalMenuItem;
	JRadioButtonMenuItem motifMenuItem;
	JRadioButtonMenuItem windowsMenuItem;
	JRadioButtonMenuItem macMenuItem;

	static final int FILE_CLOSE = 1;
	static final int FILE_EXIT = 2;

	/**
	 * Values for fileTypeAndLocation; openFile and OpenLocalFile assign only the two image
	 * constants.
	 */
	static final int LOCAL_HTML = 0;
	static final int LOCAL_IMAGE = 1;
	static final int URL_HTML = 2;
	static final int URL_IMAGE = 3;

	/**
	 * Mode codes passed to getUrlWindow.showWindow; actionPerformed uses OPEN_URL for opening and
	 * SET_DEFAULT_URL for the Map menu entry.
	 */
	protected static final int OPEN_URL = 0;
	protected static final int SET_DEFAULT_URL = 1;
	protected static final int SERVER_SIDE_URL = 2;


	/**
	 * The constructor fills four slots from mruURL1 to mruURL4, using an empty string for a
	 * missing key, and saveSettings reads indexes 0 to 3 without checking the size.
	 */
	protected Vector mruURLs; // Most-recently-used URLs

	/**
	 * Records where the open image came from, as one of LOCAL_HTML to URL_IMAGE.
	 */
	int fileTypeAndLocation;

	/**
	 * curFileFilter holds either imgFilterString or anyFilterString and is persisted;
	 * OpenLocalFile preselects the image filter in the Swing chooser only when it equals
	 * imgFilterString.
	 */
	private String imgFilterString = "gif"; // Current file filter for open dlg
	private String anyFilterString = "any";
	private String curFileFilter = anyFilterString;

	/**
	 * statLabel carries the status text; the other four labels form the X-Y and W-H readout, and
	 * setIdleState and setOpenState clear their text.
	 */
	JLabel statLabel;
	JLabel xyPos;
	JLabel xyWH;
	JLabel mouseXY;
	JLabel mouseWH;

	ImageCanvas ic;
	JScrollPane scroller;
	static final String xyLabelString = "X - Y: ";
	static final String whLabelString = "W - H: ";
	/**
	 * Drawing-mode codes that setDrawMode writes to ic.drawMode; their values equal TOOLBAR_RECT,
	 * TOOLBAR_CIRCLE and TOOLBAR_POLYGON.
	 */
	protected static final int RECTANGLE = 0;
	protected static final int CIRCLE = 1;
	protected static final int POLYGON = 2;

	/**
	 * Loaded from relative file paths in the working directory rather than from the class path,
	 * and handed to the Swing chooser's file view in OpenLocalFile.
	 */
	public ImageIcon jpgIcon;
	public ImageIcon gifIcon;
	protected Image jcomImage;
	protected Image jimgImage;
	protected Image iconImage;

	private int currentShape;
	/**
	 * Replaced at startup by the shapeBorderColor preference and later by the colour chooser;
	 * saveSettings writes it back as "r,g,b".
	 */
	protected Color drawColor = Color.red;

	protected Dimension vpad5 = new Dimension(1, 5);
	public static final Border loweredBorder = new SoftBevelBorder(
			SoftBevelBorder.LOWERED);
	public static final Border raisedBorder = new BevelBorder(
			BevelBorder.RAISED);
	public static final Border emptyBorder5 = new EmptyBorder(5, 5, 5, 5);
	public static final Border emptyBorder2 = new EmptyBorder(2, 2, 2, 2);

	public static final Insets padTop = new Insets(5, 3, 3, 3); // TLBR
	public static final Insets insets5 = new Insets(5, 5, 5, 5);
	public static final Insets padBot = new Insets(3, 3, 5, 3); // TLBR

	/**
	 * Null when started from main; isApplet, getFrame, getRootComponent and loadImageIcon all
	 * branch on it.
	 */
	Applet applet;
	/**
	 * Overwritten by every constructor call, so sharedInstance returns the editor built last.
	 */
	static JImageMap instance; // Class instance variable

	JMenuBar menuBar;

// Stores and retrieves parameters from properties file
	private Properties jimProp;
	/**
	 * A relative path, so the file is read and written in the process working directory.
	 */
	private File propFile; // Properties file

	String fileName;
	String pathName;
	String initFile;
	/**
	 * Starting directory for both file dialogs; updated after each approved selection and
	 * persisted under the key curDirectory.
	 */
	private File curDirectory; // Current directory for file dlg
	/**
	 * Filled with four slots from mruFile1 to mruFile4 by the constructor; saveSettings reads
	 * exactly those four indexes.
	 */
	private Vector mruFiles; // Most-recently-used files
	private String[] miMRU; // For holding recently-used files

	/**
	 * While true, OpenLocalFile does nothing and the Open URL action only sets a status message;
	 * setIdleState clears it.
	 */
	boolean isImageOpen = false;

	/** Help URLs */
	protected URL areaPropHelp;
	protected URL mapWindowHelp;
	protected URL mapNameHelp;
	protected URL defUrlHelp;
	protected URL openUrlHelp;
	protected URL ssideUrlHelp;
	protected URL imgListHelp;

	protected static HelpWindow helpWindow = null;
	protected static AboutWindow aboutWindow = null;
	protected static GetUrlWindow getUrlWindow = null;

	Font font;
	public Font defaultFont = new Font("Monospaced", Font.PLAIN, 12);

	public Dimension s_size = Toolkit.getDefaultToolkit().getScreenSize();

	/**
	 * At startup each prev flag is given the opposite of its current flag so the first
	 * formatToolBar call sees a difference and applies the settings; itemStateChanged later copies
	 * the old value into prev before updating.
	 */
	private boolean showIcons = true; // User preference for showing icons
	private boolean prevShowIcons = false;
	private boolean showTextLabels = false; // Show text labels?
	private boolean prevShowTextLabels = true;
	protected boolean editMode = false;
	/**
	 * Chooses JFileChooser instead of the AWT FileDialog in OpenLocalFile; persisted as
	 * useSwingChooser.
	 */
	private boolean useSwingFileChooser = false;

	/**
	 * Booleans are written as these strings, and reading compares case-insensitively with
	 * yesString, so any other stored value means false.
	 */
	private String yesString = "yes";
	private String noString = "no";

	/**
	 * Shared scratch string: the constructor uses it while reading properties, and
	 * StatBarMsgAdapter writes each hovered item's label into it.
	 */
	private String tempStr = "";

	JCheckBoxMenuItem cbMapEdit;
	JCheckBoxMenuItem cbShowTextLabels;
	JCheckBoxMenuItem cbShowIcons;
	JCheckBoxMenuItem cbSwingChooser;
	JCheckBoxMenuItem cbServSideMap;
	JRadioButtonMenuItem cbRect;
	JRadioButtonMenuItem cbCircle;
	JRadioButtonMenuItem cbPoly;
	JMenuItem miFileOpenLocal;
	JMenuItem miFileOpenURL;
	JMenuItem miFileSave;
	JMenuItem miFileSaveAs;
	JMenuItem miFileClose;
	JMenuItem miFileExit;
	JMenuItem miFileMRU1;
	JMenuItem miFileMRU2;
	JMenuItem miFileMRU3;
	JMenuItem miFileMRU4;
	JMenuItem miEditCut;
	JMenuItem miEditCopy;
	JMenuItem miEditPaste;
	JMenuItem miDefaultURL;
	JMenuItem miServSideURL;
	JMenuItem miShowMap;
	JMenuItem miMapColor;
	JMenuItem miMapName;
	JMenuItem miConvMap;
	JMenuItem miViewAreaProp;
	JMenuItem miServerSideMap;
	JMenuItem miHelpAbout;
	JMenuItem miHelpTopics;
	JMenu file;
	JMenu edit;
	JMenu view;
	JMenu shape;
	JMenu map;
	JMenu recent;

	// Convert to server side map
	protected final String convToServer = "Create Server-Side Map";
	// Convert to client side map
	protected final String convToClient = "Create Client-Side Map";

	/**
	 * These labels double as match keys in StatBarMsgAdapter, so its status text follows whatever
	 * the constants hold.
	 */
	protected final String setDefURL = "Set Default URL...";
	protected final String editDefURL = "Edit Default URL...";

	/**
	 * Indexes into toolButtons, toolIcons, toolDisabledIcons and toolTitles; each index must line
	 * up with its entry in toolTitles.
	 */
	static final int TOOLBAR_OPEN = 0; // Index to JButton array
	static final int TOOLBAR_SAVE = 1; // Index to JButton array
	static final int TOOLBAR_CUT = 2; // Index to JButton array
	static final int TOOLBAR_COPY = 3; // Index to JButton array
	static final int TOOLBAR_PASTE = 4; // Index to JButton array
	static final int TOOLBAR_VIEW = 5; // Index to JButton array
	static final int NUM_BUTTONS = 6; // total number of buttons

	/**
	 * Padded to similar widths so text-labelled buttons line up; indexed by the TOOLBAR_
	 * constants, and toolEditTitles by TOOLBAR_RECT to TOOLBAR_EDIT.
	 */
	static final String[] toolTitles = { "    Open   ", "    Save   ",
			"    Cut    ", "    Copy   ", "    Paste  ", " View Tags " };

	static final String[] toolEditTitles = { " Rectangle ", "   Circle  ",
			"  Polygon  ", "    Edit   " };

	static final int TOOLBAR_RECT = 0;
	static final int TOOLBAR_CIRCLE = 1;
	static final int TOOLBAR_POLYGON = 2;
	static final int TOOLBAR_EDIT = 3;
	static final int NUM_EDIT_BUTTONS = 4; // total number of buttons

	/**
	 * Filled by createToolBar through addTool; formatToolBar swaps each button's icon and text
	 * using the same indexes.
	 */
	JButton[] toolButtons;
	JToggleButton[] toolEditButtons;

	ImageIcon[] toolIcons;
	ImageIcon[] toolEditIcons;
	ImageIcon[] toolDisabledIcons;
	ImageIcon[] toolDisabledEditIcons;

	JToolBar toolBar;

	/**
	 * Passed as the filter to FilteredImageSource in addTool to build each button's disabled icon.
	 */
	DisableImageFilter dif = new DisableImageFilter();

	/**
	 * One instance shared by many menu items; its action only calls showMsg.
	 */
	DemoMsgListener demoMsgListener = new DemoMsgListener();

	EscapeKeyAdapter escapeKeyAdapter = new EscapeKeyAdapter(this);

	ExampleFileFilter imgFilter = new ExampleFileFilter(new String[] { "jpg",
			"gif" }, "JPEG and GIF Image Files");

	ExampleFileFilter htmlFilter = new ExampleFileFilter(new String[] { "html",
			"htm" }, "HTML Files");

	/**
	 * On an Escape key release, disposes the source when it is a Window and then repaints
	 * imageMap.ic; the repaint runs for any Escape release, window or not.
	 */
	static class EscapeKeyAdapter extends KeyAdapter {
		private JImageMap imageMap;

		EscapeKeyAdapter(JImageMap imageMap) {
			this.imageMap = imageMap;
		}

		public void keyReleased(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				Object o = e.getSource();

				if (o instanceof Window) {
					((Window) o).dispose();
				}
				imageMap.ic.repaint();
			}
		}
	}

	/**
	 * Application form with no applet and no file, so openFile receives null and the editor starts
	 * in the idle state.
	 */
	public JImageMap() {
		this(null, null);
	}

	/**
	 * Order matters: preferences are read before the toolbar and menus are built because
	 * createToolBar and createMenuBar use showIcons, showTextLabels and useSwingFileChooser, and
	 * openFile runs last because setIdleState needs ic, the menus and the toolbar buttons.
	 */
	public JImageMap(Applet applet, String initFile) {
		super(true);

		// Published first so sharedInstance already works for the listeners and windows created
		// below.
		instance = this;

		this.applet = applet;
		this.initFile = initFile;

		jmm = this;

		jimProp = new Properties();
		propFile = new File("jimagemap.properties");
		mruFiles = new Vector(); // Most-recently-used files
		miMRU = new String[4]; // Storage for MRU entries

		mruURLs = new Vector(); // Most-recently-used URLs

		// Load properties from file
		String tempDirectory = "";
		// A missing file is handled by the inner catch and leaves jimProp empty, so every
		// getProperty below falls back to its default; the outer catch handles other IOExceptions
		// raised by load.
		try {
			FileInputStream propInput = null;
			try {
				propInput = new FileInputStream(propFile);

				jimProp.load(propInput);
				propInput.close();
			}
			catch (FileNotFoundException e) {
				System.err.println("Unable to read properties file.");
			}

			// The default "255,255,204" goes through parseColor's digit branch and gives
			// Color(255,255,204); a stored value may also be "#rrggbb" or a colour name.
			drawColor = parseColor(jimProp.getProperty("shapeBorderColor",
					"255,255,204"));
			tempDirectory = jimProp.getProperty("curDirectory", "");
			curFileFilter = jimProp.getProperty("curFileFilter", anyFilterString);
			tempStr = jimProp.getProperty("showTextLabels", noString);
			showTextLabels = (tempStr.equalsIgnoreCase(yesString));
			if (showTextLabels) {
				prevShowTextLabels = false;
			}
			else {
				prevShowTextLabels = true;
			}
			tempStr = jimProp.getProperty("showIcons", yesString);
			showIcons = (tempStr.equalsIgnoreCase(yesString));
			prevShowIcons = !showIcons;
			if (showIcons) {
				prevShowIcons = false;
			}
			else {
				prevShowIcons = true;
			}

			tempStr = jimProp.getProperty("useSwingChooser", noString);
			useSwingFileChooser = (tempStr.equalsIgnoreCase(yesString));

			// Each entry goes to a fixed index with an empty string for a missing or blank key, so
			// slot positions match the numbered property names whatever is stored.
			tempStr = jimProp.getProperty("mruFile1");
			if (tempStr != null && tempStr.length() > 0) {
				mruFiles.insertElementAt(tempStr, 0);
			}
			else {
				mruFiles.insertElementAt("", 0);
			}

			tempStr = jimProp.getProperty("mruFile2");
			if (tempStr != null && tempStr.length() > 0) {
				mruFiles.insertElementAt(tempStr, 1);
			}
			else {
				mruFiles.insertElementAt("", 1);
			}

			tempStr = jimProp.getProperty("mruFile3");
			if (tempStr != null && tempStr.length() > 0) {
				mruFiles.insertElementAt(tempStr, 2);
			}
			else {
				mruFiles.insertElementAt("", 2);
			}

			tempStr = jimProp.getProperty("mruFile4");
			if (tempStr != null && tempStr.length() > 0) {
				mruFiles.insertElementAt(tempStr, 3);
			}
			else {
				mruFiles.insertElementAt("", 3);
			}

			tempStr = jimProp.getProperty("mruURL1");
			if (tempStr != null && tempStr.length() > 0) {
				mruURLs.insertElementAt(tempStr, 0);
			}
			else {
				mruURLs.insertElementAt("", 0);
			}

			tempStr = jimProp.getProperty("mruURL2");
			if (tempStr != null && tempStr.length() > 0) {
				mruURLs.insertElementAt(tempStr, 1);
			}
			else {
				mruURLs.insertElementAt("", 1);
			}

			tempStr = jimProp.getProperty("mruURL3");
			if (tempStr != null && tempStr.length() > 0) {
				mruURLs.insertElementAt(tempStr, 2);
			}
			else {
				mruURLs.insertElementAt("", 2);
			}

			tempStr = jimProp.getProperty("mruURL4");
			if (tempStr != null && tempStr.length() > 0) {
				mruURLs.insertElementAt(tempStr, 3);
			}
			else {
				mruURLs.insertElementAt("", 3);
			}

		}
		catch (IOException e) {
			System.err.println("Error reading properties file." + e);
		}

		// Uses the process working directory when getProperty returned its "" default.
		if (tempDirectory == "") {
			tempDirectory = System.getProperty("user.dir");
		}
		curDirectory = new File(tempDirectory);

		setName("JImageMap: Java Imagemap Editor");
		setFont(defaultFont);
		setLayout(new BorderLayout()); // Main layout of this panel

		// The images are class-path resources; the empty NullPointerException handler lets
		// construction continue without a frame icon, for instance when getFrame finds no
		// enclosing Frame.
		try {
			// Application specific icons
			jcomImage = this.getToolkit().getImage(
					this.getClass().getResource("/jimgres/images/jcomicon.jpg"));
			iconImage = this.getToolkit().getImage(
					this.getClass().getResource("/jimgres/images/jimg16.gif"));
			jimgImage = this.getToolkit().getImage(
					this.getClass().getResource("/jimgres/images/jimg32.gif"));
			this.getFrame().setIconImage(iconImage);
		}
		catch (NullPointerException e) {
		}

		// Created before the toolbar and menus because setDrawMode, called while the menus are set
		// up, writes ic.drawMode.
		ic = new ImageCanvas(this); // The canvas object for showing the image

		scroller = new JScrollPane(); // ImageCanvas goes into a
		//JScrollPane
		scroller.setBorder(loweredBorder);
		JViewport viewport = scroller.getViewport();
		viewport.add(ic);

		// No backing store for the viewport
		viewport.setBackingStoreEnabled(false);

		// One row with two cells: status text on the left and, on the right, a nested one-row,
		// four-cell grid holding the X-Y and W-H captions and values.
		JPanel statBar = new JPanel();
		statBar.setLayout(new GridLayout(1, 2, 2, 2));

		statLabel = new JLabel("            ", SwingConstants.LEFT);
		statBar.add(statLabel);

		JPanel xyStatLabel = new JPanel(new GridLayout(1, 4, 2, 0)); // Immediate Container for the next four controls
		xyPos = new JLabel(xyLabelString, SwingConstants.RIGHT);
		mouseXY = new JLabel("          ");
		xyWH = new JLabel(whLabelString, SwingConstants.RIGHT);
		mouseWH = new JLabel("          ");

		xyStatLabel.add(xyPos);
		xyStatLabel.add(mouseXY);
		xyStatLabel.add(xyWH);
		xyStatLabel.add(mouseWH);

		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BorderLayout());
		// Must run before createMenuBar: selecting the Rectangle menu item there reaches
		// setDrawMode, which writes into toolEditButtons.
		JToolBar jtb = createToolBar();
		topPanel.add(jtb, BorderLayout.NORTH);
		topPanel.add(scroller, BorderLayout.CENTER);

		statBar.add(xyStatLabel);
		statBar.setBorder(LineBorder.createGrayLineBorder());

		menuBar = createMenuBar();

		// The menu bar is an ordinary child in this panel's NORTH region, not installed through a
		// frame's menu-bar setter.
		this.add(menuBar, BorderLayout.NORTH);
		this.add(statBar, BorderLayout.SOUTH);
		this.add(topPanel, BorderLayout.CENTER);

		jpgIcon = new ImageIcon(
				"images/jpgIcon.jpg", "An icon that represents jpg images");
		gifIcon = new ImageIcon(
				"images/gifIcon.gif", "An icon that represents gif images");

		// Created eagerly, so actionPerformed calls getUrlWindow and aboutWindow without null
		// checks.
		getUrlWindow = new GetUrlWindow(this);
		helpWindow = new HelpWindow(this);
		aboutWindow = new AboutWindow(this);

		// Runs last; a null initFile makes openFile call setIdleState, which touches the menus and
		// toolbar built above.
		openFile(initFile, true);

	}

	/**
	 * Returns true when guessContentType recognised the data, even as HTML, and false when it did
	 * not or no path was given; only "image" data is opened, through ic. filePath is tried as a
	 * URL first and as a local path when that fails and isHTML is true. Example: "/tmp/map.gif"
	 * has no scheme, so new URL throws MalformedURLException; the local file starts "GIF8",
	 * fileTypeAndLocation becomes LOCAL_IMAGE and ic.openLocalImageFile receives the path twice.
	 */
	protected boolean openFile(String filePath, boolean isHTML) {
		String content_type = null; // Guessed content type

		boolean netStuff = false;
		URL url = null;
		if (filePath != null) {
			try {
				// A string with a scheme such as "http:" parses here and is read through the URL's
				// stream.
				url = new URL(filePath);
				try {
					InputStream in = new BufferedInputStream(url.openStream());
					content_type = guessContentType(in);
					in.close();
				}
				catch (IOException e) {
					showErrMsg("Unable to read from URL: " + filePath + " " + e);
					content_type = null;
					netStuff = false;
				}
				// Runs after the inner try, so any string that parses as a URL is treated as
				// remote; when reading failed content_type is still null, and the image branch is
				// not taken.
				netStuff = true;
			}
			catch (MalformedURLException e) { // Not a URL
				if (isHTML) { // If opening from local disk
					try {
						InputStream in = new BufferedInputStream(new FileInputStream(filePath));
						content_type = guessContentType(in);
						in.close();
						netStuff = false;
					}
					catch (IOException e2) {
						showErrMsg("Unable to read from file " + e2);
					}
				}
				else {
					showErrMsg("Unable to read from URL: " + filePath + " "
							+ e);
					content_type = null;
					netStuff = false;
				}
			}
			if (content_type != null) {

				if (content_type.equals("image")) { // File is a GIF or JPG
					if (netStuff) { // Image is on the server
						this.fileTypeAndLocation = URL_IMAGE;

						ic.openURLImageFile(filePath, url, true, null);

					}
					else { // Image is local disk
						this.fileTypeAndLocation = LOCAL_IMAGE;

						ic.openLocalImageFile(filePath, filePath, true, null);
					}
				}
				else { // Bad file type

					// Recognised but non-image data, such as HTML, ends here: the editor goes idle
					// and the method still returns true.
					setIdleState();
					setStatus("Unknown file format.");
					showErrMsg("Unable to read file - Unknown file format.");
				}
				return true;
			}
			else { // Content type not recognised

				showErrMsg("Unable to read file - Unknown file format.");
				return false;
			}
		}
		else { // No file given

			setIdleState();
			return false;
		}
	} // end openFile()

	/**
	 * Every item is kept in a field so actionPerformed and itemStateChanged can match event
	 * sources, and one StatBarMsgAdapter is shared by most items and keys its hint on each label.
	 * The setSelected calls at the end come after the listeners are attached, so any that change a
	 * state fire them; selecting cbRect runs setDrawMode, which needs toolEditButtons from
	 * createToolBar.
	 */
	JMenuBar createMenuBar() {
		StatBarMsgAdapter statAdapter = new StatBarMsgAdapter(this);

		JMenuBar mb = new JMenuBar();

		mb.setBorderPainted(false);
		mb.setAlignmentX(0);
		mb.setAlignmentY(0);

		file = mb.add(new JMenu("File"));
		file.setMnemonic('F');
		miFileOpenLocal = file.add(new JMenuItem(
				"Open Image (Local Disk)..."));
		miFileOpenLocal.setMnemonic('O');
		miFileOpenLocal.addActionListener(this);
		miFileOpenLocal.addMouseListener(statAdapter);
		miFileOpenLocal.setAccelerator(KeyStroke.getKeyStroke('O',
				java.awt.Event.CTRL_MASK));

		miFileOpenURL = file.add(new JMenuItem("Open Image (URL)..."));
		miFileOpenURL.setMnemonic('U');
		miFileOpenURL.addMouseListener(statAdapter);
		miFileOpenURL.setAccelerator(KeyStroke.getKeyStroke('U',
				java.awt.Event.CTRL_MASK));
		miFileOpenURL.addActionListener(this);

//	Separator
		file.add(new JSeparator());

		miFileSave = file.add(new JMenuItem("Save File"));
		miFileSave.setMnemonic('S');
		// Save, Save As, the four recent-file entries, Cut, Copy, Paste and several View and Map
		// items are routed to demoMsgListener, which only shows the disabled-feature message.
		miFileSave.addActionListener(demoMsgListener);
		miFileSave.addMouseListener(statAdapter);
		miFileSave.setAccelerator(KeyStroke.getKeyStroke('S',
				java.awt.Event.CTRL_MASK));

		miFileSaveAs = file.add(new JMenuItem("Save File As..."));
		miFileSaveAs.setMnemonic('L');
		miFileSaveAs.addActionListener(demoMsgListener); // demo version does not save
		miFileSaveAs.addMouseListener(statAdapter);
		miFileSaveAs.setAccelerator(KeyStroke.getKeyStroke('A',
				java.awt.Event.CTRL_MASK));

//	Separator
		file.add(new JSeparator());

		miFileClose = file.add(new JMenuItem("Close File"));
		miFileClose.setMnemonic('C');
		miFileClose.addMouseListener(statAdapter);
		// Closing resets the interface through setIdleState; nothing is saved.
		miFileClose.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				setIdleState();
			}
		});

//	Separator
		file.add(new JSeparator());

		// The entries are labelled "1 " to "4 " here and are not filled from mruFiles.
		recent = (JMenu)file.add(new JMenu("Recent Files"));
		recent.setMnemonic('R');
		miFileMRU1 = recent.add(new JMenuItem("1 "));
		miFileMRU1.setMnemonic('1');
		miFileMRU1.addActionListener(demoMsgListener);
		miFileMRU2 = recent.add(new JMenuItem("2 "));
		miFileMRU2.setMnemonic('2');
		miFileMRU2.addActionListener(demoMsgListener);
		miFileMRU3 = recent.add(new JMenuItem("3 "));
		miFileMRU3.setMnemonic('3');
		miFileMRU3.addActionListener(demoMsgListener);
		miFileMRU4 = recent.add(new JMenuItem("4 "));
		miFileMRU4.setMnemonic('4');
		miFileMRU4.addActionListener(demoMsgListener);

//	Separator
		file.add(new JSeparator());

		miFileExit = file.add(new JMenuItem("Exit"));
		miFileExit.setMnemonic('x');
		miFileExit
				.setAccelerator(KeyStroke.getKeyStroke('Q', java.awt.Event.CTRL_MASK));
		miFileExit.addMouseListener(statAdapter);
		miFileExit.addActionListener(this);

		//++++++++++++Edit++++++++++++
		edit = mb.add(new JMenu("Edit"));
		edit.setMnemonic('E');
		miEditCut = edit.add(new JMenuItem("Cut"));
		miEditCut.setMnemonic('t');
		miEditCut.setAccelerator(KeyStroke.getKeyStroke('X',
				java.awt.Event.CTRL_MASK));
		miEditCut.addMouseListener(statAdapter);
		miEditCut.addActionListener(demoMsgListener); // disabled in demo version
		miEditCopy = edit.add(new JMenuItem("Copy"));
		miEditCopy.setMnemonic('C');
		miEditCopy.setAccelerator(KeyStroke.getKeyStroke('C',
				java.awt.Event.CTRL_MASK));
		miEditCopy.addMouseListener(statAdapter);
		miEditCopy.addActionListener(demoMsgListener); // disabled in demo version
		miEditPaste = edit.add(new JMenuItem("Paste"));
		miEditPaste.setMnemonic('P');
		miEditPaste.setAccelerator(KeyStroke.getKeyStroke('V',
				java.awt.Event.CTRL_MASK));
		miEditPaste.addMouseListener(statAdapter);
		miEditPaste.addActionListener(demoMsgListener); // disabled in demo version

		//++++++++++++View++++++++++++
		view = mb.add(new JMenu("View"));

		view.setMnemonic('V');

		JMenu toolbar = (JMenu)view.add(new JMenu("Toolbar"));
		toolbar.setMnemonic('T');
		// Both Toolbar check boxes report to itemStateChanged, which updates showIcons or
		// showTextLabels and calls formatToolBar.
		cbShowIcons = (JCheckBoxMenuItem)toolbar.add(
				new JCheckBoxMenuItem("Show Toolbar Icons"));
		cbShowIcons.setMnemonic('I');
		cbShowIcons.addItemListener(this);

		cbShowTextLabels = (JCheckBoxMenuItem)toolbar.add(
				new JCheckBoxMenuItem("Show Text Labels"));
		cbShowTextLabels.setMnemonic('T');
		cbShowTextLabels.addItemListener(this);

		//Separator
		view.add(new JSeparator());

		miViewAreaProp = view.add(
				new JMenuItem("View Area Properties..."));
		miViewAreaProp.setMnemonic('P');
		miViewAreaProp.setAccelerator(KeyStroke.getKeyStroke('P',
				java.awt.Event.CTRL_MASK));
		miViewAreaProp.addMouseListener(statAdapter);
		miViewAreaProp
				.addActionListener(demoMsgListener); // disabled in demo version

		miShowMap = view.add(new JMenuItem("View ImageMap HTML..."));
		miShowMap.setMnemonic('L');
		miShowMap.setAccelerator(KeyStroke.getKeyStroke('H',
				java.awt.Event.CTRL_MASK));
		miShowMap.addMouseListener(statAdapter);
		miShowMap.addActionListener(this);

		//++++++++++++Set Shape++++++++++++
		shape = mb.add(new JMenu("Area Shape"));
		shape.setMnemonic('A');

		ButtonGroup shapeGroup = new ButtonGroup();

		cbRect = (JRadioButtonMenuItem)shape.add(
				new JRadioButtonMenuItem("Rectangle"));
		cbRect.setMnemonic('R');
		// Alt+1 to Alt+3 select the three shapes; shapeGroup keeps at most one selected, and each
		// selection goes through itemStateChanged into setDrawMode.
		cbRect.setAccelerator(KeyStroke.getKeyStroke('1', java.awt.Event.ALT_MASK));
		cbRect.addMouseListener(statAdapter);
		cbRect.addItemListener(this);
		shapeGroup.add(cbRect);

		cbCircle = (JRadioButtonMenuItem)shape.add(
				new JRadioButtonMenuItem("Circle"));
		cbCircle.setMnemonic('C');
		cbCircle.setAccelerator(KeyStroke.getKeyStroke('2', java.awt.Event.ALT_MASK));
		cbCircle.addMouseListener(statAdapter);
		cbCircle.addItemListener(this);
		shapeGroup.add(cbCircle);

		cbPoly = (JRadioButtonMenuItem)shape.add(
				new JRadioButtonMenuItem("Polygon"));
		cbPoly.setMnemonic('y');
		cbPoly.setAccelerator(KeyStroke.getKeyStroke('3', java.awt.Event.ALT_MASK));
		cbPoly.addMouseListener(statAdapter);
		cbPoly.addItemListener(this);
		shapeGroup.add(cbPoly);

		//++++++++++++Map++++++++++++
		map = mb.add(new JMenu("Map"));
		map.setMnemonic('M');

		cbMapEdit = (JCheckBoxMenuItem)map.add(
				new JCheckBoxMenuItem("Edit Map"));
		cbMapEdit.setMnemonic('d');
		cbMapEdit.setAccelerator(KeyStroke.getKeyStroke('E', KeyEvent.CTRL_MASK));
		cbMapEdit.addMouseListener(statAdapter);
		cbMapEdit.addItemListener(this);

//	Separator
		map.add(new JSeparator());

		miMapName = map.add(new JMenuItem("Edit Map Name..."));
		miMapName.setMnemonic('N');

		miMapName.setAccelerator(KeyStroke.getKeyStroke('M', KeyEvent.CTRL_MASK));
		miMapName.addMouseListener(statAdapter);
		miMapName
				.addActionListener(demoMsgListener); // disabled in demo version

		// Labelled with setDefURL so StatBarMsgAdapter can match it; its action opens getUrlWindow
		// in SET_DEFAULT_URL mode with ic.defaultURL.
		miDefaultURL = map.add(new JMenuItem(setDefURL));
		miDefaultURL.setMnemonic('U');
		miDefaultURL.setAccelerator(KeyStroke.getKeyStroke('D', KeyEvent.CTRL_MASK));
		miDefaultURL.addMouseListener(statAdapter);
		miDefaultURL.addActionListener(this);

		//Separator
		map.add(new JSeparator());
		miConvMap = map.add(new JMenuItem(convToServer));
		miConvMap.setMnemonic('C');
		miConvMap.addMouseListener(statAdapter);
		miConvMap
				.addActionListener(demoMsgListener); // disabled in demo version
		miServSideURL = map.add(new JMenuItem(
				"Set Server-Side Map URL..."));
		miServSideURL.setMnemonic('U');
		miServSideURL.addMouseListener(statAdapter);
		miServSideURL
				.addActionListener(demoMsgListener); // disabled in demo version
		miServSideURL.setEnabled(false);

		//++++++++++++Options++++++++++++
		JMenu options = mb.add(new JMenu("Options"));
		options.setMnemonic('p');

		miMapColor = options.add(
				new JMenuItem("Select Drawing Color..."));
		miMapColor.setMnemonic('C');
		miMapColor.addMouseListener(statAdapter);
		miMapColor.addActionListener(this);

//	Separator
		options.add(new JSeparator());

		cbSwingChooser = (JCheckBoxMenuItem)options.add(
				new JCheckBoxMenuItem("Use Swing File Chooser"));
		cbSwingChooser.setMnemonic('U');
		cbSwingChooser.addMouseListener(statAdapter);
		cbSwingChooser.addItemListener(this);

		JMenu lnfSubMenu = (JMenu)options.add(
				new JMenu("Select Look and Feel"));
		lnfSubMenu.setMnemonic('L');

		ButtonGroup group = new ButtonGroup();
		// We listen for all ItemEvents with a single listener
		ToggleUIListener toggleUIListener = new ToggleUIListener();

		metalMenuItem = (JRadioButtonMenuItem)lnfSubMenu.add(
				new JRadioButtonMenuItem("Java Look and Feel"));
		// Each item starts selected only when the installed look and feel reports that name; main
		// installs the cross-platform one before building the panel.
		metalMenuItem.setSelected(
				UIManager.getLookAndFeel().getName().equals("Metal"));
		group.add(metalMenuItem);
		metalMenuItem.addItemListener(toggleUIListener);

		motifMenuItem = (JRadioButtonMenuItem)lnfSubMenu.add(
				new JRadioButtonMenuItem("Motif Look and Feel"));
		motifMenuItem.setSelected(
				UIManager.getLookAndFeel().getName().equals("CDE/Motif"));
		group.add(motifMenuItem);
		motifMenuItem.addItemListener(toggleUIListener);

		windowsMenuItem = (JRadioButtonMenuItem)lnfSubMenu.add(
				new JRadioButtonMenuItem("Windows Style Look and Feel"));
		windowsMenuItem.setSelected(
				UIManager.getLookAndFeel().getName().equals("Windows"));
		group.add(windowsMenuItem);
		windowsMenuItem.addItemListener(toggleUIListener);
		macMenuItem = (JRadioButtonMenuItem)lnfSubMenu.add(
				new JRadioButtonMenuItem("Macintosh Look and Feel"));
		macMenuItem.setSelected(
				UIManager.getLookAndFeel().getName().equals("Macintosh"));
		group.add(macMenuItem);
		macMenuItem.addItemListener(toggleUIListener);


		//++++++++++++Help++++++++++++
		mb.add(Box.createGlue());

		JMenu help = mb.add(new JMenu("Help"));
		help.setMnemonic('H');
		miHelpAbout = help.add(new JMenuItem("About..."));
		miHelpAbout.setMnemonic('t');
		miHelpAbout.addMouseListener(statAdapter);
		miHelpAbout
				.addActionListener(this);
		miHelpTopics = help.add(new JMenuItem("Help Contents..."));
		miHelpTopics.setMnemonic('C');
		miHelpTopics.addMouseListener(statAdapter);
		miHelpTopics
				.addActionListener(this);

		cbShowIcons.setSelected(showIcons);
		cbShowTextLabels.setSelected(showTextLabels);
		cbRect.setSelected(true); // default shape selection
		cbSwingChooser.setSelected(useSwingFileChooser);
		// Forces the Java item on; if it was not already selected this fires ToggleUIListener,
		// which installs that look and feel and refreshes getRootComponent.
		metalMenuItem.setSelected(true);

		return mb;
	} // end createMenuBar()

	/**
	 * Does nothing unless a toolbar preference differs from its prev value; then it sets or clears
	 * the icon and text on all six plain and four toggle buttons. Example: showIcons false and
	 * showTextLabels true clears every icon and gives the Open button the text "    Open   ".
	 */
	private void formatToolBar() {
		if (prevShowIcons != showIcons || prevShowTextLabels != showTextLabels) {
			for (int i = 0; i < NUM_BUTTONS; i++) {
				if (showIcons) { // User wants icons displayed
					toolButtons[i].setIcon(toolIcons[i]);
				}
				else {
					toolButtons[i].setIcon(null);
				}
				if (showTextLabels) { // User wants text labels displayed
					toolButtons[i].setText(toolTitles[i]);
				}
				else {
					toolButtons[i].setText(null);
				}
			}
			for (int i = 0; i < NUM_EDIT_BUTTONS; i++) {
				if (showIcons) { // User wants icons displayed
					toolEditButtons[i].setIcon(toolEditIcons[i]);
				}
				else {
					toolEditButtons[i].setIcon(null);
				}
				if (showTextLabels) { // User wants text labels displayed
					toolEditButtons[i].setText(toolEditTitles[i]);
				}
				else {
					toolEditButtons[i].setText(null);
				}
			}

			// Show or hide the toolbar as necessary
			if (!showIcons && !showTextLabels) {
				toolBar.setVisible(false);
				return;
			}
			else {
				toolBar.setVisible(true);
				toolBar.invalidate();
			}
		} // end if prevShowIcons
	} // end formatToolBar

	/**
	 * The four icon arrays are created before any addTool call because both overloads write into
	 * them by index. The order of the calls sets the on-screen order, while array positions come
	 * from the TOOLBAR_ constants; formatToolBar runs last to apply the current icon and text
	 * preferences.
	 */
	JToolBar createToolBar() {
		toolBar = new JToolBar();

		toolBar.setFloatable(true);

		toolButtons = new JButton[NUM_BUTTONS];
		toolEditButtons = new JToggleButton[NUM_EDIT_BUTTONS];

		toolIcons = new ImageIcon[NUM_BUTTONS];
		toolDisabledIcons = new ImageIcon[NUM_BUTTONS];
		toolEditIcons = new ImageIcon[NUM_EDIT_BUTTONS];
		toolDisabledEditIcons = new ImageIcon[NUM_EDIT_BUTTONS];

		// Open local file
		toolButtons[TOOLBAR_OPEN] = addTool(toolBar, TOOLBAR_OPEN,
				"open", "Open Local File");

		// Save file
		toolButtons[TOOLBAR_SAVE] = addTool(toolBar, TOOLBAR_SAVE,
				"save", "Save Current HTML File");

		toolBar.addSeparator();

		// Cut element
		toolButtons[TOOLBAR_CUT] = addTool(toolBar, TOOLBAR_CUT,
				"cut", "Delete current shape");

		// Copy element
		toolButtons[TOOLBAR_COPY] = addTool(toolBar, TOOLBAR_COPY,
				"copy", "Copy current shape");

		// Paste element
		toolButtons[TOOLBAR_PASTE] = addTool(toolBar, TOOLBAR_PASTE,
				"paste", "Paste shape");

		toolBar.addSeparator();

		// Draw mode buttons
		ButtonGroup drawModeGroup = new ButtonGroup();

		// The three shape buttons share drawModeGroup so only one stays pressed; setDrawMode keeps
		// them in step with the Area Shape menu items.
		toolEditButtons[TOOLBAR_RECT] = addTool(toolBar, TOOLBAR_RECT,
				"rect", "Rectangle",
				drawModeGroup);
		toolEditButtons[TOOLBAR_RECT].setSelected(true); // default draw option

		toolEditButtons[TOOLBAR_CIRCLE] = addTool(toolBar, TOOLBAR_CIRCLE,
				"circle", "Circle",
				drawModeGroup);

		toolEditButtons[TOOLBAR_POLYGON] = addTool(toolBar,
				TOOLBAR_POLYGON, "poly",
				"Polygon", drawModeGroup);

		toolBar.addSeparator();

		// Edit ImageMap button
		toolEditButtons[TOOLBAR_EDIT] = addTool(toolBar, TOOLBAR_EDIT,
				"edit_idle", "Edit ImageMap", null);
		toolEditButtons[TOOLBAR_EDIT].setSelected(false);

		toolBar.addSeparator();

		// View ImageMap HTML
		toolButtons[TOOLBAR_VIEW] = addTool(toolBar, TOOLBAR_VIEW,
				"view", "View ImageMap HTML");

		toolBar.add(Box.createHorizontalGlue());
		toolBar.setAlignmentX(0);
		toolBar.setAlignmentY(0);

		toolBar.setBorder(BorderFactory.createLineBorder(Color.gray));

		formatToolBar();

		return toolBar;
	} // end createToolBar()

	// JToggleButton version of toolbar button
	public JToggleButton addTool(JToolBar tb,
			int index, String imagePath,
			String toolTipText,
			ButtonGroup toolGroup) {
		// Loads "/jimgres/images/<imagePath>.gif" into toolEditIcons[index], so index must be
		// below NUM_EDIT_BUTTONS; "poly", for example, loads "/jimgres/images/poly.gif". A null
		// toolGroup leaves the button ungrouped.
		toolEditIcons[index] = loadImageIcon(
				"/jimgres/images/" + imagePath + ".gif", imagePath);

		JToggleButton toolButton = (JToggleButton)tb.add(new JToggleButton(
				toolEditIcons[index]) );
		// Component.createImage builds the disabled icon from the same image source passed through
		// dif.
		toolDisabledEditIcons[index] = new ImageIcon(createImage(new
				FilteredImageSource(toolEditIcons[index].getImage().getSource(), dif)));

		toolButton.setDisabledIcon(toolDisabledEditIcons[index]);
		if (toolGroup != null) {
			toolGroup.add(toolButton);
		}
		toolButton.setToolTipText(toolTipText); // Tip shown when user keeps mouse over toolbar button
		// Clicking the button does not request keyboard focus.
		toolButton.setRequestFocusEnabled(false);
		toolButton.setMargin(new Insets(1, 1, 1, 1));
		toolButton.setHorizontalTextPosition(SwingConstants.CENTER); // Alignment of text label to image
		toolButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		toolButton.addActionListener(this);

		return toolButton;
	} // end addTool() for JToggleButton

	// Normal JButton version of toolbar button
	public JButton addTool(JToolBar tb,
			int index, String imagePath,
			String toolTipText) {

		// Same steps as the toggle overload, but writes toolIcons and toolDisabledIcons, uses a
		// 2-pixel margin and never joins a group; index must be below NUM_BUTTONS.
		toolIcons[index] = loadImageIcon(
				"/jimgres/images/" + imagePath + ".gif", imagePath);

		JButton tool = (JButton)tb.add(new JButton(
				toolIcons[index]) );
		toolDisabledIcons[index] = new ImageIcon(createImage(new
				FilteredImageSource(toolIcons[index].getImage().getSource(), dif)));

		tool.setDisabledIcon(toolDisabledIcons[index]);
		tool.setToolTipText(toolTipText); // Tip shown when user keeps mouse over toolbar button
		tool.setRequestFocusEnabled(false);
		tool.setMargin(new Insets(2, 2, 2, 2));
		tool.setHorizontalTextPosition(SwingConstants.CENTER); // Alignment of text label to image
		tool.setVerticalTextPosition(SwingConstants.BOTTOM);
		tool.addActionListener(this);

		return tool;
	} // end addTool() for a normal JButton

	/**
	 * Compares the source with the stored controls in order and runs at most one branch; the Open
	 * menu item and Open button share OpenLocalFile. Toolbar buttons are not JMenuItems, so only
	 * menu selections reset the status to "Ready." afterwards.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();

		if (o.equals(miFileOpenLocal) || o.equals(toolButtons[TOOLBAR_OPEN])) {
				OpenLocalFile();
		}
		else if (o.equals(miFileOpenURL)) {
			// Opening is refused while an image is open; the user must close it first.
			if (!isImageOpen) {
				getUrlWindow.showWindow(OPEN_URL, null);
			}
			else {
				setStatus("An image already open. Close Image first.");
			}
		}
		else if (o.equals(toolEditButtons[TOOLBAR_EDIT])) { // Show message for demo
			showMsg();
		}
		else if (o.equals(toolEditButtons[TOOLBAR_RECT])) {
			setDrawMode(o, RECTANGLE);
		}
		else if (o.equals(toolEditButtons[TOOLBAR_CIRCLE])) {
			setDrawMode(o, CIRCLE);
		}
		else if (o.equals(toolEditButtons[TOOLBAR_POLYGON])) {
			setDrawMode(o, POLYGON);
		}
		else if (o.equals(toolButtons[TOOLBAR_VIEW]) || o.equals(this.miShowMap)) {
			// MapWindow is constructed for its effect; no reference is kept.
			new MapWindow(this, ic.getMap(),
				ic.getImageTag());
		}
		else if (o.equals(miDefaultURL)) {
			getUrlWindow.showWindow(SET_DEFAULT_URL, ic.defaultURL);
		}
		else if (o.equals(miFileExit)) {
			fileExitProc();
		}
		else if (o.equals(miMapColor)) {
			// showDialog returns null on cancel, keeping the old colour; the canvas is repainted
			// either way.
			Color color = JColorChooser.showDialog(this,
					"Select a Color", drawColor);
			if (color != null) { // Not cancelled by user
				drawColor = color;
			}
			ic.repaint();
		}
		else if (o.equals(this.miHelpTopics)) { // Show help topics

			// helpWindow is built in the constructor, so the null branch only creates a window and
			// does not call showHelp.
			if (helpWindow == null) {
				helpWindow = new HelpWindow(this);
			}
			else {
				helpWindow.showHelp(null);
			}
		}
		else if (o.equals(miHelpAbout)) {
			aboutWindow.showWindow();
		}

		if (o instanceof JMenuItem) { // Reset status bar after a menu selection
			setStatus("Ready.");
		}
	} // end actionPerformed()

	/**
	 * Returns the index of the chosen option, 0 to 2, or JOptionPane.CLOSED_OPTION (-1) when the
	 * dialog is closed; option1 is the default. Example: with "Save", "Discard", "Cancel",
	 * choosing Discard returns 1.
	 */
	protected int showOptionDialog(String option1, String option2,
			String option3,
			String title, String message) {

		Object[] options = { option1, option2, option3};
		return JOptionPane.showOptionDialog(this.getFrame(),
				message,
				title,
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null, // No special icon
				options, options[0]);
	}

	protected void showMsg() {
		JOptionPane.showMessageDialog(this.getFrame(),
				"This feature has been disabled in the demo version.");
	}

	/**
	 * Modal; when getFrame returns null, JOptionPane falls back to its default frame.
	 */
	protected void showErrMsg(String errMsg) {
		JOptionPane.showMessageDialog(this.getFrame(), errMsg, "Error Message",
				JOptionPane.ERROR_MESSAGE);
	}

	public void setStatus(String status) {
		statLabel.setText(status);
	}

	/**
	 * Radio items set the drawing mode and check boxes update the toolbar and chooser preferences;
	 * every check-box change ends with the status reset to "Ready.".
	 */
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();

		if (o instanceof JRadioButtonMenuItem) {
			JRadioButtonMenuItem rbmi = (JRadioButtonMenuItem)o;

			if (rbmi == cbRect) { // Rectangle drawing mode
				setDrawMode(rbmi, RECTANGLE);
			}
			else if (rbmi == cbCircle) { // Circle drawing mode
				setDrawMode(rbmi, CIRCLE);
			}
			else if (rbmi == cbPoly) { // Polygon drawing mode
				setDrawMode(rbmi, POLYGON);
			}
		}
		else if (o instanceof JCheckBoxMenuItem) {
			JCheckBoxMenuItem cbmi = (JCheckBoxMenuItem)o;

			if (cbmi == cbMapEdit) {
				showMsg();
			}
			else if (cbmi == cbShowIcons) {
				// Storing the old value first gives formatToolBar a difference to detect;
				// unticking Show Toolbar Icons makes prevShowIcons true and showIcons false, so
				// the icons are removed.
				prevShowIcons = showIcons;
				showIcons = (e.getStateChange() == ItemEvent.SELECTED);
				formatToolBar();
			}
			else if (cbmi == cbShowTextLabels) {
				prevShowTextLabels = showTextLabels;
				showTextLabels = (e.getStateChange() == ItemEvent.SELECTED);
				formatToolBar();
			}
			else if (cbmi == cbSwingChooser) {
				useSwingFileChooser = (e.getStateChange() == ItemEvent.SELECTED);
			}
			setStatus("Ready.");
		}
	} // end itemStateChanged()

	/**
	 * Mirrors the choice: a toggle-button source selects the matching menu item, and a menu source
	 * selects the matching button. A programmatic setSelected on a toggle button fires no action
	 * event, and re-selecting an already selected menu item fires no item event, so the mirroring
	 * stops after one round; any other drawMode value changes nothing.
	 */
	private void setDrawMode(Object o, int drawMode) {
		switch (drawMode) {
			case RECTANGLE: // Rectangle drawing mode
				if (o instanceof JToggleButton) {
					cbRect.setSelected(true);
				}
				else if (o instanceof JRadioButtonMenuItem) {
					toolEditButtons[TOOLBAR_RECT].setSelected(true);
				}
				ic.drawMode = RECTANGLE;
				setStatus("Current Shape: Rectangle");
				break;
			case CIRCLE: // Circle drawing mode
				if (o instanceof JToggleButton) {
					cbCircle.setSelected(true);
				}
				else if (o instanceof JRadioButtonMenuItem) {
					toolEditButtons[TOOLBAR_CIRCLE].setSelected(true);
				}
				ic.drawMode = CIRCLE;
				setStatus("Current Shape: Circle");
				break;
			case POLYGON: // Polygon drawing mode
				if (o instanceof JToggleButton) {
					cbPoly.setSelected(true);
				}
				else if (o instanceof JRadioButtonMenuItem) {
					toolEditButtons[TOOLBAR_POLYGON].setSelected(true);
				}
				ic.drawMode = POLYGON;
				setStatus("Current Shape: Polygon");
		} // end switch
	} // end setDrawMode()

	/**
	 * Copies every preference into jimProp and writes the whole table over propFile. Booleans go
	 * out as yesString or noString and the colour as "r,g,b", the forms the constructor reads
	 * back; Color(255,255,204), for example, is stored as "255,255,204".
	 */
	private void saveSettings() {
		// Falls back to red so convertColorToString never receives null.
		if (drawColor == null) {
			drawColor = Color.red;
		}
		jimProp.put("shapeBorderColor", convertColorToString(drawColor));
		jimProp.put("curDirectory", curDirectory.toString());
		jimProp.put("curFileFilter", curFileFilter);
		jimProp.put("useSwingChooser", (useSwingFileChooser ? yesString : noString));
		jimProp.put("showIcons", (showIcons ? yesString : noString));
		jimProp.put("showTextLabels", (showTextLabels ? yesString : noString));

		// Reads elements 0 to 3 of both recent lists, relying on the constructor having inserted
		// four slots into each.
		jimProp.put("mruFile1", (String)mruFiles.elementAt(0));
		jimProp.put("mruFile2", (String)mruFiles.elementAt(1));
		jimProp.put("mruFile3", (String)mruFiles.elementAt(2));
		jimProp.put("mruFile4", (String)mruFiles.elementAt(3));

		jimProp.put("mruURL1", (String)mruURLs.elementAt(0));
		jimProp.put("mruURL2", (String)mruURLs.elementAt(1));
		jimProp.put("mruURL3", (String)mruURLs.elementAt(2));
		jimProp.put("mruURL4", (String)mruURLs.elementAt(3));

		try {
			FileOutputStream propOutput = new FileOutputStream(propFile);
			jimProp.save(propOutput, "JImageMap - !Do no Edit!");
			propOutput.close();
		}
		catch (IOException e) {
			System.err.println("Error saving program settings: " + e);
		}
	} // end saveSettings()

	/**
	 * Reached from the Exit item and from the frame's window-closing handler; settings are written
	 * first because System.exit ends the process.
	 */
	public void fileExitProc() {
		saveSettings();
		if (aboutWindow != null) {
			aboutWindow.dispose();
		}
		if (helpWindow != null) {
			helpWindow.dispose();
		}
		System.exit(0);
	}

	/**
	 * Lets the user pick a file with the Swing chooser or the AWT FileDialog, reads its first
	 * bytes and opens it only when they look like an image; any other choice puts the editor into
	 * the idle state. Both paths update curDirectory, and nothing happens while an image is open.
	 */
	public void OpenLocalFile() {
		boolean isFileChosen = false;
		String fileName = null;
		FileDialog fileDialog = null;

		if (!isImageOpen) { // Make sure an image is not already open

			String contentType = null;
			if (useSwingFileChooser) { // Use Swing file chooser
				// The file view gets the two icons keyed by extension, and the FilePreviewer
				// accessory subscribes to the chooser's property changes to draw a thumbnail.
				JFileChooser jfdl = new JFileChooser(curDirectory);
				ExampleFileView efile = new ExampleFileView();
				efile.putIcon("jpg", jpgIcon);
				efile.putIcon("gif", gifIcon);
				jfdl.setFileView(efile);
				jfdl.addChoosableFileFilter(imgFilter);

				if (curFileFilter.equals(imgFilterString)) {
					jfdl.setFileFilter(imgFilter);
				}
				FilePreviewer fp = new FilePreviewer(this, jfdl);
				jfdl.setAccessory(fp);
				int returnVal = jfdl.showOpenDialog(sharedInstance().getFrame());
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					curDirectory = jfdl.getCurrentDirectory();
					fileName = jfdl.getSelectedFile().getAbsolutePath();
					// Remembering the active filter makes the next Swing dialog, and the saved
					// settings, open with the same filter.
					if (jfdl.getFileFilter().equals(imgFilter)) {
						curFileFilter = imgFilterString;
					}
					else {
						curFileFilter = anyFilterString;
					}
					isFileChosen = true;
				}
			}
			else {
				fileDialog = new FileDialog(sharedInstance().getFrame(),
															 "Open File", FileDialog.LOAD);
				fileDialog.setDirectory(curDirectory.toString());
				// The modal dialog blocks here until it closes.
				fileDialog.show();
				fileName = fileDialog.getFile();

				if (fileName != null) { // Not cancelled by user
					// Save new directory
					curDirectory = new File(fileDialog.getDirectory());
					isFileChosen = true;
					// getDirectory and getFile are joined directly into one path string.
					fileName = fileDialog.getDirectory() +
					fileName;
				}
			}
			if (isFileChosen) {
				// A read failure leaves contentType null, so the unknown-format branch below also
				// runs.
				try {
					InputStream in = new BufferedInputStream(new FileInputStream(fileName));
					contentType = guessContentType(in);
					in.close();
				}
				catch (IOException e2) {
					showErrMsg("Unable to read from file " + e2);
				}

				// The literal is on the left so a null contentType compares false.
				if ("image".equals(contentType)) { // File is a GIF or JPG
					this.fileTypeAndLocation = LOCAL_IMAGE;

					ic.openLocalImageFile(
							fileName, fileName, true, null);
				}
				else {
					setIdleState();
					setStatus("Unknown file format.");
					showErrMsg("Unable to read file - Unknown file format.");
				}
			}

		}
	} // end OpenLocalFile()

	/*** Guess the content-type (html or image)
	    based on the first few bytes of the stream.
	    Returns null if the type is not recognised or the
	    stream does not support mark/reset.
	**/
	private String guessContentType(InputStream is) throws IOException {
		if (is == null) {
			return null;
		}
		// Read the first few bytes
		if (is.markSupported()) {
			// mark(6) covers the six reads below, so reset returns the stream to its first byte.
			is.mark(6);
			int c1 = is.read();
			int c2 = is.read();
			int c3 = is.read();
			int c4 = is.read();
			int c5 = is.read();
			is.read();

			is.reset();

			// Example: data starting "GIF89a" gives c1 to c4 = 'G','I','F','8' and returns
			// "image"; read returns -1 past the end, so a stream shorter than four bytes matches
			// none of these tests.
			if (c1 == 'G' && c2 == 'I' && c3 == 'F' && c4 == '8') {
				return "image";
			}
			else if (c1 == 255 && c2 == 216 && c3 == 255 && c4 == 224) {
				return "image"; // JFIF image file
			}
			else if (c1 == 255 && c2 == 216 && c3 == 255 && c4 == 238) {
				return "image"; // JFIF image file
			}
			else if (c1 == 255 && c2 == 216 && c3 == 255 && c4 == 225) {
				return "image"; // EXIF image file
			}
			else if (c1 == '<' && (c2 == '!' || (c2 == 'h' && c3 == 't' && c4 == 'm' && c5 == 'l') || (c3 == 'e' && c4 == 'a' && c5 == 'd') || (c2 == 'b' && c3 == 'o' && c4 == 'd' && c5 == 'y') || (c2 == 'H' && c3 == 'T' && c4 == 'M' && c5 == 'L') || (c3 == 'E' && c4 == 'A' && c5 == 'D') || (c2 == 'B' && c3 == 'O' && c4 == 'D' && c5 == 'Y'))) {
				return "html";
			}
		}
		return null;
	} // end guessContentType()

// Reset state to idle - no image file open
	public void setIdleState() {

				// Resets the title, clears ic, sets isImageOpen false and disables every toolbar
				// button except Open; the Map, Area Shape and Edit menus and the save, close,
				// colour and view items go off, while the open items and the recent list stay on.
				this.getFrame().setTitle("JImageMap");
		scroller.invalidate();

		ic.setIdleState(); // Clear actual image

		isImageOpen = false;

		// Starts at 1 to skip TOOLBAR_OPEN, which is 0 and is re-enabled below.
		for (int i = 1; i < NUM_BUTTONS; i++) {
			toolButtons[i].setEnabled(false);
		}
		for (int i = 0; i < NUM_EDIT_BUTTONS; i++) {
			toolEditButtons[i].setEnabled(false);
		}
		map.setEnabled(false);
		shape.setEnabled(false);
		edit.setEnabled(false);

		miFileSave.setEnabled(false);
		miFileSaveAs.setEnabled(false);
		miFileClose.setEnabled(false);
		miMapColor.setEnabled(false);
		miShowMap.setEnabled(false);
		miViewAreaProp.setEnabled(false);
		miFileOpenLocal.setEnabled(true);
		miFileOpenURL.setEnabled(true);

		toolButtons[TOOLBAR_OPEN].setEnabled(true); // Open button always enabled when idle
		recent.setEnabled(true);

		setStatus("Ready.");
		xyPos.setText("");
		mouseXY.setText("");
		xyWH.setText("");
		mouseWH.setText("");

	} // end setIdleState()

// Image file open - reset toolbar and menus
	public void setOpenState() {
		// Counterpart of setIdleState once an image is loaded: shape buttons, the Area Shape and
		// Map menus and the colour item come on, opening is blocked, and View HTML stays off.
		// Save, the Edit menu and the Edit toggle are left as setIdleState set them.
		editMode = false;
		ic.setEnabled(true); // Enable the image canvas

		shape.setEnabled(true);

		toolEditButtons[TOOLBAR_RECT].setEnabled(true); // Allow shape selection
		toolEditButtons[TOOLBAR_CIRCLE].setEnabled(true);
		toolEditButtons[TOOLBAR_POLYGON].setEnabled(true);

		map.setEnabled(true);
		miMapColor.setEnabled(true);
		miShowMap.setEnabled(false);
		toolButtons[TOOLBAR_VIEW].setEnabled(false);

		miViewAreaProp.setEnabled(true);
		miFileOpenLocal.setEnabled(false);
		miFileOpenURL.setEnabled(false);

		toolButtons[TOOLBAR_OPEN].setEnabled(false); // Open button disabled while an image is open
		recent.setEnabled(false);

		miFileClose.setEnabled(true);

		xyPos.setText("");
		mouseXY.setText("");
		xyWH.setText("");
		mouseWH.setText("");
	}

// Main method
	public static void main(String args[]) {
		// The static frame is created before the editor because the constructor calls getFrame.
		// The frame is two thirds of the screen and centred; on a 1920x1080 screen it is 1280x720
		// at (320,180).
		Dimension s_size = Toolkit.getDefaultToolkit().getScreenSize();

		// A String comparison; a lower version string only prints a warning and startup continues.
		if (System.getProperty("java.version").compareTo("1.1.2") < 0) {
			System.out.println(
					"!!!WARNING: This application must be run with a 1.1.2 or higher version VM!!!");
		}
		// ****** Setting look and feel ******
		try {
			// Installed before any component is created, so the whole interface is built with it.
			UIManager.setLookAndFeel(UIManager.
					getCrossPlatformLookAndFeelClassName());
		}
		catch (Exception e) {
			System.out.println("Error loading L&F: " + e);
		}

		// Closing the window goes through fileExitProc, so settings are saved before the process
		// exits.
		WindowAdapter windowAdapter = new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				sharedInstance().fileExitProc();
			}
		};

		frame = new JFrame("JImageMap");
		frame.addWindowListener(windowAdapter);
		int width = 2 * s_size.width / 3;
		int height = 2 * s_size.height / 3;
		frame.setSize(width, height);

		String fileName = null;
		if (args.length > 0) {
			fileName = args[0];
		}

		JImageMap jimageMap = new JImageMap(null, fileName);
		// The content pane is cleared and given BorderLayout so the editor fills the frame.
		frame.getContentPane().removeAll();
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(jimageMap, BorderLayout.CENTER);
		frame.setLocation(s_size.width / 2 - width / 2,
											s_size.height / 2 - height / 2);
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		frame.validate();

		frame.show();
		frame.repaint();
		// Asks for keyboard focus on ic once the frame is visible.
		jimageMap.ic
				.requestDefaultFocus();
	} // end main()


	/**
	 * Returns the editor built last, or null before any constructor has run.
	 */
	public static JImageMap sharedInstance() {
		return instance;
	}

	public Applet getApplet() {
		return applet;
	}

	public boolean isApplet() {
		if (applet == null) {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * The container whose cursor ToggleUIListener changes and whose component tree it refreshes.
	 */
	public Container getRootComponent() {
		if (isApplet()) {
			return applet;
		}
		else {
			return frame;
		}
	}

	/**
	 * In applet mode walks up the parent chain from the applet to the first enclosing Frame and
	 * returns null if there is none; otherwise returns the static frame, which is null until main
	 * creates it.
	 */
	public Frame getFrame() {
		if (isApplet()) {
			Component parent = getApplet();
			while (parent != null && !( (parent instanceof Frame))) {
				parent = parent.getParent();
			}
			if (parent != null) {
				return (Frame)parent;
			}
			return null;
		}
		return frame;
	}

	/**
	 * Application mode loads a class-path resource through the toolkit; applet mode resolves
	 * filename against the applet's code base, so a leading "/" makes it relative to the host
	 * root. Returns null only when that URL cannot be built.
	 */
	public ImageIcon loadImageIcon(String filename, String description) {
		if (this.applet == null) { // running as application
			return new ImageIcon(getToolkit().getImage(
					this.getClass().getResource(filename)), description);
		}
		else {
			try {
				return new ImageIcon(new URL(this.applet.getCodeBase(), filename),
						description);
			}
			catch (MalformedURLException e) {
				System.err.println("Error trying to load image " + filename);
				return null;
			}
		}
	} // end loadImageIcon()

	/**
	 * Produces the decimal "r,g,b" form read back by parseColor's digit branch, dropping alpha;
	 * Color.orange gives "255,200,0".
	 */
	private String convertColorToString(Color c) {
		return c.getRed() + "," + c.getGreen() + "," + c.getBlue();
	}

	/**
	 * Picks the format from the first character after trimming: '#' takes two hex digits each for
	 * red, green and blue, a digit starts a comma-separated decimal list, and anything else is a
	 * case-insensitive colour name with an optional "Color." prefix. Unknown names give light
	 * gray. Example: "#FF8000" gives (255,128,0) and "Color.Blue" gives Color.blue.
	 */
	private Color parseColor(String colorString) {
		String str = "";
		int r = 0;
		int g = 0;
		int b = 0;
		Color returnColor = Color.lightGray; // default when the name is not recognised

		String tokenStr = colorString.trim();

		char c = tokenStr.charAt(0);
		if (c == '#') { // Hexadecimal RGB value

			int hex_r = Integer.parseInt(tokenStr.substring(1, 3), 16);
			int hex_g = Integer.parseInt(tokenStr.substring(3, 5), 16);
			int hex_b = Integer.parseInt(tokenStr.substring(5, 7), 16);
			returnColor = new Color(hex_r, hex_g, hex_b);
		}
		else if (Character.isDigit(c)) { // Decimal RGB value
			StringTokenizer st = new StringTokenizer(tokenStr, ",", false);
			// Each pass takes three tokens, so "255,255,204" sets r=255, g=255, b=204 in one pass;
			// a NumberFormatException is reported and keeps the components already parsed.
			while (st.hasMoreTokens()) {
				try {
					r = Integer.parseInt(st.nextToken().trim());
					g = Integer.parseInt(st.nextToken().trim());
					b = Integer.parseInt(st.nextToken().trim());
				}
				catch (NumberFormatException nfe) {
					System.err.println("Invalid color string: " + tokenStr);
				}
			}
			// new Color throws IllegalArgumentException when a component lies outside 0 to 255.
			returnColor = new Color(r, g, b);
		}
		else { // Color name
			if (tokenStr.startsWith("Color.")) {
				str = tokenStr.substring(6, tokenStr.length() );
			}
			else {
				str = tokenStr;
			}
			if (str.equalsIgnoreCase("black")) {
				returnColor = Color.black;
			}
			else if (str.equalsIgnoreCase("blue")) {
				returnColor = Color.blue;
			}
			else if (str.equalsIgnoreCase("cyan")) {
				returnColor = Color.cyan;
			}
			else if (str.equalsIgnoreCase("darkGray")) {
				returnColor = Color.darkGray;
			}
			else if (str.equalsIgnoreCase("gray")) {
				returnColor = Color.gray;
			}
			else if (str.equalsIgnoreCase("green")) {
				returnColor = Color.green;
			}
			else if (str.equalsIgnoreCase("lightGray")) {
				returnColor = Color.lightGray;
			}
			else if (str.equalsIgnoreCase("magenta")) {
				returnColor = Color.magenta;
			}
			else if (str.equalsIgnoreCase("orange")) {
				returnColor = Color.orange;
			}
			else if (str.equalsIgnoreCase("pink")) {
				returnColor = Color.pink;
			}
			else if (str.equalsIgnoreCase("red")) {
				returnColor = Color.red;
			}
			else if (str.equalsIgnoreCase("white")) {
				returnColor = Color.white;
			}
			else if (str.equalsIgnoreCase("yellow")) {
				returnColor = Color.yellow;
			}
		}
		return returnColor;
	} // end parseColor()

	/**
	 * An inner, non-static class so it can call the enclosing editor's showMsg.
	 */
	class DemoMsgListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			showMsg();
		}
	}

	/**
	 * Accessory for the Swing chooser that registers itself as the chooser's property listener and
	 * draws a thumbnail of the selected file.
	 */
	static class FilePreviewer extends JComponent implements
			PropertyChangeListener {
		private JImageMap imageMap;
		ImageIcon thumbnail;
		File f;

		public FilePreviewer(JImageMap imageMap, JFileChooser fc) {
			this.imageMap = imageMap;
			setPreferredSize(new Dimension(100, 50));
			fc.addPropertyChangeListener(this);
		}

		public void loadImage() {
			if (f != null) {
				ImageIcon tmpIcon = new ImageIcon(f.getPath());
				// Wider images are scaled to 90 pixels with height -1, which keeps the aspect
				// ratio; a 300x200 image becomes 90x60.
				if (tmpIcon.getIconWidth() > 90) {
					thumbnail = new ImageIcon(tmpIcon.getImage().
							getScaledInstance(90, -1,
																Image.SCALE_DEFAULT));
				}
				else {
					thumbnail = tmpIcon;
				}
			}
		}

		public void propertyChange(PropertyChangeEvent e) {
			String prop = e.getPropertyName();
			// Loading waits until the previewer is showing; otherwise paint loads the file on its
			// next call.
			if (prop == JFileChooser.SELECTED_FILE_CHANGED_PROPERTY) {
				f = (File)e.getNewValue();
				if (isShowing()) {
					loadImage();
					repaint();
				}
			}
		}

		/**
		 * Centres the thumbnail, but clamps y to at least 0 and x to at least 5. Example: a 100x50
		 * previewer with a 90x60 thumbnail gives x = 50-45 = 5 and y = 25-30 = -5, clamped to 0.
		 */
		public void paint(Graphics g) {
			if (thumbnail == null) {
				loadImage();
			}
			if (thumbnail != null) {
				int x = getWidth() / 2 - thumbnail.getIconWidth() / 2;
				int y = getHeight() / 2 - thumbnail.getIconHeight() / 2;
				if (y < 0) {
					y = 0;
				}
				if (x < 5) {
					x = 5;
				}
				thumbnail.paintIcon(this, g, x, y);
			}
		}
	}

	/**
	 * Acts only on SELECTED events, so the deselect event from the previous item is ignored.
	 * Installs the look and feel matching the item's label under a wait cursor and refreshes the
	 * whole root tree; if that look and feel is unsupported, the item is disabled and the
	 * cross-platform one is reinstalled with the Java item selected.
	 */
	class ToggleUIListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
				Component root = JImageMap.sharedInstance().getRootComponent();
				root.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				JRadioButtonMenuItem chooser = (JRadioButtonMenuItem)e.
																			 getSource();
				try {
					if (chooser.isSelected() &&
							chooser.getText().equals(
							"Windows Style Look and Feel")) {
						currentUI = "Windows";
						UIManager.setLookAndFeel(
								"com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
					}
					else if (chooser.isSelected() &&
									 chooser.getText().equals("Motif Look and Feel")) {
						currentUI = "Motif";
						UIManager.setLookAndFeel(
								"com.sun.java.swing.plaf.motif.MotifLookAndFeel");
					}
					else if (chooser.isSelected() &&
									 chooser.getText().equals("Macintosh Look and Feel")) {
						currentUI = "Macintosh";
						UIManager.setLookAndFeel(
								"com.sun.java.swing.plaf.mac.MacLookAndFeel");
					}
					else if (chooser.isSelected() &&
									 chooser.getText().equals("Java Look and Feel")) {
						currentUI = "Metal";
						UIManager.setLookAndFeel(
								"javax.swing.plaf.metal.MetalLookAndFeel");
					}
					SwingUtilities.updateComponentTreeUI(
							getRootComponent());
				}
				catch (UnsupportedLookAndFeelException ex1) {
					// Disabled so the unsupported look and feel cannot be chosen again while the
					// program runs.
					chooser.setEnabled(false);
					System.err.println("Unsupported LookAndFeel: " +
														 chooser.getText());
					try {
						currentUI = "Metal";
						metalMenuItem.setSelected(true);
						UIManager.setLookAndFeel(
								UIManager.getCrossPlatformLookAndFeelClassName());
						SwingUtilities.updateComponentTreeUI(
								getRootComponent());
					}
					catch (Exception ex2) {
						ex2.printStackTrace();
					}
				}
				catch (Exception ex) {
					System.err.println("Error loading LookAndFeel: " + ex);
				}
				// Both failure handlers fall through to here, so the cursor is restored after any
				// outcome.
				root.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				statLabel.setText("Ready.");
			}
		}
	}

	/**
	 * Shows a hint in the status bar while the mouse is over an item, chosen by comparing its
	 * label with known texts; an unmatched label shows an empty status and leaving restores
	 * "Ready.". The component is cast to AbstractButton, so the adapter must only be attached to
	 * buttons or menu items.
	 */
	static class StatBarMsgAdapter extends MouseAdapter {
		private JImageMap imageMap;

		StatBarMsgAdapter(JImageMap imageMap) {
			this.imageMap = imageMap;
		}

		public void mouseEntered(MouseEvent me) {
			AbstractButton mi = (AbstractButton)me.getComponent();
			String status = "";
			// The label goes into the editor's shared tempStr field, not a local variable.
			imageMap.tempStr = mi.getText();
			if (imageMap.tempStr.equals("Open Image (Local Disk)...")) {
				status = "Open a HTML file or Image from local disk.";
			}
			else if (imageMap.tempStr.equals("Open Image (URL)...")) {
				status = "Open a HTML file or Image from an URL.";
			}
			else if (imageMap.tempStr.equals("Save File")) {
				status = "Save current HTML file.";
			}
			else if (imageMap.tempStr.equals("Save File As...")) {
				status = "Save current HTML file to a different name.";
			}
			else if (imageMap.tempStr.equals("Close File")) {
				status = "Close current file.";
			}
			else if (imageMap.tempStr.equals("Cut")) {
				status = "Move current selection to clipboard.";
			}
			else if (imageMap.tempStr.equals("Copy")) {
				status = "Copy current selection to clipboard.";
			}
			else if (imageMap.tempStr.equals("Paste")) {
				status = "Copy clipboard.";
			}
			else if (imageMap.tempStr.equals("Rectangle")) {
				status = "Draw a rectangular Area element.";
			}
			else if (imageMap.tempStr.equals("Circle")) {
				status = "Draw a circular Area element.";
			}
			else if (imageMap.tempStr.equals("Polygon")) {
				status = "Draw a polygon-shaped Area element.";
			}
			else if (imageMap.tempStr.equals("Server-Side Map")) {
				status = "Create a Server-side Image map.";
			}
			else if (imageMap.tempStr.equals("Set Server-Side Map URL...")) {
				status = "Set the Server-side ImageMap URL.";
			}
			else if (imageMap.tempStr.equals(imageMap.convToServer)) {
				status = "Convert this imagemap to a Server-side imagemap.";
			}
			else if (imageMap.tempStr.equals(imageMap.convToClient)) {
				status = "Convert this imagemap to a Client-side imagemap.";
			}
			else if (imageMap.tempStr.equals(imageMap.setDefURL)) {
				status = "Set the default URL for this imagemap.";
			}
			else if (imageMap.tempStr.equals(imageMap.editDefURL)) {
				status = "Edit the default URL for this imagemap.";
			}
			else if (imageMap.tempStr.equals("View ImageMap HTML...")) {
				status = "View the HTML tags for the image and the imagemap.";
			}
			else if (imageMap.tempStr.equals("View Area Properties...")) {
				status =
						"View the properties for the currently selection Area object.";
			}
			else if (imageMap.tempStr.equals("Edit Map")) {
				status = "Edit the imagemap";
			}
			else if (imageMap.tempStr.equals("Use Swing File Chooser")) {
				status = "Use the Swing FileChooser to open and save files.";
			}
			else if (imageMap.tempStr.equals("Edit Map Name...")) {
				status = "Set/Edit the name for the imagemap";
			}
			else if (imageMap.tempStr.equals("Select Drawing Color...")) {
				status = "Select a color for drawing the imagemap.";
			}
			else if (imageMap.tempStr.equals("Exit")) {
				status = "Exit ImageMap Editor.";
			}
			else if (imageMap.tempStr.equals("About...")) {
				status = "Information about ImageMap Editor.";
			}
			else if (imageMap.tempStr.equals("Help Contents...")) {
				status = "View Help file for ImageMap Editor.";
			}
			imageMap.setStatus(status);
		}

		public void mouseExited(MouseEvent me) {
			imageMap.setStatus("Ready.");
		}
	}

} // end class JImageMap
