package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Both parameter lists start empty rather than null, and isCFLParametersModified defaults to
 * false.
 */
public class RefactorCFL extends DTOBase implements Serializable 
  {

    //property to store CFL ID
    public UUID componentID;

    //property to store list of input parameters to be refactored
    public ArrayList<RefactorCFLInputParameter> inputParameters = new ArrayList<>();
    
    //property to store list of output parameters to be refactored
    public ArrayList<RefactorCFLOutputParameter> outputParameters = new ArrayList<>();
    
    public boolean isCFLParametersModified;

  }
