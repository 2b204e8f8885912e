package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.UUID;

public class RefactorCFLOutputParameter extends DTOBase implements Serializable
  {

    //property to store OP ID
    public UUID outputParameterID;

    //property to store old OP name
    public String oldOutputParameterName;
    
    /**
     * Pairs with oldOutputParameterName for the same outputParameterID.
     */
    public String newOutputParameterName;

  }
