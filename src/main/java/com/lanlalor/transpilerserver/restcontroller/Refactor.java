/*
 * REST endpoints that rewrite the stored source of coded functions after artifacts, global
 * variables, repository objects or function parameters are renamed or moved. Each request builds a
 * RefactorDAO from its connection string, selects the affected code rows, and applies text
 * rewrites in memory. updateCodedFL writes a row back only when its code changed. Package and
 * import lines go through SimpleRefactor, identifiers through a whole-word regex, and global
 * variable calls through plain replacement.
 */
package com.lanlalor.transpilerserver.restcontroller;

import com.lanlalor.transpilerserver.classes.MySQLServerDetails;
import com.lanlalor.transpilerserver.classes.ORObject;
import com.lanlalor.transpilerserver.classes.enums.ModuleType;
import com.lanlalor.transpilerserver.dao.RefactorDAO;
import com.lanlalor.transpilerserver.dtos.CFCodeDTO;
import com.lanlalor.transpilerserver.dtos.CutCopyPasteArtifact;
import com.lanlalor.transpilerserver.dtos.RefactorArtifact;
import com.lanlalor.transpilerserver.dtos.RefactorArtifactDTO;
import com.lanlalor.transpilerserver.dtos.RefactorCFL;
import com.lanlalor.transpilerserver.dtos.RefactorCFLDTO;
import com.lanlalor.transpilerserver.dtos.RefactorCFLInputParameter;
import com.lanlalor.transpilerserver.dtos.RefactorCFLOutputParameter;
import com.lanlalor.transpilerserver.dtos.RefactorGlobalVariable;
import com.lanlalor.transpilerserver.dtos.RefactorGlobalVariablesDTO;
import com.lanlalor.transpilerserver.dtos.RefactorOR;
import com.lanlalor.transpilerserver.dtos.RefactorORObject;
import com.lanlalor.transpilerserver.dtos.RefactorORObjectsDTO;
import com.lanlalor.transpilerserver.dtos.RefactorOnCutCopyPasteDTO;
import com.lanlalor.transpilerserver.opkeycore.refactor.SimpleRefactor;
import com.lanlalor.transpilerserver.utils.HelperUtility;
import com.lanlalor.transpilerserver.utils.Utility;

import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/RefactorController")
public class Refactor {

    @PostMapping("/refactorArtifact")
    public String refactorArtifact(@RequestBody RefactorArtifactDTO data) throws Throwable {     	
    	RefactorDAO dao = getRefactorDAO(data.connectionString);
    	// A rename in place keeps the same path on both sides, so only the last segment changes,
    	// and imports are rewritten too.
    	for (RefactorArtifact artifact : data.refactorArtifacts) {
    		refactorPackages(dao, String.valueOf(data.projectId), artifact.artifactId, artifact.componentType,
    				artifact.path, artifact.path, artifact.oldName, artifact.newName, true);
    	}
    	return "Done";
    }
    
    @PostMapping("/refactorGlobalVariable")
    public String refactorGlobalVariable(@RequestBody RefactorGlobalVariablesDTO data) throws Throwable {     	
    	RefactorDAO dao = getRefactorDAO(data.connectionString);
    	// Every coded function of the project is scanned, not only mapped ones. Renames apply in
    	// list order on the updated text, so A→B then B→C turns A into C.
    	for (CFCodeDTO cfl : dao.getAllCodedFLs(String.valueOf(data.projectId))) {
    		String code = cfl.UserCode;
    		for (RefactorGlobalVariable gv : data.globalVariables) {
    			// The code form of a name, as CodedFunctionUsedGVMigrator reads it back.
    			code = code.replace("GlobalVariables." + gv.oldGVName.replaceAll("[^a-zA-Z0-9]", "_") + "()",
    					"GlobalVariables." + gv.newGVName.replaceAll("[^a-zA-Z0-9]", "_") + "()");
    		}
    		updateCodedFL(dao, cfl, code);
    	}
    	return "Done";
    }

    @PostMapping("/refactorORObjects")
    public String refactorORObjects(@RequestBody RefactorORObjectsDTO data) throws Throwable {     	
    	RefactorDAO dao = getRefactorDAO(data.connectionString);
    	for (RefactorOR or : data.objectRepositories) {
    		// The repository name is cleaned the same way as artifact names so it matches the
    		// "Repo.object" form used in code; only functions using this repository are read.
    		String orName = HelperUtility.getInstance().removeSpecialCharacters(or.name);
    		for (CFCodeDTO cfl : dao.getCodedFLsUsedByArtifact(or.orID.toString(), String.valueOf(data.projectId))) {
    			String code = cfl.UserCode;
    			for (RefactorORObject object : or.orObjects) {
    				code = renameIdentifier(code, orName + "." + ORObject.getVariableName(object.oldObjectName),
    						orName + "." + ORObject.getVariableName(object.newObjectName));
    			}
    			updateCodedFL(dao, cfl, code);
    		}
    	}
    	return "Done";
    }
    
