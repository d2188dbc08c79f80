/*
 * Models one area of an HTML image map (rectangle, circle, polygon or default) as an editable
 * shape, with its geometry and an attribute table. setCoords parses a COORDS string into geometry,
 * getCoords and toString write it back as an AREA tag, and contains, getVertex, moveBy, moveTo,
 * resize and paintArea let an editor hit-test, drag, reshape and draw the area with handles. Each
 * shape keeps its own state: first and last for a rectangle, center and radius for a circle, poly
 * for a polygon. The shape must be set before coordinates are parsed, because setCoords and
 * setAttributes pick the parsing rule from it. Geometry must exist before any hit-test, move or
 * paint call.
 */
package com.mibetia.apps.jimagemap;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Cloneable only through the clone override below, which builds a fresh object instead of calling
 * Object.clone.
 */
class AreaObject implements Cloneable {
	/**
	 * Shape codes select the branch in every switch below; DEFAULT has no geometry, so it never
	 * hits, moves or paints.
	 */
	public static final int RECTANGLE = 0;
	public static final int CIRCLE = 1;
	public static final int POLYGON = 2;
	public static final int DEFAULT = 3;

	/**
	 * Handle codes returned by getVertex and passed to resize; for polygons getVertex returns
	 * point indexes instead, which overlap the values 0 to 8, so callers must read them by shape.
	 */
	public static final int VERTEX_NULL = -1;
	public static final int VERTEX_NW = 0;
	public static final int VERTEX_SW = 1;
	public static final int VERTEX_SE = 2;
	public static final int VERTEX_NE = 3;
	public static final int VERTEX_N = 4;
	public static final int VERTEX_W = 5;
	public static final int VERTEX_S = 6;
	public static final int VERTEX_E = 7;
	public static final int CENTER = 8;

	/**
	 * Pick tolerance in pixels around edges, corners and centers; DELTA_2 is the side of the
	 * square drawn for each handle.
	 */
	private static final int DELTA = 3;
	private static final int DELTA_2 = 2 * DELTA;
	
	/**
	 * When true, getHref reports NOHREF whatever HREF the attribute table holds.
	 */
	private boolean hasNoHref = false;
	private boolean active = false;
	private boolean cutFlag = false;
	/**
	 * Turns on clamping of moves and resizes to the image rectangle; when false, only negative
	 * left and top values are corrected, by setSortedRect.
	 */
	private boolean useImageLimit = false;

	public AreaObject() {
		super();
	}

	public AreaObject(boolean hasNoHref) {
		super();
		this.hasNoHref = hasNoHref;
	}

	/**
	 * The shape is fixed first so that later COORDS parsing takes the right branch. href and alt
	 * must be non-null, since Hashtable.put throws NullPointerException on null values.
	 */
	public AreaObject(int shape, String href, String alt) {
		this(shape);
		this.href = href;
		setHref(href);
		setAlt(alt);
	}

	public AreaObject(String mapName, int shape, String href, String alt) {
		this(shape);
		this.mapName = mapName;
		this.href = href;
		setHref(href);
		setAlt(alt);
	}

	public AreaObject(int shape) {
		super();
		this.shape = shape;
	}

	/**
	 * Copies scalar fields and a shallow copy of the attribute table, so the clone's map can gain
	 * or lose keys without affecting the original.
	 */
	public Object clone() {
		AreaObject clone = new AreaObject();
		// copy all dynamic properties
		clone.href = this.href;
		clone.alt = this.alt;
		clone.target = this.target;
		clone.shape = this.shape;
		clone.mapName = this.mapName;
		clone.attr = (Hashtable) this.attr.clone();
		clone.hasNoHref = this.hasNoHref;
		clone.active = this.active;
		clone.cutFlag = this.cutFlag;

		//dynamic objects
		clone.poly = this.poly;
		clone.first = this.first;
		clone.last = this.last;
		clone.center = this.center;
		clone.radius = this.radius;
		
		// Re-parsing the serialized coordinates gives the clone new Point or Polygon objects for
		// rectangle, circle and polygon shapes, replacing the references shared above. For
		// DEFAULT, getCoords returns an empty string and nothing is replaced.
		clone.setCoords(this.getCoords());
		return clone;
	}

