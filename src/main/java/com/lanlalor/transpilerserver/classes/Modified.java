package com.lanlalor.transpilerserver.classes;

/**
 * Base class of the project's modifiable wrappers (ORObject, ORObjectProperty,
 * ComponentOutputParameter, FlowOutputArgument); declares no members.
 */
public class Modified {

}
