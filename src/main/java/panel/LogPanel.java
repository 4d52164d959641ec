/*
 * Shows a section lookup and an hours field, each bound read-write to a property of whatever
 * object is set as the panel's entity. initComponents builds the widgets, attaches both bindings
 * to one group and activates them together at the end. setEntity fires an "entity" change, so the
 * EL paths re-resolve against the new object and the fields refill from it. Edits flow back into
 * that object through the same bindings, and the OK button only disposes the window that holds the
 * panel.
 */
package panel;

import converter.DoubleConverter;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Project log entry for the kiosk: the section worked on and the hours. OK closes the window.
 */
public class LogPanel extends BasePanel {
    /**
     * Typed only as Object: the bindings reach sectionCode and hours by EL, so any bean with those
     * two properties fits.
     */
    private Object entity;
    private JFormattedTextField hoursField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JButton okButton;
    private BaseLookup sectionField;
    private BindingGroup bindingGroup;

    public LogPanel() {
        initComponents();
    }

    @Override
    public Object getEntity() {
        return entity;
    }

    @Override
    public void setEntity(Object entity) {
        // Firing the "entity" change is what the auto-bindings listen for; assigning the field
        // without it would leave both inputs showing the previous object.
        Object oldEntity = this.entity;
        this.entity = entity;
        firePropertyChange("entity", oldEntity, entity);
    }

    private void initComponents() {
        bindingGroup = new BindingGroup();

        jLabel1 = new JLabel();
        sectionField = new BaseLookup();
        jLabel2 = new JLabel();
        hoursField = new JFormattedTextField();
        okButton = new JButton();

        jLabel1.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setText("Section:");
        jLabel1.setName("jLabel1"); // NOI18N

        sectionField.setLookupType(BaseLookup.LookupType.Section);
        sectionField.setName("sectionField"); // NOI18N

        // READ_WRITE works both ways here: a new entity's sectionCode is pushed into the lookup,
        // and picking a section in the lookup writes it back into entity.sectionCode.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${entity.sectionCode}"), sectionField, BeanProperty.create("entity"), "sectionFieldEntity");
        // A null sectionCode, or no entity at all, clears the lookup instead of leaving the
        // previous choice on screen.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText("Hours:");
        jLabel2.setName("jLabel2"); // NOI18N

        // The pattern groups thousands and keeps at most two decimals, so 1234.5 shows as 1,234.5
        // and 7.456 as 7.46.
        hoursField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.##"))));
        hoursField.setName("hoursField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${entity.hours}"), hoursField, BeanProperty.create("value"), "hoursFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // A formatter built on DecimalFormat can parse whole input such as 8 as a Long, so values
        // pass through DoubleConverter on their way to and from entity.hours.
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        okButton.setFont(new Font("Calibri", 0, 13)); // NOI18N
        okButton.setText("OK");
        okButton.setName("okButton"); // NOI18N
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        // The labels share one trailing-aligned column beside the inputs; the lookup is at least
        // 250 wide and fixed at 24 high, and OK is fixed at 80 wide and sits at the right edge.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(sectionField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(hoursField)
                    .addComponent(okButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(sectionField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(hoursField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(okButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // None of the bindings is active until this call, so every binding has to be added to the
        // group before it; an entity set earlier is read into the fields here.
        bindingGroup.bind();
    }

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Nothing is saved here; the entity already holds what the read-write bindings wrote back,
        // and the panel has to be inside a window for this to close it.
        SwingUtilities.getWindowAncestor(this).dispose();
    }
}
