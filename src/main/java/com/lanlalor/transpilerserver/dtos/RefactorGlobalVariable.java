package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.UUID;

/**
 * Holds one global variable rename. All three fields are null until assigned.
 */
public class RefactorGlobalVariable extends DTOBase implements Serializable
{

    //property to store ID of the Global Variable to be refactored
    public UUID gvID;

    //property to store Name of the Global Variable to be refactored
    public String oldGVName;
    
    //property to store new Name of the Global Variable to be refactored
    public String newGVName;

}
