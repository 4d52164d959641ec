/*
 * Shows one Leaves record in a form and keeps each widget in two-way sync, through Beans Binding,
 * with a path under the leave held by an EntityContainer. Callers swap records with setEntity and
 * read them back with getEntity; both only touch the container's leave, and every binding is keyed
 * to paths under that leave. The form-function string given to the constructor picks the mode.
 * "Overtime" relabels the start date and keeps the employee number, encoder and posted-date rows.
 * Any other value hides those rows. The constructor also hands the editable widgets to the
 * inherited BasePanel registration.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import converter.DoubleConverter;
import converter.LeaveStatusConverter;

import entity.Leaves;
import entity.Period;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.Beans;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;

public class OTPanel extends BasePanel {
    /**
     * Form-function string from the constructor. Its only use is the "Overtime" comparison there,
     * and the no-argument constructor leaves it null.
     */
    private String function;
    private JDateChooser datePostedField;
    private JLabel datePostedLabel;
    private JLabel dateStartLabel;
    private JTextField employeeCodeField;
    private JLabel employeeCodeLabel;
    private lookup.BaseLookup employeeField;
    private lookup.BaseLookup encoderField;
    private JLabel encoderLabel;
    /**
     * Single source object for every binding in this panel. Each EL path starts at its leave
     * property, so replacing the leave re-targets all fields at once.
     */
    private EntityContainer entityContainer;
    private EntityManager entityManager;
    private JFileChooser fileChooser;
    private JFormattedTextField hoursField;
    private JLabel jLabel12;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JDateChooser leaveDateField;
    private List<Period> periodList;
    private Query periodQuery;
    private JComboBox statusField;
    /**
     * Collects every binding made in initComponents so they can all be bound together by one call
     * at its end.
     */
    private BindingGroup bindingGroup;
    
    /**
     * Builds the widgets and bindings first, then registers them, because the fields must exist
     * before they can be passed to BasePanel.
     */
    public OTPanel(String formFunction) {
        function=formFunction;
        initComponents();
        // These four are registered before the mode check, so they are handed over in every mode.
        // The posted date is only added in Overtime mode.
        super.addBaseEditableAlways(employeeField);
        super.addBaseEditableAlways(hoursField);
        super.addBaseEditableAlways(leaveDateField);
        super.addBaseEditableAlways(statusField);
        // Calling equals on the literal keeps a null function from throwing. Null or any other
        // spelling, such as "overtime", takes the else branch.
        if ( "Overtime".equals(function) ) {
            dateStartLabel.setText("OT Date: ");
            super.addBaseEditableAlways(datePostedField);
        }
        else {
            // The hidden rows also give up their space. GroupLayout by default lays out only
            // visible components, so the form closes up around the remaining rows.
            employeeCodeField.setVisible(false);
            employeeCodeLabel.setVisible(false);
            encoderField.setVisible(false);
            encoderLabel.setVisible(false);
            datePostedField.setVisible(false);
            datePostedLabel.setVisible(false);
        }
    }
    
    /**
     * Builds the same widgets and bindings but registers none with BasePanel. It shows every row
     * with the "Date Start:" label, and function stays null.
     */
    public OTPanel() {
        initComponents();
    }

    @Override
    public Object getEntity() {
        return entityContainer.getLeave();
    }

    @Override
    public void setEntity(Object entity) {
        entityContainer.setLeave((Leaves) entity);
    }

    /**
     * Order matters here. The container must exist before any binding names it as source, and
     * bind() must run only after every binding has been added to the group.
     */
    private void initComponents() {
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        // At design time in a GUI builder no persistence is touched. At run time each panel opens
        // its own factory and manager for the "PU" unit, only to read the periods below, so a
        // persistence failure throws from the constructor.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Only named below; this class does not open the chooser itself.
        fileChooser = new JFileChooser();
        periodQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p");
        // At design time this is an immutable empty list. At run time the query result is wrapped
        // in an observable list, which reports later changes to listeners.
        periodList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(periodQuery.getResultList());
        // Nothing else uses the panel's own manager, so it and its factory are closed here.
        if (entityManager != null) {
            EntityManagerFactory factory = entityManager.getEntityManagerFactory();
            entityManager.close();
            factory.close();
        }
        jPanel1 = new JPanel();
        encoderField = new lookup.BaseLookup();
        encoderLabel = new JLabel();
        hoursField = new JFormattedTextField();
        jLabel3 = new JLabel();
        employeeField = new lookup.BaseLookup();
        jLabel6 = new JLabel();
        employeeCodeField = new JTextField();
        employeeCodeLabel = new JLabel();
        leaveDateField = new JDateChooser();
        dateStartLabel = new JLabel();
        statusField = new JComboBox();
        jLabel12 = new JLabel();
        datePostedField = new JDateChooser();
        datePostedLabel = new JLabel();

        fileChooser.setName("fileChooser"); // NOI18N

        // Fixes the preferred size at 1028 by 221 pixels; the layouts below position the rows
        // inside it.
        setPreferredSize(new Dimension(1028, 221));

        jPanel1.setName("jPanel1"); // NOI18N

        // Every input widget is created disabled in this method, and nothing in this class enables
        // one again.
        encoderField.setEnabled(false);
        encoderField.setLookupType(BaseLookup.LookupType.User);
        encoderField.setName("encoderField"); // NOI18N

        // The lookup's entity property receives the leave's createdID value as is. Unlike the
        // hours binding, no converter and no null or unreadable substitute are set.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.createdID}"), encoderField, BeanProperty.create("entity"));
        bindingGroup.addBinding(binding);

        encoderLabel.setFont(new Font("Calibri", 0, 13)); // NOI18N
        encoderLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        encoderLabel.setText("Encoder:");
        encoderLabel.setName("encoderLabel"); // NOI18N

        // Shows up to two decimals with grouping and drops trailing zeros. For example, 1234
        // displays as "1,234" and 7.5 displays as "7.5".
        hoursField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.##"))));
        hoursField.setEnabled(false);
        hoursField.setName("hoursField"); // NOI18N

        // DoubleConverter translates between the leave's hours property and the field's value in
        // both directions. If hours is null or there is no leave to read, the field receives null
        // and shows blank.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.hours}"), hoursField, BeanProperty.create("value"), "hoursFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel3.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("Hours:");
        jLabel3.setName("jLabel3"); // NOI18N

        employeeField.setEnabled(false);
        employeeField.setLookupType(BaseLookup.LookupType.Employee);
        employeeField.setName("employeeField"); // NOI18N

        // The same leave.employeeCode value also feeds the employee-number path below, so picking
        // an employee here is what that text field shows.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.employeeCode}"), employeeField, BeanProperty.create("entity"), "employeeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel6.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel6.setText("Employee:");
        jLabel6.setName("jLabel6"); // NOI18N

        employeeCodeField.setEditable(false);
        employeeCodeField.setEnabled(false);
        employeeCodeField.setName("employeeCodeField"); // NOI18N

        // Nested path. While employeeCode is null the path cannot be read, and this binding sets
        // no substitute value. The field is non-editable and disabled, so in practice it only
        // displays the number.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.employeeCode.employeeCode}"), employeeCodeField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        employeeCodeLabel.setFont(new Font("Calibri", 0, 13)); // NOI18N
        employeeCodeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        employeeCodeLabel.setText("Emp. No:");
        employeeCodeLabel.setName("employeeCodeLabel"); // NOI18N

        // dateFormat comes from BasePanel, so both date choosers share the same display pattern
        // with the other panels.
        leaveDateField.setDateFormatString(dateFormat);
        leaveDateField.setEnabled(false);
        leaveDateField.setName("leaveDateField"); // NOI18N

        // Bound to leave.leaveStart whatever the mode. In Overtime mode only the label changes, to
        // "OT Date: ".
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.leaveStart}"), leaveDateField, BeanProperty.create("date"), "leaveDateFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        dateStartLabel.setFont(new Font("Calibri", 0, 13)); // NOI18N
        dateStartLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        dateStartLabel.setText("Date Start:");
        dateStartLabel.setName("dateStartLabel"); // NOI18N

        // The combo's items come from one LeaveStatusConverter's model. The binding below uses a
        // second, separate instance to map between leave.status and the selected item.
        statusField.setModel(new LeaveStatusConverter().getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N

        // A null status, or no leave at all, selects null, so the combo shows no item rather than
        // keeping the previous record's status.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new LeaveStatusConverter());
        bindingGroup.addBinding(binding);

        jLabel12.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel12.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel12.setText("Status:");
        jLabel12.setName("jLabel12"); // NOI18N

        datePostedField.setDateFormatString(dateFormat);
        datePostedField.setEnabled(false);
        datePostedField.setName("datePostedField"); // NOI18N

        // Posted date reads and writes leave.createdDate. Like the encoder binding, it sets no
        // null or unreadable substitute.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.createdDate}"), datePostedField, BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        datePostedLabel.setFont(new Font("Calibri", 0, 13)); // NOI18N
        datePostedLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        datePostedLabel.setText("Date Posted:");
        datePostedLabel.setName("datePostedLabel"); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Two columns. The labels sit in a non-resizable group, and each label may stretch to
        // Short.MAX_VALUE, so all of them take the width of the widest, at most 86 for the
        // posted-date label. The field column grows with the panel, except the employee number,
        // which stays 122 wide with a gap filling the rest of its row.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(datePostedLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                    .addComponent(encoderLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel6, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(employeeCodeLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(dateStartLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(datePostedField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(encoderField, GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
                    .addComponent(statusField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(hoursField)
                    .addComponent(leaveDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(employeeField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(employeeCodeField, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Rows run top to bottom: employee number, employee, start date, then a wider unrelated
        // gap before hours, status, encoder and posted date. The closing gap can grow to any size,
        // so extra height collects below the last row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(employeeCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(employeeCodeLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(employeeField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(leaveDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateStartLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(hoursField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(encoderField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(encoderLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(datePostedField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(datePostedLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Gives the employee lookup and its label the same height, the larger of their two
        // preferred heights, so the label lines up with the 24-pixel lookup.
        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] {employeeField, jLabel6});

        dateStartLabel.getAccessibleContext().setAccessibleName("");

        // The outer layout stretches jPanel1 across the full width between container gaps. It
        // keeps jPanel1 at its preferred height, pinned to the top.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getAccessibleContext().setAccessibleName("");

        // Activates every binding at once and pushes the container's current values into the
        // widgets. A binding added to the group after this point would not be bound by this call.
        bindingGroup.bind();
    }


}
