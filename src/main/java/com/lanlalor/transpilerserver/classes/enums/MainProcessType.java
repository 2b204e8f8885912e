package com.lanlalor.transpilerserver.classes.enums;

/**
 * Main Agent's internal process type
 */
public enum MainProcessType {
    /**
     * Agent is in Project Replica process
     */
    ProjectReplica,
    /**
     * Agent is in Copy Replica process
     */
    CopyReplica,
    /**
     * Agent is in Preview Version process
     */
    PreviewVersion,
    /**
     * Agent is in Restore To process
     */
    RestoreTo,
    /**
     * Agent is in Importing component process
     */
    Import,
    /**
     * Agent is in Restore Version process
     */
    RestoreVersion,
    /**
     * Agent is in Sync process
     */
    Sync,
    /**
     * Agent is in Create Branch process
     */
    CreateBranch,
    /**
     * Agent is in Branch Merge
     */
    BranchMerge,
    /**
     * Agent is in Exporting component process
     */
    Export,
    /**
     * Agent is in create version process
     */
    CreateVersion,
    /**
     * Agent is in Execution Footprint process
     */
    FillExecutionFootprint;

    /**
     * The code is the ordinal: ProjectReplica is 0 and FillExecutionFootprint is 11. Add new
     * constants at the end to keep existing codes.
     */
    public int getValue()
    {
        return this.ordinal();
    }

    /**
     * An out-of-range value throws ArrayIndexOutOfBoundsException rather than returning null.
     */
    public static MainProcessType forValue(int value)
    {
        return values()[value];
    }
}
