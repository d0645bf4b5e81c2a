-- Stand-in for the tables of the host platform and of other modules that the plug-ins read or write.
CREATE TABLE IF NOT EXISTS t_wtbd_attitem (
    fid BIGINT PRIMARY KEY,
    fname VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS t_wtbd_qtvarcondition (
    fid BIGINT PRIMARY KEY,
    fname VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS t_bos_org (
    fid BIGINT PRIMARY KEY,
    fnumber VARCHAR(100),
    fname VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS t_sch_schedule (
    fid VARCHAR(20) PRIMARY KEY,
    fenable CHAR(1) DEFAULT '0'
);

MERGE INTO t_sch_schedule (fid) KEY (fid) VALUES ('4ITIU7710Y1F');

CREATE SEQUENCE IF NOT EXISTS t_id_seq START WITH 100000000;
