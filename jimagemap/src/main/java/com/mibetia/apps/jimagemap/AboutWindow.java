/*
 * Builds a modal about dialog over the JImageMap frame and shows it centred on that frame. The
 * constructor lays out two images, a title, read-only version text and an Ok button with one
 * reused GridBagConstraints, then packs. showWindow sets the fixed size, centres the dialog and
 * shows it. Ok hides it without disposing it, so the same instance can be shown again.
 */
package com.mibetia.apps.jimagemap;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

class AboutWindow extends JDialog implements ActionListener {
    JImageMap jim;
    JButton okButton;

    // Fonts
    Font titleFont = new Font("Helvetica",Font.BOLD,14);

    public AboutWindow(JImageMap jim) {
        // Passing true makes the dialog modal, so it blocks input to the owner frame while it is
        // open.
        super(jim.getFrame(),true);

        this.jim = jim;

        // Allows for a quick exit
        this.addKeyListener(jim.escapeKeyAdapter);

        // Now we need to design the layout of this window
        this.setResizable(false);
        this.setTitle("About JImageMap");

        // Creating the button
        JPanel bPan = new JPanel();
        okButton = new JButton("Ok");
        okButton.setMnemonic('O');
        okButton.addActionListener(this);

        bPan.add(okButton);

        GridBagLayout gbag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        JPanel cPan = new JPanel();
        cPan.setLayout(gbag);
        cPan.setBorder(JImageMap.emptyBorder5);

        gbc.gridwidth = 1;
        gbc.insets = JImageMap.insets5;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weighty = 1;
        gbc.weightx = 1;
        // GridBagLayout copies the constraints on each setConstraints call, so later changes to
        // gbc do not affect components already added.
        JLabel jLab = new JLabel(new ImageIcon(jim.jimgImage));
        gbag.setConstraints(jLab,gbc);
        cPan.add(jLab);

        jLab = new JLabel("JImageMap - ImageMap Editor Demo.",JLabel.CENTER);
        jLab.setFont(titleFont);
        jLab.setAlignmentX(JLabel.CENTER_ALIGNMENT);
        // REMAINDER ends the first row, after the first image.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weighty = 0.5;
        gbag.setConstraints(jLab,gbc);
        cPan.add(jLab);

        jLab = new JLabel(new ImageIcon(jim.jcomImage));
        // Resetting the width to 1 starts a second row with this image, and the text area ends
        // that row.
        gbc.gridwidth = 1;
        gbag.setConstraints(jLab,gbc);
        cPan.add(jLab);


        String copyText = "   Version: Demo 1.0\n" +
        " Copyright: \u00a9 1998 - Example Media  \n" +
        "       Web: http://www.example-media.example/\n" +
        "     Email: info@example-media.example\n";

        JTextArea tArea = new JTextArea(4,25);
        tArea.setFont(new Font("Courier",Font.PLAIN,12));

        tArea.setEditable(false);                           // Can't edit
        tArea.setBorder(BorderFactory.createLineBorder(Color.gray));

        tArea.append(copyText);

        // This is how the object is laid out
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbag.setConstraints(tArea, gbc);
        cPan.add(tArea);

        // gbc still holds REMAINDER, so the button panel gets a row of its own.
        gbag.setConstraints(bPan, gbc);
        cPan.add(bPan);

        this.getRootPane().setDefaultButton(okButton);


        this.getContentPane().add(cPan);
        this.pack();
    }

    public void showWindow() {
        this.setSize(this.getPreferredSize());  // Uses this to set the size
        Point pFrame = jim.getFrame().getLocation();
        Dimension dFrame = jim.getFrame().getSize();
        Dimension dAbout = this.getSize();
        // This centres the dialog on the frame, and the integer division truncates: a frame at
        // (100,50) sized 800x600 gives (100+415/2, 50+385/2) = (307,242).
        this.setLocation(pFrame.x + (dFrame.width - dAbout.width)/2,
                         pFrame.y + (dFrame.height - dAbout.height)/2);

        okButton.requestFocus();
        this.show();
    }

    public void actionPerformed(ActionEvent evt) {

        // Only the Ok button hides the dialog; any other source is ignored.
        if (evt.getSource().equals(okButton)) {
            this.setVisible(false);
        }
    }

    /**
     * This fixed size replaces the size the layout would compute, and showWindow applies it.
     */
    public Dimension getPreferredSize() {
        return new Dimension(385,215);
    }

}
