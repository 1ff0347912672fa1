-- FTI invoice tables read by query/hsvQueryFTI (column order matters: rows are read by position)
CREATE TABLE IF NOT EXISTS fti_customers (
  _CUSNO varchar(20),
  _CUSNAMEADDR varchar(400),
  _CUSEMAIL varchar(200),
  PRIMARY KEY (_CUSNO)
);
CREATE TABLE IF NOT EXISTS fti_invheader (
  _ID int AUTO_INCREMENT,
  _DOCNO varchar(20),
  _CUSNO varchar(20),
  _DATE varchar(20),
  _REFERNO varchar(40),
  _SUBTOTAL varchar(20),
  _VATPERCENT varchar(10),
  _VATPRICE varchar(20),
  _NETTOTAL varchar(20),
  _TEXTNETTOTAL varchar(200),
  PRIMARY KEY (_ID)
);
CREATE TABLE IF NOT EXISTS fti_invline (
  _ID int AUTO_INCREMENT,
  _DOCNO varchar(20),
  _CODE varchar(20),
  _DETAILS varchar(200),
  _QTY varchar(20),
  _PRICEPERUNIT varchar(20),
  _DISCOUNT varchar(20),
  _AMOUNT varchar(20),
  PRIMARY KEY (_ID)
);
