package com.lanlalor.transpilerserver.classes.enums;

/**
 * Exactly two kinds, so a switch over this type covers MySQL and SQLite only.
 */
public enum DBType {
    /**
     * MySQL database
     */
    MySQL,
    /**
     * SQLite database
     */
    SQLite
}
