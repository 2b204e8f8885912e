/*
 * Tests the endpoint that records which global variables a coded function calls. Each test seeds
 * global_variables and cf_globalvariable_map rows for a fresh component id, posts code, and reads
 * the map back. The tests pin down several rules. Old rows for the component are replaced. Only
 * variables of the request's project count, and a name with spaces matches its underscore form.
 * Calls inside comments are ignored. Missing code empties the map. A bad database yields status
 * 500 with the driver's message.
 */
package com.lanlalor.transpilerserver.restcontroller;

import static org.assertj.core.api.Assertions.assertThat;

import com.lanlalor.transpilerserver.JobTestBase;
import com.lanlalor.transpilerserver.utils.DBManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class CFLControllerTest extends JobTestBase {

	/**
	 * Random for each test instance, so map rows of one test never meet another's; no artifact row
	 * is created for it.
	 */
	private final String component = UUID.randomUUID().toString();

	private String globalVariable(String projectId, String name) throws Exception {
		String id = UUID.randomUUID().toString();
		execute("INSERT INTO global_variables (GV_ID, P_ID, Name) VALUES (?, ?, ?)", id, projectId, name);
		return id;
	}

	/**
	 * Copies into a HashMap because the Map.of result is immutable and rejects null values. When
	 * code is null, CflCode is left out of the body entirely, which is how the missing-code case
	 * is sent.
	 */
	private ResponseEntity<String> insertUsedByGlobalVariables(String code, String connectionString) {
		Map<String, Object> body = new HashMap<>(Map.of("projectId", project, "connectionString", connectionString,
				"componentID", component));
		if (code != null) {
			body.put("CflCode", code);
		}
		return post("/CFLController/insertUsedByGlobalVariablesOfCfl", body);
	}

	/**
	 * The component is the only parameter and binds the single placeholder; the returned values
	 * are the GV_ID strings that globalVariable generated.
	 */
	private List<Object> mappedVariables() throws Exception {
		try (DBManager dbm = mariaDB(component)) {
			return dbm.GetDataTable("SELECT globalvariable_ID FROM cf_globalvariable_map WHERE Component_ID=?").Rows()
					.stream().map(row -> row.get("globalvariable_ID")).toList();
		}
	}

	@Test
	void isTranspilerServerAliveAnswersAlive() {
		assertThat(rest.getForObject("/TranspilerController/isTranspilerServerAlive", String.class)).isEqualTo("Alive");
	}

	@Test
	void insertUsedByGlobalVariablesReplacesTheComponentsRowsWithTheCalledVariablesOfItsProject() throws Exception {
		// "User Name" must match the call User_Name() in the code below.
		String userName = globalVariable(project, "User Name");
		String pass = globalVariable(project, "Pass");
		// Controls: an uncalled variable of this project, and a "Pass" of another project that
		// must not be mapped even though its name is called.
		globalVariable(project, "Unused");
		globalVariable(UUID.randomUUID().toString(), "Pass");
		// A stale map row the request must remove.
		execute("INSERT INTO cf_globalvariable_map (Component_ID, globalvariable_ID) VALUES (?, ?)", component,
				UUID.randomUUID().toString());

		// Connections of the test user are counted before and after the request, so an equal count
		// shows the request left no extra connection open.
		String connections = "SELECT count(*) FROM information_schema.processlist WHERE user='dbuser'";
		Object connectionsBefore = queryValue(connections);

		ResponseEntity<String> response = insertUsedByGlobalVariables(
				"class A {\n\tString u = GlobalVariables.User_Name() + GlobalVariables.Pass();\n}", CONNECTION_STRING);

		assertThat(response.getBody()).isEqualTo("Done");
		assertThat(queryValue(connections)).isEqualTo(connectionsBefore);
		assertThat(mappedVariables()).containsExactlyInAnyOrder(userName, pass);
	}

	@Test
	void callsInsideCommentsAreNotMapped() throws Exception {
		// A, B, C and E appear only inside comments; D is the one real call.
		for (String name : List.of("A", "B", "C", "E")) {
			globalVariable(project, name);
		}
		String used = globalVariable(project, "D");

		insertUsedByGlobalVariables("/* GlobalVariables.A()\n GlobalVariables.B() */\n// GlobalVariables.C()\n"
				+ "String x = GlobalVariables.D(); // GlobalVariables.E()", CONNECTION_STRING);

		assertThat(mappedVariables()).containsExactly(used);
		// A bare carriage return ends the line after the block comment. Exactly one row still
		// results, which also shows the second request replaced the first request's row instead of
		// adding a duplicate.
		insertUsedByGlobalVariables("/* GlobalVariables.A() */\rString x = GlobalVariables.D();", CONNECTION_STRING);
		assertThat(mappedVariables()).containsExactly(used);
	}

	@Test
	void aMissingCodeMapsNothing() throws Exception {
		globalVariable(project, "Pass");
		execute("INSERT INTO cf_globalvariable_map (Component_ID, globalvariable_ID) VALUES (?, ?)", component,
				UUID.randomUUID().toString());

		// Even without code, the stale row is removed and the reply is still Done.
		assertThat(insertUsedByGlobalVariables(null, CONNECTION_STRING).getBody()).isEqualTo("Done");
		assertThat(mappedVariables()).isEmpty();
	}

	@Test
	void anUnknownDatabaseAnswers500WithTheDriversMessage() {
		// The named database does not exist, so opening the connection fails and the driver's
		// error text must reach the body.
		ResponseEntity<String> response = insertUsedByGlobalVariables("",
				"Server=localhost;Port=3306;Database=no_such_database");

		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
		assertThat(response.getBody()).contains("Unknown database 'no_such_database'");
	}
}
