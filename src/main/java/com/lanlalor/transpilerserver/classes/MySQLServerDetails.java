package com.lanlalor.transpilerserver.classes;

/**
 * This class holds the MySQL database server, port and schema name.
 */
public class MySQLServerDetails {
    //region Data Members

    private String _dbServer;
    private int _port;
    private String _schemaName;

    //endregion

    //region Constructor

    public MySQLServerDetails(String dbServer, int port, String schemaName) {
        // Values are fixed at construction and only read afterwards. Port and names are not
        // checked, and null is accepted.
        this._dbServer = dbServer;
        this._port = port;
        this._schemaName = schemaName;
    }

    //endregion

    //region Public Properties

    public String get_dbServer() {
        return _dbServer;
    }

    public int get_port() {
        return _port;
    }

    public String get_schemaName() {
        return _schemaName;
    }

    //endregion
}
