/*
 * Public-field record of a collection variable with name, data type, position and owning IDs.
 */
package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.UUID;

public class CollectionVariableDTO extends DTOBase implements Serializable {

    public UUID CollectionVariableID;
    public String Name;
    public String DataType_Enum;
    public UUID ProjectID;
    public int Position;
    public UUID Artifact_ID;
    public UUID Tracking_ID;


    @Override
    public String toString() {
        // Shows only the name in list displays; a null Name yields null.
        return this.Name;
    }

}
