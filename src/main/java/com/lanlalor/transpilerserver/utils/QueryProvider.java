/*
 * Holds the SQL text the server runs against its tables. Fixed strings cover lookups, inserts,
 * updates and deletes, and static methods build statements whose shape depends on a flag or on SQL
 * fragments the caller supplies. Values appear as @-prefixed named tokens rather than literals, so
 * whatever runs a statement must bind each token under exactly the spelling written here,
 * including its case. A stored file spans main_filestore and main_filestore_data, linked by F_ID.
 * Several update builders share one pattern of placing an optional Tracking_ID assignment into a
 * %1$s slot. The class keeps no state.
 */
package com.lanlalor.transpilerserver.utils;

public class QueryProvider {


    /**
     * Rows come back ordered by the Position column, so callers see fields in their configured
     * sequence without sorting them again.
     */
    public final static String SELECT_PROJECT_AUTO_GENERATED_FIELDS = "SELECT * From adg_fields ORDER BY Position";

    public  final static  String SELECT_ADG_DATA_TYPES = "SELECT * FROM adg_datatypes;";

    public  final static  String SELECT_ADG_DATA_TYPE_SETTING_GROUP = "SELECT * FROM adg_datatype_setting_group;";

    public  final static  String SELECT_AUTO_GENERATED_DATATYPE_SETTINGS = "SELECT * From adg_datatypes_settings ORDER BY Position";



    /**
     * The left join keeps custom keywords that have no main_keywords_clob row; for those rows
     * KeywordDescription and KeywordExpectedResult come back as NULL.
     */
    public final static String SELECT_APPROOT_CustomKeywords = "Select t1.*, t2.KeywordDescription, t2.KeywordExpectedResult from main_keywords t1 left join main_keywords_clob t2 on t1.KeywordID=t2.KeywordID WHERE t1.KeywordType='CustomKeyword'";

    /**
     * The embedded \r\n and padding are only whitespace to the SQL parser. The inner join with
     * IsDeleted = 0 returns arguments only for custom keywords not marked deleted, while the
     * keyword query above does not filter on IsDeleted.
     */
    public final static String SELECT_APPROOT_Custom_Keyword_Arguments = "SELECT * FROM main_keywordarguments t1\r\n" + "                            INNER JOIN main_keywords t2 on t1.KeywordID=t2.KeywordID WHERE\r\n"
                                                                       + "                            t2.KeywordType='CustomKeyword' AND t2.IsDeleted = 0";

    public final static String SELECT_BFS_FOOT_PRINT_Main_ProjectList_Using_P_ID = "SELECT * FROM main_projectlist WHERE P_ID = @P_ID";

    public final static String SELECT_BFS_FOOT_PRINT_Main_Plugin = "SELECT * FROM main_plugin;";


    /**
     * Returns the filename of each non-deleted row matching both checksum and tag. An empty result
     * means no live file with that content exists under the tag.
     */
    public  final static  String CHECK_OPKEY_FILE_Exists_Using_MD5_Checksum = "SELECT filename from main_filestore where MD5_Checksum=@MD5_Checksum and Tag=@Tag and IsDeleted = 0";

    /**
     * Counts rows regardless of IsDeleted, so a deleted file with the same name and tag still
     * makes the count non-zero.
     */
    public final static String CHECK_OPKEY_FILE_Exists_Using_Name    = "SELECT count(F_ID) from main_filestore where filename=@Name and Tag=@Tag;";

    public final static String CHECK_OPKEY_FILE_Exists_Using_FID    = "SELECT count(F_ID) from main_filestore where F_ID=@ID";

    /**
     * The left join returns the metadata row even when no main_filestore_data row exists; the data
     * columns are then NULL.
     */
    public final static String SELECT_OPKEY_FILE_Using_FID = "SELECT * FROM " +
                                                             "main_filestore AS t1 LEFT JOIN main_filestore_data AS t2 ON t1.f_id = t2.f_id WHERE t1.f_id = @F_ID";

    public final static String INSERT_OPKEY_FILE_Values = "INSERT INTO main_filestore (F_ID, FILENAME, EXTENSION, UPLOADEDBY, UPLOADEDON, UPLOADEDON_tz, SIZE, FileLocationType, MD5_Checksum,Tag) VALUES (@F_ID, @FILENAME, @EXTENSION, @UPLOADEDBY, @UPLOADEDON, @UPLOADEDON_tz, @SIZE, @FileLocationType, @MD5_Checksum,@tag);";

    public final static String INSERT_OPKEY_FILE_DATA = "INSERT INTO main_filestore_data (F_ID, DATA) VALUES (@F_ID, @DATA)";