	/**
	 * Accepts an optionally quoted, comma-separated list, for example "30,40,10,5" for a
	 * rectangle, which ends as first (10,5) and last (30,40). An empty string leaves the geometry
	 * unchanged.
	 */
	public void setCoords(String coords) {
		if (coords.length() == 0) return;
		if (coords.startsWith("\"") && coords.endsWith("\""))
			coords = coords.substring(1,coords.length()-1);
		// Tokens must be bare integers: "10, 20" makes parseInt throw at " 20". Too few tokens, or
		// an odd count for a polygon, throws NoSuchElementException, which is not caught here.
		StringTokenizer st = new StringTokenizer(coords, ",", false);
		try {
			switch (shape) {
				case RECTANGLE :
					// Values are written into rectCoords one by one, so a bad token can leave part
					// of the scratch array updated while first and last stay as they were.
					for (int i = 0; i < 4; i++)
						rectCoords[i] = Integer.parseInt(st.nextToken());
					setSortedRect(
						rectCoords[0],
						rectCoords[1],
						rectCoords[2],
						rectCoords[3],
						null);
					break;
				case CIRCLE :
					setCircle(
						new Point(
							Integer.parseInt(st.nextToken()),
							Integer.parseInt(st.nextToken())),
						Integer.parseInt(st.nextToken()));
					break;
				case POLYGON :
					// A new Polygon replaces the old one before reading, so a failed parse leaves
					// only the points read before the bad token.
					poly = new Polygon();
					while (st.hasMoreTokens()) {
						poly.addPoint(
							Integer.parseInt(st.nextToken()),
							Integer.parseInt(st.nextToken()));
					}
					break;
			}
		} catch (NumberFormatException nfue) {
		}
	}

	/**
	 * Example: a rectangle with first (10,5), last (30,40), ALT Home and HREF a.html gives <AREA
	 * SHAPE="rect" COORDS="10,5,30,40" ALT="Home" followed by a new line and HREF="a.html">.
	 * DEFAULT areas get no COORDS.
	 */
	public String toString() {
		String line = "", tmps = "";
		line += "<AREA SHAPE=";
		switch (shape) {
			case RECTANGLE :
				line += "\"rect\"";
				tmps = " COORDS=" + getCoords();
				line += tmps + " ";
				break;
			case CIRCLE :
				line += "\"circle\"";
				tmps = " COORDS=" + getCoords();
				line += tmps + " ";
				break;
			case POLYGON :
				line += "\"poly\"";
				tmps = " COORDS=" + getCoords();
				line += tmps + " ";
				break;
			case DEFAULT :
				line += "\"default\" ";
				break;
		}
		
		String atts = "";
		atts = getAlt();
		// The getters return an empty string for missing keys, so only attributes with text are
		// written.
		if (atts.length()>0) line += "ALT=\""+atts+"\" ";
		atts = getTarget();
		if (atts.length()>0) line += "TARGET=\""+atts+"\" ";
		atts = getTitle();
		if (atts.length()>0) line += "TITLE=\""+atts+"\" ";
		// event attributes
		for(int i=0; i < eventStrings.length; i++) {
			// Event handlers are looked up under upper-case keys, so only values stored as, for
			// example, ONCLICK are written; each one goes on its own indented line.
			atts = get(attr, eventStrings[i].toUpperCase());
			if (atts != null && atts.length() > 0) {
				line +="\n    "+eventStrings[i].toUpperCase()+"=\""+atts+"\" ";
			}
		}

		atts = getHref();
		// An empty HREF and the literal NOHREF, including the value forced by hasNoHref, both
		// close the tag with NOHREF.
		if (atts != null && atts.length() > 0) {
			if (atts.equalsIgnoreCase("NOHREF"))
				line += "NOHREF>\n";
			else {
				line += "\n    HREF=\"" + getHref() + "\">\n";
			}
		} else
			line += "NOHREF>\n";
		return line;

	}

	/**
	 * Swaps values so that index 0 is at most index 2 and index 1 is at most index 3, making first
	 * the top-left corner and last the bottom-right one.
	 */
	private void sortRectCoords() {
		int tmpi = -1;
		// First sort coordinates in ascending order
		if (rectCoords[0] > rectCoords[2]) {
			tmpi = rectCoords[2];
			rectCoords[2] = rectCoords[0];
			rectCoords[0] = tmpi;
		}
		if (rectCoords[1] > rectCoords[3]) {
			tmpi = rectCoords[3];
			rectCoords[3] = rectCoords[1];
			rectCoords[1] = tmpi;
		}
	}

