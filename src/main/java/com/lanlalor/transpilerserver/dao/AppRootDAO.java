/*
 * Reads project-wide data from a project database: the user, the single project, coded-function
 * code, custom keywords and their arguments, the schema version and parameter default values. Each
 * query method opens its own DBManager from the base class in a try-with-resources block, so the
 * manager is closed before the result is returned and no state is kept between calls. Two static
 * helpers work only on an in-memory list of artifacts and build each artifact's workspace path by
 * following parent IDs.
 */
package com.lanlalor.transpilerserver.dao;

import com.lanlalor.transpilerserver.classes.DataTable;
import com.lanlalor.transpilerserver.classes.Database;
import com.lanlalor.transpilerserver.dtos.CFCodeDTO;
import com.lanlalor.transpilerserver.dtos.InputParameterDefaultValueDTO;
import com.lanlalor.transpilerserver.dtos.KeywordDTO;
import com.lanlalor.transpilerserver.dtos.KeywordInputParameterDTO;
import com.lanlalor.transpilerserver.dtos.PrimaryObjectDTO;
import com.lanlalor.transpilerserver.utils.DBManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppRootDAO extends BaseDAO {

	public AppRootDAO(Database db) {
		super(db);
	}

	public UUID GetUserID() throws Exception {
		String sql = "select U_ID from main_users limit 1";
		try (DBManager dbManager = getDbManager()) {
			String u_ID = (String) dbManager.GetScalar(sql);
			return UUID.fromString(u_ID);
		}
	}

	public UUID getCurrentProjectID() throws Exception {
		String sql = "select P_ID from main_projectlist";
		try (DBManager dbm = getDbManager()) {
			DataTable dt = dbm.GetDataTable(sql);
			List<UUID> pIDs = getAllGuidValueFromDataTableColumn(dt, "P_ID");
			// Finding no project or several projects both fail, and the message carries the count
			// found.
			if (pIDs.size() != 1) {
				throw new Exception(
						"There should be only one project in current database but currently available project count is "
								+ String.valueOf(pIDs.size()));
			}
			return pIDs.get(0);
		}
	}

	/**
	 * The coded-function code row of one artifact, or null when it has none.
	 */
	public CFCodeDTO getCodedFunctionCode(String artifactID) throws Exception {
		try (DBManager dbm = getDbManager()) {
			String sql = "SELECT * FROM cf_code WHERE Component_ID=?";
			// The value is bound to the ? in the query, so it must be added before GetDataTable
			// runs; if several rows match, only the first is returned.
			dbm.addParameter(artifactID);
			List<CFCodeDTO> cfls = dbm.GetDataTable(sql).ToList(CFCodeDTO.class);
			if (cfls.size() > 0)
				return cfls.get(0);
			return null;
		}
	}

	/**
	 * Get all available custom keywords in project (System keywords do not count)
	 */
	public final List<KeywordDTO> GetCustomKeywords() throws Exception {
		try (DBManager dbm = getDbManager()) {
			String sql = "Select t1.*, t2.KeywordDescription, t2.KeywordExpectedResult from main_keywords t1 left join main_keywords_clob t2 on t1.KeywordID=t2.KeywordID WHERE t1.KeywordType='CustomKeyword'";
			DataTable tbl = dbm.GetDataTable(sql);
			return tbl.ToList(KeywordDTO.class);
		}
	}

	/**
	 * Get all custom keywords arguments in project
	 */
	public final List<KeywordInputParameterDTO> GetCustomKeywordArguments() throws Exception {
		try (DBManager dbm = getDbManager()) {
			// The inner join keeps only arguments whose keyword exists, is a custom keyword and is
			// not marked deleted.
			String sql = "SELECT * FROM main_keywordarguments t1\r\n"
					+ "                            INNER JOIN main_keywords t2 on t1.KeywordID=t2.KeywordID WHERE\r\n"
					+ "                            t2.KeywordType='CustomKeyword' AND t2.IsDeleted = 0";
			DataTable tbl = dbm.GetDataTable(sql);
			return tbl.ToList(KeywordInputParameterDTO.class);
		}
	}

	public static void AddFullPathofArtifacts(ArrayList<PrimaryObjectDTO> artifacts) {
		for (PrimaryObjectDTO primaryObjectDTO : artifacts) {
			// Every path is resolved against this same list, so a path can only reach parents that
			// are in it.
			primaryObjectDTO.fullPath = AppRootDAO.GetComponentPath(primaryObjectDTO.ID, artifacts);
		}
	}

	public static String GetComponentPath(UUID DB_ID, ArrayList<PrimaryObjectDTO> artifacts) {
		String path = "";
		PrimaryObjectDTO parentComponent;

		// The artifact itself must be in the list, or get() throws NoSuchElementException.
		PrimaryObjectDTO component = artifacts.stream()//
				.filter(itm -> itm.ID.equals(DB_ID))//
				.findFirst()//
				.get();

		// Load all User defined Workspace directories recursive until we reach root
		while (component != null) {
			// Each step prepends the current name, with separator characters replaced by "_", then
			// moves to the parent. The walk ends when no artifact has the parent ID, which
			// includes a null ParentId. With separator "/", B whose parent is root A gives "/B",
			// then "/A/B", and finally "Project Workspace/A/B". Parent links must not form a
			// cycle, or the loop never ends.
			path = File.separator + component.Name.replace(File.separator, "_") + path;
			UUID parentIDUuid = component.ParentId;
			parentComponent = artifacts.stream()//
					.filter(itm -> itm.ID.equals(parentIDUuid))//
					.findFirst()//
					.orElse(null);
			component = parentComponent;
		}
		return "Project Workspace" + path;
	}

	/**
	 * Get Projects schema version
	 */
	public int GetSchemaVersion() throws Exception {
		try (DBManager dbm = getDbManager()) {
			String sql = "SELECT value from main_settings where parameter='SchemaVersion'";
			Object schemaVersion = dbm.GetScalar(sql);
			// The setting is read as text, and a value that is not a number makes parseInt throw
			// NumberFormatException.
			return Integer.parseInt((String) schemaVersion);
		}
	}

	public List<InputParameterDefaultValueDTO> getAllInputParamsDefaultValues() throws Exception {
		List<InputParameterDefaultValueDTO> defaultValues = new ArrayList<>();
		try (DBManager dbm = getDbManager()) {
			String sql = "SELECT * From component_input_parameter_default_values ORDER BY Position";
			DataTable dt = dbm.GetDataTable(sql);
			defaultValues = dt.ToList(InputParameterDefaultValueDTO.class);
		}
		return defaultValues;

	}
}
