/*
 * Tests the transpile endpoint. It reads the coded-function code of the listed artifacts from a
 * project database and writes one Java file for each artifact that has code. The files go into a
 * folder named after the session under the system temp directory. The body key that is sent picks
 * the database: a SQLite file built from the /db/schema.sql resource, or the shared server reached
 * through a connection string. The tests also check that a failed open does not block a later
 * request, and they capture console output from the endpoint that only prints.
 */
package com.lanlalor.transpilerserver.restcontroller;

import static org.assertj.core.api.Assertions.assertThat;

import com.lanlalor.transpilerserver.JobTestBase;
import com.lanlalor.transpilerserver.classes.Database;
import com.lanlalor.transpilerserver.utils.DBManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

@ExtendWith(OutputCaptureExtension.class)
class TranspilerControllerTest extends JobTestBase {

	private final String session = UUID.randomUUID().toString();
	/**
	 * The endpoint is expected to write under java.io.tmpdir in a folder named after the session
	 * id.
	 */
	private final Path sessionFolder = Paths.get(System.getProperty("java.io.tmpdir"), session);

	/**
	 * A fresh directory for each test, so the SQLite file project.db never carries over.
	 */
	@TempDir
	Path tempDir;

	/**
	 * file_type_enum must be a MODULETYPE constant name; packagePath uses backslashes as in the
	 * workspace.
	 */
	private static Map<String, Object> artifact(String id, String name, String packagePath) {
		return Map.of("id", id, "name", name, "file_type_enum", "Component", "packagePath", packagePath);
	}

	/**
	 * databaseKey is either sqliteDBPath or mySqlConnectionString; a HashMap is used so that key
	 * can be added after the fixed ones.
	 */
	private ResponseEntity<TranspileInfo> transpile(String databaseKey, String database, List<Map<String, Object>> artifacts) {
		Map<String, Object> body = new HashMap<>(Map.of("projectID", project, "sessionID", session, "artifacts", artifacts));
		body.put(databaseKey, database);
		return rest.postForEntity("/TranspilerController/transpileArtifact", body, TranspileInfo.class);
	}

	/** A SQLite project file made from the schema, holding two coded functions. */
	private String sqliteProject(String first, String second) throws Exception {
		String path = tempDir.resolve("project.db").toString();
		try (DBManager dbm = DBManager.getNewDBInstance(new Database(path))) {
			// Splits the schema script on semicolons and runs the pieces one by one, skipping the
			// blank piece after the last semicolon.
			for (String statement : new String(getClass().getResourceAsStream("/db/schema.sql").readAllBytes()).split(";")) {
				if (!statement.trim().isEmpty()) {
					dbm.executeUpdate(statement);
				}
			}
			dbm.addParameter(first);
			dbm.addParameter(second);
			// The first row has private functions to be appended to its code; the second has NULL
			// and so gets nothing appended.
			dbm.executeUpdate("INSERT INTO cf_code (Component_ID, UserCode, PrivateUserFunctions) VALUES "
					+ "(?, 'package allartifacts.folder1.Login_Helper;\nclass A {}\n', '\nvoid helper() {}'), "
					+ "(?, 'package allartifacts.Setup;', NULL)");
		}
		return path;
	}

	@Test
	void transpileArtifactWritesTheListedCodedFunctionsIntoTheSessionFolder() throws Exception {
		String first = UUID.randomUUID().toString();
		String second = UUID.randomUUID().toString();
		String database = sqliteProject(first, second);

		// The middle artifact has no cf_code row, so only two files are expected, in the order the
		// artifacts were listed.
		ResponseEntity<TranspileInfo> response = transpile("sqliteDBPath", database,
				List.of(artifact(first, "Login Helper", "Project Workspace\\Folder1"),
						artifact(UUID.randomUUID().toString(), "No Code", "Project Workspace"),
						artifact(second, "Setup", "Project Workspace")));

		// Package segments become directories, and the file takes the last segment's name:
		// allartifacts.folder1.Login_Helper gives
		// allartifacts/folder1/Login_Helper/Login_Helper.java.
		Path firstFile = sessionFolder.resolve("allartifacts/folder1/Login_Helper/Login_Helper.java");
		Path secondFile = sessionFolder.resolve("allartifacts/Setup/Setup.java");
		assertThat(response.getBody().getDownloadPaths()).containsExactly(firstFile.toString(), secondFile.toString());
		// The expected text is UserCode followed directly by PrivateUserFunctions, with no
		// separator added.
		assertThat(Files.readString(firstFile))
				.isEqualTo("package allartifacts.folder1.Login_Helper;\nclass A {}\n\nvoid helper() {}");
		assertThat(Files.readString(secondFile)).isEqualTo("package allartifacts.Setup;");
	}

	@Test
	void transpileArtifactReadsMariaDBFromTheConnectionString() throws Exception {
		String cfl = codedFunction(null, "package allartifacts.Setup;");

		ResponseEntity<TranspileInfo> response = transpile("mySqlConnectionString", CONNECTION_STRING,
				List.of(artifact(cfl, "Setup", "Project Workspace")));

		Path file = sessionFolder.resolve("allartifacts/Setup/Setup.java");
		assertThat(response.getBody().getDownloadPaths()).containsExactly(file.toString());
		assertThat(Files.readString(file)).isEqualTo("package allartifacts.Setup;");
	}

	@Test
	void aProjectFileThatCannotBeOpenedAnswers500AndReleasesTheConnection() throws Exception {
		// The parent directory does not exist, so the SQLite file cannot be opened.
		ResponseEntity<String> response = post("/TranspilerController/transpileArtifact",
				Map.of("sessionID", session, "sqliteDBPath", tempDir.resolve("missing/project.db").toString()));

		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
		assertThat(response.getBody()).contains("\"message\":\"");
		String cfl = UUID.randomUUID().toString();
		// A normal request right after the failure must still produce its one file, showing the
		// failed attempt released its connection.
		assertThat(transpile("sqliteDBPath", sqliteProject(cfl, UUID.randomUUID().toString()),
				List.of(artifact(cfl, "Login Helper", "Project Workspace"))).getBody().getDownloadPaths()).hasSize(1);
	}

	@Test
	void transpileArtifactForOpKeySurgePrintsTheRequestAndItsFirstArtifact(CapturedOutput output) {
		String id = UUID.randomUUID().toString();
		Map<String, Object> body = Map.of("projectID", project, "sessionID", session, "artifacts",
				List.of(artifact(id, "Login Helper", "Project Workspace\\Folder1")));

		// This endpoint only prints: it returns 200 with no body, and the request and its first
		// artifact appear on standard output.
		ResponseEntity<String> response = post("/TranspilerController/transpileArtifactForOpKeySurge", body);

		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(response.getBody()).isNull();
		assertThat(output).contains("ArtifactInfo [ProjectID=" + project + ", SessionID=" + session)
				.contains("ArtifactDTO [id=" + id + ", name=Login Helper")
				.contains("file_type_enum=Component").contains("packagePath=Project Workspace\\Folder1]");
		// An empty artifact list still answers 200 even though there is no first artifact to
		// print.
		assertThat(post("/TranspilerController/transpileArtifactForOpKeySurge", Map.of("artifacts", List.of()))
				.getStatusCode()).isEqualTo(HttpStatus.OK);
	}
}