	/**
	 * Normalizes first and last after a resize that may have dragged one edge past the other.
	 */
	public void sortRect(Rectangle imageRect) {
		setSortedRect(first.x, first.y, last.x, last.y, imageRect);
	}

	/**
	 * Stores the rectangle in rectCoords, sorts it, shifts it back inside the image, and then
	 * replaces first and last with new Point objects, so Points obtained earlier from getRectFirst
	 * no longer follow the area.
	 */
	private void setSortedRect(int x1, int y1, int x2, int y2, Rectangle imageRect) {
		
		rectCoords[0] = x1;
		rectCoords[1] = y1;
		rectCoords[2] = x2;
		rectCoords[3] = y2;

		sortRectCoords();

		//check if any coordinate is out of image boundary
		int delta = 0;
		// Negative left or top edges shift the whole rectangle and keep its size: (-5,10,20,30)
		// becomes (0,10,25,30).
		if (rectCoords[0]<0) {
			delta = -1*rectCoords[0];
			rectCoords[0] += delta;
			rectCoords[2] += delta;
		}
		if (rectCoords[1]<0) {
			delta = -1*rectCoords[1];
			rectCoords[1] += delta;
			rectCoords[3] += delta;
		}

		// Right and bottom overflow shifts the rectangle left or up by the excess, and is only
		// checked when clamping is on and an image rectangle is given.
		if (useImageLimit && imageRect != null) {
			if (rectCoords[2]>imageRect.width) {
				delta = rectCoords[2]-imageRect.width;
				rectCoords[2] -= delta;
				rectCoords[0] -= delta;
			}
			if (rectCoords[3]>imageRect.height) {
				delta = rectCoords[3]-imageRect.height;
				rectCoords[3] -= delta;
				rectCoords[1] -= delta;
			}
		}
		
		first = new Point(rectCoords[0], rectCoords[1]);
		last = new Point(rectCoords[2], rectCoords[3]);
	}
	
	/**
	 * Centers the shape in a maxWidth by maxHeight box. Example: a rectangle from (10,10) to
	 * (50,30) in 200 by 100 becomes (80,40) to (120,60). Polygons and DEFAULT areas stay where
	 * they are.
	 */
	public void moveToCenter(int maxWidth, int maxHeight, Rectangle imageRect) {
		switch(shape) {
		case RECTANGLE:
			int dx = last.x-first.x;
			int dy = last.y - first.y;
			int fx = (maxWidth - dx)/2;
			int fy = (maxHeight - dy)/2;
			int lx = (maxWidth + dx)/2;
			int ly = (maxHeight + dy)/2;
			setSortedRect(fx,fy,lx,ly, imageRect);
			break;
		case CIRCLE:
			moveCircle(maxWidth/2,maxHeight/2,imageRect);
			break;
		case AreaObject.POLYGON:
			break;
		}
	}
	
	public void moveTo(int x, int y, Rectangle imageRect) {
		int hw = 0, hh = 0;
		switch (shape) {
			case RECTANGLE:
				// Half sizes are truncated, while the far corner adds the full width, so the size
				// is kept. Example: (0,0) to (11,6) moved to (50,50) becomes (45,47) to (56,53).
				hw = Math.abs((last.x-first.x)/2);
				hh = Math.abs((last.y-first.y)/2);
				setSortedRect(x-hw,y-hh,x-hw+Math.abs(last.x-first.x),y-hh+Math.abs(last.y-first.y), imageRect);
				break;
			case CIRCLE :
				 moveCircle(x, y, imageRect);
				break;
			case POLYGON :
				// A polygon is moved by translating it so that its bounding-box center lands on
				// the target point.
				Point p = getPolygonCenter();
				moveBy(x-p.x, y-p.y, imageRect );
				break;
			default:
				break;
		}
	}

	/**
	 * With clamping on, the center is pulled in so that the whole circle stays within 0 and the
	 * image width and height.
	 */
	private void moveCircle(final int x, final int y, Rectangle imageRect) {
		int x2 = x;
		int y2 = y;
		if ( useImageLimit ) {
			if (x-radius<0) x2 = radius;
			if (y-radius<0) y2 = radius;
			if (x2+radius>imageRect.width) x2 = imageRect.width-radius;
			if (y2+radius>imageRect.height) y2 = imageRect.height-radius;
		}
		// Writes into the existing center Point, so center must be non-null and anyone holding
		// that Point sees the move.
		setCenter(x2,y2);
	}	

