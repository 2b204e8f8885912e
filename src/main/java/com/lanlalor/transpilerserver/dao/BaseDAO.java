/*
 * Serves as the common base for data-access classes. It holds the Database a subclass works on,
 * picks a DBManager for it, and supplies static helpers that read UUID, string and date values out
 * of DataTable columns and rows. Subclasses use the protected helpers to stage ID lists in
 * temporary tables, merge and reorder tables in memory, and split lists into chunks. Others run
 * fixed statements on main_artifact_filesystem and main_tags, each adding its parameters to the
 * DBManager before ExecuteDML on that same instance.
 */
package com.lanlalor.transpilerserver.dao;

import com.lanlalor.transpilerserver.classes.DataTable;
import com.lanlalor.transpilerserver.classes.Database;
import com.lanlalor.transpilerserver.classes.enums.DBType;
import com.lanlalor.transpilerserver.utils.DBManager;
import com.lanlalor.transpilerserver.utils.DataRow;
import com.lanlalor.transpilerserver.utils.UUIDHelper;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.swing.table.DefaultTableModel;

public abstract class BaseDAO {

    /**
     * Set once by the constructor; getDbManager compares its path with the current database's path
     * to decide which DBManager to return.
     */
    protected Database _Database;

    protected BaseDAO(Database database) {
        _Database = database;
    }

    /**
     * connect to the given database.
     * @param database
     * @return
     * @throws Exception
     */
    public static boolean connectToDB(Database database) throws Exception {
        return DBManager.connectToDB(database);
    }

    /**
     * disconnect from the current database connection.
     * @return bool
     *
     */
    public static boolean disconnectFromDB() throws Exception {
        return DBManager.disconnectFromDB();
    }

    /**
     * Reuses the shared default instance only when this DAO's database is the same SQLite file as
     * the current one; otherwise, a MySQL database having no path, it opens a separate instance for
     * _Database, which close releases.
     */
    protected DBManager getDbManager() throws Exception {
        Database currentDatabase = DBManager.getCurrentDatabase();
        // A null current path never matches, so that case falls through to a new instance instead
        // of calling equals on null.
        if (currentDatabase.getDatabasePath() != null
                && currentDatabase.getDatabasePath().equals(_Database.getDatabasePath())) {
            return DBManager.getDefaultInstance();
        }
        return DBManager.getNewDBInstance(_Database);
    }

    /**
     * Looks up the cell by column name and leaves the conversion, including what a null or
     * malformed cell yields, to UUIDHelper.toUUID.
     */
    public static UUID getGuidValueFromDataRow(DataRow row, String colName) {
        Object val = row.get(colName);
        return UUIDHelper.toUUID(val);
    }

    public static UUID getGuidValueFromObject(Object data) {
        return UUIDHelper.toUUID(data);
    }

    public static LocalDateTime getLocalDateTimeFromObject(Object data) {
        // Accepts only text of the form four-digit year, dash, month, dash, day, a space, then
        // 24-hour hours:minutes:seconds with no fraction or 'T'. Other text throws
        // DateTimeParseException, and null data throws NullPointerException.
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        return LocalDateTime.parse(data.toString(), fmt);
    }

    public static ArrayList<UUID> getAllGuidValueFromDataTableColumn(DataTable dt, String colName){
        int colIndex = dt.getColumnIndex(colName);
        ArrayList<UUID> allIDs = new ArrayList<>();
        // Adds one entry per row, null cells included, so the list length equals the row count and
        // list index i matches row i.
        for (int rowIndex = 0; rowIndex < dt.getRowCount(); rowIndex++) {
            Object objID = dt.getValueAt(rowIndex, colIndex);
            allIDs.add(getGuidValueFromObject(objID));
        }
        return allIDs;
    }

