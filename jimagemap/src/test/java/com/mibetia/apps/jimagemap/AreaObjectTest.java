/*
 * Tests AreaObject without any window: the AREA tag that each of the four shapes writes, moving a
 * rectangle, and that a clone keeps attributes separate from its original.
 */
package com.mibetia.apps.jimagemap;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import org.junit.Test;

/** The AREA tag that each shape gives in the map, moving an area and copying one. */
public class AreaObjectTest {

	@Test
	public void areaTagsOfTheFourShapes() {
		AreaObject rect = new AreaObject(AreaObject.RECTANGLE);
		rect.setRectFirst(new Point(1, 2));
		rect.setRectLast(new Point(30, 40));
		rect.put("HREF", "http://127.0.0.1/r.html");
		rect.put("ALT", "Rect");
		rect.put("TARGET", "_top");
		rect.put("TITLE", "A title");
		rect.put("ONCLICK", "go()");
		// The expected text fixes the order: SHAPE, COORDS, ALT, TARGET and TITLE on one line,
		// then ONCLICK and HREF each on a new line indented by four spaces; HREF is written last
		// although it was put first.
		assertEquals("<AREA SHAPE=\"rect\" COORDS=\"1,2,30,40\" ALT=\"Rect\" TARGET=\"_top\" TITLE=\"A title\" "
				+ "\n    ONCLICK=\"go()\" \n    HREF=\"http://127.0.0.1/r.html\">\n", rect.toString());

		AreaObject circle = new AreaObject(AreaObject.CIRCLE);
		circle.setCircle(new Point(5, 6), 7);
		// An HREF whose value is NOHREF is written as the bare NOHREF attribute, and a polygon
		// with no HREF at all gives the same ending.
		circle.put("HREF", "NOHREF");
		assertEquals("<AREA SHAPE=\"circle\" COORDS=\"5,6,7\" NOHREF>\n", circle.toString());

		AreaObject poly = new AreaObject(AreaObject.POLYGON);
		poly.setPolygon(new Polygon(new int[] { 1, 2, 3 }, new int[] { 4, 5, 6 }, 3));
		// Polygon points are written as interleaved x,y pairs: (1,4), (2,5), (3,6) give
		// 1,4,2,5,3,6.
		assertEquals("<AREA SHAPE=\"poly\" COORDS=\"1,4,2,5,3,6\" NOHREF>\n", poly.toString());

		AreaObject def = new AreaObject(AreaObject.DEFAULT);
		def.setHref("http://127.0.0.1/");
		// A default area writes no COORDS.
		assertEquals("<AREA SHAPE=\"default\" \n    HREF=\"http://127.0.0.1/\">\n", def.toString());
	}

	@Test
	public void aRectangleMovesByTheOffsetOnce() {
		AreaObject rect = new AreaObject(AreaObject.RECTANGLE);
		rect.setRectFirst(new Point(10, 10));
		rect.setRectLast(new Point(40, 30));
		// Moving (10,10)-(40,30) by (5,7) inside a 200x150 bound gives 15,17,45,37: each corner
		// shifts exactly once. getCoords returns the value with its quotes.
		rect.moveBy(5, 7, new Rectangle(0, 0, 200, 150));
		assertEquals("\"15,17,45,37\"", rect.getCoords());
	}

	@Test
	public void aCopyHasAttributesOfItsOwn() {
		AreaObject area = new AreaObject(AreaObject.CIRCLE);
		area.setCircle(new Point(5, 6), 7);
		area.setTitle("Original");
		// If clone shared the attribute storage, setting the copy's title would also change the
		// original's.
		AreaObject copy = (AreaObject)area.clone();
		copy.setTitle("Copy");
		assertEquals("Original", area.getTitle());
		assertEquals("Copy", copy.getTitle());
	}
}
