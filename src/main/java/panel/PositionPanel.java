/*
 * Edits a Position record through two text fields and a status combo box. Each one is kept in
 * two-way sync by Beans Binding with a path under the position held by an EntityContainer.
 * setEntity and getEntity only swap or read that container's position; initComponents builds the
 * widgets, bindings and layout once. The constructor decides which widgets are registered with
 * BasePanel: name and status always, and the code field only for adding, skipped entirely when the
 * form function is "Position".
 */
package panel;

import entity.Position;

import java.awt.Component;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

public class PositionPanel extends BasePanel{
    private String function;
    /**
     * Source object for all three bindings; each EL path starts at its position property.
     */
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JTextField positionCodeField;
    private JTextField positionNameField;
    private JComboBox statusField;
    private BindingGroup bindingGroup;

    /**
     * All widgets must exist before they are registered, so initComponents runs first.
     */
    public PositionPanel(String formFunction) {
        function=formFunction;
        initComponents();
        // With new PositionPanel("Position") the code field is never registered and stays disabled
        // as created. Any other string, or null, since equals is called on the literal, registers
        // it as editable only on add.
        if (!"Position".equals(function)) super.addBaseEditableOnAdd(positionCodeField);
        super.addBaseEditableAlways(positionNameField);
        super.addBaseEditableAlways(statusField);
    }

    @Override
    public Object getEntity() {
        // Returns the container's current position, which the READ_WRITE bindings edit in place.
        return entityContainer.getPosition();
    }

    @Override
    public void setEntity(Object entity) {
        // Any non-Position argument throws ClassCastException on the cast, while null passes
        // through to the container.
        entityContainer.setPosition((Position) entity);
    }
    
    
    /**
     * Bindings are added in any order but only take effect at the single bind() call at the end,
     * after the layout is built.
     */
    private void initComponents() {

        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        jLabel2 = new JLabel();
        positionCodeField = new JTextField();
        jLabel6 = new JLabel();
        statusField = new JComboBox<>();
        positionNameField = new JTextField();
        jLabel1 = new JLabel();

        jLabel2.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel2.setText("Name:");
        jLabel2.setName("jLabel2");

        positionCodeField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        positionCodeField.setEnabled(false);
        positionCodeField.setName("positionCodeField");

        // A null code, or no position to read, shows as an empty string. Text typed in the field
        // is written back to positionCode as entered.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${position.positionCode}"), positionCodeField, BeanProperty.create("text"), "positionCodeFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel6.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel6.setText("Status:");
        jLabel6.setName("jLabel6");

        statusField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        // statusConverter is inherited from BasePanel. The same instance supplies the combo's
        // items here and converts values in the binding below, so the items and the mapping always
        // match.
        statusField.setModel(statusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField");

        // A null status, or no position, selects null, clearing the combo instead of leaving the
        // previous record's status selected.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${position.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(statusConverter);
        bindingGroup.addBinding(binding);

        positionNameField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        positionNameField.setEnabled(false);
        positionNameField.setName("positionNameField");

        // Same rule as the code field: null or unreadable names display as "" rather than stale
        // text.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${position.positionName}"), positionNameField, BeanProperty.create("text"), "positionNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel1.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The labels sit in a leading column, with "Name:" indented 15 pixels. The code and name
        // fields stretch across the rest of the width, the code field preferring 398. On the third
        // row a growing gap pushes the status label and its fixed 211-pixel combo to the right
        // edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(15, 15, 15)
                        .addComponent(jLabel2)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(positionCodeField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE)
                    .addComponent(positionNameField)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jLabel6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(statusField, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Three baseline-aligned rows, code, name and status, separated by related gaps. The
        // growing container gap at the bottom takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(positionCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(positionNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Gives the status label the same height as the combo box, the larger of their preferred
        // heights, so the label's text lines up with the combo's.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel6, statusField});

        // Activates all three bindings and loads the container's current position into the fields.
        bindingGroup.bind();
    }


}
