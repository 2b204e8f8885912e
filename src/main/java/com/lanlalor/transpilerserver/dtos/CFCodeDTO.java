/*
 * Public-field record of a component's user code, private functions, language and imports; hashing
 * and equality use only Component_ID.
 */
package com.lanlalor.transpilerserver.dtos;

import java.io.Serializable;
import java.util.UUID;

public class CFCodeDTO extends DTOBase implements Serializable {

    public UUID Component_ID;
    public UUID PluginID;
    public String UserCode;
    public String PrivateUserFunctions;
    public String Language;
    public String ImportPackages;
    public boolean IsUsedInOpkeyE;
    public UUID p_id;

    @Override
    public int hashCode() {
        // A null Component_ID throws NullPointerException here.
        return Component_ID.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CFCodeDTO) {
            CFCodeDTO cf = (CFCodeDTO) obj;
            // Same Component_ID means equal even if the code differs, so a HashSet keeps only one;
            // a null Component_ID on the argument throws.
            return cf.Component_ID.equals(this.Component_ID);
        } else {
            // Null lands here, since instanceof is false for it.
            return false;
        }
    }

}
