/*
 * Public-field record of one component input parameter: name, type, mandatory flag, position,
 * default value or values, and optional related IDs.
 */
package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

public class ComponentInputParameterDTO extends DTOBase implements Serializable {

    public UUID Component_ID;
    public UUID IP_ID;
    public String Name;
    /**
     * defaultValue is scalar, List<Object> is array
     */
    public Object DefaultValue;
    /**
     * Starts as an empty list, not null, so array defaults can be added without a check;
     * DefaultValue holds the scalar case.
     */
    public ArrayList<Object> DefaultValues = new ArrayList<>();
    public boolean IsMandatory;
    public String Description;
    public String Type;
    public UUID Attachment_ID;
    public int Position;
    public UUID MobAndroidApp_ID;
    public UUID MobIOSApp_ID;
    public UUID MobDevice_ID;
    public UUID GlobalCollection_ID;
    public UUID PrivateCollection_ID;
    public UUID Tracking_ID;
    public UUID Object_ID;

}
