/*
 * Holds one database location, either a SQLite file path or MySQL server details depending on the
 * constructor; the other stays null.
 */
package com.lanlalor.transpilerserver.classes;

public class Database {
	private String _sqlitefilepath;
	private MySQLServerDetails mysqlServerDetails;
	
	public Database(String sqlitefilepath) {
		_sqlitefilepath = sqlitefilepath;
	}
	
	public Database(MySQLServerDetails mysqlServerDetails) {
		this.mysqlServerDetails = mysqlServerDetails;
	}
	
	public String getDatabasePath() {
		return _sqlitefilepath;
	}
	
	public MySQLServerDetails getMysqlServerDetails() {
		return mysqlServerDetails;
	}
	
}
