package com.lanlalor.transpilerserver.dtos;

import java.util.UUID;

/**
 * Unlike the other request DTOs, this one has getters and setters and does not extend DTOBase, so
 * getClone is unavailable.
 */
public class UpdateGlobalVariablesOfCFLDTO
{

    //property to store project ID
    public UUID projectId;
    
    //property to store connection string
    public String connectionString;
    
    /**
     * property to store Component ID
     */
    public UUID componentID;
    
    /**
     * property to store CFL code
     */
    public String CflCode;

    public UUID getProjectId() {
        return projectId;
    }

    public void setProjectId(UUID projectId) {
        this.projectId = projectId;
    }

    public String getConnectionString() {
        return connectionString;
    }

    public void setConnectionString(String connectionString) {
        this.connectionString = connectionString;
    }

    public UUID getComponentID() {
        return componentID;
    }

    public void setComponentID(UUID componentID) {
        this.componentID = componentID;
    }

    public String getCflCode() {
        return CflCode;
    }

    /**
     * The parameter shares the field name CflCode, so the this qualifier is needed to assign the
     * field.
     */
    public void setCflCode(String CflCode) {
        this.CflCode = CflCode;
    }

}
