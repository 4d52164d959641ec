/*
 * Runs a fingerprint time-clock window. At startup it turns every stored fingerprint of an
 * employee whose status is not 'S' into a template. After that, each press of a mode button or its
 * hotkey captures a finger, identifies the employee among those templates, and records either a
 * DTR punch or a project log. The window also shows a ticking clock, the punches made this
 * session, the matched employee's attendance for the current period and their remaining approved
 * leave. All mode buttons share one ButtonGroup, so the selected one names the punch type, and the
 * disableHotkey flag with the hidden dummy button lets only one scan be queued or running at a
 * time.
 */
package form;

import com.digitalpersona.uareu.Engine;
import com.digitalpersona.uareu.Fid;
import com.digitalpersona.uareu.Fmd;
import com.digitalpersona.uareu.Importer;
import com.digitalpersona.uareu.UareUException;
import com.digitalpersona.uareu.UareUGlobal;

import common.Fingerprint;

import converter.FingerNoConverter;

import entity.Dtr;
import entity.Employee;
import entity.Employeefingerprint;
import entity.Log;

import form.transaction.BaseTransaction;

import java.awt.AWTException;
import java.awt.Font;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import lookup.BaseDialog;

import panel.LogPanel;

import renderer.AmountRenderer;
import renderer.QuantityRenderer;
import renderer.TimeRenderer;

/**
 * Extends BaseTransaction, which supplies setBaseEntityManager, selectRow and the dateRenderer
 * used by loadLogs.
 */
public class DtrEntry extends BaseTransaction {
    /**
     * The same engine builds the stored templates in the constructor and matches each scan against
     * them in Scan.
     */
    Engine engine;
    FingerNoConverter fingerNoConverter;
    Fingerprint fingerprint;
    /**
     * Parallel to employeefingerprintList: fmd[i] is built from element i, so a match index from
     * Identify maps straight back to that list's entry.
     */
    Fmd[] fmd;
    Robot robot;
    Thread thread;
    /**
     * The 12-hour clock pattern with an AM/PM marker drives timeLabel; dateFormat spells out the
     * weekday and month for dateLabel.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");
    SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
    /**
     * True from the moment press queues a Scan until EnableButtons runs, so clicks and hotkeys in
     * between are ignored instead of stacking further scans.
     */
    boolean disableHotkey = false;
    /**
     * Starts as an empty immutable list and is replaced by a fresh query result on each DTR scan
     * before anything is added to it.
     */
    List<Dtr> todaysDtrList = Collections.emptyList();

