/*
 * Modal dialog that edits the link attributes of one image-map area and writes them back into an
 * AreaObject. The constructor builds a GridBag form and then calls showWindow, which fills the
 * fields, centres the dialog and shows it; because the dialog is modal, show blocks until dispose.
 * On Ok, actionPerformed copies the widget values into the string fields and setAttributes stores
 * them on the area. Cancel in add mode tells jim.ic to drop the pending object. The inactive
 * checkbox sets nohref through itemStateChanged, and nohref replaces the URL with the "NOHREF"
 * marker.
 */
package com.mibetia.apps.jimagemap;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class implements the dialog box that handles to creation/editing of area
 * objects.
 */
class AreaPropWindow extends JDialog implements ActionListener, ItemListener {
	private JTextField tfURL;

	private JTextField tfAlt;

	private JTextField tfTitle;

	private JTextField tfMouseOver;

	private JTextField tfMouseOut;

	private JButton ok, cancel, help;

	private JComboBox cbTarget;

	private JCheckBox cbInactive;

	/**
	 * Standard HTML frame targets offered in cbTarget; the combo is editable, so any other frame
	 * name can also be typed.
	 */
	static final private String[] targetNames = { "_blank", "_self", "_parent",
			"_top" };

	/**
	 * Owner application supplying the frame, fonts, key adapter, help pages and the jim.ic object
	 * that receives added areas.
	 */
	private JImageMap jim;

	/** if in update mode, replace area attributes with newly entered ones */
	private boolean updateMode;

	/** is area inactive */
	private boolean nohref = false;

	/** URL associated with the area */
	private String url = "";

	/** target frame of the area */
	private String target = "";

	private String alt = "";

	private String title = "";

	private String mouseOver = "";

	private String mouseOut = "";

	/** reference to current area object under consideration */
	private AreaObject area;

