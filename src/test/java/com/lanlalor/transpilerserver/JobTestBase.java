package com.lanlalor.transpilerserver;

import com.lanlalor.transpilerserver.utils.DBManager;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;

/**
 * Runs the application on a random port against the MariaDB that scripts/setup-db.sh starts; each
 * test makes its rows under a new project id.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class JobTestBase {

	protected static final String CONNECTION_STRING = "Server=localhost;Port=3306;Database=transpiler;Uid=dbuser;Pwd=x";

	@Autowired
	protected TestRestTemplate rest;

	protected final String project = UUID.randomUUID().toString();

	protected ResponseEntity<String> post(String path, Object body) {
		return rest.postForEntity(path, body, String.class);
	}

	/** A new connection to the test database, with the given parameters already added. */
	protected static DBManager mariaDB(Object... parameters) throws Exception {
		DBManager dbm = DBManager.getNewDBInstance("localhost", 3306, "transpiler");
		for (Object parameter : parameters) {
			dbm.addParameter(parameter);
		}
		return dbm;
	}

	protected static void execute(String sql, Object... parameters) throws Exception {
		try (DBManager dbm = mariaDB(parameters)) {
			dbm.executeUpdate(sql);
		}
	}

	protected static Object queryValue(String sql, Object... parameters) throws Exception {
		try (DBManager dbm = mariaDB(parameters)) {
			return dbm.GetScalar(sql);
		}
	}

	/** An artifact of this project with its coded-function code; returns its id. */
	protected String codedFunction(String parentId, String userCode) throws Exception {
		String id = artifact(parentId, "Component");
		execute("INSERT INTO cf_code (Component_ID, UserCode, IsUsedInOpkeyE) VALUES (?, ?, 1)", id, userCode);
		return id;
	}

	protected String artifact(String parentId, String fileType) throws Exception {
		String id = UUID.randomUUID().toString();
		execute("INSERT INTO main_artifact_filesystem (ID, p_id, ParentId, file_type_ENUM) VALUES (?, ?, ?, ?)", id,
				project, parentId, fileType);
		return id;
	}

	protected static String userCode(String componentId) throws Exception {
		return (String) queryValue("SELECT UserCode FROM cf_code WHERE Component_ID=?", componentId);
	}
}