	public void moveBy(int dx, int dy, Rectangle imageRect) {
		switch (shape) {
			case RECTANGLE:
				// The corners are moved in place and then rebuilt by setSortedRect, which applies
				// the boundary shifts.
				first.x += dx;
				last.x += dx;
				first.y += dy;
				last.y += dy;
				setSortedRect(
					first.x,
					first.y,
					last.x,
					last.y, imageRect);
				break;
			case CIRCLE:
				moveCircle(center.x+dx, center.y+dy, imageRect);
				break;
			case POLYGON:
				// With clamping on, the move is all or nothing: if any translated vertex falls
				// outside the image, the polygon stays put.
				if (useImageLimit) {
					for(int i=0; i<poly.npoints; i++) {
						if (!imageRect.contains(poly.xpoints[i]+dx, poly.ypoints[i]+dy)) return;
					}			
				}
				poly.translate(dx,dy);
				break;
			default:
				break;
		}
	}

	/**
	 * For a rectangle, this expects first to be top-left and last bottom-right. A point within
	 * DELTA of an edge counts even up to two pixels outside it, so edges are easy to grab.
	 */
	public boolean contains(int xp, int yp) {
		int tmpd;
		switch (shape) {
			case RECTANGLE :
				if ((Math.abs(first.x - xp) < DELTA || Math.abs(last.x - xp) < DELTA)
					&& yp >= first.y
					&& yp <= last.y)
					return true;
				else
					if ((Math.abs(first.y - yp) < DELTA || Math.abs(last.y - yp) < DELTA)
						&& xp >= first.x
						&& xp <= last.x)
						return true;
					else if (yp >= first.y && yp <= last.y && xp >= first.x && xp <= last.x)
						return true;
					else
						return false;
			case CIRCLE :
				// Points within DELTA of the center always hit. Otherwise the truncated distance
				// must be below the radius: with radius 5, (3,4) gives 5 and misses, and (3,3)
				// gives 4 and hits.
				int xd = Math.abs(center.x - xp);
				int yd = Math.abs(center.y - yp);
				if (xd < DELTA && yd < DELTA)
					return true;
				else {
					xd = xd * xd;
					yd = yd * yd;
					tmpd = (int) Math.sqrt(Math.abs(xd + yd));
					if (tmpd < radius)
						return true;
					else
						return false;
				}
			case POLYGON :
				// A null polygon, as for an area whose coordinates were never set, never contains
				// a point.
				if (poly != null && poly.contains(xp, yp))
					return true;
				else
					return false;
			default :
				return false;
		}
	}

