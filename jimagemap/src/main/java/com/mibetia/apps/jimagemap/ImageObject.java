/*
 * Holds the attributes of one HTML IMG tag in a Hashtable keyed by names such as SRC, WIDTH and
 * HEIGHT, and also keeps src, usemap and ismap in fields. toString writes the tag back out, and
 * isIdentical compares two images by SRC, WIDTH and HEIGHT. The value "NONE" marks an attribute
 * that has no value, both for ISMAP and in output.
 */
package com.mibetia.apps.jimagemap;

import java.util.Enumeration;
import java.util.Hashtable;

// image properties
class ImageObject {
	private Hashtable attr;
	private String src;
	private String usemap;
	private boolean ismap = false;
	/**
	 * Index 0 is compared as a string, and indexes 1 and 2 are compared as integers.
	 */
	private final String compareKeys[] = {"SRC", "WIDTH", "HEIGHT" };   
	

	public ImageObject(String src){
		this.src = src;
		attr = new Hashtable();
		attr.put("SRC", src);
	}
	
	/**
	 * The given Hashtable is kept by reference; src is read from it before setAttr runs.
	 */
	public ImageObject(Hashtable attr){
		src = get(attr,"SRC");						
		setAttr(attr);		
	}
	
	public void setAttr(Hashtable attr){
		this.attr = attr;
		String val = get(attr,"ISMAP");
		if(val!=null && val.equals("NONE")){
			ismap = true;
		}
		usemap = get(attr,"USEMAP");
	}

	/**
	 * SRC must be present and equal. When equalAttr is set, the attribute counts must also match.
	 * WIDTH and HEIGHT are compared as integers, so "100" and "0100" match, and a value that is
	 * missing or not a number on both sides parses to -1 and matches as well.
	 */
	public boolean isIdentical(ImageObject popImg,boolean equalAttr){
		boolean everythingIsFine = false;		
		int i = 0;
		Hashtable pop = popImg.getAttr();
		String val1 = null, val2 = null;
		val1 = get(attr, compareKeys[i]);
		val2 = get(pop, compareKeys[i]);
		if(val1 ==null && val2 ==null){
			return false;
		}else if(val1 == null || ! val1.equals(val2)){
			return false;
		}else {
			everythingIsFine = true;
		}
		if(equalAttr){
			if(attr.size()!=pop.size()){
				return false;
			}
		}
		for(i=1; i < 3; i++){
			val1 = get(attr, compareKeys[i]);
			val2 = get(pop, compareKeys[i]);
			if(val1 ==null && val2 ==null){
				if(everythingIsFine){
					continue;
				}
				return false;
			}if(getInt(val1) != getInt(val2)){
				return false;
			}
		}
		return true;
	}

	/**
	 * Attributes come out in Hashtable enumeration order, not source order. trim removes the
	 * trailing space before '>'.
	 */
	public String toString(){
		String op = "<IMG ";
		Enumeration etHash = attr.keys();
		String key;
		String val;
		while(etHash.hasMoreElements()){  
			key = (String)etHash.nextElement();
			val = (String) attr.get(key);
			if(val.equals("NONE")){
				op =  new StringBuffer(op).append(key).append(" ").toString();						
			}else{
				op = new StringBuffer(op).append(key).append("=\"").append(val).append("\" ").toString();							
			}		
		}
		op = op.trim();
		op = new StringBuffer(op).append(">").toString();				
		return op;		
	}
	
	public Hashtable getAttr() {
		return attr;
	}

	public String getSrc() {		
		return get(attr,"SRC");
	}

	public int getWidth() {		
		return getInt(get(attr,"WIDTH"));
	}

	public int getHeight() {
		return getInt(get(attr,"HEIGHT"));
	}

	public String getUsemap() {	
		return usemap;	
	}

	public void setUsemap(String usemap) {
		this.usemap = usemap;
	}

	public boolean getIsmap() {
		return ismap;
	}

	private static String get(Hashtable attr,String key){
		return (String)attr.get(key);
	}

	/**
	 * Returns -1 for null or non-numeric input.
	 */
	private static int getInt(String val){
		int value = -1;
		try{ 
			value = Integer.parseInt(val,10);
			return value;
		}catch(Exception e){ 
			// not a number: fall back to -1
		}
		return value;
	}
}
