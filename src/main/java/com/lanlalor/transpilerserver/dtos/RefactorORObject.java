package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.UUID;

/**
 * One object rename inside a RefactorOR. All fields are null until set.
 */
public class RefactorORObject extends DTOBase implements Serializable {

    //property to store OR Object ID
    public UUID objectID;

    //property to store old Name of the OR Object
    public String oldObjectName;

    //property to store new Name of the OR Object
    public String newObjectName;

}
