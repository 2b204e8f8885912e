/*
 * Contract for items placed in a package that expose an identifier and validate candidate
 * identifier names.
 */
package com.lanlalor.transpilerserver.classes;

public interface ISourceCodeConvertible {
	String getPackagePath();

	void setPackagePath(String packagePath);

	String getPackageName();

	void setPackageName(String packageName);

	String getVariableName();

	boolean checkVariableNameIsValid(String variableName);
}