    public static List<UUID> getAllNotNullGuidValueFromDataTableColumn(DataTable dt, String colName, boolean removeDuplicates){
        int colIndex = dt.getColumnIndex(colName);
        ArrayList<UUID> allIDs = new ArrayList<>();
        for (int rowIndex = 0; rowIndex < dt.getRowCount(); rowIndex++) {
            Object objID = dt.getValueAt(rowIndex, colIndex);
            // Null cells are skipped before conversion, so the result can be shorter than the
            // table and indexes no longer line up with rows.
            if(objID != null) {
                allIDs.add(getGuidValueFromObject(objID));
            }
        }
        if (removeDuplicates) {
            // distinct keeps the first occurrence and the original order, e.g. [A, B, A] becomes
            // [A, B].
            return allIDs.stream().distinct().collect(Collectors.toList());
        }
        return allIDs;
    }

    public static ArrayList<String> getAllStringValueFromDataTableColumn(DataTable dt, String colName){
        int colIndex = dt.getColumnIndex(colName);
        ArrayList<String> allIDs = new ArrayList<>();
        for (int rowIndex = 0; rowIndex < dt.getRowCount(); rowIndex++) {
            Object objID = dt.getValueAt(rowIndex, colIndex);
            // String.valueOf turns a null cell into the four-character text "null", not a Java
            // null.
            allIDs.add(String.valueOf(objID));
        }
        return allIDs;
    }

    public static UUID getGuidFromDataTableCell(DataTable dt, int rowIndex, int colIndex) {
        return UUIDHelper.toUUID(dt.getValueAt(rowIndex, colIndex));
    }

    protected final void createTemporaryTable(DBManager dbm, String tableName) throws Exception {
        // Joins a running transaction instead of beginning another one, so the temporary table and
        // its later inserts share the caller's transaction.
        if(!dbm.getIsTransactionRunning()) {
            dbm.BeginTransaction();
        }

        // Dropping first lets callers reuse the same name repeatedly without a table-exists error.
        dropTable(dbm, tableName);

        // The ID column is 36 characters, the length of a UUID's standard text form; tableName
        // goes into the SQL as raw text, so it must be a valid identifier.
        String sql = String.format("CREATE TEMPORARY TABLE %1$s (`ID` CHAR(36) NOT NULL,PRIMARY KEY (`ID`));", tableName);
        dbm.ExecuteDML(sql);
    }

    protected final void createTemporaryTableAndInsertIDs(DBManager dbm, String tableName, List<UUID> IDs) throws Exception {
        createTemporaryTable(dbm, tableName);

        // The column is named ID to match the column created above, and each list element becomes
        // one row; a duplicate UUID would collide with the primary key.
        DataTable dt = convertToDatatable(IDs, "ID");

        dbm.BulkUpdate(tableName, dt);
    }

    /**
     * Same steps as createTemporaryTable, but the key column holds data-type names of up to 64
     * characters, so each name can appear only once.
     */
    protected final void createTemporaryTable_ForStoring_GV_DataTypes(DBManager dbm, String tableName) throws Exception {
            if(!dbm.getIsTransactionRunning())
                dbm.BeginTransaction();

        dropTable(dbm, tableName);
        String sql = String.format("CREATE TEMPORARY TABLE %1$s (`DataType` varchar(64) NOT NULL,PRIMARY KEY (`DataType`));", tableName);
        dbm.ExecuteDML(sql);
    }

    private void dropTable(DBManager dbm, String tableName) throws Exception {
        String sql;
        // SQLite has no DROP TEMPORARY TABLE syntax, so the plain form is used there; the other
        // form only drops temporary tables and cannot touch a permanent table of the same name.
        if (dbm.get_DBType() == DBType.SQLite) {
            sql = String.format("DROP TABLE IF EXISTS %1$s;", tableName);
        } else {
            sql = String.format("DROP TEMPORARY TABLE IF EXISTS %1$s;", tableName);
        }
        dbm.ExecuteDML(sql);
    }

