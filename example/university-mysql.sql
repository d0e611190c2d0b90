-- The university example for MariaDB/MySQL. Names are upper case so that one definition serves
-- this database and the Firebird one.
DROP DATABASE IF EXISTS university;
CREATE DATABASE university;
USE university;

CREATE TABLE PERSON (
  EMAIL VARCHAR(60) NOT NULL PRIMARY KEY,
  NAME VARCHAR(60),
  AGE INT,
  HOMEPAGE TEXT
);

CREATE TABLE LECTURER (
  EMAIL VARCHAR(60) NOT NULL PRIMARY KEY,
  OFFICE VARCHAR(20),
  FOREIGN KEY (EMAIL) REFERENCES PERSON (EMAIL)
);

CREATE TABLE STUDENT (
  EMAIL VARCHAR(60) NOT NULL PRIMARY KEY,
  ADVISOR VARCHAR(60),
  WIKI TEXT,
  FOREIGN KEY (EMAIL) REFERENCES PERSON (EMAIL),
  FOREIGN KEY (ADVISOR) REFERENCES LECTURER (EMAIL)
);

CREATE TABLE SUBJECT (
  CODE VARCHAR(10) NOT NULL PRIMARY KEY,
  TITLE VARCHAR(60),
  CREDITS INT,
  LECTURER_ID VARCHAR(60),
  FOREIGN KEY (LECTURER_ID) REFERENCES LECTURER (EMAIL)
);

CREATE TABLE PHONE (
  APHONE CHAR(10) NOT NULL,
  STUDENT_ID VARCHAR(60) NOT NULL,
  PRIMARY KEY (APHONE, STUDENT_ID),
  FOREIGN KEY (STUDENT_ID) REFERENCES STUDENT (EMAIL)
);

CREATE TABLE REGISTRATION (
  ASTUDENT VARCHAR(60) NOT NULL,
  ASUBJECT VARCHAR(10) NOT NULL,
  PRIMARY KEY (ASTUDENT, ASUBJECT),
  FOREIGN KEY (ASTUDENT) REFERENCES STUDENT (EMAIL),
  FOREIGN KEY (ASUBJECT) REFERENCES SUBJECT (CODE)
);

-- Declares no keys: the definition's preamble gives them.
CREATE TABLE ADDRESS (
  OWNER VARCHAR(60),
  STREET VARCHAR(60),
  CITY VARCHAR(40)
);

INSERT INTO PERSON VALUES
  ('ana@um.es', 'Ana', 45, '<div><span class="office">B-12</span><span class="phone">868001</span></div>'),
  ('luis@um.es', 'Luis', 52, '<div><span property="room">A-3</span></div>'),
  ('eva@um.es', 'Eva', 21, NULL),
  ('juan@um.es', 'Juan', 19, NULL),
  ('rosa@um.es', 'Rosa', 23, NULL);

INSERT INTO LECTURER VALUES ('ana@um.es', 'B-12'), ('luis@um.es', 'A-3');

INSERT INTO STUDENT VALUES
  ('eva@um.es', 'ana@um.es', '== Hobbies ==\nChess and music. {{Infobox student|born=2004|city=Murcia}}\n== Sports ==\nSwimming.'),
  ('juan@um.es', 'ana@um.es', '== Studies ==\nMathematics. {{Infobox student|born=2006|city=Lorca}}'),
  ('rosa@um.es', 'luis@um.es', NULL);

INSERT INTO SUBJECT VALUES
  ('DB', 'Databases', 6, 'ana@um.es'),
  ('MDE', 'Model-driven engineering', 4, 'ana@um.es'),
  ('ALG', 'Algebra', 6, 'luis@um.es');

INSERT INTO PHONE VALUES ('600111', 'eva@um.es'), ('600222', 'eva@um.es'), ('600333', 'juan@um.es');

INSERT INTO REGISTRATION VALUES
  ('eva@um.es', 'DB'), ('eva@um.es', 'MDE'), ('juan@um.es', 'DB'), ('rosa@um.es', 'ALG');

INSERT INTO ADDRESS VALUES ('eva@um.es', 'Gran Via 1', 'Murcia'), ('luis@um.es', 'Mayor 5', 'Lorca');