	/** Creates AreaPropWindow object. */
	public AreaPropWindow(JImageMap jim, boolean updateMode, AreaObject area) {
		// Modal dialog owned by the main frame, so showWindow's show call blocks until the dialog
		// is disposed.
		super(jim.getFrame(), true);

		this.jim = jim;
		this.updateMode = updateMode;

		addKeyListener(jim.escapeKeyAdapter);

		setTitle("Area Object Properties");
		setResizable(false);

		JPanel panel = new JPanel();
		panel.setBorder(JImageMap.emptyBorder5);

		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		Insets tinyLeftInsets = new Insets(2, 3, 2, 3);
		Insets tinyTopInsets = new Insets(2, 3, 3, 3);

		panel.setLayout(gridBag);

		// The single constraints object c is reused for every component; each setConstraints call
		// uses its current values, so later changes to c affect only components registered
		// afterwards.
		c.gridwidth = GridBagConstraints.REMAINDER; // end row
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.weighty = 1.0;

		// row 1

		Container row = new JPanel();
		row.setLayout(gridBag);

		JLabel lbl_1 = new JLabel("URL:");
		lbl_1.setDisplayedMnemonic('U');
		c.insets = new Insets(10, 3, 0, 3);
		gridBag.setConstraints(lbl_1, c);
		row.add(lbl_1);
		// Gridwidth 1 for this field leaves room for the inactive checkbox on the same grid row.
		tfURL = new JTextField("", 40);
		tfURL.setFont(jim.defaultFont);
		c.insets = tinyTopInsets;
		c.gridwidth = 1;
		gridBag.setConstraints(tfURL, c);
		row.add(tfURL);
		lbl_1.setLabelFor(tfURL);

		cbInactive = new JCheckBox("Set Area Inactive", false);
		cbInactive.setMnemonic('I');
		cbInactive.setFont(jim.defaultFont);
		cbInactive.addItemListener(this);
		// REMAINDER closes the grid row, so the next label starts a new row.
		c.gridwidth = GridBagConstraints.REMAINDER; // end row
		gridBag.setConstraints(cbInactive, c);
		row.add(cbInactive);

		// row 2

		JLabel lbl_2 = new JLabel("Alternate Text:");
		lbl_2.setDisplayedMnemonic('A');
		c.insets = tinyLeftInsets;
		gridBag.setConstraints(lbl_2, c);
		row.add(lbl_2);

		tfAlt = new JTextField("", 40);
		tfAlt.setFont(jim.defaultFont);
		c.insets = tinyTopInsets;
		gridBag.setConstraints(tfAlt, c);
		row.add(tfAlt);
		lbl_2.setLabelFor(tfAlt);

		// row 3

		JLabel lbl_3 = new JLabel("Target:");
		lbl_3.setDisplayedMnemonic('T');
		c.insets = tinyLeftInsets;
		c.gridwidth = 1;
		gridBag.setConstraints(lbl_3, c);
		row.add(lbl_3);

		JLabel lbl_4 = new JLabel("Title:");
		lbl_4.setDisplayedMnemonic('l');
		c.insets = tinyLeftInsets;
		c.gridwidth = GridBagConstraints.REMAINDER; // end row
		gridBag.setConstraints(lbl_4, c);
		row.add(lbl_4);

		// row 4

		cbTarget = new JComboBox(targetNames);
		cbTarget.setEditable(true);
		cbTarget.setFont(jim.defaultFont);

		c.insets = tinyLeftInsets;
		c.gridwidth = 1;
		gridBag.setConstraints(cbTarget, c);
		row.add(cbTarget);
		lbl_3.setLabelFor(cbTarget);

		tfTitle = new JTextField("", 10);
		tfTitle.setFont(jim.defaultFont);
		c.gridwidth = GridBagConstraints.REMAINDER; // end row
		gridBag.setConstraints(tfTitle, c);
		row.add(tfTitle);
		lbl_4.setLabelFor(tfTitle);

		// row 5

		JLabel lbl_5 = new JLabel("OnMouseOver:");
		lbl_5.setDisplayedMnemonic('v');
		c.insets = tinyLeftInsets;
		gridBag.setConstraints(lbl_5, c);
		row.add(lbl_5);

		tfMouseOver = new JTextField("", 40);
		tfMouseOver.setFont(jim.defaultFont);
		c.insets = tinyTopInsets;
		gridBag.setConstraints(tfMouseOver, c);
		row.add(tfMouseOver);
		lbl_5.setLabelFor(tfMouseOver);

		// row 6

		JLabel lbl_6 = new JLabel("OnMouseOut:");
		lbl_6.setDisplayedMnemonic('M');
		c.insets = tinyLeftInsets;
		gridBag.setConstraints(lbl_6, c);
		row.add(lbl_6);

		tfMouseOut = new JTextField("", 40);
		tfMouseOut.setFont(jim.defaultFont);
		c.insets = tinyTopInsets;
		gridBag.setConstraints(tfMouseOut, c);

		row.add(tfMouseOut);
		lbl_6.setLabelFor(tfMouseOut);

		// button row
		Container buttonPanel = new JPanel(gridBag);

		ok = new JButton("Ok");
		ok.setMnemonic('O');
		ok.addActionListener(this);
		c.gridwidth = 1;
		c.insets = new Insets(1, 5, 1, 5);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.EAST;
		gridBag.setConstraints(ok, c);
		buttonPanel.add(ok);

		cancel = new JButton("Cancel");
		cancel.setMnemonic('C');
		cancel.addActionListener(this);
		c.anchor = GridBagConstraints.CENTER;
		gridBag.setConstraints(cancel, c);
		buttonPanel.add(cancel);

		help = new JButton("Help");
		help.setMnemonic('H');
		help.addActionListener(this);
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = GridBagConstraints.REMAINDER; // end row
		gridBag.setConstraints(help, c);
		buttonPanel.add(help);

		c.insets = tinyLeftInsets;
		c.fill = GridBagConstraints.BOTH;
		gridBag.setConstraints(row, c);
		panel.add(row);

		c.insets = tinyLeftInsets;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridBag.setConstraints(buttonPanel, c);
		panel.add(buttonPanel);

		// Pressing Enter anywhere in the dialog activates Ok.
		getRootPane().setDefaultButton(ok);

		getContentPane().add(panel);

		pack();

		// Runs last, after pack, so the preferred size and layout are fixed before the dialog is
		// centred and shown.
		showWindow(updateMode, area);
	}

	/**
	 * Copies an existing area's values into the widgets. A case-insensitive "NOHREF" href clears
	 * and disables the URL field. Ticking cbInactive fires itemStateChanged, which also sets
	 * nohref to true and disables the target combo.
	 */
	private void setProperties(AreaObject obj) {
		area = obj;
		if (area.getHref().equalsIgnoreCase("NOHREF")) {
			tfURL.setText("");
			tfURL.setEnabled(false);
			cbInactive.setSelected(true);
			cbInactive.setText("Area is Inactive");
		}
		else {
			tfURL.setText(area.getHref());
		}
		tfAlt.setText(area.getAlt());
		tfTitle.setText(area.getTitle());

		String tgt = area.getTarget();
		boolean isSet = false;
		// Target matching ignores case, so "_TOP" selects the list entry "_top"; an unmatched
		// value such as "main" is placed into the editable combo as typed.
		for (int i = 0; i < cbTarget.getItemCount(); i++) {
			String item = (String) cbTarget.getItemAt(i);
			if (tgt.equalsIgnoreCase(item)) {
				cbTarget.setSelectedItem(item);
				isSet = true;
				break;
			}
		}
		if (!isSet) {
			cbTarget.setSelectedItem(tgt);
		}

		tfMouseOver.setText(area.getMouseOver());
		tfMouseOut.setText(area.getMouseOut());
	}

