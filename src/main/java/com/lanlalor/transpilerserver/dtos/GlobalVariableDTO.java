/*
 * Public-field record of a global variable: name, untyped value, data type, position, deleted and
 * externally updatable flags, plus related IDs.
 */
package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.UUID;

public class GlobalVariableDTO extends DTOBase implements Serializable {

    public UUID GV_ID;
    public String Name;
    /**
     * Held as Object, so the runtime type is not bound to DataType; readers must cast.
     */
    public Object Value;
    public String DataType = "String";     //[Default datatype for GV is String]
    public boolean ExternallyUpdatable;
    public UUID Attachment_ID;
    public int Position;
    public UUID MobAndroidApp_ID;
    public UUID MobIOSApp_ID;
    public UUID MobDevice_ID;
    public UUID GlobalCollection_ID;
    public boolean IsDeleted;
    public UUID Tracking_ID;

}
