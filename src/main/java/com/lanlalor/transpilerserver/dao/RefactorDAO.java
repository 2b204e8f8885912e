/*
 * Reads and updates coded-function data (cf_code rows), their input and output parameters and the
 * object-repository records those parameters point to, in a database chosen by server, port and
 * schema. Each public method opens its own DBManager through getDbManager inside
 * try-with-resources, binds positional parameters in placeholder order and maps the resulting
 * DataTable onto DTOs. Lists of IDs reach SQL by being loaded into a named temporary table that
 * the query then joins. The folder lookups walk the artifact tree recursively on one shared
 * DBManager and gather repository and component IDs. They then query code rows referenced through
 * cf_artifact_map and rows owned by the components, and merge the two through a HashSet.
 */
package com.lanlalor.transpilerserver.dao;

import com.lanlalor.transpilerserver.classes.DataTable;
import com.lanlalor.transpilerserver.classes.DateTime;
import com.lanlalor.transpilerserver.classes.enums.ModuleType;
import com.lanlalor.transpilerserver.dtos.CFCodeDTO;
import com.lanlalor.transpilerserver.dtos.ComponentInputParameterDTO;
import com.lanlalor.transpilerserver.dtos.ComponentOutputParameterDTO;
import com.lanlalor.transpilerserver.dtos.InputParameterDefaultValueDTO;
import com.lanlalor.transpilerserver.dtos.ORObjectDTO;
import com.lanlalor.transpilerserver.dtos.ORObjectPropertyDTO;
import com.lanlalor.transpilerserver.dtos.PrimaryObjectDTO;
import com.lanlalor.transpilerserver.utils.DBManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public class RefactorDAO extends BaseDAO {

	/**
	 * Connection target stored by the constructor; getDbManager reads these three fields on every
	 * call, so every method works against the same schema.
	 */
	private String _server;
	private int _port;

	private String _schemaName;

	/**
	 * Passes null to BaseDAO; every method shown gets its DBManager from the overridden
	 * getDbManager, which uses the three stored values.
	 */
	public RefactorDAO(String server, int port, String schemaName) throws Exception {
		super(null);

		this._server = server;
		this._port = port;
		this._schemaName = schemaName;
	}

	@Override
	protected DBManager getDbManager() throws Exception {
		// Returns a new instance on each call. Public methods close it with try-with-resources,
		// while the private helpers take an already open one, so a whole folder walk shares one
		// DBManager.
		return DBManager.getNewDBInstance(this._server, this._port, this._schemaName);
	}

	/**
	 * Code rows linked to one artifact through cf_artifact_map, limited to the project, to rows
	 * flagged in use and to components not marked deleted; DISTINCT collapses repeats that the
	 * joins produce for the same cf_code row.
	 */
	public List<CFCodeDTO> getCodedFLsUsedByArtifact(String artifactID, String projectID) throws Exception {
		try (DBManager dbm = this.getDbManager()) {
			String sql = "SELECT DISTINCT t1.* FROM cf_code t1 " +
					"INNER JOIN cf_artifact_map t2 ON t1.Component_ID = t2.Component_ID " +
					"INNER JOIN main_artifact_filesystem t3 ON t2.Component_ID = t3.ID " +
					"WHERE t1.IsUsedInOpkeyE='1' AND t2.Artifact_ID=? AND t3.p_id=? AND t3.Isdeleted='0'";
			// Bound in placeholder order: artifact ID first, then project ID.
			dbm.addParameter(artifactID);
			dbm.addParameter(projectID);
			DataTable dt = dbm.GetDataTable(sql);
			return dt.ToList(CFCodeDTO.class);
		}
	}

	private List<CFCodeDTO> getCodedFLsUsedByArtifactsOfFolder(DBManager dbm, String folderID, String projectID)
			throws Exception {
		// Every descendant of the folder, folders included, in depth-first order.
		List<PrimaryObjectDTO> allChildrens = getAllChildrens(dbm, folderID, projectID);

		// An empty folder returns the empty list below without creating either temporary table.
		if (allChildrens.size() > 0) {
			List<UUID> artifactIDs = new ArrayList<UUID>();
			List<UUID> componentIDs = new ArrayList<UUID>();

			for (PrimaryObjectDTO primaryObjectDTO : allChildrens) {
				// valueOf throws IllegalArgumentException if the stored type string matches no
				// ModuleType constant, which aborts the whole lookup.
				ModuleType moduleType = ModuleType.valueOf(primaryObjectDTO.file_type_ENUM);
				// Only object repositories, data repositories and components are kept. Components
				// go into both lists because code can be linked to them through the map and can
				// also belong to them directly. Example: a folder holding Component C and
				// DataRepository D gives artifactIDs [C, D] and componentIDs [C].
				if (moduleType != ModuleType.ObjectRepository && moduleType != ModuleType.DataRepository
						&& moduleType != ModuleType.Component) {
					continue;
				}
				artifactIDs.add(primaryObjectDTO.ID);
				if (moduleType == ModuleType.Component) {
					componentIDs.add(primaryObjectDTO.ID);
				}
			}

			List<CFCodeDTO> cflCodes = new ArrayList<CFCodeDTO>();

			String artifactTempTable = "_tmp_cfl_artifact_ids";
			// The query below joins this table by name, so it runs on the same dbm that created
			// it.
			createTemporaryTableAndInsertIDs(dbm, artifactTempTable, artifactIDs);

			String sql = "SELECT DISTINCT t1.* FROM cf_code t1 " +
					"INNER JOIN cf_artifact_map t2 ON t1.Component_ID = t2.Component_ID " +
					"INNER JOIN main_artifact_filesystem t3 ON t2.Component_ID = t3.ID " +
					"INNER JOIN " + artifactTempTable + " t4 " +
					"ON t2.Artifact_ID = t4.ID " +
					"WHERE t1.IsUsedInOpkeyE='1' AND t3.p_id=? AND t3.Isdeleted='0'";

			// Only the project ID is bound; the artifact filter comes from the join with the
			// temporary table.
			dbm.addParameter(projectID);
			DataTable dt = dbm.GetDataTable(sql);
			cflCodes.addAll(dt.ToList(CFCodeDTO.class));

			String componentTempTable = "_tmp_component_ids";
			createTemporaryTableAndInsertIDs(dbm, componentTempTable, componentIDs);

			// This picks up code rows owned directly by components in the folder, as opposed to
			// code they reference through cf_artifact_map; like every lookup here, only rows in use
			// of components that are not deleted.
			sql = "Select DISTINCT t1.* FROM cf_code t1 "
					+ "INNER JOIN " + componentTempTable + " As t2 On t1.Component_ID=t2.ID "
					+ "INNER JOIN main_artifact_filesystem t3 ON t2.ID = t3.ID "
					+ "WHERE t1.IsUsedInOpkeyE='1' AND t3.Isdeleted='0'";

			// No parameter is bound here: project membership follows from the component IDs, which
			// came from the project-scoped tree walk.
			dt = dbm.GetDataTable(sql);
			cflCodes.addAll(dt.ToList(CFCodeDTO.class));

			// Removes rows found by both queries, such as a component's own code that is also
			// linked through the map, as far as CFCodeDTO's equals and hashCode treat them as
			// equal; the returned order is not the query order.
			HashSet<CFCodeDTO> set = new HashSet<>(cflCodes);
			return new ArrayList<>(set);
		}

		return new ArrayList<CFCodeDTO>();
	}

	public List<CFCodeDTO> getAllCodedFLs(String projectID)
			throws Exception {
		try (DBManager dbm = this.getDbManager()) {
			// No DISTINCT here; the join goes to the component's own filesystem row rather than
			// through cf_artifact_map.
			String sql = "SELECT t1.* FROM cf_code t1 INNER JOIN main_artifact_filesystem t2 ON  t2.ID = t1.Component_ID " +
					"WHERE t1.IsUsedInOpkeyE='1' AND t2.p_id=? AND t2.Isdeleted='0'";
			dbm.addParameter(projectID);
			DataTable dt = dbm.GetDataTable(sql);
			return dt.ToList(CFCodeDTO.class);
		}
	}

	/**
	 * cflID is a component ID: it matches cf_code.Component_ID in the first update and the
	 * filesystem row ID in the second, whose modified_on is set to the current UTC time after the
	 * code is written.
	 */
	public void UpdateCodedFL(String cflID, String userCode) throws Exception {
		try (DBManager dbm = this.getDbManager()) {
			String sql = "UPDATE cf_code SET UserCode=? where Component_ID=?";
			dbm.addParameter(userCode);
			dbm.addParameter(cflID);

			dbm.executeUpdate(sql);

			sql = "UPDATE main_artifact_filesystem SET modified_on=? where ID = ?";
			dbm.addParameter(DateTime.getCurrentDateTimeStringInUTC());
			dbm.addParameter(cflID);

			dbm.executeUpdate(sql);
		}
	}

	private List<PrimaryObjectDTO> getAllChilds(DBManager dbm, String parentID, String projectID) throws Exception {
		// The LEFT JOIN with the IS NULL test keeps only artifacts that have no flow_category row,
		// and the listed types are excluded outright. Deleted rows are not filtered here but by
		// the later code queries, and results follow the stored position.
		String sql = "Select t1.* , t2.description , t2.expectedresult from main_artifact_filesystem t1 Left join main_artifact_clob t2 on t2.id = t1.id "
				+ "LEFT JOIN flow_category t3 ON t3.flow_id = t1.ID "
				+ "WHERE t1.file_type_ENUM NOT IN('ServiceRepository','BDD_Gherkin_Stories','EventHandler','MBT','Sparkin','BP_Group') "
				+ "AND t3.flow_id IS NULL "
				+ "AND t1.parentid=? AND t1.p_id=? order by t1.position";
		dbm.addParameter(parentID);
		dbm.addParameter(projectID);
		DataTable dt = dbm.GetDataTable(sql);
		return dt.ToList(PrimaryObjectDTO.class);
	}

	/**
	 * Pre-order walk: each folder is added before its contents. Each folder costs one getAllChilds
	 * query, and recursion depth grows with folder nesting.
	 */
	private List<PrimaryObjectDTO> getAllChildrens(DBManager dbm, String artifactID, String projectID) throws Exception {
		List<PrimaryObjectDTO> allChildrens = new ArrayList<>();
		List<PrimaryObjectDTO> DTOs = getAllChilds(dbm, artifactID, projectID);
		for (PrimaryObjectDTO dto : DTOs) {
			if (ModuleType.valueOf(dto.file_type_ENUM) == ModuleType.Folder) {
				allChildrens.add(dto);
				List<PrimaryObjectDTO> subDTOs = getAllChildrens(dbm, dto.ID.toString(), projectID);
				allChildrens.addAll(subDTOs);
			} else {
				allChildrens.add(dto);
			}
		}
		return allChildrens;
	}

	/**
	 * Code rows owned by the given components within the project; unlike the folder lookups,
	 * deletion state is not checked.
	 */
	public List<CFCodeDTO> getCodedFLs(List<UUID> componentIDs, String projectID) throws Exception {
		try (DBManager dbm = this.getDbManager()) {
			String componentTempTable = "_tmp_Component_ids";
			createTemporaryTableAndInsertIDs(dbm, componentTempTable, componentIDs);

			String sql = "SELECT DISTINCT t1.* FROM cf_code t1 "
					+ "INNER JOIN " + componentTempTable + " As t2 On t1.Component_ID=t2.ID "
					+ "INNER JOIN main_artifact_filesystem t3 ON t2.ID = t3.ID "
					+ "WHERE t1.IsUsedInOpkeyE='1' AND t3.p_id=?";

			dbm.addParameter(projectID);
			DataTable dt = dbm.GetDataTable(sql);
			return dt.ToList(CFCodeDTO.class);
		}
	}

	public CFCodeDTO getCodedFL(String componentID, String projectID) throws Exception {
		try (DBManager dbm = this.getDbManager()) {
			String sql = "SELECT DISTINCT t1.* FROM cf_code t1  "
					+ "INNER JOIN main_artifact_filesystem t2 ON t2.ID = t1.Component_ID  "
					+ "WHERE t1.Component_ID=? AND t1.IsUsedInOpkeyE='1' AND t2.p_id=?";
			dbm.addParameter(componentID);
			dbm.addParameter(projectID);
			DataTable dt = dbm.GetDataTable(sql);
			List<CFCodeDTO> cfls = dt.ToList(CFCodeDTO.class);
			// Returns the first row, or null when the component has no in-use code row in the
			// project.
			if (cfls.size() > 0)
				return cfls.get(0);
			return null;
		}
	}

	/**
	 * Same query as the single-artifact lookup, but for many artifacts at once, with the IDs
	 * passed through a temporary table.
	 */
	public List<CFCodeDTO> getCodedFLsUsedByArtifacts(List<UUID> artifactIDs, String projectID)
			throws Exception {
		try (DBManager dbm = this.getDbManager()) {
			String artifactTempTable = "_tmp_cfl_artifacts";
			createTemporaryTableAndInsertIDs(dbm, artifactTempTable, artifactIDs);

			String sql = "SELECT DISTINCT t1.* FROM cf_code t1 " +
					"INNER JOIN cf_artifact_map t2 ON t1.Component_ID = t2.Component_ID " +
					"INNER JOIN main_artifact_filesystem t3 ON t2.Component_ID = t3.ID " +
					"INNER JOIN " + artifactTempTable
					+ " t4 ON t2.Artifact_ID = t4.ID WHERE t1.IsUsedInOpkeyE='1' AND t3.p_id=? AND t3.Isdeleted='0'";

			dbm.addParameter(projectID);
			DataTable dt = dbm.GetDataTable(sql);
			return dt.ToList(CFCodeDTO.class);
		}
	}

	/**
	 * Each folder is walked on one shared DBManager, and the combined results are deduplicated
	 * again, since folders given together, or nested in one another, can yield the same code rows.
	 */
	public List<CFCodeDTO> getCodedFLsUsedByArtifactsOfFolder(List<UUID> folderIDs, String projectID)
			throws Exception {

		List<CFCodeDTO> cflCodes = new ArrayList<CFCodeDTO>();

		try (DBManager dbm = this.getDbManager()) {

			for (UUID folderID : folderIDs) {
				cflCodes.addAll(getCodedFLsUsedByArtifactsOfFolder(dbm, folderID.toString(), projectID));
			}
		}

		HashSet<CFCodeDTO> set = new HashSet<>(cflCodes);
		List<CFCodeDTO> uniqueCFLs = new ArrayList<>(set);

		return uniqueCFLs;
	}

	public List<CFCodeDTO> getCodedFLsUsedByArtifactsOfFolder(String folderID, String projectID)
			throws Exception {
		try (DBManager dbm = this.getDbManager()) {
			return getCodedFLsUsedByArtifactsOfFolder(dbm, folderID, projectID);
		}
	}

	public List<ComponentInputParameterDTO> getComponentInputParameters(String componentID) throws Exception {
		try (DBManager dbm = this.getDbManager()) {
			String sql = "SELECT * FROM component_input_parameters WHERE Component_ID=? ORDER BY Position";
			dbm.addParameter(componentID);
			DataTable dtInputParams = dbm.GetDataTable(sql);
			List<ComponentInputParameterDTO> inputParams = dtInputParams.ToList(ComponentInputParameterDTO.class);

			// Default values for all of the component's parameters come back in one query and are
			// matched to their parameter in memory by IP_ID.
			sql = "select * from component_input_parameter_default_values t1 " +
					"inner join component_input_parameters t2 on t1.IP_ID=t2.IP_ID  " +
					"inner join main_artifact_filesystem t3 on t2.Component_id=t3.id " +
					"where t3.id=?";

			dbm.addParameter(componentID);
			DataTable dtInputParamDefaultVals = dbm.GetDataTable(sql);
			List<InputParameterDefaultValueDTO> inputParamsDefaultValues = dtInputParamDefaultVals
					.ToList(InputParameterDefaultValueDTO.class);

			// Example: parameters P1 and P2, with two default-value rows for P1, give P1 a
			// DefaultValues list of two entries. P2 is left as loaded, because the field is
			// assigned only when a match exists.
			for (ComponentInputParameterDTO inputParameter : inputParams) {
				List<InputParameterDefaultValueDTO> dvs = inputParamsDefaultValues.stream()
						.filter(f -> f.IP_ID.equals(inputParameter.IP_ID)).collect(Collectors.toList());
				if (dvs != null && dvs.size() > 0) {
					ArrayList<Object> listofDefaultValues = new ArrayList<Object>(dvs);
					inputParameter.DefaultValues = listofDefaultValues;
				}
			}

			return inputParams;
		}
	}

	public List<ComponentOutputParameterDTO> getComponentOutputParameters(String componentID) throws Exception {
		try (DBManager dbm = this.getDbManager()) {
			String sql = "SELECT * FROM component_output_parameters WHERE Component_ID=? ORDER BY Position";
			dbm.addParameter(componentID);
			DataTable dtOutputParams = dbm.GetDataTable(sql);
			return dtOutputParams.ToList(ComponentOutputParameterDTO.class);
		}
	}

	/**
	 * Distinct repository objects referenced by the Object_ID column of the component's input
	 * parameters.
	 */
	public List<ORObjectDTO> getORObjectsUsedInComponentInputParameters(String componentID) throws Exception {
		try (DBManager dbm = this.getDbManager()) {
			String sql = "SELECT distinct o.* FROM or_objects o " +
					" INNER JOIN component_input_parameters i ON i.Object_ID = o.Object_ID " +
					" WHERE i.Component_ID=?";
			dbm.addParameter(componentID);
			DataTable dt = dbm.GetDataTable(sql);
			return dt.ToList(ORObjectDTO.class);
		}
	}

	/**
	 * Properties of all given objects come back in one list, ordered by Position across the whole
	 * set rather than grouped per object.
	 */
	public List<ORObjectPropertyDTO> getORObjectProperties(List<UUID> objectIDs) throws Exception {
		try (DBManager dbm = this.getDbManager()) {
			String tempTable = "_tmp_object_ids";
			createTemporaryTableAndInsertIDs(dbm, tempTable, objectIDs);

			String sql = "SELECT t1.* FROM or_object_properties t1 " +
					" INNER JOIN " + tempTable + " t2 ON " +
					" t1.Object_ID = t2.ID order by t1.Position";

			DataTable dt = dbm.GetDataTable(sql);
			return dt.ToList(ORObjectPropertyDTO.class);
		}
	}
}
