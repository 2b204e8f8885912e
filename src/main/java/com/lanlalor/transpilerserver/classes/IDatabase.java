/*
 * Read-only contract for obtaining a database's identity, connection settings, schema, query
 * helper objects and current UTC time.
 */
package com.lanlalor.transpilerserver.classes;

import java.time.LocalDateTime;
import java.util.UUID;

public interface IDatabase {

	UUID getInstanceID();

	/**
	 Get the Database friendly name
	 */
	String getName();

	String getConnectionString();

	String getProviderInvarientName();

	String getSchemaName();

	SqlBase getQueryProvider();

	IDBManager getDBmanager();

	LocalDateTime getUtcTime();
}
