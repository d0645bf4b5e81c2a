-- Tables of the time-and-attendance plug-ins, with the preset account-step records.
CREATE TABLE IF NOT EXISTS t_wtp_attfilebase (
    fid BIGINT PRIMARY KEY,
    fboid BIGINT,
    fpersonid BIGINT,
    fpersonnum VARCHAR(100),
    forgid BIGINT,
    fcompanyid BIGINT,
    fadminorgid BIGINT,
    faffiliateadminorgid BIGINT,
    fempgroupid BIGINT,
    fattstatus VARCHAR(10),
    fiscurrentversion BOOLEAN,
    fdatastatus VARCHAR(10),
    fstartdate DATE,
    fenddate DATE DEFAULT DATE '2999-12-31'
);

CREATE TABLE IF NOT EXISTS t_wtp_attendperson (
    fid BIGINT PRIMARY KEY,
    fnumber VARCHAR(100),
    fname VARCHAR(200),
    foldempnumber VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS t_wtp_depempjob (
    fid BIGINT PRIMARY KEY,
    fadminorgid BIGINT,
    fcompanyid BIGINT
);

CREATE TABLE IF NOT EXISTS t_wtp_qtqualification (
    fid BIGINT PRIMARY KEY,
    finspectrang VARCHAR(10),
    fconditionstr VARCHAR(4000),
    fqualitytype VARCHAR(10),
    flimitmethod VARCHAR(10),
    flimitquatity DECIMAL(23, 10),
    flimitprecentg DECIMAL(23, 10)
);

CREATE TABLE IF NOT EXISTS t_wtp_qtqualificationinf (
    fid BIGINT PRIMARY KEY,
    finspectrang VARCHAR(10),
    fqualitytype VARCHAR(10),
    frelation VARCHAR(10),
    fvarconditionid BIGINT,
    fattitemid BIGINT,
    fquatity DECIMAL(23, 10),
    flimitquatity DECIMAL(23, 10),
    flimitprecentg DECIMAL(23, 10),
    flimitmethod VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS t_wtp_accountsteps (
    fid BIGINT PRIMARY KEY,
    fcreateorgid BIGINT,
    fuseorgid BIGINT
);

MERGE INTO t_wtp_accountsteps (fid) KEY (fid)
    VALUES (1930396268614483969), (1930396224893060096), (1929866832349508609), (1929866746181727232);
