package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.UUID;

public class RefactorCFLInputParameter extends DTOBase implements Serializable 
  {

    //property to store input parameter ID
    public UUID inputParameterID;

    //property to store old input parameter name
    public String oldInputParameterName;
    
    /**
     * Pairs with oldInputParameterName for the same inputParameterID.
     */
    public String newInputParameterName;

  }
