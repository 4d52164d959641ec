package panel;

import entity.Employee;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Employees with a tick box each, to choose whom a report covers.
 */
public class EmployeeFilterPanel extends javax.swing.JPanel {
    private List<Employee> employeeList;
    private Query employeeQuery;
    private EntityManager entityManager;
    private JTable employeeTable;
    private JScrollPane jScrollPane1;

    public EmployeeFilterPanel() {
        initComponents();
        DefaultTableModel model = (DefaultTableModel) employeeTable.getModel();
        for (Employee employee : employeeList) {
            model.addRow(new Object[]{false, employee.getEmployeeCode(), employee.toString()});
        }
    }

    private void initComponents() {

        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        employeeQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employee e ORDER BY e.lastName");
        employeeList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : employeeQuery.getResultList();
        jScrollPane1 = new JScrollPane();
        employeeTable = new JTable();

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        employeeTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "", "Code", "Name"
            }
        ) {
            Class[] types = new Class [] {
                Boolean.class, String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                true, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        employeeTable.setName("employeeTable"); // NOI18N
        jScrollPane1.setViewportView(employeeTable);
        if (employeeTable.getColumnModel().getColumnCount() > 0) {
            employeeTable.getColumnModel().getColumn(0).setMaxWidth(30);
            employeeTable.getColumnModel().getColumn(1).setPreferredWidth(80);
            employeeTable.getColumnModel().getColumn(2).setPreferredWidth(200);
        }

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }

    /**
     * Codes of the ticked employees, or of every listed employee when none is ticked.
     */
    public List<String> getEmployees() {
        List<String> ticked = new ArrayList<>();
        List<String> all = new ArrayList<>();
        for (int i = 0; i < employeeTable.getRowCount(); i++) {
            String code = (String) employeeTable.getValueAt(i, 1);
            all.add(code);
            if ((Boolean) employeeTable.getValueAt(i, 0)) {
                ticked.add(code);
            }
        }
        return ticked.isEmpty() ? all : ticked;
    }
}
