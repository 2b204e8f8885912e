/*
 * One property of an object: name, untyped value, data type defaulting to String, and used, regex,
 * encrypted and editable flags.
 */
package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.UUID;

public class ORObjectPropertyDTO extends DTOBase implements Serializable {

    public UUID Property_ID;
    public UUID Object_ID;
    public String Property;
    public Object Value;
    public String DataType = "String";
    public boolean IsUsed;
    public boolean IsRegex;
    public boolean IsEncrypted;
    public boolean IsEditable;
    /**
     * Starts at -1 until a position is set.
     */
    public int Position = -1;
    public String PluginSpecificity;
    public UUID F_ID;

}
