/*
 * Public-field record of one artifact state: name, ordering position, colour code, state type,
 * freeze flag and audit fields.
 */
package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.UUID;

public class ArtifactStateDTO extends DTOBase implements Serializable {

    public UUID State_ID;
    public UUID P_ID;
    public String Name;
    public int Position;
    public String ColorCode;
    public UUID CreatedBy;
    public UUID ModifiedBy;
    /**
     * Timestamps default to LocalDateTime.MIN rather than null, so an unset date reads as the
     * earliest value.
     */
    public LocalDateTime CreatedOn = LocalDateTime.MIN;
    public LocalDateTime ModifiedOn = LocalDateTime.MIN;
    public String StateType;
    public boolean IsFreezable;
}