	/**
	 * Handles only count where contains is true, and they match within DELTA inclusive, so only
	 * the inner part of a handle square responds. For example, a circle's north handle answers at
	 * (cx, cy-r+2) but not at (cx, cy-r).
	 */
	public int getVertex(int xp, int yp) {
		if (contains(xp, yp)) {
			switch (shape) {
				case RECTANGLE:
					// check center;
					int cx = first.x + (last.x-first.x)/2;
					int cy = first.y + (last.y-first.y)/2;
					if (Math.abs(cx - xp) <= DELTA
							&& Math.abs(cy - yp) <= DELTA) {
							return CENTER;
					}
					// After the center come the four corners, in NW, SW, SE, NE order, then the
					// four edge midpoints.
					if (Math.abs(first.x - xp) <= DELTA
							&& Math.abs(first.y - yp) <= DELTA)
						return VERTEX_NW;
					else if (
						Math.abs(first.x - xp) <= DELTA
							&& Math.abs(last.y - yp) <= DELTA)
						return VERTEX_SW;
					else if (
						Math.abs(last.x - xp) <= DELTA
							&& Math.abs(last.y - yp) <= DELTA)
						return VERTEX_SE;
					else if (
						Math.abs(last.x - xp) <= DELTA
							&& Math.abs(first.y - yp) <= DELTA)
						return VERTEX_NE;
					else if (Math.abs(first.y - yp) <= DELTA && Math.abs(cx - xp) <= DELTA)
						return VERTEX_N;
					else if (Math.abs(first.x - xp) <= DELTA && Math.abs(cy - yp) <= DELTA)
						return VERTEX_W;
					else if (Math.abs(last.y - yp) <= DELTA && Math.abs(cx - xp) <= DELTA)
						return VERTEX_S;
					else if (Math.abs(last.x - xp) <= DELTA && Math.abs(cy - yp) <= DELTA)
						return VERTEX_E;
					else
						return VERTEX_NULL;
				
				case CIRCLE:
					// check center;
					if (Math.abs(center.x - xp) <= DELTA
							&& Math.abs(center.y - yp) <= DELTA) {
							return CENTER;
					}
					// Circle handles lie on the axes through the center: N and S share the
					// center's x, W and E share its y.
					if (Math.abs(center.x-xp) <= DELTA) {
						if (Math.abs(center.y - radius - yp) <= DELTA)
							return VERTEX_N;
						if (Math.abs(center.y + radius - yp) <= DELTA)
							return VERTEX_S;
					}
					if (Math.abs(center.y-yp) <= DELTA) {
						if (Math.abs(center.x - radius - xp) <= DELTA)
							return VERTEX_W;
						if (Math.abs(center.x + radius - xp) <= DELTA)
							return VERTEX_E;
					}
					return VERTEX_NULL;
					
				case POLYGON:
					// polygon vertices are returned by their index
					for (int i = 0; i < poly.npoints; i++) {
						// The first vertex within DELTA wins, and its index is returned, ready to
						// pass to resize.
						if (Math.abs(poly.xpoints[i] - xp) <= DELTA
							&& Math.abs(poly.ypoints[i] - yp) <= DELTA)
							return i;
					}
					// The bounding-box center is tested after every vertex, so a vertex close to
					// it takes precedence.
					Point c = getPolygonCenter();					
					// -2 marks a hit on the polygon center
					if (Math.abs(c.x - xp) <= DELTA && Math.abs(c.y - yp) <= DELTA )
						return -2;
					else
						return VERTEX_NULL;
				default:
					return VERTEX_NULL;
			}
		} else
			return VERTEX_NULL;
	}
	
	/**
	 * For rectangles, only the edges named by the handle move; the result is not re-sorted, so
	 * callers use sortRect once dragging past the opposite edge should be undone. CENTER and
	 * unknown codes change nothing.
	 */
	public void resize(int vertex, int x, int y, Rectangle imageRect) {
		switch(shape) {
		case RECTANGLE:
			// if rect expand or shrink vertically
			if (vertex == VERTEX_N) {
				first.y = useImageLimit?Math.max(y, 0):y;
				return;
			}
			if (vertex == VERTEX_S) {
				last.y = useImageLimit?Math.min(y, imageRect.height):y;
				return;
			}
			// if rect expand or shrink horizontally
			if (vertex == VERTEX_E) {
				last.x = useImageLimit?Math.min(x, imageRect.width):x;
				return;
			}
			if (vertex == VERTEX_W) {
				first.x = useImageLimit?Math.max(x, 0):x;
				return;
			}
			// if rect expand or shrink horizontally and vertically
			if (vertex == VERTEX_NW) {
				first.x = useImageLimit?Math.max(x, 0):x;
				first.y = useImageLimit?Math.max(y, 0):y;
				
				return;
			}
			if (vertex == VERTEX_SW) {
				first.x = useImageLimit?Math.max(x, 0):x;
				last.y = useImageLimit?Math.min(y, imageRect.height):y;
				return;
			}
			if (vertex == VERTEX_SE) {
				last.x = useImageLimit?Math.min(x, imageRect.width):x;
				last.y = useImageLimit?Math.min(y, imageRect.height):y;
				return;
			}
			if (vertex == VERTEX_NE) {
				last.x = useImageLimit?Math.min(x, imageRect.width):x;
				first.y = useImageLimit?Math.max(y, 0):y;
				return;
			}
			return;
		case CIRCLE:
			// A circle's radius becomes the distance from the center along the handle's axis: with
			// center (50,50), dragging N to y=20 gives radius 30. With clamping on, y=-10 is first
			// raised to 0, giving 50.
			if (useImageLimit==false) {
				if (vertex == VERTEX_N || vertex == VERTEX_S) {
					radius = Math.abs(center.y-y);
					return;
				}
				if (vertex == VERTEX_E || vertex == VERTEX_W) {
					radius = Math.abs(center.x-x);
					return;
				}
			} 
			if (vertex == VERTEX_N) {
				radius = Math.abs(center.y-Math.max(y, 0));
				return;
			}
			if (vertex == VERTEX_S) {
				radius = Math.abs(center.y-Math.min(y, imageRect.height));
				return;
			}
			if (vertex == VERTEX_E) {
				radius = Math.abs(center.x-Math.min(x, imageRect.width));
				return;
			}
			if (vertex == VERTEX_W) {
				radius = Math.abs(center.x-Math.max(x, 0));
				return;
			}
			return;
		case POLYGON:			
			// vertex must be a point index from 0 to npoints-1. With clamping on, a target outside
			// the image is ignored; without it, the point moves anyway.
			if (useImageLimit && imageRect.contains(x, y)) {
				poly.xpoints[vertex] = x;	
				poly.ypoints[vertex] = y;
				return;
			}
			if (useImageLimit) return;
			poly.xpoints[vertex] = x;	
			poly.ypoints[vertex] = y;
			return;
		}
	}
	
