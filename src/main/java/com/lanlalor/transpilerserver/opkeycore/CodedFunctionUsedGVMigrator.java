/*
 * Rebuilds the record of which global variables a coded function uses. MigrateUsedGlobalVariables
 * wraps the id, code and project id in a CFCodeDTO and scans the text for calls written as
 * GlobalVariables.name(). It looks the names up in global_variables for that project, then
 * replaces the function's rows in cf_globalvariable_map with the matches. The DBManager passed to
 * the constructor serves both the lookup and the writes.
 */
package com.lanlalor.transpilerserver.opkeycore;

import com.lanlalor.transpilerserver.dtos.CFCodeDTO;
import com.lanlalor.transpilerserver.dtos.CFGlobalvariableMapDTO;
import com.lanlalor.transpilerserver.utils.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodedFunctionUsedGVMigrator {
	private DBManager dbm;

	public CodedFunctionUsedGVMigrator(DBManager dbm) {
		this.dbm = dbm;
	}

	public void MigrateUsedGlobalVariables(UUID cflId, String fullCflCode, UUID pid) throws Exception {
		System.out.println(">>Migrating Used Global Variables in Coded Function");
		/* Get used global variables */
		CFCodeDTO cflcode = new CFCodeDTO();
		cflcode.Component_ID = cflId;
		cflcode.UserCode = fullCflCode;
		cflcode.p_id = pid;
		System.out.println(">>Migrating Used Global Variables of CFL ID " + cflcode.Component_ID);
		List<CFGlobalvariableMapDTO> usedGvs = getUsedGlobalVariables(cflcode);
		InsertGlobalVariableMapping(cflId, usedGvs);
	}

	/**
	 * User code and private functions are joined into one text before scanning; a null part is
	 * skipped rather than appended as "null".
	 */
	private List<CFGlobalvariableMapDTO> getUsedGlobalVariables(CFCodeDTO cflcode) throws Exception {
		String fullCode = "";
		if (cflcode.UserCode != null) {
			fullCode += cflcode.UserCode;
		}
		if (cflcode.PrivateUserFunctions != null) {
			fullCode += cflcode.PrivateUserFunctions;
		}
		Set<String> gvNames = parseUsedGvNamesFromCode(fullCode);
		return getUsedGlobalVariables(cflcode.Component_ID, gvNames, cflcode.p_id);
	}

	private Set<String> parseUsedGvNamesFromCode(String fullCode) throws Exception {
		Set<String> gvbNames = new HashSet<String>();
		// \R splits on any line break, so code saved with \r\n or \n is cut the same way.
		String[] fullCodeLines = fullCode.split("\\R");
		// Matches "GlobalVariables" followed by a dot or a backslash, then lazily captures up to
		// the first "()"; for example "GlobalVariables.UserName().trim()" captures "UserName".
		Pattern pat = Pattern.compile("GlobalVariables[\\\\.](.*?)[(][)]");
		boolean isCommentBlock=false;
		for (String codeLine : fullCodeLines) {
			// The block flag is set from the whole line, before the // cut below, and a line
			// holding both markers ends with the flag cleared.
			if(codeLine.contains("/*")) {
				isCommentBlock=true;
			}
			if(codeLine.contains("*/")) {
				isCommentBlock=false;
			}
			codeLine=codeLine.split("\\/\\/")[0];
			// Skipped lines are those starting with "*", those inside a block, and any line that
			// contains a block marker at all, even if code shares that line.
			if(codeLine.trim().startsWith("*") || isCommentBlock || codeLine.contains("/*") || codeLine.contains("*/")){
				continue;
			}
			
			Matcher mat = pat.matcher(codeLine);
			while (mat.find()) {
				String gvName = mat.group(1);
				// Every non-alphanumeric character becomes an underscore, the same code form
				// Refactor writes, so "Base URL" is kept as "Base_URL"; the set drops repeats.
				String newgvName = gvName.replaceAll("[^a-zA-Z0-9]", "_");
				gvbNames.add(newgvName.trim());
				System.out.println(">>Parsed GV Name " + gvName+"  "+newgvName);
			}
		}
		return gvbNames;
	}

	private List<CFGlobalvariableMapDTO> getUsedGlobalVariables(UUID component_ID, Set<String> gvNames, UUID P_ID)
			throws Exception {
		List<CFGlobalvariableMapDTO> usedGvs = new ArrayList<CFGlobalvariableMapDTO>();
		String mainQuery = "SELECT GV_ID from global_variables WHERE ";
		// The project id is formatted in once and the remaining %s takes each name. Since "_" is a
		// LIKE wildcard for one character, "Base_URL" also matches a stored "Base URL".
		String queryFormat = "NAME LIKE '%s'" + String.format(" And P_ID = '%s'", P_ID);
		String procQuery = "";
		for (String gvName : gvNames) {
			if (!procQuery.isEmpty()) {
				procQuery += " OR ";
			}
			// AND binds tighter than OR, so "NAME LIKE 'A' And P_ID = 'p' OR NAME LIKE 'B' And
			// P_ID = 'p'" keeps every name scoped to the project.
			procQuery += String.format(queryFormat, gvName);
		}
		// With no names, no query runs and an empty list is returned; the caller still deletes the
		// old mappings.
		if (procQuery.trim().isEmpty()) {
			System.out.println(">>No Used Global Variables Found for CFL " + component_ID);
			return new ArrayList<CFGlobalvariableMapDTO>();
		}
		mainQuery += procQuery;
		ResultSet outResult = dbm.getResultSet(mainQuery.trim());
		while (outResult.next()) {
			CFGlobalvariableMapDTO gvDto = new CFGlobalvariableMapDTO();
			gvDto.Component_ID = component_ID;
			gvDto.globalvariable_ID = UUID.fromString(outResult.getString("GV_ID"));
			usedGvs.add(gvDto);
		}
		return usedGvs;
	}

	private void InsertGlobalVariableMapping(UUID cflId, List<CFGlobalvariableMapDTO> gvMapingDTOs) throws Exception {
		// Old rows are deleted before inserting, so the table ends up holding exactly the current
		// list, or nothing when the list is empty.
		String delQuery = String.format("DELETE FROM cf_globalvariable_map WHERE Component_ID='%s'", cflId);
		dbm.executeUpdate(delQuery);
		for (CFGlobalvariableMapDTO cfGlobalvariableMapDTO : gvMapingDTOs) {
			String query = String.format(
					"insert into cf_globalvariable_map(Component_ID, globalvariable_ID) values('%s','%s');",
					cfGlobalvariableMapDTO.Component_ID.toString(),
					cfGlobalvariableMapDTO.globalvariable_ID.toString());
			dbm.executeUpdate(query);
		}
	}

}
