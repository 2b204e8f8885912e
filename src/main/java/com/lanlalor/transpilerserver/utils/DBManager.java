/*
 * Runs SQL over JDBC against either a MySQL schema or an SQLite file, and returns query results as
 * DataTable objects built on CustomDefaultTableModel. One default instance is held statically and
 * managed through connectToDB, getDefaultInstance and disconnectFromDB, while getNewDBInstance
 * creates independent connections that the caller must close. Positional parameters are queued
 * with addParameter and consumed by the next statement prepared, so they must be added in
 * placeholder order right before the query call. Transaction flags are shared by BeginTransaction,
 * Commit, rollBack, BulkUpdate and close, which rolls back an open transaction unless
 * BeginNeonTransaction started it.
 */
package com.lanlalor.transpilerserver.utils;

import com.lanlalor.transpilerserver.classes.DataTable;
import com.lanlalor.transpilerserver.classes.Database;
import com.lanlalor.transpilerserver.classes.DateTime;
import com.lanlalor.transpilerserver.classes.MySQLServerDetails;
import com.lanlalor.transpilerserver.classes.enums.DBType;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.IntStream;

/**
 * This class provides ability to execute query and returns data in
 * DataTable(alternative of dotnet's datatable)
 */
public class DBManager implements AutoCloseable {
    private Connection _connection = null;
    /**
     * Pending values for the next prepared statement, bound in insertion order to positions 1..n
     * and cleared once they are bound.
     */
    private ArrayList<Object> _parameters = new ArrayList<Object>();
    private boolean _isTransactionRunning;

    /**
     * Set by BeginNeonTransaction so that close() leaves that transaction open instead of rolling
     * it back; Commit and rollBack clear it along with the ordinary flag.
     */
    private boolean _isNeonTransactionRunning;
    private Database _database = null;
    /**
     * Shared default instance; null means there is no default connection, and connectToDB refuses
     * to replace one that is not null.
     */
    private static DBManager _myInstance = null;

    /**
     * Host, port and schema are recorded only after a MySQL schema passes the existence check;
     * they stay null or 0 for SQLite and for information_schema.
     */
    private String _hostAddress = null;
    private int _port = 0;
    private String _schemaName = null;

    /**
     * Set by whichever connect method ran; BulkUpdate and close branch on this value.
     */
    private DBType _DBType = null;

    /**
     * A Database with MySQL server details connects to MySQL; any other Database falls back to the
     * SQLite file at getDatabasePath. A failed connection throws, so no partly built instance is
     * returned.
     */
    private DBManager(Database database) throws Exception {
        _database = database;
        if (database.getMysqlServerDetails() != null) {
            final MySQLServerDetails details = database.getMysqlServerDetails();
            connect2MySqlDB(details.get_dbServer(), details.get_port(), "dbuser",
                    "<DB_PASSWORD>", details.get_schemaName());
        } else {
            connect2SqliteDB(_database.getDatabasePath());
        }
    }

    private DBManager(String server, int port, String schemaName) throws Exception {
        connect2MySqlDB(server, port, "dbuser", "<DB_PASSWORD>", schemaName);
    }

    public static Database getCurrentDatabase() {
        return _myInstance._database;
    }

    /**
     * Only one default instance may exist at a time; a second call throws and names the connected
     * path until disconnectFromDB clears the instance.
     */
    public static boolean connectToDB(Database database) throws Exception {
        if (_myInstance != null)
            throw new Exception(
                    String.format("Already connected to %1$s. Disconnect first using disconnectFromDB method.",
                            _myInstance._database.getDatabasePath()));
        _myInstance = new DBManager(database);

        return true;
    }

    public static boolean isConnectedToDB() {
        return _myInstance != null;
    }

    public static boolean disconnectFromDB() throws Exception {
        // make sure database is connected before disconnecting
        ensureDefaultDBIsConnected();
        // Plain close() keeps the default SQLite connection open, so this helper also closes the
        // connection before the instance is dropped.
        _myInstance.rollbackTransactionAndCloseConnection();
        _myInstance = null;
        return true;
    }

    public static DBManager getDefaultInstance() throws Exception {
        ensureDefaultDBIsConnected();
        return _myInstance;
    }

