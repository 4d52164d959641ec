/*
 * Holds one employee's payroll for one period as a persistent record and computes its hours,
 * wages, contributions, tax and net pay in memory. recomputeHours walks the sorted daily hours
 * rows to fill the day counts and hour buckets, then calls recomputeTotalWages and recomputeNet.
 * Setting totalWages cascades through the setters: philhealth, pagibig and sss are refreshed, the
 * sss setter refreshes tax, and the tax setter refreshes net. Most setters publish a change event
 * through changeSupport so bound views follow each step. The recompute methods need employeeCode,
 * periodID, payrollhoursList and adjustmentList set before they run.
 */
package entity;

import common.LoginInfo;
import common.Variables;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Mapped to the payroll table; changeSupport, create(), round2 and the save-message helpers come
 * from BaseEntity.
 */
@Entity
@Table(name = "payroll")
public class Payroll extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Primary key; equals, hashCode, toString and getPrimarykey all use this value alone.
	 */
	@Id
	@Basic(optional = false)
	@Column(name = "PayrollNo", nullable = false)
	private String payrollNo;
	@Basic(optional = false)
	@Column(name = "DocumentDate", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date documentDate;
	/**
	 * Daily rate, the base for every hourly rate here as ratePerDay / 8; setEmployeeCode derives
	 * it from the employee's salary.
	 */
	@Basic(optional = false)
	@Column(name = "RatePerDay", nullable = false)
	private double ratePerDay;
	/**
	 * Monthly rate; computeRegularRate unboxes it for monthly employees, so it must be set before
	 * that runs.
	 */
	@Column(name = "RatePerMonth")
	private Double ratePerMonth;
	/**
	 * regular, rest, legal and special count days (recomputeHours adds 1 per row), while the
	 * fields ending in Work, OT or Night hold hours.
	 */
	@Basic(optional = false)
	@Column(name = "Regular", nullable = false)
	private double regular;
	@Basic(optional = false)
	@Column(name = "RegularWork", nullable = false)
	private double regularWork;
	@Basic(optional = false)
	@Column(name = "RegularOT", nullable = false)
	private double regularOT;
	@Basic(optional = false)
	@Column(name = "Rest", nullable = false)
	private double rest;
	@Basic(optional = false)
	@Column(name = "RestWork", nullable = false)
	private double restWork;
	@Basic(optional = false)
	@Column(name = "RestOT", nullable = false)
	private double restOT;
	@Basic(optional = false)
	@Column(name = "Legal", nullable = false)
	private double legal;
	@Basic(optional = false)
	@Column(name = "LegalWork", nullable = false)
	private double legalWork;
	@Basic(optional = false)
	@Column(name = "LegalOT", nullable = false)
	private double legalOT;
	@Basic(optional = false)
	@Column(name = "Special", nullable = false)
	private double special;
	@Basic(optional = false)
	@Column(name = "SpecialWork", nullable = false)
	private double specialWork;
	@Basic(optional = false)
	@Column(name = "SpecialOT", nullable = false)
	private double specialOT;
	@Basic(optional = false)
	@Column(name = "RegularWorkNight", nullable = false)
	private double regularWorkNight;
	@Basic(optional = false)
	@Column(name = "RegularOTNight", nullable = false)
	private double regularOTNight;
	@Basic(optional = false)
	@Column(name = "RestWorkNight", nullable = false)
	private double restWorkNight;
	@Basic(optional = false)
	@Column(name = "RestOTNight", nullable = false)
	private double restOTNight;
	@Basic(optional = false)
	@Column(name = "LegalWorkNight", nullable = false)
	private double legalWorkNight;
	@Basic(optional = false)
	@Column(name = "LegalOTNight", nullable = false)
	private double legalOTNight;
	@Basic(optional = false)
	@Column(name = "SpecialWorkNight", nullable = false)
	private double specialWorkNight;
	@Basic(optional = false)
	@Column(name = "SpecialOTNight", nullable = false)
	private double specialOTNight;
	@Basic(optional = false)
	@Column(name = "SpecialRestWork", nullable = false)
	private double specialRestWork;
	@Basic(optional = false)
	@Column(name = "SpecialRestOT", nullable = false)
	private double specialRestOT;
	@Basic(optional = false)
	@Column(name = "SpecialRestWorkNight", nullable = false)
	private double specialRestWorkNight;
	@Basic(optional = false)
	@Column(name = "SpecialRestOTNight", nullable = false)
	private double specialRestOTNight;
	@Basic(optional = false)
	@Column(name = "LegalRestWorkNight", nullable = false)
	private double legalRestWorkNight;
	@Basic(optional = false)
	@Column(name = "LegalRestWork", nullable = false)
	private double legalRestWork;
	@Basic(optional = false)
	@Column(name = "LegalRestOT", nullable = false)
	private double legalRestOT;
	@Basic(optional = false)
	@Column(name = "LegalRestOTNight", nullable = false)
	private double legalRestOTNight;
	/**
	 * Paid leave hours from approved leaves on days with no hours worked, capped at 8 per day by
	 * recomputeHours.
	 */
	@Basic(optional = false)
	@Column(name = "Leaves", nullable = false)
	private double leaves;
	@Basic(optional = false)
	@Column(name = "TotalWages", nullable = false)
	private double totalWages;
	/**
	 * Half the employee's SSS amount, set by recomputeSss; sssEmp, pagibigEmp and philhealthEmp
	 * are filled by the same recompute methods.
	 */
	@Column(name = "SSS", nullable = false)
	private double sss;
	@Column(name = "Philhealth", nullable = false)
	private double philhealth;
	@Column(name = "Pagibig", nullable = false)
	private double pagibig;
	/**
	 * Each include flag gates one contribution: when false, the matching recompute method stores
	 * 0. setType resets the first three.
	 */
	@Column(name = "SssInclude", nullable = false)
	private boolean sssInclude;
	@Column(name = "PhilhealthInclude", nullable = false)
	private boolean philhealthInclude;
	@Column(name = "PagibigInclude", nullable = false)
	private boolean pagibigInclude;
	@Column(name = "TaxInclude", nullable = false)
	private boolean taxInclude;

	@Column(name = "SSSEmp", nullable = false)
	private double sssEmp;
	@Column(name = "PagibigEmp", nullable = false)
	private double pagibigEmp;
	@Column(name = "PhilhealthEmp", nullable = false)
	private double philhealthEmp;

	@Column(name = "Tax", nullable = false)
	private double tax;

	/**
	 * Set by recomputeTotalWages to allowance days times the employee's cola rate.
	 */
	@Column(name = "Cola", nullable = false)
	private double cola;
	@Column(name = "AllowanceEmp", nullable = false)
	private double allowanceEmp;
	/**
	 * Late time in minutes: recomputeHours multiplies its hour total by 60 and stores 0 below 5
	 * minutes, and computeRegularRate divides by 60 again.
	 */
	@Column(name = "Late", nullable = false)
	private double late;
	@Column(name = "Overbreak", nullable = false)
	private double overbreak;
	@Column(name = "Undertime", nullable = false)
	private double undertime;
	/**
	 * Absent hours: 8 per missed working day plus 4 for each day late by 4 hours or more; monthly
	 * employees lose them at the hourly rate.
	 */
	@Column(name = "Absent", nullable = false)
	private double absent;
	@Basic(optional = false)
	@Column(name = "NET", nullable = false)
	private double net;
	@Basic(optional = false)
	@Column(name = "CreatedID", nullable = false, length = 15)
	private String createdID;
	@Basic(optional = false)
	@Column(name = "CreatedDate", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date createdDate;
	@Column(name = "UpdatedID", length = 15)
	private String updatedID;
	@Column(name = "UpdatedDate")
	@Temporal(TemporalType.TIMESTAMP)
	private Date updatedDate;
	/**
	 * The employee's payroll with the highest period ID at the time setEmployeeCode ran.
	 */
	@JoinColumn(name = "PreviousPayroll", referencedColumnName = "PayrollNo", nullable = false)
	@ManyToOne(optional = false)
	private Payroll previousPayroll;
	@JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
	@ManyToOne(optional = false)
	private Employee employeeCode;
	@JoinColumn(name = "PeriodID", referencedColumnName = "PeriodID", nullable = false)
	@ManyToOne(optional = false)
	private Period periodID;
	@JoinColumn(name = "PreparedBy", referencedColumnName = "UserCode", nullable = false)
	@ManyToOne(optional = false)
	private User preparedBy;

	/**
	 * Daily hour rows; cascade ALL makes persisting or removing this payroll do the same to them.
	 * recomputeHours sorts this list in place.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "payrollNo")
	private List<Payrollhours> payrollhoursList;
	/**
	 * Non-deduction amounts go into totalWages and deduction amounts come off net.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "payrollNo")
	private List<Adjustment> adjustmentList;
	/**
	 * Not persisted; recomputeAdjustment keeps it as the signed sum of adjustments other than type
	 * 'A'.
	 */
	@Transient
	private Double adjustment;
	@Transient
	private Double allowance;
	/**
	 * Copied from the employee by setEmployeeCode; the computations read the employee's pay type,
	 * not this field.
	 */
	@Basic(optional = false)
	@Column(name = "PayType", nullable = false)
	private Character payType;
	/**
	 * Defaults to 'R'; setType with 'L' switches the sss, philhealth and pagibig contributions
	 * off.
	 */
	@Basic(optional = false)
	@Column(name = "Type", nullable = false)
	private Character type;

	@Column(name = "PrintCount")
	private Integer printCount;
	@JoinColumn(name = "BranchCode", referencedColumnName = "BranchCode", nullable = false)
	@ManyToOne(optional = false)
	private Branch branchCode;
	/**
	 * Half the table's employee compensation value, set together with sss by recomputeSss.
	 */
	@Column(name = "SSSEmpCompensation", nullable = false)
	private Double sssEmpCompensation;
	@Column(name = "AddCola", precision = 53)
	private Double addCola;
	/**
	 * Basic pay for the period from computeRegularRate; getRegularRate reads null as 0.
	 */
	@Column(name = "RegularRate", precision = 53)
	private Double regularRate;

	/**
	 * The include flags and type are assigned directly rather than through their setters, because
	 * those setters run recompute methods that dereference employeeCode and periodID.
	 */
	public Payroll() {
		create();
		documentDate = new Date();
		// The current login user becomes the preparer.
		preparedBy = LoginInfo.getUser();
		sssInclude = true;
		philhealthInclude = true;
		pagibigInclude = true;
		taxInclude = true;
		type = 'R';
	}

	public Branch getBranchCode() {
		return this.branchCode;
	}

	public void setBranchCode(Branch branchCode) {
		Branch old = this.branchCode;
		this.branchCode = branchCode;
		changeSupport.firePropertyChange("branchCode", old, branchCode);
	}

	public Character getPayType() {
		return this.payType;
	}

	public void setPayType(Character payType) {
		Character old = this.payType;
		this.payType = payType;
		changeSupport.firePropertyChange("payType", old, payType);
	}

	public Character getType() {
		return this.type;
	}

	/**
	 * A null type throws at type.equals. Type 'L' clears the sss, philhealth and pagibig flags and
	 * any other type sets them; each flag setter recomputes its contribution at once, so
	 * employeeCode must already be set, and periodID too when the flags turn on.
	 */
	public void setType(Character type) {
		Character old = this.type;
		this.type = type;
		// The event is published under the name "Type" with a capital T, so listeners must
		// register under that name.
		changeSupport.firePropertyChange("Type", old, type);
		if (type.equals('L')) {
			this.setSssInclude(false);
			this.setPhilhealthInclude(false);
			this.setPagibigInclude(false);
		} else {
			this.setSssInclude(true);
			this.setPhilhealthInclude(true);
			this.setPagibigInclude(true);
		}
	}

	public Integer getPrintCount() {
		return this.printCount;
	}

	public void setPrintCount(Integer printCount) {
		Integer old = this.printCount;
		this.printCount = printCount;
		changeSupport.firePropertyChange("printCount", old, printCount);
	}

	/**
	 * Only for employees whose pay type is 'H': each row's total is rounded up on its fraction, so
	 * a fraction strictly between 0.25 and 0.5 becomes 0.5 and one strictly between 0.75 and 1
	 * becomes a whole hour; the result replaces the row's approved overtime. For example 2.3
	 * becomes 2.5 and 2.8 becomes 3.0, while 2.6 and 2.25 stay as they are. Each row's total must
	 * be non-null, since it is unboxed.
	 */
	public void recomputeOvertimeApproved() {
		if (employeeCode != null
				&& employeeCode.getPayType().charValue() == 'H') {
			for (int i = 0; i < payrollhoursList.size(); i++) {
				Payrollhours payrollhours = payrollhoursList.get(i);
				Double total = payrollhours.getTotal();
				double decimal = total
						- Math.floor(payrollhours.getTotal());
				if (decimal > 0.25 && decimal < 0.5) {
					decimal = 0.50;
				}

				if (decimal > 0.75 && decimal < 1.0) {
					decimal = 1.0;
				}

				total = Math.floor(payrollhours.getTotal()) + decimal;
				payrollhours.setOvertimeApproved(total);
			}
		}
	}

	public String getPayrollNo() {
		return payrollNo;
	}

	public void setPayrollNo(String payrollNo) {
		String old = this.payrollNo;
		this.payrollNo = payrollNo;
		changeSupport.firePropertyChange("payrollNo", old, payrollNo);
	}

	public Date getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(Date documentDate) {
		Date old = this.documentDate;
		this.documentDate = documentDate;
		changeSupport.firePropertyChange("documentDate", old, documentDate);
	}

	public double getRatePerDay() {
		return ratePerDay;
	}

	public void setRatePerDay(double ratePerDay) {
		double old = this.ratePerDay;
		this.ratePerDay = ratePerDay;
		changeSupport.firePropertyChange("ratePerDay", old, ratePerDay);
	}

	public Double getRatePerMonth() {
		return ratePerMonth;
	}

	public void setRatePerMonth(Double ratePerMonth) {
		Double old = this.ratePerMonth;
		this.ratePerMonth = ratePerMonth;
		changeSupport.firePropertyChange("ratePerMonth", old, ratePerMonth);
	}

	public double getRegular() {
		return regular;
	}

	public void setRegular(double regular) {
		double old = this.regular;
		this.regular = regular;
		changeSupport.firePropertyChange("regular", old, regular);
	}

	public double getRegularWork() {
		return regularWork;
	}

	public void setRegularWork(double regularWork) {
		double old = this.regularWork;
		this.regularWork = regularWork;
		changeSupport.firePropertyChange("regularWork", old, regularWork);
	}

	public double getRegularOT() {
		return regularOT;
	}

	/**
	 * Rounded before the old value is read, so field and event carry the rounded number; the same
	 * holds for every setter here that calls round2.
	 */
	public void setRegularOT(double regularOT) {
		regularOT = round2(regularOT);
		double old = this.regularOT;
		this.regularOT = regularOT;
		changeSupport.firePropertyChange("regularOT", old, regularOT);
	}

	public double getRest() {
		return rest;
	}

	public void setRest(double rest) {
		double old = this.rest;
		this.rest = rest;
		changeSupport.firePropertyChange("rest", old, rest);
	}

	public double getRestWork() {
		return restWork;
	}

	public void setRestWork(double restWork) {
		restWork = round2(restWork);
		double old = this.restWork;
		this.restWork = restWork;
		changeSupport.firePropertyChange("restWork", old, restWork);
	}

	public double getRestOT() {
		return restOT;
	}

	public void setRestOT(double restOT) {
		restOT = round2(restOT);
		double old = this.restOT;
		this.restOT = restOT;
		changeSupport.firePropertyChange("restOT", old, restOT);
	}

	public double getLegal() {
		return legal;
	}

	public void setLegal(double legal) {
		legal = round2(legal);
		double old = this.legal;
		this.legal = legal;
		changeSupport.firePropertyChange("legal", old, legal);
	}

	public double getLegalWork() {
		return legalWork;
	}

	public void setLegalWork(double legalWork) {
		legalWork = round2(legalWork);
		double old = this.legalWork;
		this.legalWork = legalWork;
		changeSupport.firePropertyChange("legalWork", old, legalWork);
	}

	public double getLegalOT() {
		return legalOT;
	}

	public void setLegalOT(double legalOT) {
		legalOT = round2(legalOT);
		double old = this.legalOT;
		this.legalOT = legalOT;
		changeSupport.firePropertyChange("legalOT", old, legalOT);
	}

	public double getSpecial() {
		return special;
	}

	public void setSpecial(double special) {
		special = round2(special);
		double old = this.special;
		this.special = special;
		changeSupport.firePropertyChange("special", old, special);
	}

	public double getSpecialWork() {
		return specialWork;
	}

	public void setSpecialWork(double specialWork) {
		specialWork = round2(specialWork);
		double old = this.specialWork;
		this.specialWork = specialWork;
		changeSupport.firePropertyChange("specialWork", old, specialWork);
	}

	public double getSpecialOT() {
		return specialOT;
	}

	public void setSpecialOT(double specialOT) {
		specialOT = round2(specialOT);
		double old = this.specialOT;
		this.specialOT = specialOT;
		changeSupport.firePropertyChange("specialOT", old, specialOT);
	}

	public double getRegularWorkNight() {
		return regularWorkNight;
	}

	public void setRegularWorkNight(double regularWorkNight) {
		double old = this.regularWorkNight;
		this.regularWorkNight = regularWorkNight;
		changeSupport.firePropertyChange("regularWorkNight", old,
				regularWorkNight);
	}

	public double getRegularOTNight() {
		return regularOTNight;
	}

	public void setRegularOTNight(double regularOTNight) {
		double old = this.regularOTNight;
		this.regularOTNight = regularOTNight;
		changeSupport.firePropertyChange("regularOTNight", old,
				regularOTNight);
	}

	public double getRestWorkNight() {
		return restWorkNight;
	}

	public void setRestWorkNight(double restWorkNight) {
		double old = this.restWorkNight;
		this.restWorkNight = restWorkNight;
		changeSupport.firePropertyChange("restWorkNight", old, restWorkNight);
	}

	public double getRestOTNight() {
		return restOTNight;
	}

	public void setRestOTNight(double restOTNight) {
		double old = this.restOTNight;
		this.restOTNight = restOTNight;
		changeSupport.firePropertyChange("restOTNight", old, restOTNight);
	}

	public double getLegalWorkNight() {
		return legalWorkNight;
	}

	public void setLegalWorkNight(double legalWorkNight) {
		double old = this.legalWorkNight;
		this.legalWorkNight = legalWorkNight;
		changeSupport.firePropertyChange("legalWorkNight", old, legalWorkNight);
	}

	public double getLegalOTNight() {
		return legalOTNight;
	}

	public void setLegalOTNight(double legalOTNight) {
		double old = this.legalOTNight;
		this.legalOTNight = legalOTNight;
		changeSupport.firePropertyChange("legalOTNight", old, legalOTNight);
	}

	public double getSpecialWorkNight() {
		return specialWorkNight;
	}

	public void setSpecialWorkNight(double specialWorkNight) {
		double old = this.specialWorkNight;
		this.specialWorkNight = specialWorkNight;
		changeSupport.firePropertyChange("specialWorkNight", old,
				specialWorkNight);
	}

	public double getSpecialOTNight() {
		return specialOTNight;
	}

	public void setSpecialOTNight(double specialOTNight) {
		double old = this.specialOTNight;
		this.specialOTNight = specialOTNight;
		changeSupport.firePropertyChange("specialOTNight", old,
				specialOTNight);
	}

	public double getSpecialRestWork() {
		return specialRestWork;
	}

	public void setSpecialRestWork(double specialRestWork) {
		specialRestWork = round2(specialRestWork);
		double old = this.specialRestWork;
		this.specialRestWork = specialRestWork;
		changeSupport.firePropertyChange("specialRestWork", old,
				specialRestWork);
	}

	public double getSpecialRestOT() {
		return specialRestOT;
	}

	public void setSpecialRestOT(double specialRestOT) {
		specialRestOT = round2(specialRestOT);
		double old = this.specialRestOT;
		this.specialRestOT = specialRestOT;
		changeSupport.firePropertyChange("specialRestOT", old, specialRestOT);
	}

	public double getSpecialRestWorkNight() {
		return specialRestWorkNight;
	}

	public void setSpecialRestWorkNight(double specialRestWorkNight) {
		specialRestWorkNight = round2(specialRestWorkNight);
		double old = this.specialRestWorkNight;
		this.specialRestWorkNight = specialRestWorkNight;
		changeSupport.firePropertyChange("specialRestWorkNight", old,
				specialRestWorkNight);
	}

	public double getLeaves() {
		return leaves;
	}

	public void setLeaves(double leaves) {
		double old = this.leaves;
		this.leaves = leaves;
		changeSupport.firePropertyChange("leaves", old, leaves);
	}

	public double getTotalWages() {
		return totalWages;
	}

	/**
	 * Every change re-runs the contribution chain (philhealth, pagibig, sss, then tax and net
	 * through their setters), so employeeCode and periodID must be set when the include flags are
	 * on.
	 */
	public void setTotalWages(double totalWages) {
		double old = this.totalWages;
		this.totalWages = totalWages;
		changeSupport.firePropertyChange("totalWages", old, totalWages);
		recomputeRegulatories();
	}

	public double getSss() {
		return sss;
	}

	/**
	 * Tax is recomputed on each sss change because the tax base subtracts sss; setTax in turn
	 * recomputes net.
	 */
	public void setSss(double sss) {
		double old = this.sss;
		this.sss = sss;
		changeSupport.firePropertyChange("sss", old, sss);
		recomputeTax();
	}

	public double getPhilhealth() {
		return philhealth;
	}

	public void setPhilhealth(double philhealth) {
		double old = this.philhealth;
		this.philhealth = philhealth;
		changeSupport.firePropertyChange("philhealth", old, philhealth);
	}

	public double getPagibig() {
		return pagibig;
	}

	public void setPagibig(double pagibig) {
		double old = this.pagibig;
		this.pagibig = pagibig;
		changeSupport.firePropertyChange("pagibig", old, pagibig);
	}

	public boolean isSssInclude() {
		return sssInclude;
	}

	/**
	 * Recomputing right away stores 0 when switched off, or the halved table amounts when on,
	 * which also refreshes tax and net.
	 */
	public void setSssInclude(boolean sssInclude) {
		boolean old = this.sssInclude;
		this.sssInclude = sssInclude;
		changeSupport.firePropertyChange("sssInclude", old, sssInclude);
		recomputeSss();
	}

	public boolean isPhilhealthInclude() {
		return philhealthInclude;
	}

	/**
	 * Switching off stores a philhealth of 0; switching on sets it only for periods of type 'Q'.
	 */
	public void setPhilhealthInclude(boolean philhealthInclude) {
		boolean old = this.philhealthInclude;
		this.philhealthInclude = philhealthInclude;
		changeSupport.firePropertyChange("philhealthInclude", old,
				philhealthInclude);
		recomputePhilhealth();
	}

	public boolean isPagibigInclude() {
		return pagibigInclude;
	}

	public void setPagibigInclude(boolean pagibigInclude) {
		boolean old = this.pagibigInclude;
		this.pagibigInclude = pagibigInclude;
		changeSupport.firePropertyChange("pagibigInclude", old, pagibigInclude);
		recomputePagibig();
	}

	public boolean isTaxInclude() {
		return taxInclude;
	}

	/**
	 * Switching off stores a tax of 0 and, through setTax, recomputes net.
	 */
	public void setTaxInclude(boolean taxInclude) {
		boolean old = this.taxInclude;
		this.taxInclude = taxInclude;
		changeSupport.firePropertyChange("taxInclude", old, taxInclude);
		recomputeTax();
	}

	public double getSssEmp() {
		return sssEmp;
	}

	public void setSssEmp(double sssEmp) {
		double old = this.sssEmp;
		this.sssEmp = sssEmp;
		changeSupport.firePropertyChange("sssEmp", old, sssEmp);
	}

	public double getPagibigEmp() {
		return pagibigEmp;
	}

	public void setPagibigEmp(double pagibigEmp) {
		double old = this.pagibigEmp;
		this.pagibigEmp = pagibigEmp;
		changeSupport.firePropertyChange("pagibigEmp", old, pagibigEmp);
	}

	public double getPhilhealthEmp() {
		return philhealthEmp;
	}

	public void setPhilhealthEmp(double philhealthEmp) {
		double old = this.philhealthEmp;
		this.philhealthEmp = philhealthEmp;
		changeSupport.firePropertyChange("philhealthEmp", old, philhealthEmp);
	}

	public double getTax() {
		return tax;
	}

	/**
	 * Every tax change recomputes net, which is how the chain started by setTotalWages reaches
	 * net.
	 */
	public void setTax(double tax) {
		tax = round2(tax);
		double old = this.tax;
		this.tax = tax;
		changeSupport.firePropertyChange("tax", old, tax);
		recomputeNet();
	}

	public double getNet() {
		return net;
	}

	public void setNet(double net) {
		double old = this.net;
		this.net = net;
		changeSupport.firePropertyChange("net", old, net);
	}

	public double getCola() {
		return cola;
	}

	public void setCola(double cola) {
		double old = this.cola;
		this.cola = cola;
		changeSupport.firePropertyChange("cola", old, cola);
	}

	public double getAllowanceEmp() {
		return allowanceEmp;
	}

	public void setAllowanceEmp(double allowanceEmp) {
		double old = this.allowanceEmp;
		this.allowanceEmp = allowanceEmp;
		changeSupport.firePropertyChange("allowanceEmp", old, allowanceEmp);
	}

	public double getLate() {
		return late;
	}

	public void setLate(double late) {
		double old = this.late;
		this.late = late;
		changeSupport.firePropertyChange("late", old, late);
	}

	public double getUndertime() {
		return undertime;
	}

	public double getOverbreak() {
		return overbreak;
	}

	public void setOverbreak(double overbreak) {
		double old = this.overbreak;
		this.overbreak = overbreak;
		changeSupport.firePropertyChange("overbreak", old, overbreak);
	}

	public void setUndertime(double undertime) {
		double old = this.undertime;
		this.undertime = undertime;
		changeSupport.firePropertyChange("undertime", old, undertime);
	}

	public double getAbsent() {
		return absent;
	}

	public void setAbsent(double absent) {
		double old = this.absent;
		this.absent = absent;
		changeSupport.firePropertyChange("absent", old, absent);
	}

	@Override
	public String getCreatedID() {
		return createdID;
	}

	@Override
	public void setCreatedID(String createdID) {
		String old = this.createdID;
		this.createdID = createdID;
		changeSupport.firePropertyChange("createdID", old, createdID);
	}

	@Override
	public Date getCreatedDate() {
		return createdDate;
	}

	@Override
	public void setCreatedDate(Date createdDate) {
		Date old = this.createdDate;
		this.createdDate = createdDate;
		changeSupport.firePropertyChange("createdDate", old, createdDate);
	}

	@Override
	public String getUpdatedID() {
		return updatedID;
	}

	@Override
	public void setUpdatedID(String updatedID) {
		String old = this.updatedID;
		this.updatedID = updatedID;
		changeSupport.firePropertyChange("updatedID", old, updatedID);
	}

	@Override
	public Date getUpdatedDate() {
		return updatedDate;
	}

	@Override
	public void setUpdatedDate(Date updatedDate) {
		Date old = this.updatedDate;
		this.updatedDate = updatedDate;
		changeSupport.firePropertyChange("updatedDate", old, updatedDate);
	}

	public Payroll getPreviousPayroll() {
		return previousPayroll;
	}

	public void setPreviousPayroll(Payroll previousPayroll) {
		Payroll old = this.previousPayroll;
		this.previousPayroll = previousPayroll;
		changeSupport.firePropertyChange("previousPayroll", old, previousPayroll);
	}

	public Employee getEmployeeCode() {
		return employeeCode;
	}

	/**
	 * Selecting an employee derives both rates, the pay type and previousPayroll. A monthly ('M')
	 * salary is the monthly rate and divides by 26.167 for the daily rate; any other or null pay
	 * type treats the salary as the daily rate and multiplies it by 26.167. For example a monthly
	 * salary of 13083.5 gives a daily rate of 500. Without a salary the settings minimum becomes
	 * the daily rate and the monthly rate is that minimum times Variables.getDaysInYear() over 12.
	 * Passing null only stores null and fires the event.
	 */
	public void setEmployeeCode(Employee employeeCode) {
		Employee old = this.employeeCode;
		this.employeeCode = employeeCode;
		changeSupport.firePropertyChange("employeeCode", old, employeeCode);
		if (employeeCode != null) {
			if (employeeCode.getSalary() != null) {
				if (employeeCode.getPayType() != null
						&& employeeCode.getPayType().charValue() == 'M') {
					setRatePerMonth(employeeCode.getSalary());
					setRatePerDay(employeeCode.getSalary() / 26.167);
				} else {
					setRatePerMonth(employeeCode.getSalary() * 26.167);
					setRatePerDay(employeeCode.getSalary());
				}
			} else {
				setRatePerMonth(Variables.getSettings().getMinimum()
						* Variables.getDaysInYear() / 12.0);
				setRatePerDay(Variables.getSettings().getMinimum());
			}
			setPreviousPayroll(null);
			Payroll lastPayroll = null;

			// Picks the payroll with the highest period ID; on equal IDs the first one met stays,
			// and an empty list leaves previousPayroll null.
			for (Payroll payroll : employeeCode.getPayrollList()) {
				if (lastPayroll == null
						|| lastPayroll.getPeriodID().getPeriodID() < payroll
								.getPeriodID().getPeriodID()) {
					lastPayroll = payroll;
				}
			}
			setPayType(employeeCode.getPayType());
			setPreviousPayroll(lastPayroll);
		}
	}

	public Period getPeriodID() {
		return periodID;
	}

	public void setPeriodID(Period periodID) {
		Period old = this.periodID;
		this.periodID = periodID;
		changeSupport.firePropertyChange("periodID", old, periodID);
	}

	public User getPreparedBy() {
		return preparedBy;
	}

	public void setPreparedBy(User preparedBy) {
		User old = this.preparedBy;
		this.preparedBy = preparedBy;
		changeSupport.firePropertyChange("preparedBy", old, preparedBy);
	}

	public List<Payrollhours> getPayrollhoursList() {
		return payrollhoursList;
	}

	public void setPayrollhoursList(List<Payrollhours> payrollhoursList) {
		this.payrollhoursList = payrollhoursList;
	}

	public List<Adjustment> getAdjustmentList() {
		return adjustmentList;
	}

	public void setAdjustmentList(List<Adjustment> adjustmentList) {
		this.adjustmentList = adjustmentList;
	}

	public double getSpecialRestOTNight() {
		return specialRestOTNight;
	}

	public void setSpecialRestOTNight(double specialRestOTNight) {
		this.specialRestOTNight = specialRestOTNight;
	}

	public double getLegalRestWorkNight() {
		return legalRestWorkNight;
	}

	public void setLegalRestWorkNight(double legalRestWorkNight) {
		this.legalRestWorkNight = legalRestWorkNight;
	}

	public double getLegalRestOTNight() {
		return legalRestOTNight;
	}

	public void setLegalRestOTNight(double legalRestOTNight) {
		this.legalRestOTNight = legalRestOTNight;
	}

	public double getLegalRestWork() {
		return legalRestWork;
	}

	public void setLegalRestWork(double legalRestWork) {
		this.legalRestWork = legalRestWork;
	}

	public double getLegalRestOT() {
		return legalRestOT;
	}

	public void setLegalRestOT(double legalRestOT) {
		this.legalRestOT = legalRestOT;
	}

	public Double getAdjustment() {
		return adjustment;
	}

	public void setAdjustment(Double adjustment) {
		Double old = this.adjustment;
		this.adjustment = adjustment;
		changeSupport.firePropertyChange("adjustment", old, adjustment);
	}

	/**
	 * Hashes payrollNo only, matching equals; a payroll without a number hashes to 0.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (payrollNo != null ? payrollNo.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof Payroll)) {
			return false;
		}
		Payroll other = (Payroll) object;
		if ((this.payrollNo == null && other.payrollNo != null)
				|| (this.payrollNo != null && !this.payrollNo
						.equals(other.payrollNo))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return payrollNo;
	}

	@Override
	public Object getPrimarykey() {
		return payrollNo;
	}

	/**
	 * Checks the employee before the period and reports only the first missing value; otherwise
	 * returns msgNoError().
	 */
	@Override
	public String getSaveError() {
		if (employeeCode == null)
			return msgValueRequired("Employee");
		if (periodID == null)
			return msgValueRequired("Period");
		return msgNoError();
	}

	/**
	 * The late field stays in minutes; a local copy is converted to hours.
	 * Monthly ('M') employees get half the monthly rate less late hours at the
	 * hourly rate. Other employees get regular work hours at ratePerDay / 8. The monthly branch
	 * needs ratePerMonth to be non-null.
	 */
	public void computeRegularRate() {
		double lateHours = late / 60;
		if (employeeCode != null) {
			if (employeeCode.getPayType() != null
					&& employeeCode.getPayType().charValue() == 'M') {

				// With ratePerMonth 13083.5 and late 30 minutes: half the month is 6541.75, the
				// hourly rate 13083.5 / 26.167 / 8 is 62.5, half an hour late costs 31.25, so
				// regularRate is 6510.5.
				setRegularRate(round2(ratePerMonth / 2)
						- round2((ratePerMonth / 26.167 / 8) * lateHours));

			} else {
				// For example 80 regular work hours at a day rate of 500 give 80 / 8 × 500 = 5000.
				setRegularRate(round2((regularWork / 8) * ratePerDay));
			}
		} else {
			// Without an employee the basic pay is 0.
			setRegularRate(0d);
		}
	}

	/**
	 * Builds gross pay from basic pay plus each premium bucket priced at the hourly rate
	 * ratePerDay / 8 times its multiplier, then non-deduction adjustments, leave hours, cola and
	 * addCola, less absences for monthly employees. Storing the total through setTotalWages starts
	 * the contribution, tax and net chain. employeeCode, adjustmentList and payrollhoursList must
	 * be non-null here, although computeRegularRate tolerates a null employee.
	 */
	public void recomputeTotalWages() {
		computeRegularRate();
		double totalWage = getRegularRate();
		// With a day rate of 400 the hourly rate is 50, so each regular overtime hour adds 50 ×
		// 1.25 = 62.5; the later lines use 1.3 for special and rest work, 1.69 for overtime on
		// those days and 2.6 for legal-day overtime.
		totalWage += round2(regularOT * round2((ratePerDay / 8) * 1.25));
		// Night hours on regular and legal days earn an extra 10 percent of the hourly rate, e.g.
		// 50 × 0.1 = 5 per hour at a day rate of 400.
		totalWage += round2(((regularWorkNight + legalWorkNight) * ((ratePerDay / 8) * 0.1)));
		totalWage += round2(regularOTNight * ratePerDay / 8 * 0.1 * 1.25);
		totalWage += round2((specialWork * round2((ratePerDay / 8) * 1.3)));
		totalWage += round2(specialOT * round2((ratePerDay / 8) * 1.69));
		totalWage += round2(specialOTNight * ratePerDay / 8 * 0.169 * 1.3);
		totalWage += round2(specialWorkNight * ratePerDay / 8 * 0.1 * 1.3);
		// legal counts holiday days, so each adds one full day rate on top of the hours worked
		// that day, which the next line pays at the plain hourly rate.
		totalWage += round2(legal * ratePerDay);
		totalWage += round2((legalWork * ratePerDay / 8));
		totalWage += round2((legalOT * round2((ratePerDay / 8) * 2.6)));
		totalWage += round2(legalWorkNight * ratePerDay / 8 * 0.1);
		totalWage += round2(legalOTNight * ratePerDay / 8 * 0.26);
		totalWage += round2(restOT * round2((ratePerDay / 8) * 1.69));
		totalWage += round2(restWork * round2((ratePerDay / 8) * 1.3));
		totalWage += round2(restWorkNight * (ratePerDay / 8 * 0.1 * 1.3));
		totalWage += round2(restOTNight * ratePerDay / 8 * 0.169 * 1.3);

		// Only non-deduction adjustments are added here; deductions come off later in
		// recomputeNet.
		for (Adjustment adjustment : adjustmentList) {
			if (!adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode()
					.isDeduction()) {
				totalWage += round2(adjustment.getAmount());
			}
		}

		// Every row with a leave attached adds the leave's hours at the hourly rate, e.g. 8 hours
		// at a day rate of 400 add 400.
		for (Payrollhours ph : this.payrollhoursList) {
			if (ph.getLeaveID() != null) {
				totalWage += ph.getLeaveID().getHours() * (ratePerDay / 8);
			}
		}

		// cola and addCola are paid per allowance day, so they depend on the work buckets set
		// before this call, e.g. 11 days at a rate of 10 add 110; allowanceEmp is reset to 0 in
		// both branches.
		if (employeeCode.getCola() != null
				&& employeeCode.getCola() != 0) {
			double colaAmount = this.getAllowanceDays()
					* employeeCode.getCola();
			totalWage += colaAmount;
			setAllowanceEmp(0d);
			setCola(round2(colaAmount));
		} else {
			setAllowanceEmp(0d);
			setCola(0d);
		}
		if (employeeCode.getAddCola() != null
				&& employeeCode.getAddCola() != 0) {
			double addColaAmount = this.getAllowanceDays()
					* employeeCode.getAddCola();
			totalWage += addColaAmount;
			setAddCola(round2(addColaAmount));
		} else {
			setAddCola(0d);
		}
		// Monthly basic pay is already half the month, so absent hours come off at the hourly
		// rate, e.g. 8 hours at a day rate of 400 remove 400.
		if (employeeCode.getPayType() != null
				&& employeeCode.getPayType().charValue() == 'M') {
			totalWage = totalWage - round2(this.absent * round2(ratePerDay / 8));
		}

		setTotalWages(totalWage);
	}

	/**
	 * SSS runs last, and its setter recomputes tax and net, so that tax uses the PhilHealth and
	 * Pag-IBIG amounts refreshed before it.
	 */
	public void recomputeRegulatories() {
		recomputePhilhealth();
		recomputePagibig();
		recomputeSss();
	}

	/**
	 * The table row is looked up from the employee's SSS amount, and the payroll carries half of
	 * each figure: the employee's amount, the table's employer contribution and its employee
	 * compensation. A null amount or no matching row zeroes all three, while switching the flag
	 * off zeroes only sss.
	 */
	private void recomputeSss() {
		if (!sssInclude) {
			setSss(0d);
		} else {
			Ssstable sssTable;
			if (this.employeeCode.getSssAmount() != null) {
				sssTable = Variables
						.getEmployerContribution(this.employeeCode
								.getSssAmount());
			} else {
				sssTable = null;
			}
			if (sssTable != null) {
				// setSss runs before the other two setters and already recomputes tax and net at
				// this point.
				setSss(this.employeeCode.getSssAmount() / 2);
				setSssEmp(sssTable.getEmployerContribution() / 2);
				setSssEmpCompensation(sssTable.getEmployeeCompensation() / 2);
			} else {
				setSss(0d);
				setSssEmp(0d);
				setSssEmpCompensation(0d);
			}
		}
	}

	/**
	 * Only periods of type 'Q' set the contribution, at half the employee's amount for both
	 * philhealth and philhealthEmp; for other period types both keep their previous values, and a
	 * null amount zeroes only philhealth. periodID must be non-null when the flag is on.
	 */
	private void recomputePhilhealth() {
		if (!philhealthInclude) {
			setPhilhealth(0d);
		} else {
			if (periodID.getType().equals('Q')) {
				if (employeeCode.getPhilhealthAmount() != null) {
					setPhilhealth(this.employeeCode.getPhilhealthAmount() / 2);
					setPhilhealthEmp(this.employeeCode.getPhilhealthAmount() / 2);
				} else {
					setPhilhealth(0d);
				}
			}
		}
	}

	/**
	 * Half the employee's amount for 'Q' periods, while other period types zero pagibig. Net is
	 * recomputed right away here because setPagibig, unlike setSss, triggers nothing.
	 */
	private void recomputePagibig() {
		if (!pagibigInclude) {
			setPagibig(0d);
		} else {
			if (periodID.getType().equals('Q')) {
				if (employeeCode.getPagibigAmount() != null) {
					setPagibig(this.employeeCode.getPagibigAmount() / 2);
					setPagibigEmp(this.employeeCode.getPagibigAmount() / 2);
					recomputeNet();
				} else {
					setPagibig(0d);
					setPagibigEmp(0d);
				}
			} else {
				setPagibig(0d);
			}
		}
	}

	/**
	 * The transient adjustment sum is refreshed first. The base passed to Variables.getTax is
	 * gross less the three contributions, e.g. 10000 - 500 - 200 - 100 = 9200; the result goes
	 * through setTax, which rounds it and recomputes net.
	 */
	private void recomputeTax() {
		recomputeAdjustment();
		if (!taxInclude) {
			setTax(0d);
		} else {
			setTax(Variables.getTax("M", totalWages - sss - philhealth - pagibig, true));
		}
	}

	/**
	 * Net is the rounded gross less the rounded sss, philhealth, pagibig, tax and every deduction
	 * adjustment, e.g. 10000 - 500 - 200 - 100 - 300 - 1000 = 7900. Additions are not added again
	 * because recomputeTotalWages already put them into totalWages. adjustmentList must be
	 * non-null.
	 */
	public void recomputeNet() {
		recomputeAdjustment();
		double tempNet = round2(this.totalWages);

		tempNet -= round2(this.sss);

		tempNet -= round2(this.philhealth);
		tempNet -= round2(this.pagibig);
		tempNet -= round2(this.tax);

		for (Adjustment adjustment : this.adjustmentList) {
			if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode()
					.isDeduction()) {
				tempNet -= round2(adjustment.getAmount());
			}

		}
		setNet(tempNet);
	}

	/**
	 * Sums adjustments other than type 'A', deductions negative, e.g. an addition of 500 and a
	 * deduction of 200 give 300. A null list gives 0; the result only feeds the transient
	 * adjustment property.
	 */
	public void recomputeAdjustment() {
		double tempAdjustment = 0d;
		if (adjustmentList != null) {
			for (Adjustment adjustment : adjustmentList) {
				if (adjustment.getEmployeeAdjustmentID()
						.getAdjustmentTypeCode().getType() != 'A') {
					if (adjustment.getEmployeeAdjustmentID()
							.getAdjustmentTypeCode().isDeduction()) {
						tempAdjustment -= round2(adjustment.getAmount());
					} else {
						tempAdjustment += round2(adjustment.getAmount());
					}
				}
			}
		}
		this.setAdjustment(tempAdjustment);
	}

	/**
	 * Rebuilds every day count and hour bucket from payrollhoursList, then recomputes wages and
	 * net. The holiday flag for a row comes from the period start for the first row and afterwards
	 * from the latest non-null Variables.isHolidayValid result of an earlier row, so the list is
	 * sorted first to fix that order. Each day counts once as legal, special, rest or regular, in
	 * that priority, with holidays needing a true flag. employeeCode, periodID and both lists must
	 * be set.
	 */
	public void recomputeHours() {
		// allowanceDays has no field, so its old value is taken before the buckets change to fire
		// a correct event at the end.
		double oldAllowanceDays = getAllowanceDays();
		double dRegular = 0;
		double dRegularWork = 0;
		double dRegularOT = 0;
		double dRest = 0;
		double dRestWork = 0;
		double dRestOT = 0;
		double dLegal = 0;
		double dLegalWork = 0;
		double dLegalOT = 0;
		double dSpecial = 0;
		double dSpecialWork = 0;
		double dSpecialOT = 0;
		double dSpecialRestWork = 0;
		double dSpecialRestOT = 0;
		double dLegalRestWork = 0;
		double dLegalRestOT = 0;
		double dRegularWorkNight = 0;
		double dRegularOTNight = 0;
		double dRestWorkNight = 0;
		double dRestOTNight = 0;
		double dLegalWorkNight = 0;
		double dLegalOTNight = 0;
		double dSpecialWorkNight = 0;
		double dSpecialOTNight = 0;
		double dSpecialRestWorkNight = 0;
		double dLegalRestWorkNight = 0;
		double dSpecialRestOTNight = 0;
		double dLegalRestOTNight = 0;
		double dLeaves = 0;
		double dLate = 0;
		double dOverbreak = 0;
		double dUndertime = 0;
		double dAbsent = 0;
		Boolean isHolidayValid;

		isHolidayValid = Variables.isHolidayValid(employeeCode, periodID.getPeriodStart());

		Collections.sort(payrollhoursList);

		for (Payrollhours ph : payrollhoursList) {
			if (ph.getLegal() && isHolidayValid == true) {
				dLegal += 1;
			} else if (ph.getSpecial() && isHolidayValid == true) {
				dSpecial += 1;
			} else if (ph.getRest()) {
				dRest += 1;
			} else {
				dRegular += 1;
			}

			// Rows with a positive total are worked days; rows with a null or zero total go to the
			// absence branch below.
			if (ph.getTotal() != null && ph.getTotal() > 0) {
				// Holiday and rest rows with night hours add to a night bucket: 8 when the day's
				// total reaches 8, otherwise the row's night hours. Rest days that are neither
				// legal nor special use restWorkNight.
				if ((ph.getSpecial() || ph.getRest() || ph.getLegal())
						&& ph.getNight() != 0) {
					if (ph.getLegal()) {
						if (ph.getRest()) {
							if (ph.getTotal() >= 8) {
								dLegalRestWorkNight += 8;
							} else {
								dLegalRestWorkNight += ph.getNight();
							}
						} else {
							if (ph.getTotal() >= 8) {
								dLegalWorkNight += 8;
							} else {
								dLegalWorkNight += ph.getNight();
							}

						}
					} else if (ph.getSpecial()) {
						if (ph.getRest()) {
							if (ph.getTotal() >= 8) {
								dSpecialRestWorkNight += 8;
							} else {
								dSpecialRestWorkNight += ph.getNight();
							}
						} else {
							if (ph.getTotal() >= 8) {
								dSpecialWorkNight += 8;
							} else {
								dSpecialWorkNight += ph.getNight();
							}
						}
					} else {
						if (ph.getRest()) {
							if (ph.getTotal() >= 8) {
								dRestWorkNight += 8;
							} else {
								dRestWorkNight += ph.getNight();
							}
						}
					}
				}

				// Days that are neither special nor rest, legal holidays included, add up to 8
				// hours of regular work, e.g. a 9.5-hour day adds 8.
				if (!ph.getSpecial() && !ph.getRest()) {
					if (ph.getTotal() >= 8) {
						dRegularWork += 8;
					} else {
						dRegularWork += ph.getTotal();
					}
				}
				// Night hours of at least 0.1 go to restWorkNight in full on rest days and, capped
				// at 8, to regularWorkNight on all other days.
				if (ph.getNight() >= 0.1) {
					if (ph.getRest()) {
						dRestWorkNight += ph.getNight();
					} else {
						if (ph.getNight() >= 8) {
							dRegularWorkNight += 8;
						} else {
							dRegularWorkNight += ph.getNight();
						}
					}

				}

				// The day's hours, capped at 8, also go to one premium bucket chosen by the first
				// matching case; plain regular days add nothing here since the earlier step
				// counted them.
				if (ph.getTotal() >= 8) {
					if (ph.getLegal() && ph.getRest()) {
						dLegalRestWork += 8;
					} else if (ph.getSpecial() && ph.getRest()) {
						dSpecialRestWork += 8;
					} else if (ph.getLegal()) {
						dLegalWork += 8;
					} else if (ph.getSpecial()) {
						dSpecialWork += 8;
					} else if (ph.getRest()) {
						dRestWork += 8;
					}

				} else {
					if (ph.getLegal() && ph.getRest()) {
						dLegalRestWork += ph.getTotal();
					} else if (ph.getSpecial() && ph.getRest()) {
						dSpecialRestWork += ph.getTotal();
					} else if (ph.getLegal()) {
						dLegalWork += ph.getTotal();
					} else if (ph.getSpecial()) {
						dSpecialWork += ph.getTotal();
					} else if (ph.getRest()) {
						dRestWork += ph.getTotal();
					}
				}
				// Late is in hours here. On rest days it comes off restWork; on other days it
				// counts as late, and 4 or more hours move 4 of them to absent, e.g. 5 hours late
				// add 1 to late and 4 to absent.
				if (ph.getLate() != null) {
					if (ph.getRest()) {
						dRestWork -= ph.getLate();
						dLate += ph.getLate();
					} else {
						dLate += ph.getLate();
						if (ph.getLate() >= 4) {
							dLate -= 4;
							dAbsent += 4;
						}
					}
				}

				if (ph.getOverbreak() != null) {
					dOverbreak += ph.getOverbreak();
				}
				if (ph.getUndertime() != null) {
					dUndertime += ph.getUndertime();
					if (ph.getUndertime() <= 4 && ph.getUndertime() > 0) {

					}
				}
			} else {
				// A non-worked day counts 8 absent hours unless it is a rest day or a holiday with
				// a true flag. An approved ('A') paid leave that day also adds its hours, capped
				// at 8, to leaves; the absence stays counted.
				if (ph.getRest() == false
						&& ((ph.getLegal() == false && ph.getSpecial() == false)
								|| isHolidayValid == null
								|| isHolidayValid == false)) {
					dAbsent += 8;

					if (ph.getLeaveID() != null && ph.getLeaveID().isPaid() &&
							ph.getLeaveID().getStatus() == 'A') {
						if (ph.getLeaveID().getHours() > 8) {
							dLeaves += 8;
						} else {
							dLeaves += ph.getLeaveID().getHours();
						}

					}

				}

			}

			// Early and regular approved overtime are added together, each skipped when null.
			double overtimeApprovedTotal = 0;
			if (ph.getOvertimeApprovedEarly() != null) {
				overtimeApprovedTotal += ph.getOvertimeApprovedEarly();
			}
			if (ph.getOvertimeApproved() != null) {
				overtimeApprovedTotal += ph.getOvertimeApproved();
			}

			if (overtimeApprovedTotal > 0) {
				// On legal and special days all overtime up to 8 hours counts, while a larger
				// total counts only the part past 8, e.g. 10 hours give 2. Night hours under 7 are
				// floored to the half hour, e.g. 2.7 becomes 2.5.
				if (ph.getLegal()) {

					if (overtimeApprovedTotal <= 8) {
						dLegalOT += overtimeApprovedTotal;
					} else {
						dLegalOT += overtimeApprovedTotal - 8;
						if (ph.getNight() > overtimeApprovedTotal + 8) {
						}
					}

					if (ph.getNight() < 7) {
						dLegalOTNight += Math.floor(ph.getNight() * 2) / 2;
					}
				} else if (ph.getSpecial()) {
					if (overtimeApprovedTotal <= 8) {
						dSpecialOT += overtimeApprovedTotal;
					} else {
						dSpecialOT += overtimeApprovedTotal - 8;
					}
					if (ph.getNight() < 7) {
						dSpecialOTNight += Math.floor(ph.getNight() * 2) / 2;
					}
				} else if (ph.getRest()) {
					// On rest days overtime counts only when the total is 8 or less; a larger
					// total adds nothing to restOT.
					if (overtimeApprovedTotal <= 8) {
						dRestOT += overtimeApprovedTotal;
					}
					if (ph.getNight() < 7) {
						dRestOTNight += Math.floor(ph.getNight() * 2) / 2;
					}
				} else {
					// Regular days count all approved overtime, and night hours under 8 floored to
					// the half hour.
					dRegularOT += overtimeApprovedTotal;
					if (ph.getNight() < 8) {
						dRegularOTNight += Math.floor(ph.getNight() * 2) / 2;
					}
				}
			}
			if (Variables.isHolidayValid(ph) != null) {
				isHolidayValid = Variables.isHolidayValid(ph);
			}
		}

		setRegular(dRegular);
		setRegularOT(dRegularOT);
		setRest(dRest);
		setRestWork(dRestWork);
		setRestOT(dRestOT);
		setLegal(dLegal);
		setLegalWork(dLegalWork);
		setLegalOT(dLegalOT);
		setSpecial(dSpecial);
		setSpecialWork(dSpecialWork);
		setSpecialOT(dSpecialOT);
		setLeaves(dLeaves);
		// Late hours become minutes, and anything under 5 minutes is dropped, e.g. 0.05 hours (3
		// minutes) stores 0 while 0.5 stores 30.
		if (dLate * 60 < 5) {
			setLate(0d);
		} else {
			setLate(dLate * 60);
		}
		setOverbreak(dOverbreak);
		setUndertime(dUndertime);
		setAbsent(dAbsent);
		// Regular work is stored net of late hours, so allowance days and non-monthly basic pay
		// both shrink with lateness.
		setRegularWork(dRegularWork - dLate);
		setRegularWorkNight(dRegularWorkNight);
		setRegularOTNight(dRegularOTNight);
		setRestWorkNight(dRestWorkNight);
		setRestOTNight(dRestOTNight);
		setLegalWorkNight(dLegalWorkNight);
		setLegalOTNight(dLegalOTNight);
		setSpecialWorkNight(dSpecialWorkNight);
		setSpecialOTNight(dSpecialOTNight);
		setSpecialRestOT(dSpecialRestOT);
		setSpecialRestWork(dSpecialRestWork);
		setLegalRestOT(dLegalRestOT);
		setLegalRestWork(dLegalRestWork);
		setSpecialRestWorkNight(dSpecialRestWorkNight);
		setLegalRestOTNight(dLegalRestOTNight);
		setSpecialRestOTNight(dSpecialRestOTNight);
		setLegalRestWorkNight(dLegalRestWorkNight);
		// Total wages must come after every bucket is set, since it reads them directly and
		// through getAllowanceDays.
		recomputeTotalWages();
		recomputeNet();
		changeSupport.firePropertyChange("allowanceDays", oldAllowanceDays,
				getAllowanceDays());
	}

	/**
	 * Regular work hours at the day rate per 8 hours plus special work at the plain hourly rate,
	 * e.g. 80 and 8 hours at a day rate of 400 give 4000 + 400 = 4400.
	 */
	private double getTotalTaxable() {
		double totalTaxable = (regularWork / 8) * ratePerDay;
		totalTaxable += round2(specialWork * (ratePerDay / 8));
		return round2(totalTaxable);
	}

	/**
	 * True when any row falls on the 15th or on the last day of its month, e.g. February 28 in a
	 * non-leap year; a null list gives false. Each row's payroll date must be non-null.
	 */
	private boolean contains15or30() {
		if (payrollhoursList != null) {
			Calendar cal = Calendar.getInstance();
			for (Payrollhours ph : payrollhoursList) {
				cal.setTime(ph.getPayrollDate());
				if (cal.get(Calendar.DATE) == 15
						|| cal.get(Calendar.DATE) == cal
								.getActualMaximum(Calendar.DATE)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Worked hours divided by 8 across regular, legal, special, special-rest and rest work, e.g.
	 * 80 regular and 8 special hours give 10 + 1 = 11 days. Late hours have already come off
	 * regularWork and restWork.
	 */
	public double getAllowanceDays() {
		return round2(this.regularWork / 8)
				+ round2(this.legalWork / 8)
				+ round2(round2(this.specialWork / 8)
						+ round2(this.specialRestWork / 8)
						+ round2(this.restWork / 8));
	}

	/**
	 * These rate getters use the same multipliers as recomputeTotalWages; changing one without the
	 * other makes them disagree.
	 */
	public double getOtRate() {
		return round2((ratePerDay / 8) * 1.25);
	}

	public double getRestOtRate() {
		return round2((ratePerDay / 8) * 1.69);
	}

	public double getLegalOtRate() {
		return round2((ratePerDay / 8) * 2.6);
	}

	public double getSpecialOtRate() {
		return round2((ratePerDay / 8) * 1.69);
	}

	/**
	 * Priced from the rounded rate, the same figure the regular overtime line of
	 * recomputeTotalWages produces.
	 */
	public double getOtAmount() {
		return round2((getOtRate() * regularOT));
	}

	public double getSpecialRate() {
		return round2((ratePerDay / 8) * 1.3);
	}

	/**
	 * Rate per minute of lateness, matching late being kept in minutes, e.g. a day rate of 480
	 * gives 60 / 60 = 1.
	 */
	public double getLateRate() {
		return round2((ratePerDay / 8) / 60);
	}

	public double getRegularRate() {
		if (regularRate == null) {
			return 0d;
		} else {
			return regularRate;
		}
	}

	public void setRegularRate(Double regularRate) {
		Double old = this.regularRate;
		this.regularRate = regularRate;
		changeSupport.firePropertyChange("regularRate", old, regularRate);
	}

	/**
	 * Returns the first adjustment whose type description equals "VALE" exactly, or null; the two
	 * loan getters below work the same way with their own descriptions.
	 */
	public Adjustment getVale() {
		for (Adjustment adjustment : adjustmentList) {
			if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode()
					.getDescription().equals("VALE")) {
				return adjustment;
			}
		}
		return null;

	}

	public Adjustment getSSSLoan() {
		for (Adjustment adjustment : adjustmentList) {
			if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode()
					.getDescription().equals("SSS LOAN")) {
				return adjustment;
			}
		}
		return null;

	}

	public Adjustment getPagibigLoan() {
		for (Adjustment adjustment : adjustmentList) {
			if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode()
					.getDescription().equals("PAG-IBIG LOAN")) {
				return adjustment;
			}
		}
		return null;

	}

	/**
	 * First adjustment of type 'A', or null; type 'A' is the one recomputeAdjustment leaves out.
	 */
	public Adjustment getAllowance() {
		for (Adjustment adjustment : adjustmentList) {
			if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode()
					.getType() == 'A') {
				return adjustment;
			}
		}
		return null;
	}

	/**
	 * Sums type 'L' amounts unrounded, whether or not they are flagged as deductions.
	 */
	public double getTotalLoans() {
		double tempTotal = 0d;
		for (Adjustment adjustment : adjustmentList) {
			if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode()
					.getType() == 'L') {
				tempTotal += adjustment.getAmount();
			}
		}
		return tempTotal;
	}

	/**
	 * Sums type 'S' adjustments that are flagged as deductions, unrounded.
	 */
	public double getOtherDeductions() {
		double tempTotal = 0d;
		for (Adjustment adjustment : adjustmentList) {
			if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode()
					.getType() == 'S'
					&& adjustment.getEmployeeAdjustmentID()
							.getAdjustmentTypeCode().isDeduction()) {
				tempTotal += adjustment.getAmount();
			}
		}
		return tempTotal;
	}

	/**
	 * Loans and other deductions plus the stored sss, philhealth, tax and pagibig, e.g. 1000 + 0 +
	 * 500 + 200 + 300 + 100 = 2100.
	 */
	public double getTotalDeductions() {
		double tempTotal = 0d;

		tempTotal += getTotalLoans();
		tempTotal += getOtherDeductions();
		tempTotal += getSss() + getPhilhealth() + getTax() + getPagibig();
		return tempTotal;
	}

	/**
	 * Sums every non-deduction adjustment, type 'A' included, unrounded; recomputeTotalWages adds
	 * the same amounts rounded.
	 */
	public double getTotalAdjustments() {
		double tempTotal = 0d;
		for (Adjustment adjustment : adjustmentList) {
			if (!adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode()
					.isDeduction()) {
				tempTotal += adjustment.getAmount();
			}
		}
		return tempTotal;
	}

	public Double getSssEmpCompensation() {
		return sssEmpCompensation;
	}

	public void setSssEmpCompensation(Double sssEmpCompensation) {
		Double old = this.sssEmpCompensation;
		this.sssEmpCompensation = sssEmpCompensation;
		changeSupport.firePropertyChange("sssEmpCompensation", old,
				sssEmpCompensation);
	}

	public Double getAddCola() {
		return addCola;
	}

	public void setAddCola(Double addCola) {
		Double old = this.addCola;
		this.addCola = addCola;
		changeSupport.firePropertyChange("addCola", old, addCola);
	}
}
