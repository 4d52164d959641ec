package entity;

/**
 * A pasted "code, amount" row of the adjustment upload; kept in memory, not stored.
 */
public class Adjustmenttemp extends BaseEntity {

    private String employeeCode;
    private Double amount;

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        String old = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", old, employeeCode);
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        Double old = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", old, amount);
    }
}
