/*
 * Maps each component kind to a fixed numeric code and back. Each constant's constructor stores
 * its code and registers itself in a shared map, and forValue looks codes up in that map, so the
 * codes need not follow declaration order.
 */
package com.lanlalor.transpilerserver.classes.enums;

import java.util.HashMap;

public enum ComponentType {
    ObjectRepository(1),
    ServiceRepository(2),
    CodedFunction(20),
    Component(3),
    Flow(5),
    Suite(6),
    Folder(7),
    Build(8),
    Batch(4),
    Session(9),
    Datasheet(10),
    DataSet(11),
    Iteration(12),
    DataRepository(13),
    EventHandler(14),
    Job(15),
    GherkinFeature(16),
    SparkinFeature(17),
    SparkinScenario(18),
    BP_Group(19),
    Model(21),
    SoapServiceMethod(22),
    RestServiceMethod(23),
    SoapService(24),
    RestService(25),
    Label(26);

    // Filled lazily by the constructors, which run before other static initializers
    private static HashMap<Integer, ComponentType> mappings;

    private static HashMap<Integer, ComponentType> getMappings()
    {
        if (mappings == null)
        {
            synchronized (ComponentType.class) {
                if (mappings == null)
                {
                    mappings = new HashMap<>();
                }
            }
        }
        return mappings;
    }

    private int intValue;
    ComponentType(int value)
    {
        intValue = value;
        // Codes must be distinct, because a repeated code would make forValue return the later
        // constant.
        ComponentType.getMappings().put(value, this);
    }

    public int getValue()
    {
        return intValue;
    }

    public static ComponentType forValue(int value)
    {
        // Returns the constant with the given code, not the one at that ordinal: forValue(4)
        // yields Batch, whose ordinal is 8, and a code with no constant, such as 0, gives null.
        return getMappings().get(value);
    }

}
