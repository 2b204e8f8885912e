/*
 * Exposes DefaultTableModel's protected column identifier vector so callers can read the column
 * names added through addColumn.
 */
package com.lanlalor.transpilerserver.utils;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class CustomDefaultTableModel extends DefaultTableModel {

  private static final long serialVersionUID = 1L;
  
  public Vector<?> getColumnIdentifiers() {
      return columnIdentifiers;
  }

  
}