    protected final DataTable convertToDatatable(List<UUID> IDs, String columnName) {
        DataTable dt = new DataTable();
        DefaultTableModel tableModel = new DefaultTableModel();
        tableModel.addColumn(columnName);

        // One array is reused for every row; DefaultTableModel.addRow copies its contents into a
        // new row vector, so later overwrites do not change earlier rows.
        Object[] dataRow = new Object[1];

        for (int i = 0; i < IDs.size(); i++) {
            dataRow[0] = IDs.get(i);
            tableModel.addRow(dataRow);
        }

        dt.setModel(tableModel);

        return dt;
    }

    /**
     * String counterpart of the UUID overload above, producing one row per array element in array
     * order.
     */
    protected final DataTable convertToDatatable(String[] supportedDataTypesInCFL, String columnName) {
        DataTable dt = new DataTable();
        DefaultTableModel tableModel = new DefaultTableModel();
        tableModel.addColumn(columnName);

        Object[] dataRow = new Object[1];

        for (int i = 0; i < supportedDataTypesInCFL.length; i++) {
            dataRow[0] = supportedDataTypesInCFL[i];
            tableModel.addRow(dataRow);
        }

        dt.setModel(tableModel);

        return dt;
    }

    /**
     * Appends to mergeInto each mergeFrom row whose key is not already in mergeInto; existing rows
     * are left unchanged. E.g. keys {A, B} merged with {B, C} appends only C. Two mergeFrom rows
     * sharing a new key are both appended, since the set is not updated. mergeInto's model must be
     * a DefaultTableModel, and mergeFrom's cell order must match its columns.
     */
    protected final void MergeTwoTables(DataTable mergeInto, DataTable mergeFrom, String primaryColumnName) throws Exception {

        if(primaryColumnName == null || mergeFrom == null || mergeInto == null) {
            throw new Exception("Primary key column name or Source datatable or Destination datatable cannot be null.");
        }

        if(mergeFrom.getRowCount() == 0) {
            return;
        }

        // Used only as a set of keys already present; the values are always null.
        HashMap<UUID, Object> map = new HashMap<>();
        ArrayList<UUID> mergeIntoPrimaryColumnIDs = BaseDAO.getAllGuidValueFromDataTableColumn(mergeInto, primaryColumnName);
        for (UUID uuid : mergeIntoPrimaryColumnIDs) {
            map.put(uuid, null);
        }

        DefaultTableModel mergeIntoModel = (DefaultTableModel) mergeInto.getModel();

        for (DataRow row : mergeFrom.Rows()) {
            UUID mergeFromPrimaryKeyID = getGuidValueFromDataRow(row, primaryColumnName);
            if(!map.containsKey(mergeFromPrimaryKeyID)) {
                mergeIntoModel.addRow(row.cells().toArray());
            }
        }
    }

    /**
     * Roots are rows whose parent cell is null. GetOrderedDataTable then appends the table level
     * by level: all roots, then all their children, then grandchildren. Rows whose chain never
     * reaches a root are left out unless includeOrphanedRows is set. That flag appends only rows
     * whose parent ID is absent from the table, not their descendants. E.g. R(root), C(parent R),
     * O(parent X, absent) and P(parent O) give R, C, then O.
     */
    protected DataTable ReOrderParentChildRows(String childColName, String parentColName, DataTable unorderedDataTable, boolean includeOrphanedRows){
        List<DataRow> parentRows = unorderedDataTable.Rows().stream().filter(itm -> itm.get(parentColName) == null).collect(Collectors.toList());
        DataTable orderedDataTable = GetOrderedDataTable(parentRows, childColName, parentColName, unorderedDataTable, unorderedDataTable.Clone());

        if (includeOrphanedRows) {
            // Every row's childColName value must be non-null, or toString throws
            // NullPointerException.
            List<String> allObjectIDs = unorderedDataTable.Rows().stream().map(itm -> (itm.get(childColName)).toString()).collect(Collectors.toList());
            List<String> allParentIDs = unorderedDataTable.Rows().stream().filter(itm -> itm.get(parentColName) != null).map(itm -> (itm.get(parentColName)).toString()).collect(Collectors.toList());
            List<String> nonExistParentIDs = allParentIDs.stream().filter(itm -> !allObjectIDs.contains(itm)).collect(Collectors.toList());
            List<DataRow> orphanedRows = unorderedDataTable.Rows().stream().filter(itm -> nonExistParentIDs.contains(String.valueOf(itm.get(parentColName)))).collect(Collectors.toList());

            for (DataRow row : orphanedRows) {
               orderedDataTable.ImportRow(row);
            }
        }

        return orderedDataTable;
    }

