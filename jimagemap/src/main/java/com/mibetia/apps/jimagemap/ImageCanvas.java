/*
 * Shows one loaded image and lets the user draw rectangle, circle and polygon areas over it, then
 * turns the stored areas into HTML IMG and MAP markup. The three nested listener classes hold this
 * canvas as owner and read and write its drawing state directly: isDrawing, the X1/Y1 anchor, the
 * X2/Y2 tracer point and the polygon. paint draws the image, the stored areas and the shape in
 * progress from that same state. A click that finishes a shape opens an AreaPropWindow for a new
 * AreaObject; endAddAreaObject stores an accepted area, and cancelAddMapObject clears the points.
 */
package com.mibetia.apps.jimagemap;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JComponent;

class ImageCanvas extends JComponent {

	/**
	 * Bounds of the loaded image, set in loadImage and zeroed in closeImage; clicks outside it are
	 * ignored and the tracer only moves inside it.
	 */
	private Rectangle imageRegion = new Rectangle(0, 0, 0, 0);	
	private boolean isDrawing = false;
	/**
	 * When true, the next mouseReleased that finishes an edit calls curArea.sortRect against
	 * imageRegion and then clears this flag.
	 */
	private boolean sortRect =false;
	/**
	 * Finished AreaObjects in the order they were added; the DEFAULT area from setDefaultURL is
	 * kept here too but is never painted.
	 */
	private Vector mos;

	private Point P1, P2, p1, Px, Py;
	/**
	 * X1/Y1 is the anchor (rectangle corner, circle centre or last polygon vertex), X2/Y2 follows
	 * the mouse, and radius is recomputed by paint in circle mode.
	 */
	private int X1, X2, Y1, Y2, radius;
	private Polygon polygon;

	// 0 = rectangle, 1 = circle, 2 = polygon; area shape 3 is the default area
	protected int drawMode = JImageMap.RECTANGLE;
	/**
	 * Count of areas added since the last setIdleState, which resets it to 0.
	 */
	protected int isModified;
	private AreaObject copyArea;
	protected JImageMap jim;

	boolean isHTMLFileLocal = false;
	protected boolean mapExists = false;
	protected boolean mapFileIsOpen = false;
	protected boolean mapEmpty = false;
	protected String curUsemap;
	protected String userMapName;
	protected boolean userMapNameSet = false;
	Cursor resizeCursors[];
	Cursor handCursor;
	Cursor defCursor;
	Cursor moveCursor;
	int curVertexType = -1;

	// image and its props
	protected String imageString;
	protected String defaultURL;
	private Image image;
	private int imgWidth;
	private int imgHeight;

	protected String mapString;
	private AreaObject curArea;
	private int curAreaIndex = -1;
	/**
	 * A positive value makes mouseReleased finish an edit and reset it to 0.
	 */
	private int curAreaChanged;

	private MediaTracker tracker;
	
