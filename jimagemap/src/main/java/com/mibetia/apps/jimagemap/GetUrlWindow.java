package com.mibetia.apps.jimagemap;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class implements a simple dialog window for getting a URL from the user.
 * The callback is the <i>actionPerformed</i> method.
 */

class GetUrlWindow extends JDialog implements ActionListener
{
    /** Reference to the main frame */
    JImageMap jim;

    /**
     * this combo box allows to choose and mru url from the list, or choose/edit
     * the current default url.
     */
    private JComboBox cbURL;

    /** the ok button */
    private JButton ok;

    /** the cancel button */
    private JButton cancel;

    /** the help button */
    private JButton help;

    /** which dialog is this? */
    private int dialogType;

    /** the final URL (or file) name, defaults to "" */
    private String newURL = "";

    /** the filler string is used to set the maximum size of cbURL */
    private final String filler = "                                             ";

    /** Creates GetUrlWindow object. */
	public GetUrlWindow(JImageMap jim) {
        // Modal dialog owned by the main frame: show() blocks until the dialog is disposed or
        // hidden.
        super(jim.getFrame(), true);

        this.jim = jim;

        addKeyListener(jim.escapeKeyAdapter);

        JPanel panel = new JPanel();
        panel.setBorder(JImageMap.emptyBorder5);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // row 1
        Container row1 = new JPanel();

        JLabel lbl_1 = new JLabel("URL:", JLabel.LEFT);
        lbl_1.setDisplayedMnemonic('U');
        cbURL = new JComboBox();
        cbURL.setEditable(true);
        cbURL.setFont(jim.defaultFont);
        lbl_1.setLabelFor(cbURL);
        row1.add(lbl_1);
        row1.add(cbURL);

        // row 2
        ok = new JButton("Ok");
        ok.setMnemonic('O');
        ok.addActionListener(this);
        cancel = new JButton("Cancel");
        cancel.setMnemonic('C');
        cancel.addActionListener(this);
        help = new JButton("Help");
        help.setMnemonic('H');
        help.addActionListener(this);
        Container row2 = new JPanel();
        row2.add(ok);
        row2.add(cancel);
        row2.add(help);

        panel.add(row1);
        panel.add(row2);

        getRootPane().setDefaultButton(ok);
        getContentPane().add(panel);
        // The combo box is filled before the editor text is set, so the editor shows the filler
        // rather than the first recent URL when pack() runs.
        populateCbURL();
        cbURL.getEditor().setItem(filler);
        pack();
    }

    // ---------------------------------------------------------------------------

    /**
     * Show this window.
     * 
     * @param dialogType
     *            0 to open a URL, 1 to set or edit the default URL.
     * @param defaultURL
     *            if not null, shown in the editor.
     */
    public void showWindow(int dialogType, String defaultURL)
    {
        this.dialogType = dialogType;
        String msg = "URL";
        switch (this.dialogType)
        {
        case JImageMap.OPEN_URL:
            msg = "Open URL";
            break;
        case JImageMap.SET_DEFAULT_URL:
        	// The title tells editing an existing default URL apart from setting the first one.
        	if (defaultURL != null) msg = "Edit Default URL"; else msg = "Set Default URL";
            break;
        }
        setTitle(msg);
        // Refilled on every show, so URLs added to mruURLs since the last show appear.
        populateCbURL();
        if (defaultURL != null)
        {
            cbURL.getEditor().setItem(defaultURL);
        }
        else
        {
            cbURL.getEditor().setItem("");
        }
        // Centres the dialog on the main frame, e.g. frame 800x600 at (100,50) and dialog 500x100
        // give (250,300).
        setSize(getPreferredSize());
        Point p = jim.getFrame().getLocation();
        Dimension drawingFrameSize = jim.getFrame().getSize();
        Dimension thisSize = getSize();
        setLocation(p.x + (drawingFrameSize.width - thisSize.width) / 2, p.y
                + (drawingFrameSize.height - thisSize.height) / 2); // center
        // Modal, so this returns only after the dialog is closed.
        show();
        cbURL.requestDefaultFocus();
    }

