/*
 * Extends a Swing table into an in-memory result set whose rows can be mapped onto objects by
 * reflection, listed as DataRow snapshots, copied or cloned empty, and pruned by UUID key.
 * Mutating methods cast the model to CustomDefaultTableModel, which Clone and CopyToDataTable
 * install, and columns are looked up by lowercased name.
 */
package com.lanlalor.transpilerserver.classes;

import com.lanlalor.transpilerserver.utils.CustomDefaultTableModel;
import com.lanlalor.transpilerserver.utils.DataRow;
import com.lanlalor.transpilerserver.utils.UUIDHelper;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class DataTable extends JTable {
	
	private static final long serialVersionUID = 1L;
	
	public DataTable() {
		
	}
	
	private DataTable(TableModel model) {
		super(model);
	}

	/**
	 * Reused by Rows, which clears and refills it, so a list returned earlier changes on the next
	 * call.
	 */
	private java.util.List<DataRow> _rows = new ArrayList<>();

	/**
	 * Builds one instance per row through the public no-argument constructor and fills each public
	 * field whose lowercased name exactly equals a column name, so columns with upper-case letters
	 * are never matched.
	 */
	public <T> java.util.List<T> ToList(Class<T> cls) throws Exception {
		Field[] fields = cls.getFields();

		java.util.List<T> result = new ArrayList<>();
		
		java.util.List<String> columnNames = new ArrayList<>();
		for (int i = 0; i < this.getColumnCount(); i++) {
			columnNames.add(this.getColumnName(i));
		}
		for (int row = 0; row < this.getRowCount(); row++) {
			T item = cls.newInstance();
			for (Field field : fields) {
			    if (columnNames.contains(field.getName().toLowerCase())) {    	

					Object fieldVal=null;
			    	Object cellVal = this.getValueAt(row, columnNames.indexOf(field.getName().toLowerCase()));
			    	// A null cell becomes the helper's empty UUID rather than null.
			    	if (field.getType().equals(UUID.class)) { //For UUID Type
			    		if(cellVal==null) {
			    			fieldVal=UUIDHelper.getEmptyUUID();
			    		} else {
			    			fieldVal=UUID.fromString(String.valueOf(cellVal));
						}
					} else if (field.getType().equals(java.lang.Boolean.TYPE)) { //For Boolean Type
						// Strings go through Boolean.parseBoolean, so only a case-insensitive
						// "true" gives true; any other non-null, non-Boolean cell is cast to
						// Integer, and a positive value gives true.
						if (cellVal == null) {
							fieldVal = false;
						} else if (cellVal instanceof Boolean) {
							fieldVal = cellVal;
						} else if (cellVal instanceof String) {
							fieldVal = Boolean.parseBoolean(cellVal.toString());
						} else if ((Integer)cellVal > 0) {
							fieldVal=true;
						} else {
			    			fieldVal=false;
						}
					} else if (field.getType().equals(LocalDateTime.class)) { //For LocalDateTime Type
						// Timestamps and strings are read as UTC and shifted to the system zone;
						// strings must follow the yyyy-MM-dd HH:mm:ss pattern.
						if(cellVal==null) {
							fieldVal = null;
						} else if(cellVal instanceof java.sql.Timestamp) {
			    			fieldVal=DateTime.FromUtc(((java.sql.Timestamp)cellVal).toLocalDateTime());
						} else {
			    			fieldVal=DateTime.FromUtc(cellVal.toString());
						}
					} else if(field.getType().equals(Integer.TYPE)) {
 
						if(cellVal==null) {
	    					fieldVal =0;
						} else if (cellVal instanceof Long) {
							fieldVal=((Long)cellVal).intValue();
						} else {
	    					fieldVal=cellVal;
	    				}
			    	} else {
						fieldVal = cellVal;
					}
			    	// Class.cast on int.class or boolean.class rejects boxed values, so these
			    	// types are set without it and reflection unboxes them.
			    	if(field.getType().equals(Integer.TYPE) || field.getType().equals(LocalDateTime.class) || field.getType().equals(Boolean.TYPE)) {
			    		field.set(item, fieldVal);
			    	} else {
			    		field.set(item, field.getType().cast(fieldVal));
			    	}
			    }
			}
			result.add(item);
		}
		return result;
	}

	/// <summary> 
	/// Returns an empty table with the same columns as this one. 
	/// </summary> 
	public DataTable Clone() {
		DataTable dtClone = new DataTable();
		CustomDefaultTableModel newTableModel=new CustomDefaultTableModel();
		for(String colName:this.getColumnNames()) {
			newTableModel.addColumn(colName);
		}		
		// The new model is a CustomDefaultTableModel, so ImportRow and the removal methods can
		// cast it on the clone.
		dtClone.setModel(newTableModel);
		return dtClone;
	}
	/**
	 * Each DataRow copies the row's current cells in column order and refers back to this table
	 * and the shared list.
	 */
	public java.util.List<DataRow> Rows() {
		_rows.clear();
		for (int row = 0; row < this.getRowCount(); row++) {
			DataRow rowData = new DataRow(this, _rows);
			for (int column = 0; column < this.getColumnCount(); column++) {
				Object cellValue = this.getValueAt(row, column);
				rowData.add(cellValue);
			}
			_rows.add(rowData);
		}
		return _rows;
	}

	/**
	 * Cells are appended in their stored order, so they must line up with this table's columns.
	 */
	public void ImportRow(DataRow row) {
		CustomDefaultTableModel tableModel = (CustomDefaultTableModel) this.dataModel;
		tableModel.addRow(row.cells().toArray());
	}
	
	public java.util.List<String> getColumnNames() {
	    java.util.List<String> columnNames=new ArrayList<String>();
	    for (int i = 0; i < this.getColumnCount(); i++) {
	    	columnNames.add(this.getColumnName(i));
	    }
	    return columnNames;
	}
	
	/**
	 * Only the argument is lowercased, so this finds only columns whose stored names are
	 * lowercase.
	 */
	public boolean containsColumn(String columnName) {
		java.util.List<String> columnNames=this.getColumnNames();
		return columnNames.contains(columnName.toLowerCase());
	}
	
	public int getColumnIndex(String columnName) {
		// JTable.getColumn throws IllegalArgumentException when no column has that identifier.
		return this.getColumn(columnName.toLowerCase()).getModelIndex();
	}

	public void removeColumn(String columnName) {
		// The index is found before anything is removed; then each row vector drops that cell, the
		// identifier goes, and the structure event makes the view rebuild its columns.
		int colIndex=this.getColumnIndex(columnName);
	    CustomDefaultTableModel tableModel=(CustomDefaultTableModel)this.getModel() ;
	    @SuppressWarnings("rawtypes")
		Vector dataVector=tableModel.getDataVector();
	    for(Object row:dataVector) {
	    	((Vector)row).remove(colIndex);
	    }
	    tableModel.getColumnIdentifiers().remove(colIndex);
	    tableModel.fireTableStructureChanged();
	}

	/**
	 * Takes the columns from the first row's source table; an empty list returns null.
	 */
	public static DataTable CopyToDataTable(java.util.List<DataRow> rows) {
	    DataTable newTable=null;
		if (rows.size()>0) {
			CustomDefaultTableModel newTableModel=new CustomDefaultTableModel();
			DataTable tableToCopy=rows.get(0).getDataTable();
			for(String colName:tableToCopy.getColumnNames()) {
				newTableModel.addColumn(colName);
			}
			for(DataRow row:rows) {
				newTableModel.addRow(row.cells().toArray());
			}
			newTable=new DataTable(newTableModel);			
		}
	    return newTable;
	}

	/**
	 * Keeps the last row for each ID: scanning upward, the first sighting flips the flag and later
	 * ones are removed, so IDs A, B, A keep rows 1 and 2. Walking backward stops removals from
	 * shifting rows not yet visited.
	 */
	public void RemoveDuplicateRows(String uniqueIDColumnName) {
		HashMap<UUID,Boolean> IDsAddedMap = new HashMap<UUID, Boolean>();
		int uniqueColumnIndex=this.getColumnIndex(uniqueIDColumnName);
		for(int i=0;i<this.getRowCount();i++) {
			UUID id=UUID.fromString(this.getValueAt(i,uniqueColumnIndex).toString());
			if(!IDsAddedMap.containsKey(id)) {
				IDsAddedMap.put(id, false);
			}
		}
		
		for(int i=this.getRowCount()-1;i>=0;i--) {
			UUID id=UUID.fromString(this.getValueAt(i,uniqueColumnIndex).toString());
			Boolean rowAlreadyExist=IDsAddedMap.get(id);			
			if(rowAlreadyExist) {
				CustomDefaultTableModel model = (CustomDefaultTableModel) this.dataModel;
				model.removeRow(i);			
			}else {
				IDsAddedMap.replace(id, true);
			}
		}	
	}

	/**
	 * Returns before any column lookup when the list is empty; the map acts as a set, and rows go
	 * bottom-up so removals do not shift unchecked rows.
	 */
	public void RemoveRowsWithGivenIDs(String idColName, java.util.List<java.util.UUID> ids) {
		if(ids.size()==0) {
			return;
		}
		HashMap<UUID,Object> idsMap = new HashMap<UUID, Object>();
		for(int i=0;i<ids.size();i++) {
			UUID id=ids.get(i);
			if(!idsMap.containsKey(id)) {
				idsMap.put(id, null);
			}
		}
		int colIndex=this.getColumnIndex(idColName);
		for(int i=this.getRowCount()-1;i>=0;i--) {
			UUID id=UUID.fromString(this.getValueAt(i,colIndex).toString());
			if(idsMap.containsKey(id)) {
				CustomDefaultTableModel model = (CustomDefaultTableModel) this.dataModel;
				model.removeRow(i);
			}
		}	

	}

}
