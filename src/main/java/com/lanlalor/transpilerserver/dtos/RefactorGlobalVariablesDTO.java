package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

/**
 * globalVariables starts empty rather than null. Unlike the other refactor requests, this one also
 * carries userID.
 */
public class RefactorGlobalVariablesDTO extends DTOBase implements Serializable 
  {
    //property to store list of Global Variable to be refactored
    public ArrayList<RefactorGlobalVariable> globalVariables = new ArrayList<>();
    
    //property to store Project ID
    public UUID projectId;
    
    //property to store Connection String
    public String connectionString;
    
    //property to store User ID
    public UUID userID;
}
