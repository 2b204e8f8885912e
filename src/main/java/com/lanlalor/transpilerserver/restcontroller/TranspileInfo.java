/*
 * Response bean listing the absolute paths of written source files; the list starts empty and is
 * filled through getDownloadPaths.
 */
package com.lanlalor.transpilerserver.restcontroller;

import java.util.ArrayList;
import java.util.List;

public class TranspileInfo {

	private List<String> downloadPaths = new ArrayList<String>();

	public List<String> getDownloadPaths() {
		return downloadPaths;
	}

	public void setDownloadPaths(List<String> downloadPaths) {
		this.downloadPaths = downloadPaths;
	}

}
