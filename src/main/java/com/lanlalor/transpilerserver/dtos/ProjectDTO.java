/*
 * Public-field record of project settings: name, path, audit trail level, mode, encryption flag,
 * parallel run limits, session limit and creation audit.
 */
package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.UUID;

public class ProjectDTO extends DTOBase implements Serializable {

    public String Name;
    public String ProjectPath;
    public UUID P_ID;
    public String AuditTrailLevel_ENUM;

    public UUID CreatedBy_ID;
    public LocalDateTime CreatedOn = LocalDateTime.MIN;

    public String ProjectMode_ENUM;
    public boolean IsEncryptionModeOn;
    /**
     * Run limits are ints, so an unset limit reads as 0.
     */
    public int MaxParallelRunAllowed;
    public int MaxParallelRunOnBrowserStack;
    public int MaxParallelRunOnSauceLabs;


    /**
     * A String, unlike the int run limits, so callers must parse it.
     */
    public String SessionLimit;
    //[Tracking]
    public UUID Tracking_ID;

}
