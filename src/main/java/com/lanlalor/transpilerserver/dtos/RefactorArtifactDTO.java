package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

/**
 * refactorArtifacts starts empty rather than null, so callers can add entries directly.
 */
public class RefactorArtifactDTO extends DTOBase implements Serializable 
  {

    //property to store list of artifacts to be refactored
    public ArrayList<RefactorArtifact> refactorArtifacts = new ArrayList<>();

    //property to store Project ID
    public UUID projectId;

    //property to store Connection String
    public String connectionString;

  }