    private static boolean ensureDefaultDBIsConnected() throws Exception {
        if (_myInstance == null) {
            throw new Exception("Not connected to any database. Use connectToDB method to connect.");
        }
        return true;
    }

    /**
     * Returns a separate instance that is not registered as the default, so the caller owns it and
     * should close it, for example with try-with-resources.
     */
    public static DBManager getNewDBInstance(Database database) throws Exception {
        return new DBManager(database);
    }

    public static DBManager getNewDBInstance(String server, int port, String schemaName) throws Exception {
        return new DBManager(server, port, schemaName);
    }

    public Connection getConnection() {
        return _connection;
    }

    public Database getDatabase() {
        return _database;
    }

    private void connect2SqliteDB(String SqliteFilePath) throws Exception {
        Class.forName("org.sqlite.JDBC");
        // Double quotes are stripped, so a quoted path such as "data.db" becomes data.db in the
        // JDBC URL.
        SqliteFilePath = SqliteFilePath.replace("\"", "");
        _connection = DriverManager.getConnection("jdbc:sqlite:" + SqliteFilePath);
        _DBType = DBType.SQLite;
    }

    private void connect2MySqlDB(String server, int port, String userName, String password, String schemaName)
            throws Exception {
        Class.forName("com.mysql.cj.jdbc.Driver");
        // The URL forces the UTC server timezone and requires SSL for the session.
        _connection = DriverManager.getConnection("jdbc:mysql://" + server + ":" + port + "/" + schemaName
                + "?useUnicode=true&useJDBCCompliantTimezoneShift=true&useLegacyDatetimeCode=false&serverTimezone=UTC&sslMode=Required",
                userName, password);
        // information_schema is used as is, without the existence check or USE.
        _DBType = DBType.MySQL;
        if (schemaName.equalsIgnoreCase("information_schema"))
            return;

        // The schema name is bound as the LIKE pattern, and the server returns the matching name,
        // which is stored in place of the caller's spelling; no row means the schema does not
        // exist.
        addParameter(schemaName);
        final String schema = (String) GetScalar("SHOW DATABASES LIKE ?");
        if (schema != null) {
            // Backticks in the name are doubled inside the quoted identifier, so my`db becomes
            // `my``db`.
            executeUpdate("USE `" + schemaName.replace("`", "``") + "`");
            _hostAddress = server;
            _port = port;
            _schemaName = schema;
            return;
        }

        // The connection is closed before throwing, because the constructor fails and no instance
        // would be left to close it.
        _connection.close();
        throw new Exception("Schema '" + schemaName + "' not found !");
    }

    /**
     * Starts an ordinary transaction and marks it so close() does not roll it back; Commit or
     * rollBack still has to end it.
     */
    public void BeginNeonTransaction() throws Exception {
        BeginTransaction();
        _isNeonTransactionRunning = true;
    }

    /**
     * Turns off auto-commit so the statements that follow join one transaction; a nested call is
     * rejected rather than counted.
     */
    public void BeginTransaction() throws Exception {
        if (_isTransactionRunning)
            throw new Exception("Transaction is already running");

        _connection.setAutoCommit(false);
        _isTransactionRunning = true;
    }

    /**
     * The flags are reset in finally, so even a failed commit leaves the instance reporting no
     * running transaction.
     */
    public void Commit() throws Exception {
        if (!_isTransactionRunning)
            throw new Exception("No transaction to commit. Start one using beginTransaction");
        try {
            _connection.commit();
            _connection.setAutoCommit(true);
        } finally {
            _isTransactionRunning = false;
            _isNeonTransactionRunning = false;
        }
    }

    /**
     * As in Commit, auto-commit is restored only if the rollback succeeds, while the flags are
     * always cleared.
     */
    public void rollBack() throws Exception {
        if (!_isTransactionRunning)
            throw new Exception("No transaction to rollback. Start one using beginTransaction");
        try {
            _connection.rollback();
            _connection.setAutoCommit(true);
        } finally {
            _isTransactionRunning = false;
            _isNeonTransactionRunning = false;
        }
    }