    /**
     * Call back performed when buttons are pressed.
     * 
     * @param e
     *            reference to the ActionEvent object.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object eventSource = e.getSource();
        if (eventSource.equals(ok))
        {
            newURL = (String)cbURL.getEditor().getItem();
            if (newURL != null)
            {
                if (newURL.length() > 0)
                {
                    handleOkEvent();
                }
                else
                {
                    // An empty URL needs confirmation. Yes goes on with the empty string (for the
                    // default URL it is stored). No and Cancel keep the dialog open. Closing the
                    // option dialog does nothing.
                    int ret = jim.showOptionDialog("Yes", "No", "Cancel",
                            "Empty URL", "Empty URL. Continue?");
                    if (ret == JOptionPane.YES_OPTION)
                    { // yes
                        handleOkEvent();
                    }
                    else if (ret == JOptionPane.NO_OPTION)
                    { // no
                        cbURL.requestDefaultFocus();
                    }
                    else if (ret == JOptionPane.CANCEL_OPTION)
                    { // cancel
                        cbURL.requestDefaultFocus();
                    }
                }
            }
        }
        else if (eventSource.equals(cancel))
        {
            dispose();
        }
        else if (eventSource.equals(help))
        {
            switch (dialogType)
            {
            case JImageMap.OPEN_URL:
                JImageMap.helpWindow.showHelp(jim.openUrlHelp);
                break;
            case JImageMap.SET_DEFAULT_URL:
                JImageMap.helpWindow.showHelp(jim.defUrlHelp);
                break;
            }
        }
    }

    /**
     * Opening a URL that fails keeps the dialog open with its text selected for retyping. A
     * default URL is always accepted and closes the dialog.
     */
    private void handleOkEvent()
    {
        boolean success;
        switch (dialogType)
        {
        case JImageMap.OPEN_URL:
            success = jim.openFile(newURL, false);
            if (success)
            {
                addToList(newURL);
                dispose();
            }
            else
            {
                jim.setStatus("Unable to read from this URL.");
                cbURL.getEditor().selectAll();
            }
            break;
        case JImageMap.SET_DEFAULT_URL:
            jim.ic.setDefaultURL(newURL);
            addToList(newURL);
            dispose();
            break;
        }
    }

    /**
     * Add the new url name to mru and also the combo box. The number of items
     * in combo box is kept the same by removing the lowest item in the list.
     * However all the items (both in mru and combobox) are kept as long as url
     * name is valid. New urls are added to the top of combo box (not at the
     * bottom) so that the user never has to do any scrolling to find the the
     * selection.
     * 
     * @param newURL
     *            new url
     */
    private void addToList(String newURL)
    {
        // n is taken before the removal, so the loop bound is the count before any item is
        // dropped.
        int n = cbURL.getItemCount();
        if (n > 4)
        {
            cbURL.removeItemAt(4);
        }
        // remove duplicates
        for (int i = 0; i < n; i++)
        {
            String s = (String)cbURL.getItemAt(i);
            if (s.equals(newURL))
            {
                // A URL already in the combo box is neither moved nor added again to mruURLs.
                return;
            }
        }
        // New URLs go to the front of both the combo box and mruURLs.
        cbURL.insertItemAt(newURL, 0);
        jim.mruURLs.insertElementAt(newURL, 0);
    }

    /**
     * populate the combobox with items from most recently used URLs.
     */
    private void populateCbURL()
    {

        // clear everything first
        if (cbURL.getItemCount() > 0)
        {
            cbURL.removeAllItems();
        }

        // Shows at most 4 recent URLs in mruURLs order. Null and empty entries are skipped and not
        // counted. j counts the items added and k the entries scanned. E.g. [a, "", b, null, c, d,
        // e] gives a, b, c, d.
        int j = 0;
        int k = 0;
        int n = jim.mruURLs.size();
        if (n > 0)
        {
            while ((j < 4) && (k < n))
            {
                String s = (String)jim.mruURLs.elementAt(k++);
                if (s != null && s.length() > 0)
                {
                    cbURL.addItem(s);
                    j++;
                }
            }
        }
    }

    // ---------------------------------------------------------------------------

    /**
     * Override preferred size for frame.
     * 
     * @return preferred size.
     */

    public Dimension getPreferredSize()
    {
        // Fixed size; both pack() and showWindow use it, whatever the content.
        return new Dimension(500, 100);
    }
}
