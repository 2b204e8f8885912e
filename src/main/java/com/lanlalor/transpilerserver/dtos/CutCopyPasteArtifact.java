/*
 * One artifact in a cut, copy or paste, with old and new directory paths and names, component type
 * and isMoved flag.
 */
package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.UUID;

public class CutCopyPasteArtifact extends DTOBase implements Serializable {
  
  public UUID artifactId;

  public String componentType;

  public String oldDirPath;

  public String newDirPath;

  public String oldArtifactName;

  public String newArtifactName;

  public boolean isMoved;
}
