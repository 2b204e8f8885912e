package com.lanlalor.transpilerserver.dtos;

import com.lanlalor.transpilerserver.classes.DBField;

import java.io.Serializable;
import java.util.UUID;

/**
 * One input argument of a flow step. Every field carries DBField. The UUID references default to
 * null until assigned, so any of them may be unset.
 */
public class FlowStepInputArgumentDTO extends DTOBase implements Serializable {

    @DBField
    public UUID Flow_Step_IA_ID;    //[The unique ID of the Flow Step Input Argument]

    @DBField
    public UUID Flow_StepID;
    @DBField
    public UUID Keyword_IP_ID;     //[The unique ID of the associated Input Parameter]
    @DBField
    public UUID Component_IP_ID;   //[The unique ID of the associated Input Parameter]
    @DBField
    public UUID CodedFunction_IP_ID; //[The unique ID of the associated Input Parameter]
    @DBField
    public UUID SoapMethod_IP_ID;  //[The unique ID of the associated Input Parameter]
    @DBField
    public UUID SoapMethod_Request_IP_ID;
    @DBField
    public UUID RestMethod_IP_ID;  //[The unique ID of the associated Input Parameter]
    @DBField
    public String DataSource;              //[Designates the Data Source]
    /**
     * StaticValue is typed Object, so it can hold a string, number or other value. Readers must
     * check its runtime type before use.
     */
    @DBField
    public Object StaticValue;             //[Stores the Static Value]
    @DBField
    public UUID Flow_Step_OA_ID;   //[The unique ID of the associated Output Argument]
    @DBField
    public UUID StaticObjectID;            //[The unique ID of the associated object]
    @DBField
    public UUID GlobalVariable_ID;         //[The unique ID of the associated Global Variable]
    @DBField
    public UUID WebServiceToken_Parameter_ID; //[The unique ID of the associated System Variable]
    @DBField
    public UUID DataRepositoryColumnID;    //[The unique ID of the associated DR Column]
    @DBField
    public UUID Attachment_ID;
    @DBField
    public UUID MobAndroidApp_ID;
    @DBField
    public UUID MobIOSApp_ID;
    @DBField
    public UUID MobDevice_ID;
    /**
     * DRColumnBindingMode is a free-form String, and nothing here restricts its values.
     */
    @DBField
    public String DRColumnBindingMode;
    @DBField
    public UUID DataRepositoryFileID;
    @DBField
    public UUID DynamicObjectID;
    @DBField
    public UUID GlobalCollection_ID;//GlobalCollection_ID
    @DBField
    public UUID PrivateCollection_ID;//PrivateCollection_ID
    @DBField
    public UUID ADG_Field_ID;


}