    public boolean getIsTransactionRunning() {
        return _isTransactionRunning;
    }

    public void addParameter(String ignoreParamName, Object o) {
        addParameter(o);
    }

    /**
     * LocalDateTime values are converted through DateTime.convertDateTimeToUTCOpKeyFormat, and
     * UUIDs that UUIDHelper reports as null or empty are bound as SQL NULL; other values are
     * queued unchanged.
     */
    public void addParameter(Object o) {
        if (o instanceof LocalDateTime) {
            o = DateTime.convertDateTimeToUTCOpKeyFormat((LocalDateTime) o);
        } else if (o instanceof UUID)
            if (UUIDHelper.isUUIDNullOrEmpty(UUIDHelper.toUUID(o)))
                o = null;

        _parameters.add(o);
    }

    /**
     * Binds every queued parameter and then empties the queue, so parameters apply to exactly one
     * statement. For example, addParameter("a") then addParameter(5) with WHERE x=? AND y=? binds
     * "a" to position 1 and 5 to position 2.
     */
    private PreparedStatement prepareStatement(String sql) throws SQLException {
        PreparedStatement ps = _connection.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
        for (int i = 0; i < _parameters.size(); i++) {
            ps.setObject(i + 1, _parameters.get(i));
        }
        _parameters.clear();
        return ps;
    }

    public int ExecuteDML(String sql) throws Exception {
        String javaSql = convertDotNetQueryToJava(sql);
        return executeUpdate(javaSql);
    }

    private String convertDotNetQueryToJava(String sql) {
        // dotnet uses @ for prepared statement but java uses '?'
        return sql.replaceAll("@(\\w+)", "?");
    }

    public int executeUpdate(String sql) throws Exception {
        try (PreparedStatement st = prepareStatement(sql)) {
            return st.executeUpdate();
        }
    }

    /**
     * The caller owns the ResultSet and must close it; the statement closes with it.
     */
    public ResultSet getResultSet(String sql) throws Exception {
        PreparedStatement st = prepareStatement(sql);
        st.closeOnCompletion();
        return st.executeQuery();
    }

    public DataTable GetDataTable(String sql) throws Exception {
        String javaSql = convertDotNetQueryToJava(sql);
        DataTable table = new DataTable();
        CustomDefaultTableModel tableModel = new CustomDefaultTableModel();

        try (PreparedStatement st = prepareStatement(javaSql);
             ResultSet rSet = st.executeQuery()) {
            if (rSet != null) {
                ResultSetMetaData metaData = rSet.getMetaData();
                int totalColumn = metaData.getColumnCount();
                // A single buffer array is refilled for each row before it is passed to addRow.
                Object[] dataRow = new Object[totalColumn];

                for (int i = 1; i <= totalColumn; i++) {
                    // Column names are lower-cased; BulkUpdate relies on this when it matches
                    // source columns against the destination table.
                    tableModel.addColumn(metaData.getColumnName(i).toLowerCase());
                }

                while (rSet.next()) {
                    for (int i = 1; i <= totalColumn; i++) {
                        dataRow[i - 1] = rSet.getObject(i);
                    }

                    tableModel.addRow(dataRow);
                }
            }
        }

        // The model is attached even when the query returns no rows, so callers still get the
        // column headers with a row count of zero.
        table.setModel(tableModel);

        return table;
    }

    public Object GetScalar(String sql) throws Exception {
        Object obj;
        try (PreparedStatement st = prepareStatement(sql);
             ResultSet rs = st.executeQuery();) {

            // Returns the first column of the first row; an empty result and a NULL value both
            // give null, so callers cannot tell the two apart.
            if (rs.next()) {
                obj = rs.getObject(1);
            } else {
                return null;
            }
        }

        return obj;
    }