    public final static  String SELECT_BFS_FOOT_PRINT_Main_Keywords_Category_Properties = "SELECT  t1.* FROM main_keywords_category_properties t1;";
    public final static  String SELECT_BFS_FOOT_PRINT_Main_Keywords_Category = "SELECT  t1.* FROM main_keywords_category t1;";



    /**
     * The Tag test sits in the ON clause of an inner join, so it filters rows. Only files tagged
     * OpKeyAttachment that also have both a data row and a main_attachment_filesystem row are
     * returned. IsDeleted is selected but not used as a filter.
     */
    public final  static String SELECT_Attachment_Files = "SELECT t3.AttachmentType, t1.f_id, t1.filename, t1.extension, t1.uploadedby, t1.uploadedon, t1.size," +
                                                          "t1.filelocationtype, t1.md5_checksum, t1.IsDeleted,t1.tag, t2.Data, t3.tracking_id FROM main_filestore t1 INNER JOIN main_filestore_data t2" +
                                                          " ON t2.F_ID=t1.F_ID and t1.Tag='OpKeyAttachment' INNER JOIN main_attachment_filesystem t3 ON t3.F_ID=t1.F_ID";


    public final static String UPDATE_OPKEY_FILE_Values = "UPDATE main_filestore SET FILENAME= @FILENAME, EXTENSION=@EXTENSION, UPLOADEDBY=@UPLOADEDBY, UPLOADEDON=@UPLOADEDON, UPLOADEDON_tz=@UPLOADEDON_tz, SIZE=@SIZE, FileLocationType = @FileLocationType, MD5_Checksum = @MD5_Checksum" +
                                                          " where F_ID= @F_ID";
    public final static String UPDATE_OPKEY_FILE_DATA = "UPDATE main_filestore_data SET DATA= @DATA " +
                                                        " where F_ID= @F_ID";

    public final  static String SELECT_DATASHEET_Values = null;

    public  final static String UPDATE_COMPONENT_InputParameters_Using_ID = "UPDATE component_input_parameters SET "
                                                                            + "Name=@name, Type=@type, IsMandatory =@ismandatory, DefaultValue=@defaultvalue, "
                                                                            + "Description=@Description, Position=@position, Attachment_ID=@AttachmentID, "
                                                                            + "MobDevice_ID=@MobDevice_ID, MobAndroidApp_ID=@MobAndroidApp_ID, "
                                                                            + "MobIOSApp_ID=@MobIOSApp_ID, GlobalCollection_ID=@GlobalCollection_ID, "
                                                                            + "PrivateCollection_ID=@PrivateCollection_ID, Object_ID=@Object_ID "
                                                                            + "WHERE IP_ID =@IP_ID";
    public  final static String UPDATE_COMPONENT_OutputParameters_Using_ID = "UPDATE component_output_parameters SET ComponentStep_OA_ID=@ComponentStep_OA_ID, "
                                                                             + "Name=@Name, Type=@Type, description=@Description, Position=@Position "
                                                                             + "WHERE OP_ID =@OP_ID";

    /**
     * Overwrites every static and global-variable credential column for one service in a single
     * statement. A service with no row yet needs INSERT_SR_Service_Auth_Args, and
     * DELETE_SR_Service_Auth_Args_Using_ID removes that row by Service_ID.
     */
    public final static String UPDATE_SR_Service_Auth_Args_Using_ID = "UPDATE ws_service_auth_args SET UserName_Static=@UserName_Static, UserName_GV=@UserName_GV, "
                                                                      + "Password_Static=@Password_Static,Password_GV=@Password_GV, Domain_Static= @Domain_Static, "
                                                                      + "Domain_GV=@Domain_GV, OAuth2Token_Static = @OAuth2Token_Static, OAuth2Token_GV = @OAuth2Token_GV, "
                                                                      + "WebServiceToken_Parameter_ID = @WebServiceToken_Parameter_ID WHERE Service_ID=@Service_ID";

    public  final static String UPDATE_SR_Service_Method_Using_ID = "UPDATE ws_soap_methods SET Service_ID=@Service_ID, "
                                                                    + "Name=@Name, "
                                                                    + "Position=@Position, "
                                                                    + "modified_on=@modified_on, modified_on_tz=@modified_on_tz, modified_by=@modified_by, "
                                                                    + "description=@description, expectedResult=@expectedResult "
                                                                    + "WHERE Method_ID=@Method_ID";
    /**
     * The column list and the VALUES list each hold ten entries in the same order. A new column
     * must be added to both lists at the same position, or values land in the wrong columns.
     */
    public  final static String INSERT_SR_Service_Auth_Args = "INSERT INTO ws_service_auth_args"
                                                               + "(Service_ID, "
                                                               + "UserName_Static, "
                                                               + "UserName_GV, "
                                                               + "Password_Static, "
                                                               + "Password_GV, "
                                                               + "Domain_Static, "
                                                               + "Domain_GV,"
                                                               + "OAuth2Token_Static, "
                                                               + "OAuth2Token_GV, "
                                                               + "WebServiceToken_Parameter_ID) "
                                                               + "VALUES "
                                                               + "(@Service_ID, "
                                                               + "@UserName_Static, "
                                                               + "@UserName_GV, "
                                                               + "@Password_Static, "
                                                               + "@Password_GV, "
                                                               + "@Domain_Static, "
                                                               + "@Domain_GV, "
                                                               + "@OAuth2Token_Static, "
                                                               + "@OAuth2Token_GV,"
                                                               + "@WebServiceToken_Parameter_ID)";
    public  final static String DELETE_SR_Service_Auth_Args_Using_ID = "DELETE FROM ws_service_auth_args WHERE Service_ID=@Service_ID";

