/*
 * Drives the refactor endpoints against rows seeded in main_artifact_filesystem, cf_code and
 * cf_artifact_map, then reads the stored UserCode back to see exactly what changed. Every test
 * works under its own random project id. Several rows act as controls that must stay unchanged: a
 * row of another project, code flagged as not in use, a deleted artifact, and code with no map
 * row. Names with spaces are expected in their underscore form. Renames must hit only whole
 * identifiers or whole package segments, never a longer name that shares the prefix.
 */
package com.lanlalor.transpilerserver.restcontroller;

import static org.assertj.core.api.Assertions.assertThat;

import com.lanlalor.transpilerserver.JobTestBase;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class RefactorTest extends JobTestBase {

	/**
	 * A row here says componentId's code refers to artifactId; the tests expect the importers
	 * found through these rows to be rewritten.
	 */
	private void map(String componentId, String artifactId) throws Exception {
		execute("INSERT INTO cf_artifact_map (Component_ID, Artifact_ID) VALUES (?, ?)", componentId, artifactId);
	}

	/**
	 * Used to check that only rewritten rows get a modification time; untouched rows keep null.
	 */
	private static Object modifiedOn(String id) throws Exception {
		return queryValue("SELECT modified_on FROM main_artifact_filesystem WHERE ID=?", id);
	}

	/**
	 * Sends a single rename in the refactorArtifacts list. The path is the backslash workspace
	 * path of the holding folder, which becomes the package prefix: Project Workspace\Folder1
	 * gives allartifacts.folder1.
	 */
	private ResponseEntity<String> refactorArtifact(String artifactId, String componentType, String oldName,
			String newName, String path) {
		return post("/RefactorController/refactorArtifact", Map.of("projectId", project, "connectionString",
				CONNECTION_STRING, "refactorArtifacts", List.of(Map.of("artifactId", artifactId, "componentType",
						componentType, "oldName", oldName, "newName", newName, "path", path))));
	}

	/**
	 * Moves or copies from Project Workspace\A to Project Workspace\B under the same name Helper,
	 * so the package is expected to go from allartifacts.a.Helper to allartifacts.b.Helper;
	 * isMoved selects move versus copy.
	 */
	private ResponseEntity<String> refactorOnCopyPaste(String artifactId, boolean isMoved) {
		return post("/RefactorController/refactorOnCopyPasteArtifact", Map.of("projectId", project,
				"connectionString", CONNECTION_STRING, "artifacts",
				List.of(Map.of("artifactId", artifactId, "componentType", "Component", "oldDirPath",
						"Project Workspace\\A", "newDirPath", "Project Workspace\\B", "oldArtifactName", "Helper",
						"newArtifactName", "Helper", "isMoved", isMoved))));
	}

	@Test
	void refactorArtifactRewritesTheRenamedArtifactsPackageAndItsImporters() throws Exception {
		String helper = codedFunction(null, "package allartifacts.folder1.Helper;\nclass Helper {}");
		String user = codedFunction(null, "package allartifacts.folder1.User;\nimport allartifacts.folder1.Helper.*;");
		String untouched = codedFunction(null, "package allartifacts.folder1.Other;");
		// Only user is mapped to helper; untouched shares the folder1 package prefix but has no
		// map row, so it must stay as it is.
		map(user, helper);

		assertThat(refactorArtifact(helper, "Component", "Helper", "Tools", "Project Workspace\\Folder1").getBody())
				.isEqualTo("Done");

		assertThat(userCode(helper)).isEqualTo("package allartifacts.folder1.Tools;\nclass Helper {}");
		assertThat(userCode(user)).isEqualTo("package allartifacts.folder1.User;\nimport allartifacts.folder1.Tools.*;");
		// The rewritten artifact is stamped; the untouched one stays null.
		assertThat(modifiedOn(helper)).isNotNull();
		assertThat(modifiedOn(untouched)).isNull();
	}

	@Test
	void refactorArtifactOfAFolderRewritesThePackagesBeneathIt() throws Exception {
		String folder = artifact(null, "Folder");
		// Covers a sub-package (old.sub) and a sibling whose segment only starts with old (older).
		String inFolder = codedFunction(folder,
				"package allartifacts.old.Login;\nimport allartifacts.old.sub.Util;\nimport allartifacts.older.X;");
		String notInUse = artifact(folder, "Component");
		// Same folder and package, but the in-use flag is 0, so this code must be skipped.
		execute("INSERT INTO cf_code (Component_ID, UserCode, IsUsedInOpkeyE) VALUES (?, 'package allartifacts.old.A;', 0)", notInUse);
		String deleted = codedFunction(folder, "package allartifacts.old.B;");
		// A deleted artifact under the folder must also be skipped.
		execute("UPDATE main_artifact_filesystem SET IsDeleted=1 WHERE ID=?", deleted);

		refactorArtifact(folder, "Folder", "Old", "New", "Project Workspace");

		assertThat(userCode(notInUse)).isEqualTo("package allartifacts.old.A;");
		assertThat(userCode(deleted)).isEqualTo("package allartifacts.old.B;");
		// allartifacts.older.X is kept, so the rename matches the whole segment old and not a
		// prefix of it.
		assertThat(userCode(inFolder))
				.isEqualTo("package allartifacts.new.Login;\nimport allartifacts.new.sub.Util;\nimport allartifacts.older.X;");
	}

	@Test
	void refactorGlobalVariableRenamesOnlyTheRenamedVariablesCalls() throws Exception {
		// Password shares the prefix Pass and must survive; "User Name" and "Secret Key" map to
		// User_Name and Secret_Key in code.
		String code = "x = GlobalVariables.Pass() + GlobalVariables.Password() + GlobalVariables.User_Name();";
		String cfl = codedFunction(null, code);
		String otherProject = UUID.randomUUID().toString();
		// An artifact row of another project, whose id doubles as its project id, holds the same
		// code and must stay unchanged.
		execute("INSERT INTO main_artifact_filesystem (ID, p_id) VALUES (?, ?)", otherProject, otherProject);
		execute("INSERT INTO cf_code (Component_ID, UserCode, IsUsedInOpkeyE) VALUES (?, ?, 1)", otherProject, code);

		ResponseEntity<String> response = post("/RefactorController/refactorGlobalVariable",
				Map.of("projectId", project, "connectionString", CONNECTION_STRING, "globalVariables",
						List.of(Map.of("oldGVName", "Pass", "newGVName", "Secret Key"),
								Map.of("oldGVName", "User Name", "newGVName", "Login"))));

		assertThat(response.getBody()).isEqualTo("Done");
		assertThat(userCode(cfl))
				.isEqualTo("x = GlobalVariables.Secret_Key() + GlobalVariables.Password() + GlobalVariables.Login();");
		assertThat(userCode(otherProject)).isEqualTo(code);
	}

	@Test
	void refactorORObjectsRenamesWholeObjectReferencesOfTheRepository() throws Exception {
		String or = artifact(null, "ObjectRepository");
		// Only btn under Login_Page (from "Login Page") may change; btnSubmit is a longer name and
		// Other.btn belongs to another repository.
		String cfl = codedFunction(null, "Login_Page.btn.click(); Login_Page.btnSubmit.click(); Other.btn.click();");
		map(cfl, or);

		ResponseEntity<String> response = post("/RefactorController/refactorORObjects",
				Map.of("projectId", project, "connectionString", CONNECTION_STRING, "objectRepositories",
						List.of(Map.of("orID", or, "name", "Login Page", "orObjects",
								List.of(Map.of("oldObjectName", "btn", "newObjectName", "Submit Button"))))));

		assertThat(response.getBody()).isEqualTo("Done");
		assertThat(userCode(cfl))
				.isEqualTo("Login_Page.Submit_Button.click(); Login_Page.btnSubmit.click(); Other.btn.click();");
	}

	@Test
	void refactorCodedFunctionRenamesItsParametersAsWholeIdentifiers() throws Exception {
		// The parameter user must become login_name while userName, which only starts with user,
		// stays.
		String cfl = codedFunction(null, "void run(String user) { out = user + userName; }");

		// This endpoint's body uses the key projectID, unlike the projectId sent to the other
		// refactor endpoints.
		ResponseEntity<String> response = post("/RefactorController/refactorCodedFunction",
				Map.of("projectID", project, "connectionString", CONNECTION_STRING, "codedFunctions",
						List.of(Map.of("componentID", cfl, "inputParameters",
								List.of(Map.of("oldInputParameterName", "user", "newInputParameterName", "login name")),
								"outputParameters",
								List.of(Map.of("oldOutputParameterName", "out", "newOutputParameterName", "result"))),
								Map.of("componentID", UUID.randomUUID().toString()))));

		assertThat(response.getBody()).isEqualTo("Done");
		assertThat(userCode(cfl)).isEqualTo("void run(String login_name) { result = login_name + userName; }");
	}

	/**
	 * JUnit builds fresh outer and inner instances for each test, so these fields seed new rows
	 * and the constructor maps importer to pasted before every test.
	 */
	@Nested
	class RefactorOnCopyPasteArtifact {

		private final String pasted = codedFunction(null, "package allartifacts.a.Helper;");
		private final String importer = codedFunction(null, "import allartifacts.a.Helper.*;");

		RefactorOnCopyPasteArtifact() throws Exception {
			map(importer, pasted);
		}

		@Test
		void aMoveRewritesThePackageAndTheImports() throws Exception {
			assertThat(refactorOnCopyPaste(pasted, true).getBody()).isEqualTo("Done");

			assertThat(userCode(pasted)).isEqualTo("package allartifacts.b.Helper;");
			assertThat(userCode(importer)).isEqualTo("import allartifacts.b.Helper.*;");
		}

		@Test
		void aCopyRewritesOnlyThePackage() throws Exception {
			// A copy rewrites only the pasted code's package; the importer still points at the old
			// package.
			refactorOnCopyPaste(pasted, false);

			assertThat(userCode(pasted)).isEqualTo("package allartifacts.b.Helper;");
			assertThat(userCode(importer)).isEqualTo("import allartifacts.a.Helper.*;");
		}
	}

	@Test
	void aBadConnectionStringAnswers500WithTheMessage() {
		// Port=none fails number parsing before any connection is made, and the body is JSON whose
		// message is that parse error's text.
		ResponseEntity<String> response = post("/RefactorController/refactorGlobalVariable",
				Map.of("projectId", project, "connectionString", "Server=localhost;Port=none;Database=transpiler"));

		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
		assertThat(response.getBody()).isEqualTo("{\"message\":\"For input string: \\\"none\\\"\"}");
	}
}
