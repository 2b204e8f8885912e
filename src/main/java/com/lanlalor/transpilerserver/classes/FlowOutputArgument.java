/*
 * Wraps one flow-step output argument record and reads and writes its IDs and output variable name
 * straight through to that record, so every change is visible to anyone holding the object
 * returned by getDto. Other values live only on the wrapper: the type, the linked component output
 * parameter, the old name, the description, the SOAP and REST ids and a construct-flow count.
 * getVariableName derives a code identifier from the stored output name. clone copies the record
 * through its getClone, then carries over the component parameter, count and type; the old name,
 * description and SOAP and REST ids are not carried over.
 */
package com.lanlalor.transpilerserver.classes;

import com.lanlalor.transpilerserver.dtos.FlowStepOutputArgumentDTO;
import com.lanlalor.transpilerserver.utils.HelperUtility;

import java.util.UUID;

public class FlowOutputArgument extends Modified implements IOutputArguments, Cloneable  {
    private FlowStepOutputArgumentDTO _flowStepOutputArgsDTO;
    private String Type;
    private ComponentOutputParameter componentOutputArgument;
    private String oldVariableName;
    private String outputOfDescription;
    private String soapmethod_op_id;
    private String restmethod_op_id;
    /**
     * Starts at 0 and is changed only through the setter or copied by clone.
     */
    private int constructFlowCount=0;

    /**
     * Keeps the caller's record by reference, so later setter calls on this wrapper also change
     * that caller-held record.
     */
    public FlowOutputArgument(FlowStepOutputArgumentDTO dto){
        _flowStepOutputArgsDTO = dto;
    }
    /**
     * Creates an empty record so the record-backed accessors have a target before any setter is
     * called.
     */
    public FlowOutputArgument(){
        _flowStepOutputArgsDTO = new FlowStepOutputArgumentDTO();
    }

    public void setType(String type) {
        Type = type;
    }

    public UUID getFlow_step_oa_id() {
        return _flowStepOutputArgsDTO.Flow_Step_OA_ID;
    }

    public void setFlow_step_oa_id(UUID flow_step_oa_id) {
        this._flowStepOutputArgsDTO.Flow_Step_OA_ID = flow_step_oa_id;
    }

    public UUID getKeyword_op_id() {
        return _flowStepOutputArgsDTO.Keyword_OP_ID;
    }

    public void setKeyword_op_id(UUID keyword_op_id) {
        this._flowStepOutputArgsDTO.Keyword_OP_ID = keyword_op_id;
    }

    public UUID getFlow_stepid() {
        return _flowStepOutputArgsDTO.Flow_StepID;
    }

    public void setFlow_stepid(UUID flow_stepid) {
        this._flowStepOutputArgsDTO.Flow_StepID = flow_stepid;
    }

    public String getOutputvariablename() {
        return _flowStepOutputArgsDTO.OutputVariableName;
    }

    public String getType() {
        return Type;
    }


    public void setOutputvariablename(String outputvariablename) {
        _flowStepOutputArgsDTO.OutputVariableName = outputvariablename;
    }

    /**
     * The component output parameter is shared between original and copy, not duplicated.
     */
    public FlowOutputArgument clone(){
        FlowOutputArgument stepOPArg = new FlowOutputArgument((FlowStepOutputArgumentDTO) this._flowStepOutputArgsDTO.getClone());
        stepOPArg.setComponentOutputArgument(this.getComponentOutputArgument());
        stepOPArg.setConstructFlowCount(this.getConstructFlowCount());
        stepOPArg.setType(this.getType());
        return stepOPArg;
    }

    public UUID getComponent_op_id() {
        return _flowStepOutputArgsDTO.Component_OP_ID;
    }

    public void setComponent_op_id(UUID component_op_id) {
        _flowStepOutputArgsDTO.Component_OP_ID = component_op_id;
    }

    /**
     * Writes the same record field as setFlow_step_oa_id, so the two setters overwrite each other.
     */
    public void setComponentstep_oa_id(UUID flowstep_OA_ID) {
        _flowStepOutputArgsDTO.Flow_Step_OA_ID = flowstep_OA_ID;
    }

    /**
     * Writes the same record field as setFlow_stepid.
     */
    public void setComponentstepflow_stepID(UUID Flow_StepID){
        _flowStepOutputArgsDTO.Flow_StepID = Flow_StepID;
    }

    /**
     * Builds the identifier from getOutputvariablename, first passing it through the helper's
     * removeSpecialCharacters.
     */
    public String getVariableName(){
        String varName = HelperUtility.getInstance().removeSpecialCharacters(getOutputvariablename());
        // Spaces become underscores and parentheses and asterisks are dropped; for example "Total
        // (Net)" becomes "Total_Net".
        varName =varName.replaceAll(" ", "_").replaceAll("\\(", "").replaceAll("\\)","").replaceAll("\\*","");
        // A blank result yields an empty string here, unlike ORObject, which yields "unknownVar".
        if(varName.trim().isEmpty()){
            return "";
        }
        // A name the helper's validity check rejects gets an "o" prefix, so a rejected "1st" is
        // returned as "o1st".
        if(!HelperUtility.getInstance().checkVariableNameIsValid(varName)){
            return "o"+varName;
        }

        return varName;
    }

    public ComponentOutputParameter getComponentOutputArgument() {
        return componentOutputArgument;
    }

    public void setComponentOutputArgument(ComponentOutputParameter componentOutputArgument) {
        this.componentOutputArgument = componentOutputArgument;
    }

    public String getOldVariableName() {

        return oldVariableName;
    }

    public void setOldVariableName(String oldVariableName) {
        this.oldVariableName = oldVariableName;
    }

    public String getOutputOfDescription() {
        return outputOfDescription;
    }

    public void setOutputOfDescription(String outputOfDescription) {
        this.outputOfDescription = outputOfDescription;
    }

    public String getRestmethod_op_id() {
        return restmethod_op_id;
    }

    public void setRestmethod_op_id(String restmethod_op_id) {
        this.restmethod_op_id = restmethod_op_id;
    }

    public String getSoapmethod_op_id() {
        return soapmethod_op_id;
    }

    public void setSoapmethod_op_id(String soapmethod_op_id) {
        this.soapmethod_op_id = soapmethod_op_id;
    }

    public int getConstructFlowCount() {
        return constructFlowCount;
    }

    public void setConstructFlowCount(int constructFlowCount) {
        this.constructFlowCount = constructFlowCount;
    }

    public FlowStepOutputArgumentDTO getDto(){
        return this._flowStepOutputArgsDTO;
    }
}
