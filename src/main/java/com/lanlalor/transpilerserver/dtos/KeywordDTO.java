/*
 * Public-field record of a keyword: name, descriptions, output type, associated method, class,
 * type, deprecation reason and deleted flag.
 */
package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.UUID;

public class KeywordDTO extends DTOBase implements Serializable {

    public UUID KeywordID;
    public String Name;
    public String OutputType;
    public String Description;
    public String AssociatedMethod;
    public String KeywordType;
    /**
     * Named Class as a field; legal in Java because only lowercase class is reserved.
     */
    public String Class;
    public UUID PluginID;
    public String OutputDescription;
    public String Deprecation_Reason;
    public boolean IsDeleted;
    public String KeywordDescription;
    public String KeywordExpectedResult;

}
