package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

/**
 * objectRepositories starts empty rather than null, and each RefactorOR inside it carries its own
 * object list.
 */
public class RefactorORObjectsDTO extends DTOBase implements Serializable 
  {

    //property to store list of Object Repository to be refactored
    public ArrayList<RefactorOR> objectRepositories = new ArrayList<>();

    //property to store Project ID
    public UUID projectId;

    //property to store Connection String
    public String connectionString;

  }
