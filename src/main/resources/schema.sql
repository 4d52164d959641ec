-- Payroll schema for MariaDB. Load into an empty database: mysql payroll < schema.sql

CREATE TABLE user (
  UserCode VARCHAR(15) NOT NULL PRIMARY KEY,
  UserName VARCHAR(100)
) ENGINE=InnoDB;

CREATE TABLE branch (
  BranchCode VARCHAR(15) NOT NULL PRIMARY KEY,
  BranchName VARCHAR(100)
) ENGINE=InnoDB;

CREATE TABLE company (
  CompanyCode VARCHAR(15) NOT NULL PRIMARY KEY,
  CompanyName VARCHAR(100)
) ENGINE=InnoDB;

CREATE TABLE image (
  ImageID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  Image LONGBLOB
) ENGINE=InnoDB;

CREATE TABLE `position` (
  PositionCode INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  PositionName VARCHAR(100),
  Status CHAR(1) NOT NULL DEFAULT 'A'
) ENGINE=InnoDB;

CREATE TABLE shift (
  ShiftCode VARCHAR(15) NOT NULL PRIMARY KEY,
  In1 TIME,
  Out1 TIME,
  In2 TIME,
  Out2 TIME,
  Status CHAR(1) NOT NULL DEFAULT 'A',
  Graveyard BOOLEAN NOT NULL DEFAULT 0,
  PaidBreak BOOLEAN NOT NULL DEFAULT 0,
  BreakTime DOUBLE NOT NULL DEFAULT 0,
  Hours DOUBLE NOT NULL DEFAULT 0,
  CreatedID VARCHAR(15) NOT NULL,
  CreatedDate DATETIME NOT NULL,
  UpdatedID VARCHAR(15),
  UpdatedDate DATETIME
) ENGINE=InnoDB;

CREATE TABLE employee (
  EmployeeCode VARCHAR(15) NOT NULL PRIMARY KEY,
  IDNo VARCHAR(20),
  LastName VARCHAR(50),
  FirstName VARCHAR(50),
  EmployeeStatus CHAR(1) NOT NULL DEFAULT 'A',
  PayType CHAR(1),
  Salary DOUBLE,
  Cola DOUBLE,
  AddCola DOUBLE,
  SssAmount DOUBLE,
  PhilhealthAmount DOUBLE,
  PagibigAmount DOUBLE,
  ShiftCode VARCHAR(15),
  BranchCode VARCHAR(15),
  CompanyCode VARCHAR(15),
  ImageID INT,
  CreatedID VARCHAR(15),
  CreatedDate DATETIME,
  UpdatedID VARCHAR(15),
  UpdatedDate DATETIME,
  FOREIGN KEY (ShiftCode) REFERENCES shift (ShiftCode),
  FOREIGN KEY (BranchCode) REFERENCES branch (BranchCode),
  FOREIGN KEY (CompanyCode) REFERENCES company (CompanyCode),
  FOREIGN KEY (ImageID) REFERENCES image (ImageID)
) ENGINE=InnoDB;

CREATE TABLE period (
  PeriodID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  PeriodStart DATE,
  PeriodEnd DATE,
  Quincena INT,
  PeriodType CHAR(1)
) ENGINE=InnoDB;

-- Calendar: one row a day.
CREATE TABLE days (
  DayID DATE NOT NULL PRIMARY KEY
) ENGINE=InnoDB;

CREATE TABLE settings (
  SettingsID INT NOT NULL PRIMARY KEY,
  CurrentPeriod INT,
  Minimum DOUBLE,
  DaysInYear DOUBLE,
  FOREIGN KEY (CurrentPeriod) REFERENCES period (PeriodID)
) ENGINE=InnoDB;

CREATE TABLE holiday (
  HolidayID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  Date DATE,
  Description VARCHAR(100),
  Type VARCHAR(10)
) ENGINE=InnoDB;

CREATE TABLE shiftlistsummary (
  ShiftListSummaryID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  EmployeeCode VARCHAR(15),
  FOREIGN KEY (EmployeeCode) REFERENCES employee (EmployeeCode)
) ENGINE=InnoDB;

CREATE TABLE shiftlistdetail (
  ShiftListDetailID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  ShiftListSummaryID INT,
  ShiftDate DATE,
  ShiftCode VARCHAR(15),
  FOREIGN KEY (ShiftListSummaryID) REFERENCES shiftlistsummary (ShiftListSummaryID),
  FOREIGN KEY (ShiftCode) REFERENCES shift (ShiftCode)
) ENGINE=InnoDB;

CREATE TABLE leavetype (
  LeaveTypeCode VARCHAR(15) NOT NULL PRIMARY KEY,
  Description VARCHAR(100)
) ENGINE=InnoDB;