    /**
     * Order matters here: initComponents creates entityManager and loads employeefingerprintList,
     * so it must run before setBaseEntityManager and before the template loop. If any fingerprint
     * fails to import, the UareUException jumps past the loop, so neither the clock nor the
     * hotkeys are started.
     */
    public DtrEntry() {
        try {
            fingerNoConverter = new FingerNoConverter();
            fingerprint = new Fingerprint();
            robot = new Robot();
            initComponents();
            setBaseEntityManager(entityManager);
            engine = UareUGlobal.GetEngine();
            Importer importer = UareUGlobal.GetImporter();
            // The array is sized from the list so that indexes line up one to one.
            fmd = new Fmd[employeefingerprintList.size()];
            for (int i = 0; i < fmd.length; i++) {
                // Stored prints are ANSI 381 image records converted to ANSI 378 templates, the
                // same format Scan creates from a live capture, so Identify compares like with
                // like.
                fmd[i] = engine.CreateFmd(importer.ImportFid(employeefingerprintList.get(i).getFingerPrint(), Fid.Format.ANSI_381_2004), Fmd.Format.ANSI_378_2004);
            }
            // Starts the self-rescheduling clock refresh.
            loop();
            // The dispatcher is registered with the global focus manager, so it sees key events
            // whichever component has focus.
            KeyEventDispatcher keyEventDispatcher = new KeyEventDispatcher() {

                @Override
                public boolean dispatchKeyEvent(KeyEvent e) {
                    // Acts only on key release with no modifiers, so Ctrl+1 and similar
                    // combinations do nothing, and a held key fires once rather than repeating.
                    if (e.getID() == KeyEvent.KEY_RELEASED && e.getModifiers() == 0) {
                        System.out.println(e.getKeyCode());
                        // The top-row and keypad 1 keys map to IN1, the top-row and keypad 2 keys
                        // map to OUT1, and 5 maps to PROJECT LOG; IN2 and OUT2 have no key.
                        // doClick selects the toggle in the ButtonGroup and fires its listener,
                        // which calls press.
                        switch (e.getKeyCode()) {
                            case KeyEvent.VK_1:
                                in1Button.doClick();
                                break;
                            case KeyEvent.VK_2:
                                out1Button.doClick();
                                break;
                            case KeyEvent.VK_5:
                                projectLogButton.doClick();
                                break;
                            case KeyEvent.VK_NUMPAD1:
                                in1Button.doClick();
                                break;
                            case KeyEvent.VK_NUMPAD2:
                                out1Button.doClick();
                                break;
                        }
                    }
                    // Returning false lets the key event go on to the focused component as usual.
                    return false;
                }
            };
            KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyEventDispatcher);
        } catch (UareUException ex) {
            System.out.println(ex.getMessage());
        } catch (AWTException ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Writes the current time and date into the labels, then schedules itself again one second
     * later on a newly created Timer. Each run sets up the next, so the refresh repeats for as
     * long as the process runs.
     */
    private void loop() {
        Date date = new Date();
        timeLabel.setText(timeFormat.format(date));
        // The leading space offsets the date text slightly from the window edge.
        dateLabel.setText(" " + dateFormat.format(date));
        new Timer().schedule(
                new TimerTask() {
            @Override
            public void run() {
                loop();
            }
        }, 1000);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // At design time no persistence unit is opened; at run time one EntityManager from the
        // "PU" unit backs every query in the form.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The condition 0 = 1 always gives an empty result, so the DTR table starts blank and
        // lists only punches recorded in this session.
        dtrQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT d FROM Dtr d WHERE 0 = 1");
        dtrList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(dtrQuery.getResultList());
        // Employees with status 'S' are left out. The list is read once here, so prints enrolled
        // later are matched only after a restart.
        employeefingerprintQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeefingerprint e WHERE e.employeeCode.employeeStatus <> 'S'");
        // The order of this list fixes the index of each template in fmd.
        employeefingerprintList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : employeefingerprintQuery.getResultList();
        entityContainer = new panel.EntityContainer();
        buttonGroup = new javax.swing.ButtonGroup();
        // Also starts empty on purpose; Scan refills it with the matched employee's leaves.
        employeeleaveQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeeleave e WHERE 0 = 1");
        employeeleaveList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeeleaveQuery.getResultList());
        // The dummy button joins the ButtonGroup but is never added to the layout. Selecting it
        // clears every visible mode button without showing anything.
        dummyButton = new javax.swing.JToggleButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        dtrTable = new javax.swing.JTable();
        imageLabel = new control.ImageLabel();
        in1Button = new javax.swing.JToggleButton();
        out1Button = new javax.swing.JToggleButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        logsTable = new control.ResultSetTable();
        timeLabel = new javax.swing.JLabel();
        dateLabel = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        leaveTable = new javax.swing.JTable();
        projectLogButton = new javax.swing.JToggleButton();
        out2Button = new javax.swing.JToggleButton();
        in2Button = new javax.swing.JToggleButton();

        buttonGroup.add(dummyButton);
        dummyButton.setText("jToggleButton1");

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("DTR");

        dtrTable.setAutoCreateRowSorter(true);
        dtrTable.setEnabled(false);

        // Because dtrList is an observable list, adding to it later appends a row to dtrTable
        // without rebuilding the model.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, dtrList, dtrTable, "dtrTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${date}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${idNo}"));
        columnBinding.setColumnName("Id No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Employee");
        columnBinding.setColumnClass(entity.Employee.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${type}"));
        columnBinding.setColumnName("Type");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        jTableBinding.setSourceNullValue(null);
        jTableBinding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(dtrTable);
        // The columns exist only after the binding is bound, so widths and the date-time renderer
        // are set once the column count is nonzero.
        if (dtrTable.getColumnModel().getColumnCount() > 0) {
            dtrTable.getColumnModel().getColumn(0).setCellRenderer(new renderer.DateTimeRenderer());
            dtrTable.getColumnModel().getColumn(1).setPreferredWidth(10);
            dtrTable.getColumnModel().getColumn(3).setPreferredWidth(10);
        }

        imageLabel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        // Follows the table's selected row to its employee's image, so selecting a row swaps the
        // picture in imageLabel.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, dtrTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.employeeCode.imageID.imageIcon}"), imageLabel, org.jdesktop.beansbinding.BeanProperty.create("icon"), "imageLabelIcon");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        buttonGroup.add(in1Button);
        in1Button.setFont(new java.awt.Font("Dialog", 0, 18)); // NOI18N
        in1Button.setText("IN1");
        in1Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                in1ButtonActionPerformed(evt);
            }
        });

        buttonGroup.add(out1Button);
        out1Button.setFont(new java.awt.Font("Dialog", 0, 18)); // NOI18N
        out1Button.setText("OUT1");
        out1Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                out1ButtonActionPerformed(evt);
            }
        });

        // The empty placeholder model stays until loadLogs loads a real result set into logsTable.
        logsTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {

            }
        ));
        jScrollPane2.setViewportView(logsTable);

        timeLabel.setFont(new java.awt.Font("DejaVu Sans", 0, 64)); // NOI18N
        // Sample text for the designer; loop overwrites it during construction.
        timeLabel.setText("09:30:23 AM");

        dateLabel.setFont(new java.awt.Font("DejaVu Sans", 0, 24)); // NOI18N
        dateLabel.setText("Tuesday, July 28, 2015");

        leaveTable.setAutoCreateRowSorter(true);

        // Shows leave type and available balance for whatever employeeleaveList holds after a
        // scan.
        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeleaveList, leaveTable);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${leaveTypeCode.leaveTypeCode}"));
        columnBinding.setColumnName("Leave");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${available}"));
        columnBinding.setColumnName("Available");
        columnBinding.setColumnClass(Float.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane3.setViewportView(leaveTable);

        buttonGroup.add(projectLogButton);
        projectLogButton.setFont(new java.awt.Font("Dialog", 0, 18)); // NOI18N
        projectLogButton.setText("PROJECT LOG");
        projectLogButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                projectLogButtonActionPerformed(evt);
            }
        });

        buttonGroup.add(out2Button);
        out2Button.setFont(new java.awt.Font("Dialog", 0, 18)); // NOI18N
        out2Button.setText("OUT2");
        out2Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                out2ButtonActionPerformed(evt);
            }
        });

        buttonGroup.add(in2Button);
        in2Button.setFont(new java.awt.Font("Dialog", 0, 18)); // NOI18N
        in2Button.setText("IN2");
        in2Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                in2ButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 418, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeLabel)
                    .addComponent(dateLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(in1Button, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(out1Button, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(in2Button, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(out2Button, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(imageLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                    .addComponent(jScrollPane2)
                    .addComponent(projectLogButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(timeLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dateLabel)
                        .addGap(18, 18, 18)
                        .addComponent(jScrollPane1))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(imageLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(in1Button, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(out1Button, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(projectLogButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(out2Button, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(in2Button, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );

        // Activates the image binding; the two table bindings were already bound one by one above.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents
    /**
     * The flag blocks re-entry until EnableButtons clears it. Scan is queued with invokeLater, so
     * it runs after the current click event, including the toggle's new selection, has finished.
     */
    private void press() {
        if (!disableHotkey) {
            disableHotkey = true;
            SwingUtilities.invokeLater(new Scan());
        }
    }

    /**
     * All five mode buttons run the same press. The punch type is taken later by type() from
     * whichever button is selected, not from which handler fired.
     */
    private void in1ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_in1ButtonActionPerformed
        press();
    }//GEN-LAST:event_in1ButtonActionPerformed

    private void out1ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_out1ButtonActionPerformed
        press();
    }//GEN-LAST:event_out1ButtonActionPerformed

    private void projectLogButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_projectLogButtonActionPerformed
        press();
    }//GEN-LAST:event_projectLogButtonActionPerformed

    private void out2ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_out2ButtonActionPerformed
        press();
    }//GEN-LAST:event_out2ButtonActionPerformed

    private void in2ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_in2ButtonActionPerformed
        press();
    }//GEN-LAST:event_in2ButtonActionPerformed

    /**
     * Clicking the hidden dummy button moves the group's selection to it, so no mode stays
     * selected and the next scan needs a fresh choice. Only then is disableHotkey cleared to
     * accept presses again.
     */
    private class EnableButtons implements Runnable {

        @Override
        public void run() {
            dummyButton.doClick();
            dummyButton.setSelected(true);
            repaint();
            disableHotkey = false;
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) throws InterruptedException, InvocationTargetException {
        // The look and feel is set and waited for before any component exists, so the whole form
        // is built with Nimbus. If Nimbus is unsupported, the default look stays.
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                try {
                    UIManager.setLookAndFeel(new NimbusLookAndFeel());
                } catch (UnsupportedLookAndFeelException ex) {
                }
            }
        });
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Building and showing the form on the event thread keeps all Swing work on it;
                // setLocationRelativeTo(null) centres the window on screen.
                DtrEntry dtr = new DtrEntry();
                dtr.setVisible(true);
                dtr.setLocationRelativeTo(null);
            }
        });
    }

    /**
     * Runs on the event thread for one button press. It identifies the finger, then either records
     * a project log through a modal dialog or checks and saves a DTR punch and refreshes the
     * employee's panels.
     */
    private class Scan implements Runnable {

        @Override
        public void run() {
            // Set when the employee already has any punch today, which allows non-C/In types.
            boolean hasEntryToday = false;
            // With no stored templates the capture is skipped and the method goes straight to
            // re-enabling the buttons.
            if (fmd.length > 0) {
                try {
                    // A null capture skips all recording but still reaches the final
                    // EnableButtons.
                    Fid fid = fingerprint.Capture();
                    if (fid != null) {
                        // The live template uses the same ANSI 378 format as the stored ones.
                        Fmd scannedFmd = engine.CreateFmd(fid, Fmd.Format.ANSI_378_2004);
                        // threshold for a false match rate of roughly 1 in 100000
                        Engine.Candidate[] candidate = engine.Identify(scannedFmd, 0, fmd, 21474, 1);
                        // Identify was asked for at most one candidate, so candidate[0] is the
                        // best match. Any scan with no candidate lands in the else branch, which
                        // shows the connection message.
                        if (candidate.length > 0) {
                            // fmd_index is a position in fmd and therefore also in
                            // employeefingerprintList.
                            Employeefingerprint employeefingerprint = employeefingerprintList.get(candidate[0].fmd_index);
                            Employee employee = employeefingerprint.getEmployeeCode();
                            try {
                                // If begin throws, the shared entityManager field is replaced by a
                                // manager from a newly created factory. All later work in this and
                                // other methods then uses the replacement.
                                entityManager.getTransaction().begin();
                            } catch (Exception ex) {
                                entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
                                entityManager.getTransaction().begin();
                            }
                            // In the project-log branch the user fills in a log for the matched
                            // employee instead of punching a time.
                            if (projectLogButton.isSelected()) {
                                disableHotkey = true;
                                LogPanel logPanel = new LogPanel();
                                Log log = new Log();
                                log.setEmployeeCode(employee);
                                // The dialog opens with 8.00 hours prefilled.
                                log.setHours(8.00);
                                logPanel.setEntity(log);
                                // The dialog is modal, so setVisible blocks until it closes, and
                                // the log is read only after the user is done.
                                BaseDialog baseDialog = new BaseDialog(null, true);
                                baseDialog.getContentPane().add(logPanel);
                                baseDialog.pack();
                                baseDialog.setLocationRelativeTo(null);
                                baseDialog.setVisible(true);
                                // The log is saved only if a section was chosen. The commit runs
                                // either way so the transaction opened above is always ended.
                                if (log.getSectionCode() != null) {
                                    entityManager.persist(log);
                                }
                                entityManager.getTransaction().commit();
                                // This clears the flag as soon as the dialog work is done;
                                // EnableButtons at the end of run clears it again and resets the
                                // mode selection.
                                disableHotkey = false;
                            } else {
                                Dtr dtr = new Dtr();
                                dtr.setDate(new Date());
                                dtr.setEmployeeCode(employee);
                                dtr.setIdNo(employee.getiDNo());
                                // type() reads the selected toggle, which is the mode button whose
                                // click queued this scan.
                                dtr.setType(type());
                                // Fetches every employee's punches whose date part is today,
                                // formatted as yyyy-MM-dd; the loop below narrows them to the
                                // matched employee.
                                todaysDtrList = entityManager.createQuery("SELECT d FROM Dtr d WHERE Cast(d.date as date) = Cast('" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "' as date)").getResultList();
                                for (Dtr d : todaysDtrList) {
                                    // A row counts only if it has the same idNo and the same
                                    // calendar day as the new punch.
                                    if (d.getIdNo().equals(dtr.getIdNo()) && new SimpleDateFormat("MM/dd/yy").format(d.getDate()).equals(new SimpleDateFormat("MM/dd/yy").format(dtr.getDate()))) {
                                        // A repeat of the same type is refused: a second C/In, or
                                        // a second "Out", "Out Back" or "C/Out", since each
                                        // contains "Out". For example, after C/In, pressing OUT1
                                        // is accepted; pressing OUT1 again finds the earlier "Out"
                                        // and is refused.
                                        if (d.getType().equals(dtr.getType()) && dtr.getType().contains("C/In")) {
                                            showWarning("ALREADY TIMED IN.");
                                            // Each early return skips the commit and the final
                                            // invokeLater at the end of run(), so it must end the
                                            // transaction and queue EnableButtons itself. Without
                                            // them, the next begin fails and disableHotkey stays
                                            // true, so every later press is ignored.
                                            entityManager.getTransaction().rollback();
                                            SwingUtilities.invokeLater(new EnableButtons());
                                            return;
                                        } else if (d.getType().equals(dtr.getType()) && dtr.getType().contains("Out")) {
                                            showWarning("ALREADY TIMED OUT.");
                                            entityManager.getTransaction().rollback();
                                            SwingUtilities.invokeLater(new EnableButtons());
                                            return;
                                        }
                                        // Reached by any same-day row of a different type, which
                                        // marks that the employee has already punched today.
                                        hasEntryToday = true;
                                    }
                                }
                                // The first punch of the day must be C/In. For example, OUT2
                                // pressed with no rows today shows "TIME IN FIRST."
                                if (!hasEntryToday && !dtr.getType().contains("C/In")) {
                                    showWarning("TIME IN FIRST.");
                                    entityManager.getTransaction().rollback();
                                    SwingUtilities.invokeLater(new EnableButtons());
                                    return;
                                }
                                // Keeps the local day list in step with the punch just added.
                                todaysDtrList.add(dtr);
                                entityManager.persist(dtr);
                                // The commit has to come before loadLogs, which begins its own
                                // transaction on the same manager.
                                entityManager.getTransaction().commit();
                                // dtrList is observable and bound to dtrTable, so this add appends
                                // a visible row. Selecting that row below drives the image
                                // binding, which shows the employee's photo.
                                dtrList.add(dtr);
                                // Reloads the period summary table for the matched employee.
                                loadLogs(employee.getEmployeeCode());

                                // The leave list is rebuilt from the employee's leaves and then
                                // filtered in place.
                                employeeleaveList.clear();
                                employeeleaveList.addAll(employee.getEmployeeleaveList());
                                // Keeps only leaves with status 'A' whose type is not "FD". After
                                // each removal i is stepped back, so the element that shifted into
                                // that slot is also checked. For example, in [A, P, A] the P at
                                // index 1 is removed, i drops to 0 and then rises to 1, so the
                                // last A is still checked.
                                for (int i = 0; i < employeeleaveList.size(); i++) {
                                    if (employeeleaveList.get(i).getStatus() != 'A' || employeeleaveList.get(i).getLeaveTypeCode().getLeaveTypeCode().equals("FD")) {
                                        employeeleaveList.remove(i);
                                        i--;
                                    }
                                }
                                // Selecting the new last row fires the image binding, which shows
                                // the employee's photo.
                                selectRow(dtrTable, dtrList.size() - 1);
                                // The success sound plays on its own thread, so the event thread
                                // doesn't wait for it.
                                playSound(true);
                            }
                        } else {
                            System.out.println("error");
                            JOptionPane.showMessageDialog(null, "Connection error! Please try again or restart the program.");
                        }
                    }
                } catch (UareUException ex) {
                    System.out.println(ex.getMessage());
                }
            }
            // This is reached after a recorded punch or log, a failed match, a null capture or a
            // caught UareUException; the early returns above queue their own copy instead.
            SwingUtilities.invokeLater(new EnableButtons());

        }

        /**
         * Finds today's rows that share this punch's idNo and type by native SQL, reloads each
         * from the database and sets its more flag. The change reaches the database only if a
         * surrounding transaction later commits.
         */
        private void BIBO(Dtr dtr) {
            List list = entityManager.createNativeQuery("Select dtrID from dtr where idNo = ?1 AND date(date) = date('" + new SimpleDateFormat("yyyy-MM-dd").format(dtr.getDate()) + "') AND type = ?2")
                    .setParameter(1, dtr.getIdNo())
                    .setParameter(2, dtr.getType())
                    .getResultList();
            for (int k = 0; k < list.size(); k++) {
                // The native query returns IDs in the driver's numeric type, so toString and
                // Integer.valueOf turn each one into the Integer key that find expects.
                Dtr d = entityManager.find(Dtr.class, Integer.valueOf(list.get(k).toString()));
                // refresh drops any cached state so the flag is set on the current database
                // values.
                entityManager.refresh(d);
                Dtr t = entityManager.merge(d);
                t.setMore(true);
            }
        }

        /**
         * Shows the message in a bold 18-point label in a modal warning dialog; the scan waits
         * until the user dismisses it.
         */
        private void showWarning(String message) {
            JLabel label = new JLabel(message);
            label.setFont(new Font("Arial", Font.BOLD, 18));
            JOptionPane.showMessageDialog(null, label, "Message", JOptionPane.WARNING_MESSAGE);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JLabel dateLabel;
    private java.util.List<entity.Dtr> dtrList;
    private javax.persistence.Query dtrQuery;
    private javax.swing.JTable dtrTable;
    private javax.swing.JToggleButton dummyButton;
    private java.util.List<entity.Employeefingerprint> employeefingerprintList;
    private javax.persistence.Query employeefingerprintQuery;
    private java.util.List<entity.Employeeleave> employeeleaveList;
    private javax.persistence.Query employeeleaveQuery;
    private panel.EntityContainer entityContainer;
    private javax.persistence.EntityManager entityManager;
    private control.ImageLabel imageLabel;
    private javax.swing.JToggleButton in1Button;
    private javax.swing.JToggleButton in2Button;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTable leaveTable;
    private control.ResultSetTable logsTable;
    private javax.swing.JToggleButton out1Button;
    private javax.swing.JToggleButton out2Button;
    private javax.swing.JToggleButton projectLogButton;
    private javax.swing.JLabel timeLabel;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables

    private String type() {
        if (in1Button.isSelected()) {
            return "C/In";
        } else if (out1Button.isSelected()) {
            return "Out";
        } else if (in2Button.isSelected()) {
            return "Out Back";
        } else if (out2Button.isSelected()) {
            return "C/Out";
        }
        return null;
    }

    /**
     * Builds one row per day of the current period for one employee. Each row holds the earliest
     * and latest punch, the hours between them, and project hours summed from log. Logs table
     * columns follow this order: date, in, out, hours and project.
     */
    private void loadLogs(String employeeCode) {
        StringBuilder sb = new StringBuilder();
        sb.append("    SELECT DATE(DayID) 'Date' ");
        sb.append("          ,MIN(Date) AS 'In' ");
        sb.append("          ,MAX(Date) AS 'Out' ");
        // Whole minutes divided by 60.0 give fractional hours. For example, 08:00 to 17:30 is 570
        // minutes, which is 9.5 hours.
        sb.append("          ,TIMESTAMPDIFF(MINUTE, MIN(Date), MAX(Date)) / 60.0 AS 'Hrs' ");
        sb.append("          ,(SELECT SUM(Hours) ");
        sb.append("              FROM log ");
        sb.append("             WHERE EmployeeCode = ? ");
        sb.append("               AND DayID = Date) 'Project' ");
        sb.append("      FROM employee ");
        // The settings table is joined to every row only to reach CurrentPeriod, which selects the
        // period whose start and end bound the days listed.
        sb.append("      JOIN settings ");
        sb.append("        ON 1 = 1 ");
        sb.append("      JOIN period ");
        sb.append("        ON PeriodID = CurrentPeriod ");
        sb.append("      JOIN days ");
        sb.append("        ON DayID BETWEEN PeriodStart AND PeriodEnd ");
        // The left join keeps days with no punches, so they show with empty in and out times.
        sb.append(" LEFT JOIN dtr ");
        sb.append("        ON dtr.IDNo = employee.IDNo ");
        // A C/In counts for the day of its time plus 2 hours, and any other type for the day of
        // its time minus 2 hours. For example, a C/In at 22:30 on the 4th counts for the 5th, and
        // a C/Out at 01:30 on the 5th counts for the 4th.
        sb.append("       AND DayID = CASE WHEN Type = 'C/In' THEN DATE(DATE_ADD(Date, INTERVAL 2 HOUR)) ");
        sb.append("                                           ELSE DATE(DATE_ADD(Date, INTERVAL -2 HOUR)) END ");
        sb.append("     WHERE EmployeeCode = ? ");
        sb.append("  GROUP BY DayID ");
        // The query only reads, so this transaction is always rolled back at the end. No other
        // transaction may be active here, which is why Scan commits before calling this method.
        entityManager.getTransaction().begin();
        Connection conn = entityManager.unwrap(Connection.class);
        try (PreparedStatement stmt = conn.prepareStatement(sb.toString())) {
            // The same employee code feeds both the project-hours subquery and the outer filter.
            stmt.setString(1, employeeCode);
            stmt.setString(2, employeeCode);
            logsTable.loadResultSet(stmt.executeQuery());
            TimeRenderer timeRenderer = new TimeRenderer();
            logsTable.getColumnModel().getColumn(0).setCellRenderer(dateRenderer);
            logsTable.getColumnModel().getColumn(1).setCellRenderer(timeRenderer);
            logsTable.getColumnModel().getColumn(2).setCellRenderer(timeRenderer);
            logsTable.getColumnModel().getColumn(3).setCellRenderer(new AmountRenderer());
            logsTable.getColumnModel().getColumn(4).setCellRenderer(new QuantityRenderer());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
        entityManager.getTransaction().rollback();
    }

    /**
     * Being synchronized guards only the creation of the playback thread. Loading and playing
     * happen on a new thread, so the caller returns at once.
     */
    public synchronized static void playSound(final boolean success) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AudioInputStream sound;
                    if (success) {
                        // The sound files are loaded from the classpath through the system class
                        // loader, wrapped in a buffered stream so the audio reader can mark and
                        // reset.
                        sound = AudioSystem.getAudioInputStream(new BufferedInputStream(ClassLoader.getSystemResourceAsStream("sounds/success.wav")));
                    } else {
                        sound = AudioSystem.getAudioInputStream(new BufferedInputStream(ClassLoader.getSystemResourceAsStream("sounds/error.wav")));
                    }

                    // load the sound into memory (a Clip)
                    DataLine.Info info = new DataLine.Info(Clip.class, sound.getFormat());
                    Clip clip = (Clip) AudioSystem.getLine(info);
                    clip.open(sound);
                    // The clip has already loaded all the audio, so the input stream can be closed
                    // before playback starts.
                    sound.close();
                    // play the sound clip, and close it once it has played
                    clip.addLineListener(new LineListener() {
                        @Override
                        public void update(LineEvent event) {
                            // Closing the clip on STOP frees its audio line once it has played.
                            if (event.getType() == LineEvent.Type.STOP) {
                                clip.close();
                            }
                        }
                    });
                    clip.start();
                } catch (LineUnavailableException | IOException | UnsupportedAudioFileException e) {
                    // Audio failures are only printed; the punch is already saved by the time a
                    // sound plays.
                    System.err.println(e.getMessage());
                }
            }
        }).start();
    }
}
