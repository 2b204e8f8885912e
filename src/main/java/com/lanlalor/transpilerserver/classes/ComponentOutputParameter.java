/*
 * Wraps an output-parameter DTO, reading and writing its public fields directly, and keeps a prior
 * name alongside it. Parameters sort by position, and getVariableName turns the display name into
 * an identifier.
 */
package com.lanlalor.transpilerserver.classes;

import com.lanlalor.transpilerserver.dtos.ComponentOutputParameterDTO;
import com.lanlalor.transpilerserver.utils.HelperUtility;

import java.util.UUID;

public class ComponentOutputParameter extends Modified implements Comparable<ComponentOutputParameter>{
	private ComponentOutputParameterDTO _myDTO;
	/**
	 * Kept outside the DTO; getOldName and getOldVariableName both read this one field, and both
	 * their setters write it.
	 */
	private String oldName;

	/**
	 * Creates a fresh DTO so the accessors have a target to write into.
	 */
	public ComponentOutputParameter() {
		this._myDTO = new ComponentOutputParameterDTO();
	}
	
	public ComponentOutputParameter(ComponentOutputParameterDTO dto) {
		this._myDTO = dto;
	}
	
	public ComponentOutputParameterDTO getDto() {
		return _myDTO;
	}

	public UUID getOp_id() {
		return _myDTO.OP_ID;
	}

	public void setOp_id(UUID op_id) {
		this._myDTO.OP_ID = op_id;
	}

	public String getName() {
		return _myDTO.Name;
	}

	public void setName(String name) {
		this._myDTO.Name = name;
	}

	public String getType() {
		return _myDTO.Type;
	}

	public void setType(String type) {
		this._myDTO.Type = type;
	}

	public UUID getComponentstep_oa_id() {
		return _myDTO.ComponentStep_OA_ID;
	}

	public void setComponentstep_oa_id(UUID oa_id) {
		this._myDTO.ComponentStep_OA_ID = oa_id;
	}

	public void setComponent_id(UUID componentID) {
		this._myDTO.Component_ID = componentID;		
	}

	public UUID getComponent_id() {
		return _myDTO.Component_ID;		
	}

	public String getDescription() {
		return _myDTO.Description;
	}

	public void setDescription(String description) {
		this._myDTO.Description = description;
	}

	public int getPosition() {
		return _myDTO.Position;
	}

	public void setPosition(int position) {
		this._myDTO.Position = position;		
	}
	
	public String getOldName() {
		return oldName;
	}

	public void setOldName(String oldName) {
		this.oldName = oldName;
	}
	
	public String getOldVariableName() {
		return this.oldName;
	}

	public void setOldVariableName(String oldName) {
		this.oldName = oldName;
	}

	/**
	 * Orders by ascending position: positions 2 and 5 give -3, so the first sorts ahead.
	 */
	@Override
	public int compareTo(ComponentOutputParameter arg0) {
		return this.getPosition()-arg0.getPosition();
	}
	
	/**
	 * After the helper strips special characters, spaces become underscores and parentheses and
	 * asterisks are dropped. A blank result yields unknownVar, and a name the helper rejects gets
	 * an o prefix, so a rejected 2x becomes o2x.
	 */
	public String getVariableName() {
		String varName=HelperUtility.getInstance().removeSpecialCharacters(getName());
		varName=varName.replaceAll(" ", "_").replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("\\*", "");
		if (varName.trim().isEmpty()) {
			return "unknownVar";
		} else if (!HelperUtility.getInstance().checkVariableNameIsValid(varName)) {
			return "o"+varName;
		}
		return varName;
	}
}
