/*
 * Maps each module kind to a numeric code and back through a map that each constant's constructor
 * fills with its own code, which forValue then reads.
 */
package com.lanlalor.transpilerserver.classes.enums;

import java.util.HashMap;

public enum ModuleType {
    AllUnified(0),
    Component(1),
    ServiceRepository(2),
    Flow(3),
    Suite(4),
    ObjectRepository(5),
    BDD_Gherkin_Stories(6),
    Execution(7),
    DataRepository(8),
    EventHandler(9),
    Folder(10),
    CodedFunction(11),
    BP_Group(12),
    MBT(13),
    Sparkin(14);

    // Filled lazily by the constructors, which run before other static initializers
    private static HashMap<Integer, ModuleType> mappings;

    private static HashMap<Integer, ModuleType> getMappings()
    {
        if (mappings == null)
        {
            synchronized (ModuleType.class) {
                if (mappings == null)
                {
                    mappings = new HashMap<>();
                }
            }
        }
        return mappings;
    }

    private int intValue;
    ModuleType(int value)
    {
        intValue = value;
        ModuleType.getMappings().put(value, this);
    }

    public int getValue()
    {
        return intValue;
    }

    public static ModuleType forValue(int value)
    {
        // Codes here run from 0 to 14 in declaration order, so they equal the ordinals; a code
        // outside that range, such as 15, returns null instead of throwing.
        return getMappings().get(value);
    }

}
