/*
 * Public-field record of an object under OR_ID, with optional parent object, name, type, position,
 * smart-identification and updatable flags, and audit fields.
 */
package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.UUID;

public class ORObjectDTO extends DTOBase implements Serializable {

    public UUID Object_ID;
    public UUID OR_ID;
    public UUID Parent_Object_ID;
    public String Name;
    public String OpkeyType;
    /**
     * Starts at -1 until a position is set.
     */
    public int Position = -1;
    public UUID CreatedBy;
    /**
     * Dates default to LocalDateTime.MIN rather than null; timezone text is kept apart in the _tz
     * strings.
     */
    public LocalDateTime CreatedOn = LocalDateTime.MIN;
    public UUID ModifiedBy;
    public LocalDateTime ModifiedOn = LocalDateTime.MIN;
    public boolean UseSmartIdentification;
    public boolean isUpdatable;
    //[It contains timezone info added to CreatedOn format]
    public String CreatedOn_tz;
    /**
     * Timezone text for ModifiedOn, as CreatedOn_tz is for CreatedOn.
     */
    public String ModifiedOn_tz;
    public UUID Tracking_ID;

}