	/**
	 * The MediaTracker is bound to this component so that loadImage can block until the image data
	 * is ready.
	 */
	public ImageCanvas(JImageMap j) {
		super.setDoubleBuffered(true);
		jim = j;
		tracker = new MediaTracker(this);
		mos = new Vector();
		polygon = new Polygon();
		defCursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
		moveCursor = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
		handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
		// Slots by index: 0 NW, 1 SW, 2 SE, 3 NE, 4 N, 5 W, 6 S, 7 E.
		resizeCursors = new Cursor[8];
		resizeCursors[4] = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
		resizeCursors[7] = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
		resizeCursors[6] = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
		resizeCursors[5] = Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR);
		resizeCursors[3] = Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR);
		resizeCursors[1] = Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR);
		resizeCursors[2] = Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR);
		resizeCursors[0] = Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR);
		addMouseMotionListener(new ICMouseMotionAdapter(this));
		addMouseListener(new ICMouseAdapter(this));
		addKeyListener(new ICKeyAdapter(this));
	}

	/**
	 * Resets the anchor, tracer and polygon vertices and clears the size readouts, so the
	 * discarded shape leaves nothing behind for paint.
	 */
	public void cancelAddMapObject() {
		X1 = Y1 = X2 = Y2 = 0;
		polygon = new Polygon();
		jim.xyWH.setText("");
		jim.mouseWH.setText("");
		repaint();
	}

	/**
	 * Stores an accepted area and enables the view, edit, save and map menu items now that a map
	 * exists. The points are zeroed so the next shape starts clean. The polygon is replaced only
	 * in POLYGON mode, because only that mode collects vertices in it.
	 */
	public void endAddAreaObject(AreaObject ao) {
		mapExists = true;
		jim.toolButtons[JImageMap.TOOLBAR_VIEW].setEnabled(true);
		jim.toolEditButtons[JImageMap.TOOLBAR_EDIT].setEnabled(true);
		jim.miShowMap.setEnabled(true);
		jim.cbMapEdit.setEnabled(true);
		jim.miMapName.setEnabled(true);
		jim.miFileSaveAs.setEnabled(true);
		jim.miFileSave.setEnabled(true);
		jim.miDefaultURL.setEnabled(true);
		isModified++;
		jim.xyWH.setText("");
		jim.mouseWH.setText("");
		mos.addElement(ao);
		Y2 = Y1 = X2 = X1 = radius = 0;
		if (drawMode == JImageMap.POLYGON) {
			polygon = new Polygon();
		}
	}

	/**
	 * Example: with imageString "img/logo.gif", a size of 100x50 and stored areas, this returns
	 * <IMG SRC="img/logo.gif" WIDTH="100" HEIGHT="50" USEMAP="#logo">.
	 */
	protected String getImageTag() {
		return new StringBuffer("<IMG SRC=\"").append(imageString).append(
				"\" WIDTH=\"").append(imgWidth).append("\" HEIGHT=\"").append(
				imgHeight).append("\" USEMAP=\"#").append(getUsemapString())
				.append("\">").toString();
	}

	/**
	 * Picks the map name in this order: null when there are no areas, then a name set by the user,
	 * then curUsemap, then the base name of imageString, and "" when there is no image path.
	 */
	protected String getUsemapString() {
		if (mos.size() == 0) {
			return null;
		}
		if (userMapNameSet) {
			return userMapName;
		}
		if (curUsemap != null && curUsemap.length() > 0) {
			return curUsemap;
		}
		String idx = "";
		if (imageString != null && imageString.length() > 0) {
			// If any '/' is present, the name is taken after the last '/' and backslashes are
			// ignored; for example, "c:\\pics\\map.v2.png" yields "map.v2.png" here.
			int pi = imageString.indexOf("/");
			if (pi >= 0)
				idx = imageString.substring(imageString.lastIndexOf("/") + 1);
			else if (imageString.indexOf("\\") >= 0)
				idx = imageString.substring(imageString.lastIndexOf("\\") + 1);
			else
				idx = imageString;
			// The check is "> 0", so a name starting with a dot keeps it. Only the last extension
			// is removed, so "map.v2.png" becomes "map.v2".
			if (idx.indexOf(".") > 0)
				idx = idx.substring(0, idx.lastIndexOf("."));
			return idx;
		}
		return "";
	}

	/**
	 * Writes all NOHREF areas first and then the rest. Running two passes keeps the insertion
	 * order within each group. Each area's href must be non-null. With no areas, mapString is
	 * returned unchanged, possibly null.
	 */
	protected String getMap() {

		AreaObject ao;
		if (mos != null && mos.size() > 0) {
			String mname = getUsemapString();
			mapString = new StringBuffer("<MAP NAME=\"").append(mname).append(
					"\">\n").toString();
			for (int i = 0; i < mos.size(); i++) {
				ao = (AreaObject) mos.elementAt(i);
				if (ao.getHref().equalsIgnoreCase("NOHREF")) {
					mapString = new StringBuffer(mapString).append(ao
							.toString()).toString();
				}
			}
			for (int i = 0; i < mos.size(); i++) {
				ao = (AreaObject) mos.elementAt(i);
				if (! ao.getHref().equalsIgnoreCase("NOHREF")) {
					mapString = new StringBuffer(mapString).append(ao
							.toString()).toString();
				}
			}
			mapString = new StringBuffer(mapString).append("</MAP>\n")
					.toString();
		}
		return mapString;
	}

	
	
	/**
	 * A null url is ignored. Otherwise the href of the first DEFAULT area is overwritten, and if
	 * the loop runs to the end without a break (i equals the size), a new DEFAULT area is
	 * appended.
	 */
	protected void setDefaultURL(String url) {
		if (url == null)
			return;
		AreaObject ao;
		int i = 0;
		defaultURL = url;
		for (i = 0; i < mos.size(); i++) {
			ao = (AreaObject) (mos.elementAt(i));
			if (ao.getShape() == AreaObject.DEFAULT) {
				ao.setHref(url);
				break;
			}
		}
		if (i == mos.size()) {
			ao = new AreaObject(AreaObject.DEFAULT);
			ao.setHref(url);
			mos.addElement(ao);
		}
		jim.miDefaultURL.setText(jim.editDefURL);
	}

	/**
	 * The image is removed from the tracker before the reference is dropped. imgWidth, imgHeight
	 * and imageString are kept; setIdleState resets those.
	 */
	public void closeImage() {
		defaultURL = null;
		tracker.removeImage(image, 0);
		image = null;		
		mos.removeAllElements();
		polygon = new Polygon();
		imageRegion.setBounds(0, 0, 0, 0);
		Y2 = Y1 = X2 = X1 = 0;
		repaint();
	}

	/**
	 * Does a full reset after closeImage and disables the canvas; loadImage enables it again.
	 */
	protected void setIdleState() {
		closeImage();
		mapExists = false;
		mapFileIsOpen = false;
		isDrawing = false;
		isModified = 0;
		sortRect = false;
		mapEmpty =false;		
		image = null;
		imgHeight = 0;
		imgWidth = 0;
		imageString = null;
		curUsemap = null;
		mapString = null;
		curArea = null;
		curAreaIndex = -1;
		curAreaChanged = 0;
		setEnabled(false);
	}

	/**
	 * Blocks on MediaTracker ID 0 until the image finishes, and ignores interruption. A width or
	 * height of 0 or less counts as a failure: an error is shown, and isImageOpen and imageRegion
	 * are left as they were. The canvas is still repainted and enabled in both cases.
	 */
	private void loadImage(Image img) {
		if (img != null) {
			image = img;
			tracker.addImage(image, 0);
			try { tracker.waitForID(0); }catch(InterruptedException ie){}
			imgWidth = image.getWidth(this);
			imgHeight = image.getHeight(this);
			if (imgWidth > 0 && imgHeight > 0) {
				jim.isImageOpen = true;	
				imageRegion.setBounds(0,0,imgWidth,imgHeight);
				try {
				jim.scroller.validate();
				jim.scroller.doLayout();
				}catch(Exception e){}
				jim.setOpenState();				
			} else {
				jim.showErrMsg("Unable to load image.");
				System.err.println("Unable to load Image.");				
			}					
			repaint();
			setEnabled(true);						
		}
	}

	/**
	 * The image is read from ims, while sImage, with backslashes turned into '/', becomes the path
	 * written into the IMG tag; curFileIsLocal and io are not read here.
	 */
	public void openLocalImageFile(String sImage, String ims,
			boolean curFileIsLocal, ImageObject io) {
		sImage = normalizePathSep(sImage);
		imageString = sImage;
		loadImage(Toolkit.getDefaultToolkit().getImage(ims));
	}

	/**
	 * Example: path "/home/u/page.html", separator "/" and imageName "a.gif" give "/home/u/a.gif".
	 * Returns null when the separator is absent or only at index 0.
	 */
	public String getLocalImageFullPath(String path, String imageName) {
		String f = null;
		String fs = System.getProperty("file.separator");
		int idx = path.lastIndexOf(fs);
		if (idx > 0) {
			String temp = path.substring(0, idx);
			f = new StringBuffer(temp).append(fs).append(imageName).toString();
		}
		return f;
	}

	public URL getURLFromPath(URL curURL, String path) {
		URL url = null;
		int idx = -1;
		String protocol = curURL.getProtocol();
		String host = curURL.getHost();
		String temp;
		String file = curURL.getFile();
		int port = curURL.getPort();
		try {
			if (path.charAt(0) == '/') {
				url = new URL(protocol, host, port, path);
			} else {
				idx = file.lastIndexOf('/');
				if (idx < 0) {
					idx = file.lastIndexOf('\\');
				}
				if (idx >= 0 && idx < file.length()) {
					temp = file.substring(0, idx);
					url = new URL(protocol, host, port, new StringBuffer(temp)
							.append("/").append(path).toString());
				} else {
					return null;
				}
			}

		} catch (MalformedURLException e) {
			System.err.println(new StringBuffer("Bad URL: ").append(e)
					.toString());
		}
		return url;
	}

	protected String normalizePathSep(String s) {
		if (s.indexOf('\\') >= 0) {
			s = s.replace('\\', '/');
			return s;
		}
		return s;
	}

	/**
	 * Checks the size with jim as the image observer before calling loadImage. On failure it shows
	 * the URL in an error message and keeps the current image.
	 */
	public void openURLImageFile(String sImage, URL pURL,
			boolean curFileIsLocal, ImageObject io) {
		imageString = sImage;
		if (pURL != null) {
			Image img = Toolkit.getDefaultToolkit().getImage(pURL);
			tracker.addImage(img, 0);
			try { tracker.waitForID(0); }catch(InterruptedException ie){}
			if (img == null
					|| (img != null && (img.getWidth(jim) <= 0 || img
							.getHeight(jim) <= 0))) {
				System.err.println("Unable to read Image file.");
				jim.showErrMsg(new StringBuffer(
						"Unable to read Image file, Bad URL?: ").append(
						pURL.toString()).toString());				
			} else {
				loadImage(img);
			}
		} else {
			System.err.println(new StringBuffer("getImageURL: ").append(pURL)
					.append(" Invalid Image URL.").toString());
		}
	}

	/**
	 * Returns null when curURL's file has no '/' or only one at index 0.
	 */
	private URL normalizeImageURL(URL curURL, String pathName) {
		URL imageURL = null;
		String path = curURL.getFile();
		String temp = "";
		int idx = path.lastIndexOf('/');
		if (idx > 0 && idx < path.length()) {
			temp = path.substring(0, idx);
		} else {
			return null;
		}
		try {
			imageURL = new URL(curURL.getProtocol(), curURL.getHost(), curURL
					.getPort(), new StringBuffer("/").append(temp).append("/")
					.append(pathName).toString());
		} catch (MalformedURLException e) {
			System.err
					.println(new StringBuffer("Bad Image URL: ").append(e));
		}
		return imageURL;

	}

	/**
	 * Draw order matters: a gray background, the image at its natural size, the stored non-DEFAULT
	 * areas, and then the shape in progress on top.
	 */
	public void paint(Graphics g) {
		AreaObject ao = null;
		g.setColor(Color.lightGray);
		g.fillRect(0, 0,getBounds().width,this.getBounds().height);
		if (image != null) {
			g.drawImage(image, 0, 0, imgWidth, imgHeight, this);
		}
		g.setColor(jim.drawColor);
		if (mos != null && mos.size() > 0) {
			for (int i = 0; i < mos.size(); i++) {
				ao = (AreaObject) mos.elementAt(i);
				if (ao.getShape() != AreaObject.DEFAULT) {
					ao.paintArea(g, jim.editMode);
				}
			}
		}
		if (isDrawing) {
			g.setColor(jim.drawColor);
			switch (drawMode) {
			case JImageMap.RECTANGLE:
				g.drawLine(X1, Y1, X1, Y2);
				g.drawLine(X1, Y1, X2, Y1);
				g.drawLine(X1, Y2, X2, Y2);
				g.drawLine(X2, Y1, X2, Y2);
				break;
			case JImageMap.CIRCLE:
				int a = X2 - X1;
				int b = Y2 - Y1;
				// mouseClicked reads this field when it builds a circle, so the saved radius comes
				// from the last repaint. Example: a centre at (10,10) and the mouse at (13,14)
				// give a radius of 5.
				radius = (int) Math.sqrt(a * a + b * b);
				g.drawArc(X1 - radius, Y1 - radius, radius * 2, radius * 2, 0,
						360);
				break;
			case JImageMap.POLYGON:
				// Joins consecutive vertices without closing the outline, then draws the
				// rubber-band line from the last vertex (X1,Y1) to the mouse.
				for (int i = 0; i < polygon.npoints; i++) {
					if (i + 1 < polygon.npoints) {
						g.drawLine(polygon.xpoints[i], polygon.ypoints[i],
								polygon.xpoints[i + 1], polygon.ypoints[i + 1]);
					}
				}
				g.drawLine(X1, Y1, X2, Y2);
			}
		}
	}

	/**
	 * Skips the default clear and calls paint directly, since paint fills its own background.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	/**
	 * Uses the image's natural size so the scroller can show all of it, and 200x200 when there is
	 * no image.
	 */
	public Dimension getPreferredSize() {
		Dimension d = new Dimension();
		if (image != null) {
			d.width = image.getWidth(this);
			d.height = image.getHeight(this);
			return d;
		} else {
			d.width = 200;
			d.height = 200;
			return d;
		}
	}

	public Dimension getMinimumSize() {
		return new Dimension(200, 200);
	}

	/**
	 * While drawing, updates the status labels for the current mode and moves the X2/Y2 tracer
	 * only while the pointer is inside imageRegion, so outside it the shape stays at the last
	 * point inside. When not drawing, it shows coordinates within 0..imgWidth and 0..imgHeight
	 * inclusive.
	 */
	static class ICMouseMotionAdapter extends MouseMotionAdapter {
		private ImageCanvas owner;

		public void mouseMoved(MouseEvent me) {
			int distance = 0;
			int mx = me.getX();
			int my = me.getY();

			if (owner.isDrawing) {
				// move tracer
				if (owner.imageRegion.contains(mx, my)) {
					switch (owner.drawMode) {
					case JImageMap.RECTANGLE:
						owner.jim.xyPos.setText("X - Y: ");
						owner.jim.xyWH.setText("W - H: ");
						owner.jim.mouseWH.setText(new StringBuffer(String
								.valueOf(Math.abs(mx - owner.X1)))
								.append(",").append(Math.abs(my - owner.Y1))
								.toString());
						break;
					case JImageMap.CIRCLE:
						owner.jim.xyPos.setText("Center: ");
						owner.jim.xyWH.setText("Radius: ");
						// Uses the same distance formula paint uses for the radius, so the readout
						// matches the circle drawn.
						distance = (int) Math.sqrt((mx - owner.X1)
								* (mx - owner.X1) + (my - owner.Y1)
								* (my - owner.Y1));
						owner.jim.mouseWH.setText(String.valueOf(distance));
						break;
					case JImageMap.POLYGON:
						owner.jim.xyPos.setText("X - Y: ");
						owner.jim.mouseXY
								.setText(new StringBuffer(String.valueOf(mx))
										.append(",").append(my).toString());
						break;
					}
					owner.X2 = mx;
					owner.Y2 = my;
					owner.repaint();
				}
			} else {
				if (owner.jim.isImageOpen) {
					owner.jim.xyPos.setText("X - Y: ");
					if (mx >= 0 && my >= 0 && mx <= owner.imgWidth
							&& my <= owner.imgHeight) {
						owner.jim.xyPos.setText("X - Y: ");
						owner.jim.mouseXY.setText(new StringBuffer(String
								.valueOf(mx)).append(",").append(my)
								.toString());
					} else {
						owner.jim.xyPos.setText("");
						owner.jim.mouseXY.setText("");
					}
				}
			}
		}

		ICMouseMotionAdapter(ImageCanvas canvas) {
			owner = canvas;
		}
	}

	static class ICMouseAdapter extends MouseAdapter {
		private ImageCanvas owner;

		public void mouseExited(MouseEvent me) {
			owner.jim.xyPos.setText("");
			owner.jim.mouseXY.setText("");
			owner.jim.xyWH.setText("");
			owner.jim.mouseWH.setText("");
		}

		/**
		 * Ends an area edit only when curAreaChanged is positive; the status labels are then
		 * cleared.
		 */
		public void mouseReleased(MouseEvent me) {
			if (owner.curAreaChanged > 0) {
				owner.curAreaChanged = 0;
				if(owner.sortRect){
					owner.curArea.sortRect(owner.imageRegion);
					owner.sortRect =false;
				}					
				owner.repaint();
				owner.jim.xyPos.setText("X - Y: ");
				owner.jim.mouseXY.setText("");
				owner.jim.xyWH.setText("");
				owner.jim.mouseWH.setText("");
			}
		}

		/**
		 * In POLYGON mode, each left click adds a vertex and moves the anchor to it, and a right
		 * click while drawing closes the polygon and opens its property window. In the other
		 * modes, the first left click sets the anchor and the second finishes the shape. A right
		 * click in those modes does nothing.
		 */
		public void mouseClicked(MouseEvent me) {
			AreaObject ao = null;
			int x = me.getX();
			int y = me.getY();
			owner.requestFocus(); // Escape cancels a shape only with the keyboard focus
			if (!owner.imageRegion.contains(x, y))
				return;

			if ((me.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
				if(owner.isDrawing){
					if(owner.drawMode == JImageMap.POLYGON){
						owner.isDrawing = false;
					    ao = new AreaObject(AreaObject.POLYGON);
						ao.setPolygon(owner.polygon);
						new AreaPropWindow(owner.jim, false, ao);
						return;
					}	
				}				
			} else if ((me.getModifiers() & MouseEvent.BUTTON1_MASK) != 0) {
				if (owner.drawMode == JImageMap.POLYGON) {
					owner.isDrawing = true;
					owner.X2 = owner.X1 = x;
					owner.Y2 = owner.Y1 = y;
					owner.polygon.addPoint(x, y);
					owner.repaint();
					return;
				} 
				else if(owner.isDrawing){
						// The second click's own x and y are not used; the far corner comes from
						// the X2/Y2 set by mouseMoved.
						owner.isDrawing = false;
						if (owner.drawMode == JImageMap.RECTANGLE) {
							ao = new AreaObject(owner.drawMode);
							ao.setRectFirst(new Point(owner.X1, owner.Y1));
							ao.setRectLast(new Point(owner.X2, owner.Y2));
						}
						else if (owner.drawMode == JImageMap.CIRCLE) {
							ao = new AreaObject(AreaObject.CIRCLE);
							ao.setCircle(new Point(owner.X1, owner.Y1), owner.radius);
						}
						new AreaPropWindow(owner.jim, false, ao);
				 		return;
					}					
					owner.isDrawing = true;
					owner.X1 = x;
					owner.Y1 = y;
				}
			}

		ICMouseAdapter(ImageCanvas canvas) {
			owner = canvas;
		}
	}

	static class ICKeyAdapter extends KeyAdapter {
		private ImageCanvas owner;

		/**
		 * Escape acts only while drawing. It drops the anchor, the tracer and all polygon
		 * vertices, and ends drawing mode.
		 */
		public void keyReleased(KeyEvent ke) {
			int keycode = ke.getKeyCode();
			if (owner.isDrawing) {
				// Escape cancels the shape being drawn
				if (keycode == KeyEvent.VK_ESCAPE) {
					owner.X2 = owner.X1 = 0;
					owner.Y2 = owner.Y1 = 0;
					owner.polygon = new Polygon();
					owner.isDrawing = false;
					owner.repaint();
				}
			}
		}

		ICKeyAdapter(ImageCanvas canvas) {
			owner = canvas;
		}
	}

}
