/*
 * One artifact rename for refactoring: its ID, component type, old and new names, and path.
 */
package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.UUID;

public class RefactorArtifact extends DTOBase implements Serializable
  {

    public UUID artifactId;
    
    public String componentType;

    public String oldName;

    public String newName;
    
    public String path;

  }
