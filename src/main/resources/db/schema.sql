-- The tables and columns that the server's jobs read or write, in plain SQL for MariaDB and SQLite.
-- Ids are CHAR(36) UUID text, dates text in the yyyy-MM-dd HH:mm:ss form.
CREATE TABLE IF NOT EXISTS main_artifact_filesystem (
	ID CHAR(36) NOT NULL PRIMARY KEY,
	p_id CHAR(36),
	ParentId CHAR(36),
	file_type_ENUM VARCHAR(64),
	Position INTEGER DEFAULT 0,
	IsDeleted INTEGER DEFAULT 0,
	modified_on VARCHAR(19)
);
CREATE TABLE IF NOT EXISTS main_artifact_clob (
	ID CHAR(36) NOT NULL PRIMARY KEY,
	Description LONGTEXT,
	ExpectedResult LONGTEXT
);
CREATE TABLE IF NOT EXISTS flow_category (
	flow_id CHAR(36) NOT NULL
);
CREATE TABLE IF NOT EXISTS cf_code (
	Component_ID CHAR(36) NOT NULL PRIMARY KEY,
	UserCode LONGTEXT,
	PrivateUserFunctions LONGTEXT,
	IsUsedInOpkeyE INTEGER DEFAULT 1
);
CREATE TABLE IF NOT EXISTS cf_artifact_map (
	Component_ID CHAR(36) NOT NULL,
	Artifact_ID CHAR(36) NOT NULL
);
CREATE TABLE IF NOT EXISTS global_variables (
	GV_ID CHAR(36) NOT NULL PRIMARY KEY,
	P_ID CHAR(36),
	Name VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS cf_globalvariable_map (
	Component_ID CHAR(36) NOT NULL,
	globalvariable_ID CHAR(36) NOT NULL
);
