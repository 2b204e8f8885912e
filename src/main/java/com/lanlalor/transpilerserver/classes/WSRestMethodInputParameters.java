/*
 * Holds the fields of one input parameter of a REST service method as a mutable bean. A parameter
 * can carry a list of nested parameters of the same type, so a tree of parameters is built by
 * adding children to that list. A RestMethod_IP_DTO can be attached through the constructor or
 * set_dto, and is kept beside the fields without being copied into them.
 */
package com.lanlalor.transpilerserver.classes;

import java.util.ArrayList;
import java.util.List;

public class WSRestMethodInputParameters {

	public WSRestMethodInputParameters() {
	}
	
	/**
	 * Only stores the DTO; every other field keeps its default (0, null or false) and the nested
	 * list starts empty, so callers fill them in with the setters.
	 */
	public WSRestMethodInputParameters(RestMethod_IP_DTO dto) {
		this._dto = dto;
	}
	
	private int clustering_key;
	private String ip_id;
	private String tracking_id;
	private String method_id;
	private String name;
	private String defaultvalue;
	private boolean isargument;
	private boolean isoptional;
	private int position;
	private String style_enum;
	private String description;
	private boolean isfile;
	private String contenttype;
	/**
	 * Starts as an empty list, so the getter returns null only if a caller passes null to the
	 * setter; the setter keeps the given list object itself, so later changes to that list show up
	 * here.
	 */
	private List<WSRestMethodInputParameters> restMethodInputParameters = new ArrayList<>();
	private RestMethod_IP_DTO _dto;
	
	public int getClustering_key() {
		return clustering_key;
	}
	public void setClustering_key(int clustering_key) {
		this.clustering_key = clustering_key;
	}
	public String getIp_id() {
		return ip_id;
	}
	public void setIp_id(String ip_id) {
		this.ip_id = ip_id;
	}
	public String getTracking_id() {
		return tracking_id;
	}
	public void setTracking_id(String tracking_id) {
		this.tracking_id = tracking_id;
	}
	public String getMethod_id() {
		return method_id;
	}
	public void setMethod_id(String method_id) {
		this.method_id = method_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDefaultvalue() {
		return defaultvalue;
	}
	public void setDefaultvalue(String defaultvalue) {
		this.defaultvalue = defaultvalue;
	}
	public boolean isIsargument() {
		return isargument;
	}
	public void setIsargument(boolean isargument) {
		this.isargument = isargument;
	}
	public boolean isIsoptional() {
		return isoptional;
	}
	public void setIsoptional(boolean isoptional) {
		this.isoptional = isoptional;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public String getStyle_enum() {
		return style_enum;
	}
	public void setStyle_enum(String style_enum) {
		this.style_enum = style_enum;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean isIsfile() {
		return isfile;
	}
	public void setIsfile(boolean isfile) {
		this.isfile = isfile;
	}
	public String getContenttype() {
		return contenttype;
	}
	public void setContenttype(String contenttype) {
		this.contenttype = contenttype;
	}
	
	public List<WSRestMethodInputParameters> getRestMethodInputParameters() {
		return restMethodInputParameters;
	}
	
	public void setRestMethodInputParameters(List<WSRestMethodInputParameters> restMethodInputParameters) {
		this.restMethodInputParameters = restMethodInputParameters;
	}

	/**
	 * Returns "String" for every parameter, whatever its fields hold.
	 */
	public String getCustomDataType() {
		return "String";
	}

	public RestMethod_IP_DTO get_dto() {
		return _dto;
	}

	public void set_dto(RestMethod_IP_DTO _dto) {
		this._dto = _dto;
	}
	@Override
	public String toString() {
		// The leading newline puts each parameter on its own line when a list of them is printed,
		// and that happens here too, because the nested list and the DTO are rendered through
		// their own toString calls.
		return "\nWSRestMethodInputParameters [clustering_key=" + clustering_key + ", ip_id=" + ip_id + ", tracking_id="
				+ tracking_id + ", method_id=" + method_id + ", name=" + name + ", defaultvalue=" + defaultvalue
				+ ", isargument=" + isargument + ", isoptional=" + isoptional + ", position=" + position
				+ ", style_enum=" + style_enum + ", description=" + description + ", isfile=" + isfile
				+ ", contenttype=" + contenttype + ", restMethodInputParameters=" + restMethodInputParameters
				+ ", _dto=" + _dto + "]";
	}
}
