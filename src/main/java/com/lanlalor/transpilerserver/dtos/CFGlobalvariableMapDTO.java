package com.lanlalor.transpilerserver.dtos;

import java.util.UUID;

/**
 * Class to map Global Variable to Component
 */
public class CFGlobalvariableMapDTO {
    /**
     * Unlike most DTOs here, this class does not extend DTOBase, so getClone is unavailable.
     */
    public UUID Component_ID;
    public UUID globalvariable_ID;
}