	/**
	 * Shows this window. Fills in fields if a previously created object is
	 * being updated. Otherwise, set all fields to blank.
	 * 
	 * @param updateMode
	 *            true if this object is being updated.
	 * @param obj
	 *            reference to image object being updated.
	 */
	private void showWindow(boolean updateMode, AreaObject obj) {
		this.updateMode = updateMode;
		this.area = obj;
		// A null area gets blank fields; otherwise setProperties copies the area's current values.
		if (area == null) {
			tfURL.setText("");
			tfAlt.setText("");
			cbTarget.getEditor().setItem("");
			tfTitle.setText("");
			tfMouseOver.setText("");
			tfMouseOut.setText("");
		}
		else {
			setProperties(area);
		}

		// Centres on the owner: with the frame at (100,50), jim's size 800x600 and this 470x350
		// dialog, the location is (100+165, 50+125) = (265,175).
		setSize(getPreferredSize());
		Point p = jim.getFrame().getLocation();
		Dimension drawingFrameSize = jim.getSize();
		Dimension thisSize = getSize();
		setLocation(p.x + (drawingFrameSize.width - thisSize.width) / 2, p.y
				+ (drawingFrameSize.height - thisSize.height) / 2);
		show();
		tfURL.requestFocus();
	}

	// ---------------------------------------------------------------------------

	public void itemStateChanged(ItemEvent e) {
		if (e.getSource().equals(cbInactive)) {
			// nohref mirrors the checkbox; while it is set, both the URL field and the target
			// combo are disabled.
			nohref = (e.getStateChange() == ItemEvent.SELECTED);
			if (nohref) {
				cbInactive.setText("Area is Inactive");
				tfURL.setEnabled(false);
				cbTarget.setEnabled(false);
			}
			else {
				cbInactive.setText("Set Area Inactive");
				tfURL.setEnabled(true);
				cbTarget.setEnabled(true);
			}
		}
	}

	public void actionPerformed(ActionEvent e) {
		int ret;
		Object obj = e.getSource();
		// In add mode, cancelling asks jim.ic to discard the pending area; in update mode the area
		// is left unchanged.
		if (obj == cancel) {
			if (!updateMode) {
				jim.ic.cancelAddMapObject();
			}
			dispose();
		}
		else if (obj == ok) {
			if (nohref) {
				// The marker is what setProperties later recognises to show the area as inactive.
				url = "NOHREF";
			}
			else {
				url = tfURL.getText();
				// An empty URL prompts the user. Yes marks the area inactive and saves. No returns
				// focus to the URL field and keeps the dialog open. Cancel keeps it open as well.
				// Any other return value falls through and stores the empty URL.
				if (url == null || url.length() == 0) {
					ret = jim.showOptionDialog("Yes", "No", "Cancel",
							"Empty URL", "Empty URL. Set Area inactive?");
					if (ret == JOptionPane.YES_OPTION) { // yes
						cbInactive.setSelected(true);
						nohref = true;
						url = "NOHREF";
					}
					else if (ret == JOptionPane.NO_OPTION) { // no
						tfURL.requestFocus();
						return;
					}
					else if (ret == JOptionPane.CANCEL_OPTION) // cancel
					{
						return;
					}
				}
			}
			alt = tfAlt.getText();
			// Can be one of the preset names or a name the user typed into the editable combo.
			target = (String) cbTarget.getSelectedItem();
			title = tfTitle.getText();
			mouseOver = tfMouseOver.getText();
			mouseOut = tfMouseOut.getText();
			// Both branches store the attributes. Update mode increments jim.ic's isModified
			// counter, while add mode hands the area to endAddAreaObject.
			if (updateMode) {
				setAttributes(area);
				jim.ic.isModified++;
			}
			else {
				setAttributes(area);
				jim.ic.endAddAreaObject(area);
			}
			// Repaints so the changed area is redrawn before the dialog closes.
			jim.ic.repaint();
			dispose();
		}
		else if (obj == help) {
			JImageMap.helpWindow.showHelp(jim.areaPropHelp);
		}
	}

	/**
	 * Writes the six values collected in actionPerformed under HTML attribute names; HREF holds
	 * "NOHREF" when the area is inactive.
	 */
	private void setAttributes(AreaObject obj) {
		obj.put("HREF", url);
		obj.put("ALT", alt);
		obj.put("TARGET", target);
		obj.put("TITLE", title);
		obj.put("ONMOUSEOVER", mouseOver);
		obj.put("ONMOUSEOUT", mouseOut);
	}

	// ---------------------------------------------------------------------------

	/**
	 * Override preferred size for frame.
	 * 
	 * @return preferred size.
	 */
	public Dimension getPreferredSize() {
		// Fixed size that showWindow applies through setSize, replacing the size pack computed.
		return new Dimension(470, 350);
	}
}
