package com.lanlalor.transpilerserver.classes.enums;

/**
 * Only a holder for nested enums. It keeps no state.
 */
public class Enums {

    /**
     * Inside this enum, an expression such as String.valueOf(x) resolves to the constant String,
     * not java.lang.String. The same holds for Integer, Double, List and Object, so use fully
     * qualified names there.
     */
    public enum ArgumentDataType {
        String,
        Boolean,
        Integer,
        Double,
        DateTime,
        ORObject,
        MobileDevice,
        MobileApplication,
        File,
        List,
        KeyValuePair,
        SecuredString,
        CollectionOfString,
        CollectionOfBoolean,
        CollectionOfDateTime,
        CollectionOfDouble,
        CollectionOfInteger,
        CollectionOfMobileDevice,
        CollectionOfMobileApplication,
        CollectionOfFile,
        CollectionOfSecuredString,
        CollectionOfKeyValuePair,
        Object,
        CollectionOfObject;

        /**
         * The code is the ordinal: String is 0 and CollectionOfObject is 23. Inserting or
         * reordering constants changes existing codes, so add new ones at the end.
         */
        public int getValue()
        {
            return this.ordinal();
        }

        /**
         * Indexes values() directly, so a value below 0 or above 23 throws
         * ArrayIndexOutOfBoundsException instead of returning null.
         */
        public static ArgumentDataType forValue(int value)
        {
            return values()[value];
        }
    }

    public enum DataSource {
        Default, //Current data source type
        StaticValue, //Any value (provided to module in App)
        ValueFromInputParameter, //Value provided by Modules's Caller
        ValueFromOutputArgument, //Sub-Module's returned value
        ValueFromDataRepository, //Module's existing Data Repository
        ValueFromGlobalVariable, //Value from Global Varible in Module
        ValueFromOpKeyAttachments, //Value from OpKey attachments - parameter contains attachment file name
        ValueFromDataRepositoryFile,//Value/File from DataRepositoryInstance
        ValueFromDynamicObject,
        ValueFromCollectionModule,
        ValueFromADGField,
        ValueFromWebServiceToken
    }

    public enum ExecutionMode {
        NormalMode,
        DebugMode
    }

    /**
     * Shares constant names with ArgumentDataType but is a separate type in a different order.
     * ORObject has ordinal 0 here and 5 there.
     */
    public enum GenericDataType {
        ORObject,
        String,
        Integer,
        Boolean,
        MobileDevice
    }

    public enum OpKeyDataType {
        /**
         * Data query condition for Keywords
         */
        NULLDATA
    }

    public enum ArtifactStepMode {
        /**
         * Run component in manual mode
         */
        Manual,
        /**
         * Run coded steps mode
         */
        Coded,
        /**
         * Run component in automated mode
         */
        Automated
    }

    public enum ConfigKeys {
        MaxSimultaniousSessions,
        AgentPort,
        AgentProtocol,
        NoService,
        NoPipe,
        RetentionPeriod,
        AgentPingInterval,
        WorkTimeStart,
        WorkTimeEnd,
        AgentWindowState,
        CloudAgentHost,
        SessionDirPath,
        DebugMode,
        CloudServiceURL,
        SupressRuntimeBalloon,
        AgentIsPartOfGridExecution,
        AgentCommunicationProtocol,
        JiraBugName,
        JobObjectWrap,
        OpKeyServerUrl,
        AgentIsServerOrClient,
        AgentAccessKeyId,
        AgentAccessKeySecret,
        AgentName,
        Username,
        CheckAgentUpdate,
        AgentKeywordSetVersion,
        Comments,
        SessionLogSizeInMB,
        QcServerConnectionTimeout,
        QcMessagePacketSizeLimit,
        AuthenticationMode,
        CreateReportOfEachFlowAt,
        ShouldAddDateWatermarkInSnapshots,
        ResultAttchmentSizeInKB,
        Viewonly_VNC_Password,
        EnableProxy,
        ProxyURL,
        ProxyUsername,
        ProxyPassword
    }

    /**
     * Environment type
     */
    public enum EnvironmentType {
        /**
         * Local Environment
         */
        Local,
        /**
         * Staging Environment
         */
        Stg,
        /**
         * Production Environment
         */
        Prod,
        /**
         * Not Available
         */
        NA
    }

    public enum AgentType {
        /**
         * Agent with default supported keywords
         */
        Default,
        /**
         * Java Agent used for web services
         */
        JavaAgent
    }
}