    public  final static String UPDATE_SR_Rest_Service_Method_Using_ID = "UPDATE ws_rest_methods SET Service_ID=@Service_ID, "
                                                                         + "Name=@Name, "
                                                                         + "URI=@URI, "
                                                                         + "RequestMethodType_ENUM=@RequestMethodType_ENUM, "
                                                                         + "Position=@Position, "
                                                                         + "OutputType=@OutputType, "
                                                                         + "HeaderContent=@HeaderContent,"
                                                                         + "modified_on=@modified_on, modified_on_tz=@modified_on_tz, modified_by=@modified_by, "
                                                                         + "description=@description, expectedResult=@expectedResult "
                                                                         + "WHERE Method_ID=@Method_ID";
    public final static String UPDATE_Datasheet_Using_DataSheetID = null;
    /**
     * The inner join drops values whose Field_ID has no adg_fields row. Ordering follows the
     * owning field's Position, not any column of the values table.
     */
    public final static String SELECT_ADG_SETTINGS_PROPERTY_VALUES = "SELECT t1.* From adg_settings_property_values t1 "
                                                                     + "INNER JOIN adg_fields t2 ON t1.Field_ID = t2.Field_ID "
                                                                     + "ORDER BY t2.Position";

    public final static String UPDATE_CUSTOM_KEYWORD_Using_ID = "UPDATE main_keywords "
                                                                + "set Name=@Name,Description=@Desc,AssociatedMethod=@Method,OutputType=@OutputType,"
                                                                + "KeywordType=@KeywordType,Class=@Class,PluginID=@Plugin_ID,Deprecation_Reason=@Depricaton_Reason "
                                                                + "where KeywordID=@keyword_ID";

    public final static String UPDATE_CUSTOM_KEYWORD_DescriptionAndExpectedResult_Using_ID = "UPDATE main_keywords_clob set KeywordDescription=@KeywordDescription,KeywordExpectedResult=@KeywordExpectedResult where KeywordID=@keyword_ID"
                                                                                             ;

    public final static String UPDATE_CUSTOMKEYWORD_Arguments_Using_ID = "UPDATE main_keywordarguments set Name=@Name,DataType=@DataType,Description=@Desc,IsOptional=@IsOptional,Position=@Position where ArgID=@Arg_ID"
                                                                         ;
    public static final String UPDATE_OR_Objects_Using_ID( boolean updateTrackingID) {
        String updateTrackingStatement = "";
        if (updateTrackingID) {
            updateTrackingStatement = ", Tracking_ID=@Tracking_ID";
        }

        return String.format("UPDATE or_objects SET Name=@Name, OpKeyType=@OpKeyType, Parent_Object_ID=@Parent_Object_ID, "
                             + "ModifiedOn=@ModifiedOn, ModifiedOn_tz=@ModifiedOn_tz, ModifiedBy=@ModifiedBy, Position=@Position, "
                             + "UseSmartIdentification=@UseSmartIdentification, isUpdatable=@isUpdatable%1$s WHERE Object_ID=@Object_ID", updateTrackingStatement) ;
    }

