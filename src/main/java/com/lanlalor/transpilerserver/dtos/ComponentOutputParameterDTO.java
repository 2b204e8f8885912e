/*
 * Public-field record of one component output parameter: name, type, description, position and a
 * ComponentStep_OA_ID link.
 */
package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.UUID;

public class ComponentOutputParameterDTO extends DTOBase implements Serializable {

    public UUID Component_ID;
    public UUID OP_ID;
    public String Name;
    public UUID ComponentStep_OA_ID;
    public String Description;
    public String Type;
    public int Position;
    public UUID Tracking_ID;

}