	/**
	 * Draws the outline in the current color of g; handles and the center cross are added only
	 * when showHandles is set and the area is active.
	 */
	public void paintArea(Graphics g, boolean showHandles) {
		switch (shape) {
			case RECTANGLE :
				g.drawLine(first.x, first.y, first.x, last.y);
				g.drawLine(first.x, first.y, last.x, first.y);
				g.drawLine(first.x, last.y, last.x, last.y);
				g.drawLine(last.x, first.y, last.x, last.y);
				// Handles are DELTA_2 squares centered on the four corners and four edge
				// midpoints, matching the spots getVertex tests.
				if (showHandles && active) {
					// nw
					g.fillRect(first.x - DELTA, first.y - DELTA, DELTA_2, DELTA_2);
					//sw
					g.fillRect(first.x - DELTA, last.y - DELTA, DELTA_2, DELTA_2);
					//ne
					g.fillRect(last.x - DELTA, first.y - DELTA, DELTA_2, DELTA_2);
					//se
					g.fillRect(last.x - DELTA, last.y - DELTA, DELTA_2, DELTA_2);
					//center
					int cx = first.x + (last.x-first.x)/2;
					int cy = first.y + (last.y-first.y)/2;					
					g.fillRect(cx - DELTA, first.y - DELTA, DELTA_2, DELTA_2);
					g.fillRect(first.x - DELTA, cy - DELTA, DELTA_2, DELTA_2);
					g.fillRect(cx - DELTA, last.y - DELTA, DELTA_2, DELTA_2);
					g.fillRect(last.x - DELTA, cy - DELTA, DELTA_2, DELTA_2);
					
					g.drawLine(cx-DELTA,cy-DELTA,cx+DELTA,cy+DELTA);
					g.drawLine(cx+DELTA,cy-DELTA,cx-DELTA,cy+DELTA);
				}
				break;
			case CIRCLE :
				// drawArc over 360 degrees inside the bounding square gives the full circle.
				g.drawArc(
					center.x - radius,
					center.y - radius,
					2 * radius,
					2 * radius,
					0,
					360);
				if (showHandles && active) {
					// north, west, south, east vertex
					g.fillRect(center.x - DELTA, center.y - radius - DELTA, DELTA_2, DELTA_2);
					g.fillRect(center.x - radius - DELTA, center.y - DELTA, DELTA_2, DELTA_2);
					g.fillRect(center.x - DELTA, center.y + radius - DELTA, DELTA_2, DELTA_2);
					g.fillRect(center.x + radius - DELTA, center.y - DELTA, DELTA_2, DELTA_2);			
					g.drawLine(center.x-DELTA,center.y-DELTA,center.x+DELTA,center.y+DELTA);
					g.drawLine(center.x+DELTA,center.y-DELTA,center.x-DELTA,center.y+DELTA);

				}
				break;
			case POLYGON :
				int i=0;
				// Consecutive points are joined inside the loop, and the closing edge is drawn
				// after it, so the polygon needs at least one point.
				for (i = 0; i < poly.npoints; i++) {
					if (i + 1 < poly.npoints) {
						g.drawLine(
							poly.xpoints[i],
							poly.ypoints[i],
							poly.xpoints[i + 1],
							poly.ypoints[i + 1]);
					}
					if (showHandles && active)
						g.fillRect(poly.xpoints[i] - DELTA, poly.ypoints[i] - DELTA, DELTA_2, DELTA_2);				
				}
				g.drawLine(poly.xpoints[0], poly.ypoints[0], poly.xpoints[i-1], poly.ypoints[i-1]);
				// The center cross is drawn only when the bounding-box center lies inside the
				// polygon, although getVertex tests that center regardless.
				if (showHandles && active) {
					Rectangle r = poly.getBounds();
					Point p = new Point(r.x + r.width/2, r.y + r.height/2);
					if (poly.contains(p)) {
						g.drawLine(p.x-DELTA,p.y-DELTA,p.x+DELTA,p.y+DELTA);
						g.drawLine(p.x+DELTA,p.y-DELTA,p.x-DELTA,p.y+DELTA);
					}
				}
				break;
			default:
				break;		
		}
	}
	
