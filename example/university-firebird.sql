-- The university example for Firebird 3, the same data as university-mysql.sql. Run with isql-fb
-- against an empty database, e.g. isql-fb -user SYSDBA -password ... -i this file, after
-- CREATE DATABASE. Multi-line strings hold real line breaks (Firebird reads no \n escapes). The
-- foreign keys cascade: FirebirdManager.discoverMapping finds links through the dependencies of
-- the system triggers that carry those actions.

CREATE TABLE PERSON (
  EMAIL VARCHAR(60) NOT NULL PRIMARY KEY,
  NAME VARCHAR(60),
  AGE INTEGER,
  HOMEPAGE BLOB SUB_TYPE TEXT CHARACTER SET UTF8
);

CREATE TABLE LECTURER (
  EMAIL VARCHAR(60) NOT NULL PRIMARY KEY,
  OFFICE VARCHAR(20),
  FOREIGN KEY (EMAIL) REFERENCES PERSON (EMAIL) ON UPDATE CASCADE ON DELETE CASCADE
);

CREATE TABLE STUDENT (
  EMAIL VARCHAR(60) NOT NULL PRIMARY KEY,
  ADVISOR VARCHAR(60),
  WIKI BLOB SUB_TYPE TEXT CHARACTER SET UTF8,
  FOREIGN KEY (EMAIL) REFERENCES PERSON (EMAIL) ON UPDATE CASCADE ON DELETE CASCADE,
  FOREIGN KEY (ADVISOR) REFERENCES LECTURER (EMAIL) ON UPDATE CASCADE ON DELETE CASCADE
);

CREATE TABLE SUBJECT (
  CODE VARCHAR(10) NOT NULL PRIMARY KEY,
  TITLE VARCHAR(60),
  CREDITS INTEGER,
  LECTURER_ID VARCHAR(60),
  FOREIGN KEY (LECTURER_ID) REFERENCES LECTURER (EMAIL) ON UPDATE CASCADE ON DELETE CASCADE
);

CREATE TABLE PHONE (
  APHONE CHAR(10) NOT NULL,
  STUDENT_ID VARCHAR(60) NOT NULL,
  PRIMARY KEY (APHONE, STUDENT_ID),
  FOREIGN KEY (STUDENT_ID) REFERENCES STUDENT (EMAIL) ON UPDATE CASCADE ON DELETE CASCADE
);

CREATE TABLE REGISTRATION (
  ASTUDENT VARCHAR(60) NOT NULL,
  ASUBJECT VARCHAR(10) NOT NULL,
  PRIMARY KEY (ASTUDENT, ASUBJECT),
  FOREIGN KEY (ASTUDENT) REFERENCES STUDENT (EMAIL) ON UPDATE CASCADE ON DELETE CASCADE,
  FOREIGN KEY (ASUBJECT) REFERENCES SUBJECT (CODE) ON UPDATE CASCADE ON DELETE CASCADE
);

-- Declares no keys: the definition's preamble gives them.
CREATE TABLE ADDRESS (
  OWNER VARCHAR(60),
  STREET VARCHAR(60),
  CITY VARCHAR(40)
);

INSERT INTO PERSON VALUES ('ana@um.es', 'Ana', 45, '<div><span class="office">B-12</span><span class="phone">868001</span></div>');
INSERT INTO PERSON VALUES ('luis@um.es', 'Luis', 52, '<div><span property="room">A-3</span></div>');
INSERT INTO PERSON VALUES ('eva@um.es', 'Eva', 21, NULL);
INSERT INTO PERSON VALUES ('juan@um.es', 'Juan', 19, NULL);
INSERT INTO PERSON VALUES ('rosa@um.es', 'Rosa', 23, NULL);

INSERT INTO LECTURER VALUES ('ana@um.es', 'B-12');
INSERT INTO LECTURER VALUES ('luis@um.es', 'A-3');

INSERT INTO STUDENT VALUES ('eva@um.es', 'ana@um.es', '== Hobbies ==
Chess and music. {{Infobox student|born=2004|city=Murcia}}
== Sports ==
Swimming.');
INSERT INTO STUDENT VALUES ('juan@um.es', 'ana@um.es', '== Studies ==
Mathematics. {{Infobox student|born=2006|city=Lorca}}');
INSERT INTO STUDENT VALUES ('rosa@um.es', 'luis@um.es', NULL);

INSERT INTO SUBJECT VALUES ('DB', 'Databases', 6, 'ana@um.es');
INSERT INTO SUBJECT VALUES ('MDE', 'Model-driven engineering', 4, 'ana@um.es');
INSERT INTO SUBJECT VALUES ('ALG', 'Algebra', 6, 'luis@um.es');

INSERT INTO PHONE VALUES ('600111', 'eva@um.es');
INSERT INTO PHONE VALUES ('600222', 'eva@um.es');
INSERT INTO PHONE VALUES ('600333', 'juan@um.es');

INSERT INTO REGISTRATION VALUES ('eva@um.es', 'DB');
INSERT INTO REGISTRATION VALUES ('eva@um.es', 'MDE');
INSERT INTO REGISTRATION VALUES ('juan@um.es', 'DB');
INSERT INTO REGISTRATION VALUES ('rosa@um.es', 'ALG');

INSERT INTO ADDRESS VALUES ('eva@um.es', 'Gran Via 1', 'Murcia');
INSERT INTO ADDRESS VALUES ('luis@um.es', 'Mayor 5', 'Lorca');

COMMIT;
