/*
 * Builds a modal, non-resizable dialog with two read-only text areas, one for the image tag text
 * and one for the image map tags, plus Ok and Help buttons. The constructor lays out the panels,
 * packs and centres the dialog over the parent, then shows it. Because the dialog is modal, the
 * constructor does not return until the dialog is closed. actionPerformed handles both buttons.
 */
package com.mibetia.apps.jimagemap;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
	A modal dialog box showing the image tag and the image map tags.
	These two fields are read-only, but their text can be copied to
	a HTML file.

	That is, all the text that are generated can be pasted in an HTML file 
	in the respective positions.
*/

class MapWindow extends JDialog implements ActionListener
{
	JImageMap 	jim;
	private JTextArea tag;
	private JTextArea map;
	private JLabel tagLabel;
	private JLabel mapLabel;
	private JButton okButton;
	private JButton helpButton;
	private JScrollPane mapPane;
	private JScrollPane tagPane;
	
	//------------------------------------------------------------------------

	public MapWindow(JImageMap parent, String map_text, String tag_text)
	{
	   // The owner is the parent's frame and true makes the dialog modal, so input to that frame
	   // is blocked while it is open.
	   super(parent.getFrame(), true);
	   jim = parent;

	   JPanel  main_panel;      // contains all other panels
	   JPanel  pan2;            // for holding tag text
	   JPanel  pan3;
	   TitledBorder    tb;
	   
	   Font dFont = parent.defaultFont;

	   addKeyListener(jim.escapeKeyAdapter);
	   setResizable(false);
	   setTitle("HTML tags for Client-side ImageMap");

	   main_panel = new JPanel();
	   main_panel.setLayout(new BoxLayout(main_panel, BoxLayout.Y_AXIS));
	   main_panel.setBorder(jim.emptyBorder5);
	   
	   pan2 = new JPanel();
	   tb = new TitledBorder(new EtchedBorder(), "Image Tag:", 
	  	      TitledBorder.LEFT, TitledBorder.TOP, null);
	   pan2.setBorder(new CompoundBorder(tb, jim.emptyBorder2));
	   tag = new JTextArea(tag_text, 2, 60);
	   tag.setBackground(Color.white);
	   tag.setFont(dFont);
	   tag.setEditable(false);
	   tagPane = new JScrollPane(tag);
	   tagPane.setPreferredSize(new Dimension(460, 50));
	   pan2.add(tagPane);

	   //---- image map panels ----//
	   pan3 = new JPanel();
	   tb = new TitledBorder(new EtchedBorder(), "Image Map Tags:", TitledBorder.LEFT, TitledBorder.TOP, null);
	   pan3.setBorder(new CompoundBorder(tb, jim.emptyBorder2));
	   // A null map text is shown as an empty area rather than passed on to the text area.
	   map = new JTextArea((map_text!=null?map_text:""), 8, 60);
	   map.setBackground(Color.white);
	   map.setFont(dFont);
	   map.setEditable(false);
	   mapPane = new JScrollPane(map);
	   mapPane.setPreferredSize(new Dimension(460, 200));
	   pan3.add(mapPane);
		
	   //---- ok and help buttons ----//
	   Container btnPane = new JPanel();
	   btnPane.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 1));
	   okButton = new JButton("Ok");
	   okButton.setMnemonic('O');
	   okButton.addActionListener(this);
	   btnPane.add(okButton);
	   helpButton = new JButton("Help");
	   helpButton.setMnemonic('H');
	   helpButton.addActionListener(this);
	   btnPane.add(helpButton);

	   main_panel.add(pan2);
	   main_panel.add(pan3);
	   main_panel.add(btnPane);
	   
	   // Pressing Enter anywhere in the dialog activates Ok and closes it.
	   getRootPane().setDefaultButton(okButton);
	   getContentPane().add(main_panel);
	   // pack sizes the window from the overridden getPreferredSize, so the dialog is always 505
	   // by 405 whatever the text lengths.
	   pack();
	    
	   Point p = parent.getFrame().getLocation();
	   Dimension pdim = parent.getSize();
	   Dimension adim = getSize();
	   // Centres the dialog on the parent: for a frame at (100,50) with a parent size of 800 by
	   // 600, x = 100+(800-505)/2 = 247 and y = 50+(600-405)/2 = 147.
	   setLocation(p.x+(pdim.width-adim.width)/2, p.y+(pdim.height-adim.height)/2);
	   okButton.requestFocus();
	   // Must stay last: a modal show blocks, so any setup placed after it would run only once the
	   // dialog is closed.
	   show();
	}	// constructor

	//------------------------------------------------------------------------

	public Dimension getPreferredSize() { return new Dimension(505, 405); };

	//------------------------------------------------------------------------

	public void actionPerformed(ActionEvent evt)
	{
	   Object obj = evt.getSource();
	
	   // The source is matched against the two buttons; events from any other source are ignored.
	   if (obj.equals(okButton)) 
	      dispose();
	   else if (obj.equals(helpButton)) 
	      jim.showMsg();
	}   
} // class MapWindow
