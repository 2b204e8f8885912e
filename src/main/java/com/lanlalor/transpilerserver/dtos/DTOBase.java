/*
 * Shared base giving each subclass getClone, a shallow copy via Object.clone.
 */
package com.lanlalor.transpilerserver.dtos;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.lanlalor.transpilerserver.classes.IDataTransferObject;

import java.io.Serializable;

public class DTOBase implements IDataTransferObject, Serializable {

    /**
     * JsonIgnore keeps Jackson from writing getClone as a clone property.
     */
    @JsonIgnore
    public DTOBase getClone() {
        try {
            return (DTOBase) super.clone();
        } catch (CloneNotSupportedException e) {
            // On CloneNotSupportedException the trace is printed and null returned, so callers
            // must check for null.
            e.printStackTrace();
            return null;
        }
    }
}
