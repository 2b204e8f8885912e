/*
 * Empty class with no members; IDatabase.getQueryProvider returns this type.
 */
package com.lanlalor.transpilerserver.classes;

public class SqlBase {

}