    private static DataTable GetOrderedDataTable(List<DataRow> parentRows, String childColName, String parentColName, DataTable unorderedDataTable, DataTable orderedDataTable) {
        // Recursion stops when a level has no rows, so its depth equals the deepest level reached
        // from the roots.
        if (parentRows != null && parentRows.size() > 0) {
            for (DataRow row : parentRows) {
                orderedDataTable.ImportRow(row);
            }

            // childColName holds each row's own ID and parentColName its parent's ID, so these IDs
            // select exactly the next level's rows.
            List<UUID> parentIDs = parentRows.stream().map(itm -> itm.getUUID(childColName)).collect(Collectors.toList());
            List<DataRow> childRows = unorderedDataTable.Rows().stream().filter(itm -> parentIDs.contains(itm.getUUID(parentColName))).collect(Collectors.toList());
            GetOrderedDataTable(childRows, childColName, parentColName, unorderedDataTable, orderedDataTable);
        }

        return orderedDataTable;
    }

     /**
      * Copies one column, null cells included, into a new single-column table under newColumnName,
      * keeping row order.
      */
     protected DataTable getSingleColumnDataTableFromDataTable(DataTable dtGlobalCollectionVariables, String requiredColumnName, String newColumnName) {
         DataTable dt = new DataTable();
         DefaultTableModel tableModel = new DefaultTableModel();
         tableModel.addColumn(newColumnName);

         Object[] dataRow = new Object[1];

         for (DataRow row : dtGlobalCollectionVariables.Rows()) {
             dataRow[0] = row.get(requiredColumnName);
             tableModel.addRow(dataRow);
         }

         dt.setModel(tableModel);

         return dt;
    }

    /**
     * The map serves as a set; the containsKey check keeps any existing value instead of
     * overwriting it with null.
     */
    protected final void AddToDictionary(UUID ID, HashMap<UUID, Object> dic) {
        if (!dic.containsKey(ID)) {
            dic.put(ID, null);
        }
    }

    protected final void AddToDictionary(ArrayList<UUID> IDs, HashMap<UUID, String> dic) {
        for (UUID id : IDs) {
            if (!dic.containsKey(id)) {
                dic.put(id, null);
            }
        }
    }

    /**
     * Removes used IDs and rebuilds the temporary table with the rest only if something was
     * removed. E.g. {A, B, C} minus [B] rebuilds it with A and C, and minus [D] leaves it as is.
     * Emptying the map, e.g. removing [A, B, C], throws a RuntimeException that signals the caller
     * to stop.
     */
    protected final void removeItemFromDictionary(DBManager dbm, HashMap<UUID, String> dic, ArrayList<UUID> itemsToRemove, String tempTableName) throws Exception {
        int currentItemsCount = dic.keySet().size();

        for (UUID itm : itemsToRemove) {
            if (dic.containsKey(itm)) {
                dic.remove(itm);
            }
        }

        if (dic.keySet().size() < currentItemsCount && dic.keySet().size() != 0) {
            createTemporaryTableAndInsertIDs(dbm, tempTableName, dic.keySet().stream().collect(Collectors.toList()));
        }

        if (dic.keySet().size() == 0) {
            //if all items are used so no need to continue
            throw new RuntimeException("all items are used so no need to continue");
        }
    }