CREATE TABLE employeeleave (
  EmployeeLeaveID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  EmployeeCode VARCHAR(15),
  LeaveTypeCode VARCHAR(15),
  Available FLOAT,
  Status CHAR(1) NOT NULL DEFAULT 'A',
  FOREIGN KEY (EmployeeCode) REFERENCES employee (EmployeeCode),
  FOREIGN KEY (LeaveTypeCode) REFERENCES leavetype (LeaveTypeCode)
) ENGINE=InnoDB;

CREATE TABLE leaves (
  LeaveID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  EmployeeCode VARCHAR(15),
  EmployeeLeaveID INT,
  LeaveStart DATE,
  LeaveEnd DATE,
  Hours DOUBLE,
  Paid BOOLEAN NOT NULL DEFAULT 0,
  Status CHAR(1) NOT NULL DEFAULT 'P',
  CreatedID VARCHAR(15),
  CreatedDate DATETIME,
  UpdatedID VARCHAR(15),
  UpdatedDate DATETIME,
  FOREIGN KEY (EmployeeCode) REFERENCES employee (EmployeeCode),
  FOREIGN KEY (EmployeeLeaveID) REFERENCES employeeleave (EmployeeLeaveID)
) ENGINE=InnoDB;

CREATE TABLE payroll (
  PayrollNo VARCHAR(50) NOT NULL PRIMARY KEY,
  DocumentDate DATETIME NOT NULL,
  RatePerDay DOUBLE NOT NULL,
  RatePerMonth DOUBLE,
  Regular DOUBLE NOT NULL,
  RegularWork DOUBLE NOT NULL,
  RegularOT DOUBLE NOT NULL,
  Rest DOUBLE NOT NULL,
  RestWork DOUBLE NOT NULL,
  RestOT DOUBLE NOT NULL,
  Legal DOUBLE NOT NULL,
  LegalWork DOUBLE NOT NULL,
  LegalOT DOUBLE NOT NULL,
  Special DOUBLE NOT NULL,
  SpecialWork DOUBLE NOT NULL,
  SpecialOT DOUBLE NOT NULL,
  RegularWorkNight DOUBLE NOT NULL,
  RegularOTNight DOUBLE NOT NULL,
  RestWorkNight DOUBLE NOT NULL,
  RestOTNight DOUBLE NOT NULL,
  LegalWorkNight DOUBLE NOT NULL,
  LegalOTNight DOUBLE NOT NULL,
  SpecialWorkNight DOUBLE NOT NULL,
  SpecialOTNight DOUBLE NOT NULL,
  SpecialRestWork DOUBLE NOT NULL,
  SpecialRestOT DOUBLE NOT NULL,
  SpecialRestWorkNight DOUBLE NOT NULL,
  SpecialRestOTNight DOUBLE NOT NULL,
  LegalRestWorkNight DOUBLE NOT NULL,
  LegalRestWork DOUBLE NOT NULL,
  LegalRestOT DOUBLE NOT NULL,
  LegalRestOTNight DOUBLE NOT NULL,
  Leaves DOUBLE NOT NULL,
  TotalWages DOUBLE NOT NULL,
  SSS DOUBLE NOT NULL,
  Philhealth DOUBLE NOT NULL,
  Pagibig DOUBLE NOT NULL,
  SssInclude BOOLEAN NOT NULL,
  PhilhealthInclude BOOLEAN NOT NULL,
  PagibigInclude BOOLEAN NOT NULL,
  TaxInclude BOOLEAN NOT NULL,
  SSSEmp DOUBLE NOT NULL,
  PagibigEmp DOUBLE NOT NULL,
  PhilhealthEmp DOUBLE NOT NULL,
  Tax DOUBLE NOT NULL,
  Cola DOUBLE NOT NULL,
  AllowanceEmp DOUBLE NOT NULL,
  Late DOUBLE NOT NULL,
  Overbreak DOUBLE NOT NULL,
  Undertime DOUBLE NOT NULL,
  Absent DOUBLE NOT NULL,
  NET DOUBLE NOT NULL,
  CreatedID VARCHAR(15) NOT NULL,
  CreatedDate DATETIME NOT NULL,
  UpdatedID VARCHAR(15),
  UpdatedDate DATETIME,
  PreviousPayroll VARCHAR(50),
  EmployeeCode VARCHAR(15) NOT NULL,
  PeriodID INT NOT NULL,
  PreparedBy VARCHAR(15) NOT NULL,
  PayType CHAR(1),
  Type CHAR(1) NOT NULL,
  PrintCount INT,
  BranchCode VARCHAR(15) NOT NULL,
  SSSEmpCompensation DOUBLE,
  AddCola DOUBLE,
  RegularRate DOUBLE,
  FOREIGN KEY (PreviousPayroll) REFERENCES payroll (PayrollNo),
  FOREIGN KEY (EmployeeCode) REFERENCES employee (EmployeeCode),
  FOREIGN KEY (PeriodID) REFERENCES period (PeriodID),
  FOREIGN KEY (PreparedBy) REFERENCES user (UserCode),
  FOREIGN KEY (BranchCode) REFERENCES branch (BranchCode)
) ENGINE=InnoDB;

