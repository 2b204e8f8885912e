package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

/**
 * orObjects starts as an empty list, so an OR with no object renames holds zero entries.
 */
public class RefactorOR extends DTOBase implements Serializable 
  {
    //property to store OR ID to be refactored
    public UUID orID;
    
    //property to store OR Name to be refactored
    public String name;

    //property to store list of OR Objects to be refactored
    public ArrayList<RefactorORObject> orObjects = new ArrayList<>();
    
    
  }
