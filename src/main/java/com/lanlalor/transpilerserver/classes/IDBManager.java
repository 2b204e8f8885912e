/*
 * Empty interface with no members; IDatabase.getDBmanager returns this type.
 */
package com.lanlalor.transpilerserver.classes;

public interface IDBManager {

}
