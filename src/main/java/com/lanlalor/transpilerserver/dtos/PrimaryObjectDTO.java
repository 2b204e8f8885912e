/*
 * Public-field record of a named artifact: description, expected result, file type, position,
 * parent, lock, freeze, shared, auto-created and deleted state, audit fields and full path.
 */
package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.UUID;

public class PrimaryObjectDTO extends DTOBase implements Serializable {

    public UUID ID;
    public String Name;
    public String Description;
    public String ExpectedResult;
    /**
     * All four timestamps default to LocalDateTime.MIN rather than null, so an unset date sorts
     * before any real one.
     */
    public LocalDateTime created_on = LocalDateTime.MIN;
    public LocalDateTime modified_on = LocalDateTime.MIN;
    public UUID created_by;
    public UUID modified_by;
    //[It contains timezone info added to created_on format]
    public String created_on_tz;
    /**
     * Timezone text for modified_on, as created_on_tz is for created_on.
     */
    public String modified_on_tz;
    public String file_type_ENUM;
    public int Position;
    public UUID ParentId;
    public UUID LockedByID;
    public LocalDateTime LockedOn = LocalDateTime.MIN;
    public boolean IsShared;
    public boolean IsAutoCreated;
    public boolean IsDeleted;
    /**
     * Kept as a plain string, not typed to any state record.
     */
    public String State;
    public UUID Tracking_ID;
    public UUID FreezedByID;
    public LocalDateTime FreezedOn = LocalDateTime.MIN;
    public String fullPath;


}
