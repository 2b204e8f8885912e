/*
 * Exposes a POST endpoint that recomputes which global variables one coded function uses. It
 * parses the request's connection string into server details and opens a DBManager in
 * try-with-resources, so the connection is closed after the migration. It passes the component id,
 * code and project id to CodedFunctionUsedGVMigrator. Exceptions propagate out of the method.
 */
package com.lanlalor.transpilerserver.restcontroller;

import com.lanlalor.transpilerserver.classes.MySQLServerDetails;
import com.lanlalor.transpilerserver.dtos.UpdateGlobalVariablesOfCFLDTO;
import com.lanlalor.transpilerserver.opkeycore.CodedFunctionUsedGVMigrator;
import com.lanlalor.transpilerserver.utils.DBManager;
import com.lanlalor.transpilerserver.utils.Utility;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/CFLController")
public class CFLController {
	
	
	/**
     * POST RUN 
     * @return Done
     */
    @PostMapping("/insertUsedByGlobalVariablesOfCfl")
    public String insertUsedByGlobalVariablesOfCfl(@RequestBody UpdateGlobalVariablesOfCFLDTO updateCflDto) throws Exception {
    	System.out.println(">>CFL ID "+updateCflDto.componentID);
    	System.out.println(">>Pid "+updateCflDto.projectId);
    	MySQLServerDetails serverDetails=Utility.getInstance().getMySqlServerDetails(updateCflDto.connectionString);
    	System.out.println(">>Mysql Info");
    	System.out.println(">>Server Host "+serverDetails.get_dbServer());
    	System.out.println(">>Server Host "+serverDetails.get_dbServer());
    	System.out.println(">>Server Host "+serverDetails.get_dbServer());
    	try (DBManager dbm=DBManager.getNewDBInstance(serverDetails.get_dbServer(), serverDetails.get_port(), serverDetails.get_schemaName())) {
    		// Null code becomes empty text, which yields no names, so the function's existing
    		// mappings are deleted and none are added.
    		if(updateCflDto.CflCode==null) {
    			updateCflDto.CflCode="";
    		}
    		CodedFunctionUsedGVMigrator cfgvm=new CodedFunctionUsedGVMigrator(dbm);
    		cfgvm.MigrateUsedGlobalVariables(updateCflDto.componentID,updateCflDto.CflCode,updateCflDto.projectId);
    	}
    	// "Done" is reached only when the migration did not throw; otherwise the exception leaves
    	// the method.
    	return "Done";
    }
    
   
	
	
}
