package com.lanlalor.transpilerserver.dtos;

import com.lanlalor.transpilerserver.classes.DBField;

import java.io.Serializable;
import java.util.UUID;

/**
 * One output argument of a flow step. As in FlowStepInputArgumentDTO, every field is marked
 * DBField.
 */
public class FlowStepOutputArgumentDTO extends DTOBase implements Serializable {

    @DBField
    public UUID Flow_Step_OA_ID;    //[The unique ID of the Flow Step Output Argument]
    @DBField
    public UUID Flow_StepID;        //[The unique ID of the associated Flow Step]
    @DBField
    public UUID Keyword_OP_ID;      //[The unique ID of the associated Output Parameter]
    @DBField
    public UUID Component_OP_ID;    //[The unique ID of the associated Output Parameter]
    @DBField
    public UUID CodedFunction_OP_ID;//[The unique ID of the associated Output Parameter]
    @DBField
    public UUID SoapMethod_OP_ID;   //[The unique ID of the associated Output Parameter]
    @DBField
    public UUID RestMethod_OP_ID;   //[The unique ID of the associated Output Parameter]
    /**
     * OutputVariableName has no default, so it is null until assigned.
     */
    @DBField
    public String OutputVariableName;

}