    @PostMapping("/refactorCodedFunction")
    public String refactorCodedFunction(@RequestBody RefactorCFLDTO data) throws Throwable {     	
    	RefactorDAO dao = getRefactorDAO(data.connectionString);
    	for (RefactorCFL codedFunction : data.codedFunctions) {
    		// A component with no stored code is skipped. Input renames run before output renames,
    		// each matching whole identifiers only.
    		CFCodeDTO cfl = dao.getCodedFL(codedFunction.componentID.toString(), String.valueOf(data.projectID));
    		if (cfl == null) {
    			continue;
    		}
    		String code = cfl.UserCode;
    		for (RefactorCFLInputParameter parameter : codedFunction.inputParameters) {
    			code = renameIdentifier(code, ORObject.getVariableName(parameter.oldInputParameterName),
    					ORObject.getVariableName(parameter.newInputParameterName));
    		}
    		for (RefactorCFLOutputParameter parameter : codedFunction.outputParameters) {
    			code = renameIdentifier(code, ORObject.getVariableName(parameter.oldOutputParameterName),
    					ORObject.getVariableName(parameter.newOutputParameterName));
    		}
    		updateCodedFL(dao, cfl, code);
    	}
    	return "Done";
    }
   

    @PostMapping("/refactorOnCopyPasteArtifact")
    public String refactorOnCopyPasteArtifact(@RequestBody RefactorOnCutCopyPasteDTO data) throws Throwable {
    	RefactorDAO dao = getRefactorDAO(data.connectionString);
    	for (CutCopyPasteArtifact artifact : data.artifacts) {
    		// After a copy the original still stands where others import it, so imports change
    		// only on a move.
    		refactorPackages(dao, String.valueOf(data.projectId), artifact.artifactId, artifact.componentType,
    				artifact.oldDirPath, artifact.newDirPath, artifact.oldArtifactName, artifact.newArtifactName,
    				artifact.isMoved);
    	}
    	return "Done";
    }

    /**
     * A new DAO is built on every request from the parsed host, port and schema of the connection
     * string.
     */
    private RefactorDAO getRefactorDAO(String connectionString) throws Exception {
    	MySQLServerDetails serverDetails = Utility.getInstance().getMySqlServerDetails(connectionString);
    	return new RefactorDAO(serverDetails.get_dbServer(), serverDetails.get_port(), serverDetails.get_schemaName());
    }

    /**
     * Rewrites the package (and, when asked, import) lines of the code rows that an artifact's move
     * or rename touches. A folder's own package segment changes, so its name joins the paths and
     * the artifact names stay empty.
     */
    private void refactorPackages(RefactorDAO dao, String projectID, UUID artifactID, String componentType,
    		String oldPath, String newPath, String oldName, String newName, boolean refactorImports) throws Exception {
    	List<CFCodeDTO> cfls;
    	// For a folder, every function using an artifact inside it is collected, and the name
    	// joins the path: "Project Workspace\A" with "F" becomes "Project Workspace\A\F".
    	if (ModuleType.Folder.name().equals(componentType)) {
    		cfls = dao.getCodedFLsUsedByArtifactsOfFolder(artifactID.toString(), projectID);
    		oldPath += "\\" + oldName;
    		newPath += "\\" + newName;
    		oldName = "";
    		newName = "";
    	} else {
    		cfls = dao.getCodedFLsUsedByArtifact(artifactID.toString(), projectID);
    		// The artifact's own code is added as well, since its own package line changes;
    		// contains relies on CFCodeDTO's equals to avoid a second pass over it.
    		CFCodeDTO ownCfl = dao.getCodedFL(artifactID.toString(), projectID);
    		if (ownCfl != null && !cfls.contains(ownCfl)) {
    			cfls.add(ownCfl);
    		}
    	}
    	SimpleRefactor refactor = new SimpleRefactor();
    	for (CFCodeDTO cfl : cfls) {
    		String code = refactor.refactPackageName(cfl.UserCode, oldPath, newPath, oldName, newName);
    		if (refactorImports) {
    			code = refactor.refactImportName(code, oldPath, newPath, oldName, newName);
    		}
    		updateCodedFL(dao, cfl, code);
    	}
    }

    /**
     * Renames whole identifiers only: "Login.btn" does not touch "Login.btnSubmit".
     */
    private String renameIdentifier(String code, String oldIdentifier, String newIdentifier) {
    	// The lookarounds refuse a word character or "$" on either side. Pattern.quote makes the
    	// dot literal, and quoteReplacement keeps "$" or "\" in the new name literal. So
    	// "Login.btn" matches in "Login.btn.click()" but not in "Login.btnSubmit".
    	return code.replaceAll("(?<![\\w$])" + Pattern.quote(oldIdentifier) + "(?![\\w$])",
    			Matcher.quoteReplacement(newIdentifier));
    }

    private void updateCodedFL(RefactorDAO dao, CFCodeDTO cfl, String newUserCode) throws Exception {
    	// Unchanged code is not written back, so rows the rewrite did not touch cause no update.
    	if (!newUserCode.equals(cfl.UserCode)) {
    		dao.UpdateCodedFL(cfl.Component_ID.toString(), newUserCode);
    	}
    }
}
