/*
 * Rewrites package and import declarations in Java source text when an artifact is moved or
 * renamed. convertIntoPackageName turns a backslash workspace path into a dotted,
 * "allartifacts"-rooted name. The main methods lowercase that name, append the cleaned artifact
 * name as a last segment when one is given, and swap old for new by plain string replacement. The
 * _V1 methods do the same but take names that are already dotted, only lowercasing them.
 */
package com.lanlalor.transpilerserver.opkeycore.refactor;

import com.lanlalor.transpilerserver.utils.HelperUtility;

/*
 In this class the refact is done in a simple way
 by replacing package and import names in the code
*/
public class SimpleRefactor {
	
	/**
	 * The exact "package old;" line is replaced first. The second replacement covers sub-packages,
	 * turning "package old.sub;" into "package new.sub;".
	 */
	public String refactPackageName(String code, String oldPackageName, String newPackageName, String artifactOldName,
			String artifactNewName) {
		
		oldPackageName = convertIntoPackageName(oldPackageName).toLowerCase();
		newPackageName = convertIntoPackageName(newPackageName).toLowerCase();
		// An empty artifact name adds no segment, which is how folder moves are passed in. The
		// artifact name is cleaned but not lowercased, unlike the path part.
		if (!artifactOldName.isEmpty()) {
			artifactOldName = HelperUtility.getInstance().removeSpecialCharacters(artifactOldName);
			oldPackageName += "." + artifactOldName;
		}
		if (!artifactNewName.isEmpty()) {
			artifactNewName = HelperUtility.getInstance().removeSpecialCharacters(artifactNewName);
			newPackageName += "." + artifactNewName;
		}
		System.out.println("Refacting Package Name Old " + oldPackageName);
		System.out.println("Refacting Package Name New " + newPackageName);
		if(code.contains("package "+ oldPackageName + ";")) {
			code = code.replace("package "+ oldPackageName + ";", "package " + newPackageName + ";");
		}
		// The prefix form ends in a dot, so it only touches sub-packages, and it is skipped once
		// the exact new package line is present.
		if(! code.contains("package " + newPackageName + ";")) {		
			code = code.replace("package "+ oldPackageName + ".", "package " + newPackageName + ".");
		}
		return code;
	}

	/**
	 * Both replacements always run: the exact form covers "import old;", and the dotted form
	 * covers classes and sub-packages such as "import old.Helper;" to "import new.Helper;".
	 */
	public String refactImportName(String code, String oldPackageName, String newPackageName, String artifactOldName,
			String artifactNewName) {
		oldPackageName = convertIntoPackageName(oldPackageName).toLowerCase();
		newPackageName = convertIntoPackageName(newPackageName).toLowerCase();
		if (!artifactOldName.isEmpty()) {
			artifactOldName = HelperUtility.getInstance().removeSpecialCharacters(artifactOldName);
			oldPackageName += "." + artifactOldName;
		}
		if (!artifactNewName.isEmpty()) {
			artifactNewName = HelperUtility.getInstance().removeSpecialCharacters(artifactNewName);
			newPackageName += "." + artifactNewName;
		}
		System.out.println("Refacting Import Name Old " + oldPackageName);
		System.out.println("Refacting Import Name New " + newPackageName);
		code = code.replace("import "+ oldPackageName + ";", "import " + newPackageName + ";");		
		return code.replace("import "+ oldPackageName + ".", "import " + newPackageName + ".");		
	}
	
	/**
	 * Unlike refactPackageName, the names are not passed through convertIntoPackageName, so the
	 * caller must already supply dotted package names.
	 */
	public String refactPackageName_V1(String code, String oldPackageName, String newPackageName, String artifactOldName,
			String artifactNewName) {
		oldPackageName = oldPackageName.toLowerCase();
		newPackageName = newPackageName.toLowerCase();
			if (!artifactOldName.isEmpty()) {
			artifactOldName = HelperUtility.getInstance().removeSpecialCharacters(artifactOldName);
			oldPackageName += "." + artifactOldName;
		}
		if (!artifactNewName.isEmpty()) {
			artifactNewName = HelperUtility.getInstance().removeSpecialCharacters(artifactNewName);
			newPackageName += "." + artifactNewName;
		}
		System.out.println("Refacting Package Name Old " + oldPackageName);
		System.out.println("Refacting Package Name New " + newPackageName);
		if(code.contains("package "+ oldPackageName + ";")) {
			code = code.replace("package "+ oldPackageName + ";", "package " + newPackageName + ";");
		}
		if(! code.contains("package " + newPackageName + ";")) {		
			code = code.replace("package "+ oldPackageName + ".", "package " + newPackageName + ".");
		}
		return code;
	}

	public String refactImportName_V1(String code, String oldPackageName, String newPackageName, String artifactOldName,
			String artifactNewName) {
		oldPackageName = oldPackageName.toLowerCase();
		newPackageName = newPackageName.toLowerCase();
		if (!artifactOldName.isEmpty()) {
			artifactOldName = HelperUtility.getInstance().removeSpecialCharacters(artifactOldName);
			oldPackageName += "." + artifactOldName;
		}
		if (!artifactNewName.isEmpty()) {
			artifactNewName = HelperUtility.getInstance().removeSpecialCharacters(artifactNewName);
			newPackageName += "." + artifactNewName;
		}
		System.out.println("Refacting Import Name Old " + oldPackageName);
		System.out.println("Refacting Import Name New " + newPackageName);
		code = code.replace("import "+ oldPackageName + ";", "import " + newPackageName + ";");		
		return code.replace("import "+ oldPackageName + ".", "import " + newPackageName + ".");		
	}
	
	  /**
	   * The workspace root is stripped in four spellings: with a space or "$", capitalised or
	   * lowercase. Forms with the trailing backslash go first so no leading separator is left; for
	   * example "Project Workspace\Folder1\Sub" becomes "allartifacts\Folder1\Sub".
	   */
	  public String convertIntoPackageName(String packagePath) { 
		  System.out.println("Package Path " + packagePath);
		  packagePath = packagePath.replaceAll("Project Workspace\\\\", "");
		  packagePath = packagePath.replaceAll("Project\\$Workspace\\\\", "");
		  packagePath = packagePath.replaceAll("project workspace\\\\", "");
		  packagePath = packagePath.replaceAll("project\\$workspace\\\\", "");
		  packagePath = packagePath.replaceAll("Project Workspace", "");
		  packagePath = packagePath.replaceAll("Project\\$Workspace", "");
		  packagePath = packagePath.replaceAll("project workspace", "");
		  packagePath = packagePath.replaceAll("project\\$workspace", ""); 
		  // A path that is only the workspace root maps to the bare "allartifacts" package.
		  if(packagePath.trim().isEmpty()) {
			  packagePath = "allartifacts";
		  }
		  else {
			  packagePath = "allartifacts\\" + packagePath;
		  }
		  // Backslashes become a letters-only marker before removeSpecialCharacters and dots after
		  // it, so the separators do not pass through that helper.
		  packagePath = packagePath.replaceAll("\\\\", "OPKEYDOTSEPARATROR"); 
		  packagePath = HelperUtility.getInstance().removeSpecialCharacters(packagePath);
		  packagePath = packagePath.replaceAll("OPKEYDOTSEPARATROR", "\\."); 
		  return packagePath; 
	  }
	   
}
