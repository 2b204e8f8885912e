package com.lanlalor.transpilerserver.restcontroller;

import com.lanlalor.transpilerserver.classes.ArtifactInfo;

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

		return transInfo;
	}

	@PostMapping("/transpileArtifactForOpKeySurge")
	public String transpileArtifactForOpKeySurge(@RequestBody ArtifactInfo data) throws Throwable {
		System.out.println(data);
		System.out.println(data.getArtifacts().get(0));
		return "";
	}
}
