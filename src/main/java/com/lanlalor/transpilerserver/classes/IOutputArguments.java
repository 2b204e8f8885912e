/*
 * Common contract for output arguments, implemented by FlowOutputArgument. It covers the raw
 * output name, the derived identifier and previous name, descriptive metadata, and a clone that
 * returns this interface type so copies stay interchangeable.
 */
package com.lanlalor.transpilerserver.classes;

import java.util.UUID;

public interface IOutputArguments {

    void setConstructFlowCount(int constructFlowCount);

    void setType(String type);

    UUID getComponent_op_id();

    IOutputArguments clone();

    int getConstructFlowCount();

    String getType();

    String getVariableName();

    String getOutputvariablename();

    void setOutputOfDescription(String outputOfDescription);

    String getOutputOfDescription();

    void setOldVariableName(String oldVariableName);

    String getOldVariableName();

    void setOutputvariablename(String outputVariableName);

}