CREATE TABLE payrollhours (
  PayrollHoursID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  PayrollNo VARCHAR(50),
  PayrollDate DATE,
  ShiftCode VARCHAR(15),
  Legal BOOLEAN NOT NULL DEFAULT 0,
  Special BOOLEAN NOT NULL DEFAULT 0,
  Rest BOOLEAN NOT NULL DEFAULT 0,
  In1 DATETIME,
  Out1 DATETIME,
  In2 DATETIME,
  Out2 DATETIME,
  In1Original DATETIME,
  Out1Original DATETIME,
  In2Original DATETIME,
  Out2Original DATETIME,
  Total DOUBLE,
  Late DOUBLE,
  Undertime DOUBLE,
  Overbreak DOUBLE,
  Night DOUBLE NOT NULL DEFAULT 0,
  OvertimeApproved DOUBLE,
  OvertimeApprovedEarly DOUBLE,
  LeaveID INT,
  FOREIGN KEY (PayrollNo) REFERENCES payroll (PayrollNo),
  FOREIGN KEY (ShiftCode) REFERENCES shift (ShiftCode),
  FOREIGN KEY (LeaveID) REFERENCES leaves (LeaveID)
) ENGINE=InnoDB;

CREATE TABLE dtr (
  DtrID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  IDNo VARCHAR(20),
  Date DATETIME,
  Type VARCHAR(10),
  More BOOLEAN NOT NULL DEFAULT 0
) ENGINE=InnoDB;

CREATE TABLE dtradjustment (
  DtrAdjustmentID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  PayrollHoursID INT,
  Type VARCHAR(2),
  EditedTime DATETIME,
  FOREIGN KEY (PayrollHoursID) REFERENCES payrollhours (PayrollHoursID)
) ENGINE=InnoDB;

CREATE TABLE employeefingerprint (
  EmployeeFingerprintID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  EmployeeCode VARCHAR(15),
  FingerNo INT,
  FingerPrint LONGBLOB,
  CreatedID VARCHAR(15),
  CreatedDate DATETIME,
  FOREIGN KEY (EmployeeCode) REFERENCES employee (EmployeeCode)
) ENGINE=InnoDB;

CREATE TABLE employeetaxexempt (
  EmployeeTaxExemptID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  EmployeeCode VARCHAR(15),
  Name VARCHAR(100),
  Birthdate DATE,
  FOREIGN KEY (EmployeeCode) REFERENCES employee (EmployeeCode)
) ENGINE=InnoDB;

-- Type: 'S' salary adjustment, 'L' loan, 'A' allowance.
CREATE TABLE adjustmenttype (
  AdjustmentTypeCode VARCHAR(15) NOT NULL PRIMARY KEY,
  Description VARCHAR(100),
  Type CHAR(1) NOT NULL,
  Deduction BOOLEAN NOT NULL DEFAULT 0,
  Status CHAR(1) NOT NULL DEFAULT 'A'
) ENGINE=InnoDB;

CREATE TABLE employeeadjustment (
  EmployeeAdjustmentID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  EmployeeCode VARCHAR(15),
  AdjustmentTypeCode VARCHAR(15),
  AdjustmentDate DATE,
  PeriodStart INT,
  Amount DOUBLE NOT NULL DEFAULT 0,
  Paid DOUBLE NOT NULL DEFAULT 0,
  Monthly DOUBLE NOT NULL DEFAULT 0,
  Ratio DOUBLE NOT NULL DEFAULT 0,
  Status CHAR(1) NOT NULL DEFAULT 'A',
  CreatedID VARCHAR(15),
  CreatedDate DATETIME,
  UpdatedID VARCHAR(15),
  UpdatedDate DATETIME,
  FOREIGN KEY (EmployeeCode) REFERENCES employee (EmployeeCode),
  FOREIGN KEY (AdjustmentTypeCode) REFERENCES adjustmenttype (AdjustmentTypeCode),
  FOREIGN KEY (PeriodStart) REFERENCES period (PeriodID)
) ENGINE=InnoDB;

CREATE TABLE adjustment (
  AdjustmentID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  EmployeeAdjustmentID INT,
  PayrollNo VARCHAR(50),
  Amount DOUBLE NOT NULL DEFAULT 0,
  FOREIGN KEY (EmployeeAdjustmentID) REFERENCES employeeadjustment (EmployeeAdjustmentID),
  FOREIGN KEY (PayrollNo) REFERENCES payroll (PayrollNo)
) ENGINE=InnoDB;

