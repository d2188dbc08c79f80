package com.mibetia.apps.jimagemap;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;

/**
 * This class displays help information in a browser such as window.
 * 
 */
class HelpWindow extends JDialog implements ActionListener, HyperlinkListener
{
    /** reference to JImageMap object */
    JImageMap jim;

    /** Ok button */
    JButton ok;

    /** Window for the browser */
    JEditorPane html;

    /** URL of the help index page */
    private URL helpHome;

    /**
     * PageLoader object is created separately for each URL page that is loaded
     * into the viewer.
     */
    class PageLoader implements Runnable
    {
        URL url;

        Cursor cursor;

        /**
         * Load a new web page (as an URL object) along with the mouse cursor
         * to restore once loading is done.
         */
        PageLoader(URL u, Cursor c)
        {
            url = u;
            cursor = c;
        }

        /** Loads the page, then reschedules itself to restore the cursor. */
        public void run()
        {
            // A null url is the second pass, which only restores the cursor. It also occurs when
            // the help index resource was not found, leaving the viewer unchanged.
            if (url == null)
            {
                html.setCursor(cursor);
                html.getParent().repaint();
            }
            else
            {
                // Capture the current page before setPage replaces it, so it can be put back.
                Document doc = html.getDocument();
                try
                {
                    html.setPage(url);
                }
                catch (IOException ioe)
                {
                    // On failure, keep showing the previous page instead of whatever setPage left
                    // behind.
                    html.setDocument(doc);
                    getToolkit().beep();
                }
                finally
                {
                    url = null;
                    // The reloader runs again with url now null, taking the other branch. It is
                    // queued behind events raised by setPage, so the cursor is restored only after
                    // the load.
                    SwingUtilities.invokeLater(this);
                }
            }
        }
    }

    /** Creates HelpWindow object. */
	public HelpWindow(JImageMap jim) {
        // Modeless, so the main frame stays usable while help is open.
        super(jim.getFrame(), false);

        this.jim = jim;

        setTitle("JImageMap Help");

        JPanel panel = new JPanel();
        panel.setBorder(JImageMap.emptyBorder5);
        panel.setLayout(new BorderLayout());

        // first locate help page
        helpHome = this.getClass().getResource("/jimgres/help/index.html");

        // set up the browser
        html = new JEditorPane();
        html.setEditable(false);
        html.addHyperlinkListener(this);

        // set up the scrollable browser window
        JScrollPane s = new JScrollPane();
        s.setBorder(JImageMap.loweredBorder);
        s.setPreferredSize(new Dimension(475, 430));
        JViewport port = s.getViewport();
        port.add(html);
        port.setBackingStoreEnabled(true);
        panel.add(s, BorderLayout.CENTER);

        JPanel p = new JPanel();
        p.setBorder(JImageMap.emptyBorder5);
        ok = new JButton("Ok");
        ok.setMnemonic('O');
        ok.addActionListener(this);
        p.add(ok);
        panel.add(p, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        getContentPane().add(panel);

    }

    /** Show the help window at the right edge of the screen */
    private void showHelpWindow()
    {
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(getPreferredSize());
        Point p = jim.getFrame().getLocation();
        Dimension thisSize = getSize();
        // Places the right edge flush with the screen and the top level with the main frame. For
        // example, a 1920-wide screen and a 400-wide window give x = 1520.
        setLocation(screenSize.width - thisSize.width, p.y);
        show();
    }

    /**
     * Shows the help window with the given page, or the help index page if
     * the URL is null.
     */

    public void showHelp(URL url)
    {
        if (url == null)
            linkActivated(helpHome);
        else
            linkActivated(url);
        showHelpWindow();
    }

    /**
     * Monitors ok button. When ok pressed dispose the help window.
     */

    public void actionPerformed(ActionEvent e)
    {
        Object o = e.getSource();
        if (o.equals(ok))
        {
            dispose();
        }
    }

    /** Monitor hyperlink activation of the viewer window */
    public void hyperlinkUpdate(HyperlinkEvent event)
    {
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        {
            linkActivated(event.getURL());
        }
    }

    /** user has activated URL, load it into the window */
    protected void linkActivated(URL u)
    {
        // Save the cursor so PageLoader can restore it. Loading is deferred so the wait cursor is
        // displayed first.
        Cursor c = html.getCursor();
        Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        html.setCursor(waitCursor);
        PageLoader loader = new PageLoader(u, c);
        SwingUtilities.invokeLater(loader);
    }

    /**
     * Override preferred size for frame.
     * 
     * @return preferred size.
     */

    public Dimension getPreferredSize()
    {
        return new Dimension(400, 500);
    }

}
