/*
 * One input parameter of the method Method_ID, optionally nested under Parent_IP_ID, with data
 * type, default value, namespace and flags.
 */
package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.UUID;

public class SoapMethod_IP_DTO extends DTOBase implements Serializable {

    public UUID IP_ID;
    public UUID Parent_IP_ID;
    public UUID Method_ID;
    public String Name;
    public String DataType_ENUM;
    public Object DefaultValue;
    public String xmlNamespace;
    public boolean IsArgument = false;
    public boolean IsOptional = false;
    /**
     * Occurrence bounds default to 0 and 1, and Position to -1.
     */
    public int minOccur = 0;
    public int maxOccur = 1;
    public int Position = -1;
    public UUID Tracking_ID;



}