    /**
     * subList returns a view backed by ids, not a copy; a fromRowIndex beyond the list size throws
     * IndexOutOfBoundsException.
     */
    protected List<UUID> getChunkFromIEnumerable(List<UUID> ids, int fromRowIndex, int chunksize) {
        int toIndex = getToIndexOfListForChunk(ids.size(), fromRowIndex, chunksize);
        return ids.subList(fromRowIndex, toIndex);
    }

    protected List<DataRow> getChunkFromDataRows(List<DataRow> rows, int fromRowIndex, int chunksize){
        int toIndex = getToIndexOfListForChunk(rows.size(), fromRowIndex, chunksize);
        return rows.subList(fromRowIndex, toIndex);
    }

    private int getToIndexOfListForChunk(int listSize, int fromRowIndex, int chunksize) {
        int maxToIndexOfIds = listSize;
        // Clamps the end to the list size, e.g. size 10, from 8, chunk 5 gives 10, a final chunk
        // of 2 items.
        int toIndex = fromRowIndex + chunksize;
        if (toIndex > maxToIndexOfIds) {
            toIndex = maxToIndexOfIds;
        }
        return toIndex;
    }

    protected final long setArtifactAutoCreated(DBManager dbm, UUID artifactID, boolean IsAutoCreated) throws Exception {
        // The named parameters are registered on dbm before ExecuteDML, and the method returns
        // ExecuteDML's result.
        String sql = "UPDATE main_artifact_filesystem Set IsAutoCreated=@IsAutoCreated WHERE ID=@ID";
        dbm.addParameter("@IsAutoCreated", IsAutoCreated);
        dbm.addParameter("@ID", artifactID);
        return dbm.ExecuteDML(sql);
    }

    protected final long updateIsSharedFromSourceToDestination(DBManager dbm, UUID source_ID, UUID destination_ID) throws Exception {
        // Uses the multi-table UPDATE with a derived table to copy the source row's IsShared value
        // onto the destination row.
        String sql = "UPDATE main_artifact_filesystem As t1, (Select IsShared  FROM main_artifact_filesystem WHERE ID = @source_ID) As t2 Set t1.IsShared = t2.IsShared WHERE t1.id = @destination_ID";
        dbm.addParameter("@source_ID", source_ID);
        dbm.addParameter("@destination_ID", destination_ID);
        return dbm.ExecuteDML(sql);
    }

    protected final long ReplicateTagsFromSourceToDestination(DBManager dbm, UUID source_ID, UUID destination_ID, UUID destinationP_ID) throws Exception {
        // Copies every tag row of the source as a new row for destination_ID, each with a fresh
        // UUID() tag_id and destinationP_ID as p_id_denormalized; key, value and Position are
        // kept.
        String sql = "INSERT INTO main_tags(tag_id, p_id_denormalized, ID, `key`,`value`, `Position`)(Select UUID() As tag_id, @destinationP_ID As p_id_denormalized, @destination_ID As ID, `key`, `value`, `Position` FROM main_tags WHERE ID=@source_ID)";
        dbm.addParameter("@source_ID", source_ID);
        dbm.addParameter("@destination_ID", destination_ID);
        dbm.addParameter("@destinationP_ID", destinationP_ID);

        return dbm.ExecuteDML(sql);
    }

    /**
     * tablename is concatenated as raw text, so it must be a valid identifier.
     */
    protected final String getSelectStarFrom(String tablename) {
        return "SELECT * FROM " + tablename;
    }

    /**
     * Without a WHERE clause every row of the table is deleted.
     */
    protected final void DeleteStarFrom(DBManager dbm, String tableName) throws Exception {
        String sql = "DELETE FROM " + tableName;
        dbm.ExecuteDML(sql);
    }

    /**
     * Only a Java null counts; any non-null value returns false.
     */
    protected boolean IsDBNull(Object val) {
        return val == null;
    }
}
