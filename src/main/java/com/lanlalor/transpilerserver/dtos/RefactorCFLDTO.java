package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

/**
 * codedFunctions starts as an empty list, so an unfilled request carries zero functions rather
 * than null.
 */
public class RefactorCFLDTO extends DTOBase implements Serializable 
  {

    //property to store list of CFL to be refactored
    public ArrayList<RefactorCFL> codedFunctions = new ArrayList<>();

    //property to store Project ID
    public UUID projectID;

    //property to store Connection String
    public String connectionString;

  }
