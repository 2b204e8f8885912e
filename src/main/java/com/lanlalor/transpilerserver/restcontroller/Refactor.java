package com.lanlalor.transpilerserver.restcontroller;

import com.lanlalor.transpilerserver.dtos.RefactorArtifactDTO;
import com.lanlalor.transpilerserver.dtos.RefactorCFLDTO;
import com.lanlalor.transpilerserver.dtos.RefactorGlobalVariablesDTO;
import com.lanlalor.transpilerserver.dtos.RefactorORObjectsDTO;
import com.lanlalor.transpilerserver.dtos.RefactorOnCutCopyPasteDTO;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/RefactorController")
public class Refactor {

    @PostMapping("/refactorArtifact")
    public String refactorArtifact(@RequestBody RefactorArtifactDTO data) throws Throwable {     	
    	
    	return "Done";
    }
    
    @PostMapping("/refactorGlobalVariable")
    public String refactorGlobalVariable(@RequestBody RefactorGlobalVariablesDTO data) throws Throwable {     	
    	
    	return "Done";
    }

    @PostMapping("/refactorORObjects")
    public String refactorORObjects(@RequestBody RefactorORObjectsDTO data) throws Throwable {     	
    	
    	return "Done";
    }
    
    @PostMapping("/refactorCodedFunction")
    public String refactorCodedFunction(@RequestBody RefactorCFLDTO data) throws Throwable {     	
    	
    	return "Done";
    }
   

    @PostMapping("/refactorOnCopyPasteArtifact")
    public String refactorOnCopyPasteArtifact(@RequestBody RefactorOnCutCopyPasteDTO data) throws Throwable {
    	
    	return "Done";
    }


   
}
