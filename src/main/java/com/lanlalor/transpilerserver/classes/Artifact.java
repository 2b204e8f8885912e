/*
 * Wraps an artifact DTO and exposes its properties through pass-through getters and setters, so
 * reads and writes land on the wrapped DTO. The parent artifact, package path and package name are
 * instead copied out at construction and kept in this object. It also supplies a digit-based check
 * on candidate names.
 */
package com.lanlalor.transpilerserver.classes;

import com.lanlalor.transpilerserver.dtos.ArtifactDTO;

public class Artifact implements ISourceCodeConvertible{
	/**
	 * The wrapped DTO; most accessors read and write it directly, so changes show to anyone else
	 * holding the same DTO.
	 */
	private ArtifactDTO _dto;
	private ArtifactDTO parentArtifact;
	private String packagePath;
	private String packageName;

	/**
	 * The three copied values are snapshots: later setters here do not update the DTO, and later
	 * DTO changes do not reach these fields.
	 */
	public Artifact(ArtifactDTO baseArtifactDTO) {
		this._dto = baseArtifactDTO;
		this.parentArtifact=baseArtifactDTO.getParentArtifact();
		this.packagePath=baseArtifactDTO.getPackagePath();
		this.packageName=baseArtifactDTO.getPackageName();
	}

	public ArtifactDTO get_dto() {
		return _dto;
	}
	
	public String getModified_on() {
		return this._dto.getModified_on();
	}

	public void setModified_on(String modified_on) {
		this._dto.setModified_on(modified_on);
	}

	public String getCreated_by() {
		return this._dto.getCreated_by();
	}

	public void setCreated_by(String created_by) {
		this._dto.setCreated_by(created_by);
	}

	public ArtifactDTO.MODULETYPE getFile_type_enum() {
		return this._dto.getFile_type_enum();
	}

	public void setFile_type_enum(ArtifactDTO.MODULETYPE file_type_enum) {
		this._dto.setFile_type_enum(file_type_enum);
	}

	public String getCreated_on() {
		return this._dto.getCreated_on();
	}

	public void setCreated_on(String created_on) {
		this._dto.setCreated_on(created_on);
	}

	public String getName() {
		return this._dto.getName();
	}

	public void setName(String name) {
		this._dto.setName(name);
	}

	public String getModified_by() {
		return this._dto.getModified_by();
	}

	public void setModified_by(String modified_by) {
		this._dto.setModified_by(modified_by);
	}

	public String getId() {
		return this._dto.getId();
	}

	public void setId(String id) {
		this._dto.setId(id);
	}

	public int getPosition() {
		return this._dto.getPosition();
	}

	public void setPosition(int position) {
		this._dto.setPosition(position);
	}

	public String getP_id() {
		return this._dto.getP_id();
	}

	public void setP_id(String p_id) {
		this._dto.setP_id(p_id);
	}

	public String getParentid() {
		return this._dto.getParentid();
	}

	public void setParentid(String parentid) {
		this._dto.setParentid(parentid);
	}


	@Override
	public String getVariableName() {
		return this._dto.getVariableName();
	}

	public String getCodedComponentVariableName() {
		return this._dto.getCodedComponentVariableName();
	}

	/**
	 * Rejects a name that parses wholly as an int or starts with a digit: "42" and "-5" fail at
	 * the first parse and "7up" fails on its first character, while "up7" and "-a" pass. An empty
	 * string throws StringIndexOutOfBoundsException from charAt, and null throws
	 * NullPointerException there.
	 */
	@Override
	public boolean checkVariableNameIsValid(String packagename) {
		try {
			Integer.parseInt(packagename);
			return false;
		} catch (NumberFormatException e) {
			try {
				Integer.parseInt(String.valueOf(packagename.charAt(0)));
				return false;
			} catch (NumberFormatException e1) {
				return true;
			}
		}
	}
	@Override
	public String getPackagePath() {
		return packagePath;
	}
	@Override
	public void setPackagePath(String packagePath) {
		this.packagePath = packagePath;		
	}
	@Override
	public String getPackageName() {
		return packageName;
	}
	@Override
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public ArtifactDTO getParentArtifact() {
		return parentArtifact;
	}

	public void setParentArtifact(ArtifactDTO parentArtifact) {
		this.parentArtifact = parentArtifact;
	}
}