    /**
     * Inserts every row of dt into tableName in one JDBC batch and returns the summed update
     * counts; null or empty input returns 0 without touching the database. dt is changed in place
     * and loses clustering_key and any column the destination table lacks.
     */
    public int BulkUpdate(String tableName, DataTable dt) throws Exception {
        if (dt == null || dt.getRowCount() == 0)
            return 0;

        String clusteringKeyColName = "clustering_key";
        if (dt.containsColumn(clusteringKeyColName)) {
            dt.removeColumn(clusteringKeyColName);
        }

        // getting destination data table columns
        String sql = String.format("SELECT * FROM %1$s LIMIT 0;", tableName);
        // LIMIT 0 returns headers only, which gives the destination's lower-cased column names
        // without reading any data.
        DataTable dtDestination = GetDataTable(sql);
        List<String> destinationColumnNames = dtDestination.getColumnNames();

        // removing extra columns that is not present in the destination datatable
        List<String> sourceDTColumnNames = dt.getColumnNames();
        for (String sourceColName : sourceDTColumnNames) {
            // The source name is lower-cased before the lookup because GetDataTable already
            // lower-cased the destination names.
            if (!destinationColumnNames.contains(sourceColName.toLowerCase())) {
                dt.removeColumn(sourceColName);
            }
        }

        int colCount = dt.getColumnCount();

        List<String> colNamesList = new ArrayList<>();
        for (int i = 0; i < colCount; i++) {
            colNamesList.add(dt.getColumnName(i));
        }

        String colNamesForQuery = String.join(",", colNamesList);
        String itmValueSymbolsForQuery = String.join(",", Collections.nCopies(colCount, "?"));
        // For columns id and name this builds Insert into t (id,name) values (?,?).
        sql = String.format("Insert into %1$s (%2$s) values (%3$s)", tableName, colNamesForQuery,
                itmValueSymbolsForQuery);

        // Uses the connection directly instead of prepareStatement, so queued addParameter values
        // are neither bound nor cleared here.
        try (PreparedStatement preps = _connection.prepareStatement(sql)) {
            // When a caller's transaction is already open, the batch joins it and leaves commit or
            // rollback to the caller; otherwise the batch runs in its own transaction.
            boolean isTransactionAlreadyRunning = _isTransactionRunning;
            if (!isTransactionAlreadyRunning)
                BeginTransaction();

            int[] updateCountOfEachBatch;
            try {
                for (int row = 0; row < dt.getRowCount(); row++) {
                    for (int col = 0; col < colCount; col++) {
                        Object itm = dt.getValueAt(row, col);
                        // UUID values are passed to MySQL as strings
                        if (get_DBType() == DBType.MySQL && itm instanceof UUID)
                            itm = itm.toString();

                        preps.setObject(col + 1, itm);
                    }
                    preps.addBatch();
                }

                updateCountOfEachBatch = preps.executeBatch();
                preps.clearParameters();
            } catch (Exception e) {
                // Only a transaction started here is rolled back; the exception is rethrown in
                // either case.
                if (!isTransactionAlreadyRunning)
                    rollBack();
                throw e;
            }
            if (!isTransactionAlreadyRunning)
                Commit();

            // Adds up the per-row counts that executeBatch returned.
            return IntStream.of(updateCountOfEachBatch).sum();
        }
    }

    @Override
    public void close() throws Exception {
        // An open transaction is rolled back unless BeginNeonTransaction started it.
        if (_isTransactionRunning && !_isNeonTransactionRunning)
            rollBack();
        if (_parameters.size() > 0)
            _parameters.clear();

        // MySQL instances always close their connection here.
        if (get_DBType() == DBType.MySQL) {
            closeConnection();
            return;
        }

        // For SQLite, the default instance keeps its connection, so closing the object from
        // getDefaultInstance leaves it usable; any other instance, or any instance when no default
        // exists, is closed.
        if (_myInstance != null) {
            if (this != _myInstance)
                closeConnection();
        } else
            closeConnection();
    }

    private void rollbackTransactionAndCloseConnection() throws Exception {
        close();
        closeConnection();
    }

    /**
     * Nulls the connection and database after closing, so a repeated call skips the close.
     */
    private void closeConnection() throws Exception {
        if (_connection != null)
            _connection.close();
        _connection = null;
        _database = null;
    }

    public String get_hostAddress() {
        return _hostAddress;
    }

    public int get_port() {
        return _port;
    }

    public String get_schemaName() {
        return _schemaName;
    }

    public DBType get_DBType() {
        return _DBType;
    }

}