    public static String UPDATE_SR_Service_Using_ID(boolean updateTrackingID) {
        String updateTrackingStatement = "";
        if (updateTrackingID) {
            updateTrackingStatement = ", Tracking_ID=@Tracking_ID";
        }

        return String.format("UPDATE ws_services SET SR_ID=@SR_ID, Name=@Name, URI_Static=@URI_Static, URI_GV=@URI_GV, "
                             + "AuthType_ENUM=@AuthType_ENUM, Position=@Position, Service_Type_ENUM=@Service_Type_ENUM, IsIgnoreSslError=@IsIgnoreSslError,"
                             + "modified_on=@modified_on, modified_on_tz=@modified_on_tz, modified_by=@modified_by, description=@description, service_category_id=@service_category_id%1$s "
                             + "WHERE Service_ID=@Service_ID", updateTrackingStatement);
    }
    /**
     * Uses the same Tracking_ID pattern. Parent_IP_ID is updated too, so an argument can move
     * under a different parent parameter.
     */
    public static String UPDATE_SR_Soap_Method_Argument_Using_ID(boolean updateTrackingID){
        String updateTrackingStatement = "";
        if (updateTrackingID) {
            updateTrackingStatement = ", Tracking_ID=@Tracking_ID";
        }

        return String.format("UPDATE ws_soap_method_input_parameters SET Parent_IP_ID=@Parent_IP_ID, Method_ID=@Method_ID, Name=@Name, "
                             + "DataType_ENUM=@DataType_ENUM, DefaultValue=@DefaultValue, xmlNamespace=@xmlNamespace, IsArgument=@IsArgument,"
                             + "IsOptional=@IsOptional, minOccur=@minOccur, maxOccur=@maxOccur,Position=@Position%1$s "
                             + "WHERE IP_ID=@IP_ID",updateTrackingStatement);
    }
    /**
     * Uses the same Tracking_ID pattern for REST method arguments, placed after Description.
     */
    public static String UPDATE_SR_Rest_Method_Argument_Using_ID(boolean updateTrackingID){
        String updateTrackingStatement = "";
        if (updateTrackingID) {
            updateTrackingStatement = ", Tracking_ID=@Tracking_ID";
        }

        return String.format("UPDATE ws_rest_method_input_parameters SET Method_ID=@Method_ID, Name=@Name, DefaultValue=@DefaultValue, "
                             + "IsArgument=@IsArgument, IsOptional=@IsOptional, ContentType=@ContentType, IsFile=@IsFile,"
                             + "Position=@Position, Style_Enum=@Style_Enum, Description=@Description%1$s "
                             + "WHERE IP_ID=@IP_ID",updateTrackingStatement);
    }
    /**
     * Uses the same Tracking_ID pattern for SOAP request parameters, placed after ParamStyle_Enum.
     */
    public static String UPDATE_SR_Soap_Method_Request_Argument_Using_ID(boolean updateTrackingID){
        String updateTrackingStatement = "";
        if (updateTrackingID) {
            updateTrackingStatement = ", Tracking_ID=@Tracking_ID";
        }

        return String.format("UPDATE ws_soap_method_request_parameters "
                             + "SET Method_ID=@Method_ID, Name=@Name, Value=@Value, IsArgument=@IsArgument, IsOptional=@IsOptional, "
                             + "Description=@Description, Position=@Position, ParamStyle_Enum=@ParamStyle_Enum%1$s "
                             + "WHERE IP_ID=@IP_ID",updateTrackingStatement);
    }
    /**
     * Returns the non-deleted files carrying the given tag, with their content and Session_ID. The
     * join condition is written in WHERE rather than ON. A null tag becomes the word null inside
     * the quotes, so it matches only rows tagged with that text.
     */
    public static String SELECT_Keyword_Lib_Files(String fileTag){
        // escape single quotes so the tag cannot break out of the string literal
        String escapedTag = fileTag == null ? null : fileTag.replace("'", "''");
        return  "SELECT t1.f_id, t1.filename, t1.extension, t1.uploadedby, t1.uploadedon, t1.size,"
                + "t1.filelocationtype, t1.md5_checksum,t1.IsDeleted, t1.tag,t2.DATA, t1.Session_ID "
                + " FROM main_filestore t1 INNER JOIN main_filestore_data t2"
                + " where t1.Tag='" + escapedTag + "' and t2.F_ID=t1.F_ID and t1.IsDeleted = 0;";
    }


    public static String SELECT_artifact_Check_Duplicate_Name_Using_PID_ParentID_and_Name(String tempsql, boolean ignoreExistingUsingID){
        String idClause = " AND NOT ID = @ID" ;

        if (ignoreExistingUsingID)
        {
            idClause = "" ;
        }

         return "SELECT COUNT(Name) FROM main_artifact_filesystem" + " WHERE P_ID = @P_ID AND ParentId " + tempsql + " AND lower(Name) = lower(@Name) "
                + idClause ;

    }

    /**
     * whereClause sits between two complete conditions, so it must begin with its own connector
     * such as AND. Unlike the duplicate check, the name is compared here as written.
     */
    public static String SELECT_artifact_using_name_parentid_and_pid(String whereClause){
        return "SELECT * FROM main_artifact_filesystem t1 WHERE t1.name=@name " + whereClause + " AND P_ID = @P_ID";
    }

    /**
     * MAX(Position) yields NULL when no row matches P_ID and the parent test, which callers must
     * handle for an empty folder.
     */
    public static String SELECT_artifact_filesystem_For_Position_Using_PID_and_ParentID(String tempsql )
    {

        return "SELECT  MAX(Position) FROM main_artifact_filesystem WHERE P_ID = @P_ID AND ParentId " + tempsql ;

    }


}
