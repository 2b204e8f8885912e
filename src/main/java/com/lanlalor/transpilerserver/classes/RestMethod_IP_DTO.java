/*
 * Holds public mutable fields with no logic and is Serializable. IsArgument, IsOptional and IsFile
 * start false, and Position starts at -1.
 */
package com.lanlalor.transpilerserver.classes;

import com.lanlalor.transpilerserver.dtos.DTOBase;

import java.io.Serializable;
import java.util.UUID;

/**
 Data transfer object to store input parameters of a REST method.
 */
public class RestMethod_IP_DTO extends DTOBase implements Serializable{

    public UUID IP_ID;
    public UUID Method_ID;
    public String Name;
    public String DefaultValue;
    public String Style_Enum;
	public boolean IsArgument=false;
	public boolean IsOptional=false;
	public String Description;
	public String ContentType;
	public boolean IsFile;
	public int Position = -1;
	public UUID Tracking_Id;
	public UUID referenced_parameter_id;

}
