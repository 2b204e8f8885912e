package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;

public class SoapMethod_IP_DTO extends DTOBase implements Serializable {

    public java.util.UUID IP_ID;
    public java.util.UUID Parent_IP_ID;
    public java.util.UUID Method_ID;
    public java.lang.String Name;
    public java.lang.String DataType_ENUM;
    public java.lang.Object DefaultValue;
    public java.lang.String xmlNamespace;
    public boolean IsArgument = false;
    public boolean IsOptional = false;
    /**
     * minOccur defaults to 0 and maxOccur to 1, so an unset parameter allows at most one
     * occurrence. Position starts at -1.
     */
    public int minOccur = 0;
    public int maxOccur = 1;
    public int Position = -1;
    public java.util.UUID Tracking_ID;



}
