/*
 * Represents one row of a DataTable, keeping its own cell list alongside references to the table
 * and to the table's row list. Reads go through the table by looking up this row's position, while
 * set writes to both the table and the local cells.
 */
package com.lanlalor.transpilerserver.utils;

import com.lanlalor.transpilerserver.classes.DataTable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DataRow {

    private DataTable _dt = null;
    private List<DataRow> _dtRows = null;
    private List<Object> _cells = null;

    public DataRow(DataTable dt, List<DataRow> dataTableRows) {
        _dt = dt;
        _dtRows = dataTableRows;
        _cells = new ArrayList<>();
    }

    public boolean add(Object e) {
        return _cells.add(e);
    }

    public Object get(String columnName) {
        // The row index is found by searching the table's row list, so each read costs a linear
        // scan, and a row missing from that list gives -1.
        int rowIndex = _dtRows.indexOf(this);
        int colIndex = _dt.getColumnIndex(columnName);
        return _dt.getValueAt(rowIndex, colIndex);
    }

    public UUID getUUID(String columnName) {
        Object cellVal = get(columnName);
        // A null cell maps to UUIDHelper's empty UUID; any other value must be UUID text, or
        // UUID.fromString throws IllegalArgumentException.
        if (cellVal == null)
            return UUIDHelper.getEmptyUUID();
        return UUID.fromString(cellVal.toString());
    }

    public void set(String columnName, Object value) {
        int rowIndex = _dtRows.indexOf(this);
        int colIndex = _dt.getColumnIndex(columnName);
        _dt.setValueAt(value, rowIndex, colIndex);
        // Keeps the local cells in step with the table; the cell list must already hold an entry
        // at colIndex.
        _cells.set(colIndex, value);
    }

    public List<Object> cells() {
        return _cells;
    }

    public DataTable getDataTable() {
        return _dt;
    }


}
