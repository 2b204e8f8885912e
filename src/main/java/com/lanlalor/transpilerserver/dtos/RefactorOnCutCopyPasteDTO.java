package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

public class RefactorOnCutCopyPasteDTO extends DTOBase implements Serializable
{

  /**
   * Unlike the other refactor requests, artifacts has no initializer and stays null until
   * assigned.
   */
  public ArrayList<CutCopyPasteArtifact> artifacts;

  //property to store Project ID
  public UUID projectId;

  //property to store Connection String
  public String connectionString;


}
