package com.lanlalor.transpilerserver.utils;

import java.util.UUID;

public class UUIDHelper {

    /**
     * A null id throws NullPointerException. Use isUUIDNullOrEmpty when null is possible.
     */
    public static boolean isUUIDEmpty(UUID id){
        if(id.equals(getEmptyUUID()))
            return true;
        else
            return false;
    }

    public static boolean isUUIDNullOrEmpty(UUID id){
        if(id==null || id.equals(getEmptyUUID()))
            return true;
        else
            return false;
    }
    /**
     * Returns the empty UUID which is represented by all zeros
     * @return : uuid
     */
    public static UUID getEmptyUUID()
    {
        return UUID.fromString("00000000-0000-0000-0000-000000000000");
    }

    /**
     * Takes input string and converts it to UUID
     * @param id : the string in form of UUID
     * @return : uuid
     */
    public static UUID toUUID(String id){
        // Null and "" both map to the all-zero UUID. Any other malformed text makes
        // UUID.fromString throw IllegalArgumentException.
        if(id==null||id.isEmpty()){
            return getEmptyUUID();
        }
        else
            return UUID.fromString(id);
    }

    /**
     * Takes input object and converts it to UUID
     * @param id : the object in form of UUID
     * @return : uuid
     */
    public static UUID toUUID(Object id){
        if(id==null){
            return getEmptyUUID();
        }
        // A UUID argument round-trips through its canonical string form.
        String idString = String.valueOf(id);
        return toUUID(idString);
    }

    /**
     * Returns the randomly generated UUID
     * @return uuid
     */
    public static UUID getNewUUID(){
        return UUID.randomUUID();
    }

}