	/**
	 * Produces the quoted form that setCoords accepts. Example: polygon points (1,2) and (3,4)
	 * build "1,2,3,4,", the trailing comma is cut, and "\"1,2,3,4\"" is returned. DEFAULT gives an
	 * empty string.
	 */
	public String getCoords() {
		String tmpc = "";
		String tmp = "";
		switch (shape) {
			case RECTANGLE :
				tmpc = "\"" + first.x + "," + first.y + "," + last.x + "," + last.y +"\"";
				break;
			case CIRCLE :
				tmp =
					center.x
						+ ","
						+ center.y
						+ ","
						+ radius;
				tmpc = "\"" + tmp + "\"";
				break;
			case POLYGON :
				for (int i = 0; i < poly.npoints; i++) {
					tmpc += (poly.xpoints[i] + ",");
					tmpc += (poly.ypoints[i] + ",");
				}
				tmpc = tmpc.substring(0, tmpc.length()-1);
				tmpc = "\"" + tmpc +"\"";
				break;
		}
		return tmpc;
	}

	/**
	 * Returns the center.
	 * @return Point
	 */
	public Point getCenter() {
		return center;
	}

	/**
	 * Sets the center.
	 * @param center The center to set
	 */
	public void setCenter(Point center) {
		this.center = center;
	}

	/**
	 * Mutates the existing Point in place instead of replacing it; this is the path moveCircle
	 * uses.
	 */
	public void setCenter(int x, int y) {
		this.center.x = x;
		this.center.y = y;
	}

	
	/**
	 * Returns the radius.
	 * @return int
	 */
	public int getRadius() {
		return radius;
	}

	/**
	 * Returns the shape.
	 * @return int
	 */
	public int getShape() {
		return shape;
	}

	/**
	 * Sets the shape.
	 * @param shape The shape to set
	 */
	public void setShape(int shape) {
		this.shape = shape;
	}


	/**
	 * Returns the rect_first.
	 * @return Point
	 */
	public Point getRectFirst() {
		return first;
	}
	/**
	 * Sets the rect_first.
	 * @param rect_first The rect_first to set
	 */
	public void setRectFirst(Point rect_first) {
		this.first = rect_first;
	}



	/**
	 * Returns the rect_last.
	 * @return Point
	 */
	public Point getRectLast() {
		return last;
	}

	/**
	 * Sets the rect_last.
	 * @param rect_last The rect_last to set
	 */
	public void setRectLast(Point rect_last) {
		this.last = rect_last;
	}

	/**
	 * Returns the poly.
	 * @return Polygon
	 */
	public Polygon getPolygon() {
		return poly;
	}

	/**
	 * Sets the poly.
	 * @param poly The poly to set
	 */
	public void setPolygon(Polygon poly) {
		this.poly = poly;
	}

	/**
	 * Keeps the caller's Point object itself, so later moves change that object.
	 */
	public void setCircle(Point center, int radius) {
		this.center = center;
		this.radius = radius;
	}

	/**
	 * Sets the href.
	 * @param href The href to set
	 */
	public void setHref(String href) {
		// Hashtable rejects null values with NullPointerException, so href and the other attribute
		// setters need non-null text.
		attr.put("HREF",href);
	}

	public String getHref() {
		// hasNoHref takes priority over any stored HREF.
		if (hasNoHref) return "NOHREF";
		return get(attr, "HREF");
	}

	/**
	 * Sets the title.
	 * @param title The title to set
	 */
	public void setTitle(String title) {
		attr.put("TITLE",title);
	}

	/**
	 * Returns the title.
	 * @return String
	 */
	public String getTitle() {
		return get(attr, "TITLE");
	}

