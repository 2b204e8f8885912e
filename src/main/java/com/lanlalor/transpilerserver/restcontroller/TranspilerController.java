/*
 * Endpoints that shut the server down, report liveness, and write coded functions' source to
 * files. transpileArtifact picks SQLite when a path is given and MySQL otherwise, then connects
 * through the static BaseDAO. It writes each artifact's code under the temp folder, session and
 * package directories, and returns the file paths. It disconnects in finally even when a write
 * fails. The last endpoint only prints its input and returns an empty string.
 */
package com.lanlalor.transpilerserver.restcontroller;

import com.lanlalor.transpilerserver.classes.Artifact;
import com.lanlalor.transpilerserver.classes.ArtifactInfo;
import com.lanlalor.transpilerserver.classes.Database;
import com.lanlalor.transpilerserver.dao.AppRootDAO;
import com.lanlalor.transpilerserver.dao.BaseDAO;
import com.lanlalor.transpilerserver.dtos.ArtifactDTO;
import com.lanlalor.transpilerserver.dtos.CFCodeDTO;
import com.lanlalor.transpilerserver.utils.Utility;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/TranspilerController")
public class TranspilerController {
	
	/**
     * Exits the process after a short delay so the response can still be sent.
     * @return Closing Transpiler
     */
    @GetMapping("turnOffTranspilerServer")
    public String turnOffTranspilerServer() {
    	// The two-second sleep runs on its own thread so this method returns first. System.exit
    	// follows the catch, so an interrupt still ends the process.
    	Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.exit(0);
			}
		});
    	thread.start();
    	return "Closing Transpiler";
    }
    
    /**
     * @return Alive
     */
    @GetMapping("isTranspilerServerAlive")
    public String isTranspilerServerAlive() throws Exception {
    	return "Alive";
    }

	/**
	 * @return TranspileInfo
	 */
	@PostMapping("/transpileArtifact")
	public TranspileInfo transpileArtifact(@RequestBody ArtifactInfo data) throws Throwable {
		TranspileInfo transInfo = new TranspileInfo();
		Database database;
		// An empty SQLite path counts as absent and falls back to the MySQL connection string.
		if (data.getSqliteDBPath() != null && !data.getSqliteDBPath().isEmpty()) {
			database = new Database(data.getSqliteDBPath());
		} else {
			database = new Database(Utility.getInstance().getMySqlServerDetails(data.getMySqlConnectionString()));
		}
		// Connecting happens before the try, so if it throws, disconnectFromDB is not called.
		BaseDAO.connectToDB(database);
		try {
			AppRootDAO appRootDAO = new AppRootDAO(database);
			for (ArtifactDTO artifactDTO : data.getArtifacts()) {
				Artifact artifact = new Artifact(artifactDTO);
				CFCodeDTO cfCode = appRootDAO.getCodedFunctionCode(artifact.getId());
				// Artifacts with no stored code are skipped and add no path.
				if (cfCode == null) {
					continue;
				}
				// <temp>/<session>/allartifacts/folder1/Login_Helper/Login_Helper.java
				Path sourceFile = Paths.get(Utility.getTempDirectoryPath(), data.getSessionID(),
						artifact.getPackageName().replace(".", File.separator), artifact.getVariableName() + ".java");
				// createDirectories does nothing for folders that already exist, so repeated calls
				// in one session succeed.
				Files.createDirectories(sourceFile.getParent());
				String fullCode = cfCode.UserCode;
				if (cfCode.PrivateUserFunctions != null) {
					fullCode += cfCode.PrivateUserFunctions;
				}
				// Private functions are appended directly after the user code. writeString with
				// default options writes UTF-8 and overwrites any earlier file of the same name.
				Files.writeString(sourceFile, fullCode);
				transInfo.getDownloadPaths().add(sourceFile.toAbsolutePath().toString());
			}
		} finally {
			BaseDAO.disconnectFromDB();
		}
		return transInfo;
	}

	@PostMapping("/transpileArtifactForOpKeySurge")
	public String transpileArtifactForOpKeySurge(@RequestBody ArtifactInfo data) throws Throwable {
		System.out.println(data);
		// The guard keeps get(0) from throwing on an empty artifact list.
		if (!data.getArtifacts().isEmpty()) {
			System.out.println(data.getArtifacts().get(0));
		}
		return "";
	}
}