CREATE TABLE section (
  SectionCode VARCHAR(15) NOT NULL PRIMARY KEY,
  SectionName VARCHAR(100)
) ENGINE=InnoDB;

CREATE TABLE log (
  LogID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  EmployeeCode VARCHAR(15),
  SectionCode VARCHAR(15),
  Hours DOUBLE,
  Date DATE,
  FOREIGN KEY (EmployeeCode) REFERENCES employee (EmployeeCode),
  FOREIGN KEY (SectionCode) REFERENCES section (SectionCode)
) ENGINE=InnoDB;

CREATE TABLE ssstable (
  SssTableID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  EmployeeShare DOUBLE NOT NULL,
  EmployerContribution DOUBLE NOT NULL,
  EmployeeCompensation DOUBLE NOT NULL
) ENGINE=InnoDB;

-- Brackets: tax = BaseTax + (amount - Over) * Rate; Type 'M' monthly. OVER is reserved: quote it.
CREATE TABLE taxtable (
  TaxTableID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  Type VARCHAR(2),
  `Over` DOUBLE NOT NULL,
  BaseTax DOUBLE NOT NULL,
  Rate DOUBLE NOT NULL
) ENGINE=InnoDB;

-- Data

-- The calendar needs more recursion than the default 1000 steps.
SET SESSION max_recursive_iterations = 10000;
INSERT INTO days (DayID)
WITH RECURSIVE d (DayID) AS (
  SELECT DATE '2025-01-01'
  UNION ALL
  SELECT DayID + INTERVAL 1 DAY FROM d WHERE DayID < DATE '2030-12-31'
)
SELECT DayID FROM d;

-- Semi-monthly periods: 1-15 quincena 1, 16-end quincena 2, in date order.
INSERT INTO period (PeriodStart, PeriodEnd, Quincena, PeriodType)
SELECT DayID,
       IF(DAY(DayID) = 1, DayID + INTERVAL 14 DAY, LAST_DAY(DayID)),
       IF(DAY(DayID) = 1, 1, 2),
       'Q'
  FROM days
 WHERE DAY(DayID) IN (1, 16)
 ORDER BY DayID;

INSERT INTO settings (SettingsID, CurrentPeriod, Minimum, DaysInYear)
SELECT 1, (SELECT PeriodID FROM period WHERE CURDATE() BETWEEN PeriodStart AND PeriodEnd), 645, 313;

INSERT INTO user (UserCode, UserName) VALUES ('ADMIN', 'Administrator');
INSERT INTO branch (BranchCode, BranchName) VALUES ('MAIN', 'MAIN');
INSERT INTO company (CompanyCode, CompanyName) VALUES ('MAIN', 'MAIN');

INSERT INTO shift (ShiftCode, In1, Out1, In2, Out2, Status, Graveyard, PaidBreak, BreakTime, Hours, CreatedID, CreatedDate) VALUES
  ('REST', NULL, NULL, NULL, NULL, 'A', 0, 0, 0, 0, 'ADMIN', NOW()),
  ('REG', '08:00:00', '12:00:00', '13:00:00', '17:00:00', 'A', 0, 0, 1, 8, 'ADMIN', NOW());

INSERT INTO adjustmenttype (AdjustmentTypeCode, Description, Type, Deduction, Status) VALUES
  ('VALE', 'VALE', 'L', 1, 'A'),
  ('SSSLOAN', 'SSS LOAN', 'L', 1, 'A'),
  ('HDMFLOAN', 'PAG-IBIG LOAN', 'L', 1, 'A'),
  ('ALLOW', 'ALLOWANCE', 'A', 0, 'A'),
  ('ADJ', 'SALARY ADJUSTMENT', 'S', 0, 'A'),
  ('DED', 'OTHER DEDUCTION', 'S', 1, 'A');

INSERT INTO leavetype (LeaveTypeCode, Description) VALUES
  ('VL', 'VACATION LEAVE'),
  ('SL', 'SICK LEAVE'),
  ('FD', 'FIELD DUTY');

INSERT INTO section (SectionCode, SectionName) VALUES
  ('PROD', 'PRODUCTION'),
  ('OFFICE', 'OFFICE');

INSERT INTO ssstable (EmployeeShare, EmployerContribution, EmployeeCompensation) VALUES
  (450, 950, 10),
  (500, 1060, 10),
  (900, 1850, 30);

-- Monthly withholding tax (TRAIN table from 2023).
INSERT INTO taxtable (Type, `Over`, BaseTax, Rate) VALUES
  ('M', 0, 0, 0),
  ('M', 20833, 0, 0.15),
  ('M', 33333, 1875, 0.20),
  ('M', 66667, 8541.80, 0.25),
  ('M', 166667, 33541.80, 0.30),
  ('M', 666667, 183541.80, 0.35);
