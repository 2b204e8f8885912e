/*
 * Keyword argument record that neither extends DTOBase nor implements Serializable; fields start
 * as null, empty strings, false or -1.
 */
package com.lanlalor.transpilerserver.dtos;

import java.util.UUID;

public class KeywordInputParameterDTO {

    public UUID ArgID = null;
    public UUID KeywordID = null;
    public String Name = "";
    public String description = "";
    public String DataType = "";
    public int Position = -1;
    public boolean IsOptional = false;
    public Object DefaultValue = null;
    public boolean isUsed = false;

}
