/*
 * Bean holding an executable file name and a list of download paths; the list starts empty, so
 * callers can add to it at once, and the setter replaces it with the caller's list.
 */
package com.lanlalor.transpilerserver.restcontroller;

import java.util.ArrayList;
import java.util.List;

public class JavaAgentTranspileInfo {
	private String executableFileName;
	private List<String> downloadPaths = new ArrayList<String>();

	public List<String> getDownloadPaths() {
		return downloadPaths;
	}

	public void setDownloadPaths(List<String> downloadPaths) {
		this.downloadPaths = downloadPaths;
	}

	public String getExecutableFileName() {
		return executableFileName;
	}

	public void setExecutableFileName(String executableFileName) {
		this.executableFileName = executableFileName;
	}

}
