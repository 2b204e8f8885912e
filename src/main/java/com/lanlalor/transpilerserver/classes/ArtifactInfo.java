/*
 * Carries a project's session identifiers, database locations and list of artifact DTOs as a plain
 * bean with getters and setters.
 */
package com.lanlalor.transpilerserver.classes;

import com.lanlalor.transpilerserver.dtos.ArtifactDTO;

import java.util.ArrayList;
import java.util.List;

public class ArtifactInfo {
	private String ProjectID;
	private String SessionID;
	private String SqliteDBPath;
	private String MySqlConnectionString;
	/**
	 * Starts as an empty list, so getArtifacts returns a list rather than null until setArtifacts
	 * replaces it; the getter hands out this same list, so a caller's edits change it.
	 */
	private List<ArtifactDTO> Artifacts = new ArrayList<ArtifactDTO>();
	
	public ArtifactInfo() {
		
	}
	
	public String getSessionID() {
		return SessionID;
	}
	public void setSessionID(String sessionID) {
		this.SessionID = sessionID;
	}
	public String getSqliteDBPath() {
		return SqliteDBPath;
	}
	public void setSqliteDBPath(String sqliteDBPath) {
		this.SqliteDBPath = sqliteDBPath;
	}
	public List<ArtifactDTO> getArtifacts() {
		return Artifacts;
	}
	public void setArtifacts(List<ArtifactDTO> artifacts) {
		this.Artifacts = artifacts;
	}
	public String getMySqlConnectionString() {
		return MySqlConnectionString;
	}
	public void setMySqlConnectionString(String mySqlConnectionString) {
		this.MySqlConnectionString = mySqlConnectionString;
	}
	public String getProjectID() {
		return ProjectID;
	}
	public void setProjectID(String projectID) {
		this.ProjectID = projectID;
	}

	/**
	 * Prints the identifiers and connection settings after a leading newline but leaves out the
	 * artifact list.
	 */
	@Override
	public String toString() {
		return "\nArtifactInfo [ProjectID=" + ProjectID + ", SessionID=" + SessionID + ", SqliteDBPath=" + SqliteDBPath
				+ ", MySqlConnectionString=" + MySqlConnectionString + "]";
	}
	
	
	
}
