/*
 * One default value for the input parameter IP_ID, with its Position.
 */
package com.lanlalor.transpilerserver.dtos;

import java.util.UUID;

public class InputParameterDefaultValueDTO extends DTOBase
    {

        public UUID IP_ID;
        public Object Value;
        public int Position;
    }