	/**
	 * Sets the alt.
	 * @param alt The alt to set
	 */
	public void setAlt(String alt) {
		// Also kept in the alt field, but getAlt and toString read the attribute table.
		attr.put("ALT", alt);
		this.alt = alt;
	}

	/**
	 * Returns the alt.
	 * @return String
	 */
	public String getAlt() {
		return get(attr, "ALT");
	}

	/**
	 * Sets the target.
	 * @param target The target to set
	 */
	public void setTarget(String target) {
		attr.put("TARGET", target);
	}

	/**
	 * Returns the target.
	 * @return String
	 */
	public String getTarget() {
		return get(attr,"TARGET");
	}

	public void setMouseOver(String mover) {
		attr.put("ONMOUSEOVER", mover);
	}

	/**
	 * Returns the mouse-over handler.
	 * @return String
	 */
	public String getMouseOver() {
		return get(attr,"ONMOUSEOVER");
	}

	public void setMouseOut(String mout) {
		attr.put("ONMOUSEOUT",mout);
	}

	/**
	 * Returns the mouse-out handler.
	 * @return String
	 */
	public String getMouseOut() {
		return get(attr,"ONMOUSEOUT");
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}
	public String getMapName() {
		return mapName;
	}

	public void setActive(boolean b) {
		active = b;
	}
	public boolean isActive() {
		return active;
	}

	public void setCut(boolean b) {
		cutFlag = b;
	}
	public boolean isCut() {
		return cutFlag;
	}
	
	/**
	 * A circle returns its live center Point, not a copy; the other shapes return a new Point, and
	 * DEFAULT returns (0,0).
	 */
	public Point getAreaCenter() {
		Point c = new Point(0,0);
		switch (shape) {
			case RECTANGLE:
				c.x = (first.x + last.x) / 2;
				c.y = (first.y + last.y) / 2;
				break;
			case CIRCLE:
				c = getCenter();
				break;
			case POLYGON:
				c = getPolygonCenter();
				break;
			default:
				break;			
		}
		return c;
	}
	
	/**
	 * Uses the middle of the bounding box, not the centroid: bounds starting at x=10 with width 21
	 * give cx=20. poly must be non-null.
	 */
	public Point getPolygonCenter() {
		int cx, cy;
		Rectangle r = poly.getBounds();
		cx = r.x+r.width/2;
		cy = r.y+r.height/2;
		return new Point(cx,cy);
	}

	/**
	 * Returns the live table, so changes made by the caller affect this area directly.
	 */
	public Hashtable getAttributes() {
		return attr;
	}

	public void setAttributes(Hashtable hashtable) {
		attr = hashtable;
		// COORDS is parsed with the current shape, so setShape must come first; a missing COORDS
		// reads as "" and leaves the geometry alone.
		setCoords(get(attr, "COORDS"));
		href = get(attr, "HREF");
		target = get(attr, "TARGET");
		alt = get(attr, "ALT");
	}

	/**
	 * Maps missing keys to an empty string, so getters built on it never return null.
	 */
	private static String get(Hashtable a, String k) {
		String s;
		s = (String) a.get(k);
		if (s == null) {
			return "";
		}
		return s;
	}
	
	public String get(String k) {
		return get(attr,k);
	}
	
	public void put(String k, String v) {
		attr.put(k,v);
	}
	
	private String href = "";
	private String alt = "";
	private String target = "";
	private String defURL = ""; 
	/**
	 * Holds HREF, ALT, TARGET, TITLE and event handlers under upper-case keys; put and
	 * setAttributes can add any other key.
	 */
	private Hashtable attr = new Hashtable(15);
	private int shape;
	private String mapName;
	/**
	 * Written in lower case but upper-cased both for the table lookup and for the attribute names
	 * in toString.
	 */
	protected static final String[] eventStrings = {
		"onmouseover",
		"onmouseout",
		"onmousemove",
		"onmouseup",
		"onmousedown",
		"onclick",
		"ondblclick",
		"onkeyup",
		"onkeydown",
		"onkeypress",
		"onblur",
		"onfocus"
	};

	/**
	 * Scratch space for parsing and sorting rectangle coordinates; first and last remain the
	 * stored result.
	 */
	private int[] rectCoords = new int[4];
	private int radius;
	private Point center;
	/**
	 * Top-left and bottom-right rectangle corners after sorting; resize can leave them reversed
	 * until sortRect runs.
	 */
	private Point first,last;
	private Polygon poly;
}
