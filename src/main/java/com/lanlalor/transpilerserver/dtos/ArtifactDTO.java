/*
 * Carries one artifact between client and server as a serializable bean. Apart from getters and
 * setters, it derives names for generated code: getPackageName builds a package from packagePath
 * and the name, and the variable-name getters reuse ORObject's static conversion. parentArtifact
 * can hold the parent's own DTO, so toString prints that parent's text inside its own.
 */
package com.lanlalor.transpilerserver.dtos;

import com.lanlalor.transpilerserver.classes.ORObject;
import com.lanlalor.transpilerserver.opkeycore.refactor.SimpleRefactor;
import com.lanlalor.transpilerserver.utils.HelperUtility;

import java.io.Serializable;

/**
 * One artifact as the client lists it. packagePath is the backslash-separated workspace path of
 * the folder that holds the artifact, e.g. "Project Workspace\Folder1".
 */
public class ArtifactDTO extends DTOBase implements Serializable {

	/**
	 * The file_type_ENUM names of ModuleType.
	 */
	public enum MODULETYPE {
		AllUnified, Component, ServiceRepository, Flow, Suite, ObjectRepository, BDD_Gherkin_Stories, Execution,
		DataRepository, EventHandler, Folder, CodedFunction, BP_Group, MBT, Sparkin
	}

	private String id;
	private String name;
	/**
	 * As the test helpers fill main_artifact_filesystem, p_id holds the project id and ParentId
	 * the id of the containing artifact.
	 */
	private String parentid;
	private String p_id;
	private int position;
	/**
	 * toString prints the constant's name, e.g. file_type_enum=Component.
	 */
	private MODULETYPE file_type_enum;
	private String created_on;
	private String created_by;
	private String modified_on;
	private String modified_by;
	private ArtifactDTO parentArtifact;
	private String packagePath;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getParentid() {
		return parentid;
	}
	public void setParentid(String parentid) {
		this.parentid = parentid;
	}
	public String getP_id() {
		return p_id;
	}
	public void setP_id(String p_id) {
		this.p_id = p_id;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public MODULETYPE getFile_type_enum() {
		return file_type_enum;
	}
	public void setFile_type_enum(MODULETYPE file_type_enum) {
		this.file_type_enum = file_type_enum;
	}
	public String getCreated_on() {
		return created_on;
	}
	public void setCreated_on(String created_on) {
		this.created_on = created_on;
	}
	public String getCreated_by() {
		return created_by;
	}
	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}
	public String getModified_on() {
		return modified_on;
	}
	public void setModified_on(String modified_on) {
		this.modified_on = modified_on;
	}
	public String getModified_by() {
		return modified_by;
	}
	public void setModified_by(String modified_by) {
		this.modified_by = modified_by;
	}
	public ArtifactDTO getParentArtifact() {
		return parentArtifact;
	}
	public void setParentArtifact(ArtifactDTO parentArtifact) {
		this.parentArtifact = parentArtifact;
	}
	public String getPackagePath() {
		return packagePath;
	}
	public void setPackagePath(String packagePath) {
		this.packagePath = packagePath;
	}

	/**
	 * The package SimpleRefactor gives this artifact, e.g. "allartifacts.folder1.Login_Helper".
	 */
	public String getPackageName() {
		// Only the path part is lower-cased; the name part keeps its case, as the Login_Helper in
		// the example shows, where the space has become an underscore.
		return new SimpleRefactor().convertIntoPackageName(packagePath).toLowerCase() + "."
				+ HelperUtility.getInstance().removeSpecialCharacters(name);
	}

	/**
	 * Delegates to ORObject's static helper, so any change there also changes artifact variable
	 * names.
	 */
	public String getVariableName() {
		return ORObject.getVariableName(name);
	}

	/**
	 * Returns exactly the value of getVariableName.
	 */
	public String getCodedComponentVariableName() {
		return getVariableName();
	}

	@Override
	public String toString() {
		// The leading newline puts each DTO on its own line when a list of them is printed. The
		// controller test looks for the "ArtifactDTO [id=" and "packagePath=...]" pieces of this
		// text in console output, so changing the format breaks that test.
		return "\nArtifactDTO [id=" + id + ", name=" + name + ", parentid=" + parentid + ", p_id=" + p_id
				+ ", position=" + position + ", file_type_enum=" + file_type_enum + ", created_on=" + created_on
				+ ", created_by=" + created_by + ", modified_on=" + modified_on + ", modified_by=" + modified_by
				+ ", parentArtifact=" + parentArtifact + ", packagePath=" + packagePath + "]";
	}
}
