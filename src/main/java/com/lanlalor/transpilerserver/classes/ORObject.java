/*
 * Wraps one object record and keeps its list of ORObjectProperty entries beside it, together with
 * a transpiled name and an old name that the record does not store. The record-backed getters and
 * setters read and write the record directly, and getDto hands out that same record. Three
 * variable-name methods turn a name into a code identifier through the same pipeline. compareTo
 * orders objects by position. getPropertyHash reduces the properties to one comparable string,
 * sorting the property list in place along the way.
 */
package com.lanlalor.transpilerserver.classes;

import com.lanlalor.transpilerserver.dtos.ORObjectDTO;
import com.lanlalor.transpilerserver.utils.HelperUtility;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class ORObject extends Modified implements Cloneable, Comparable<ORObject> {

    /**
     * Starts empty in both constructors, so callers can add properties without a null check until
     * setObjectAttributesProperty replaces the list.
     */
    private List<ORObjectProperty> objectAttributesProperty;
    private ORObjectDTO _ORObjectDTO;
    private String transpiledName;
    private String oldName;


    public ORObject(){
        objectAttributesProperty = new ArrayList<>();
        this._ORObjectDTO = new ORObjectDTO();
    }
    /**
     * The given record is kept by reference, not copied.
     */
    public ORObject(ORObjectDTO dto){
        objectAttributesProperty = new ArrayList<>();
        this._ORObjectDTO = dto;
    }

    public ORObjectDTO getDto(){
        return this._ORObjectDTO;
    }

    public UUID getOr_id() {
        return _ORObjectDTO.OR_ID;
    }

    public void setOr_id(UUID or_id) {
        this._ORObjectDTO.OR_ID = or_id;
    }

    public UUID getObject_id() {
        return _ORObjectDTO.Object_ID;
    }

    public void setObject_id(UUID object_id) {
        this._ORObjectDTO.Object_ID = object_id;
    }

    public LocalDateTime getCreatedon() {
        return _ORObjectDTO.CreatedOn;
    }

    public void setCreatedon(LocalDateTime createdon) {
        this._ORObjectDTO.CreatedOn = createdon;
    }

    public LocalDateTime getModifiedon() {
        return _ORObjectDTO.ModifiedOn;
    }

    public void setModifiedon(LocalDateTime modifiedon) {
        this._ORObjectDTO.ModifiedOn = modifiedon;
    }

    public String getModifiedon_tz() {
        return _ORObjectDTO.ModifiedOn_tz;
    }

    public void setModifiedon_tz(String modifiedon_tz) {
        this._ORObjectDTO.ModifiedOn_tz = modifiedon_tz;
    }

    public UUID getCreatedby() {
        return _ORObjectDTO.CreatedBy;
    }

    public void setCreatedby(UUID createdby) {
        this._ORObjectDTO.CreatedBy = createdby;
    }

    public String getName() {
        return _ORObjectDTO.Name;
    }

    /**
     * Surrounding whitespace is trimmed before storing; null is stored as null.
     */
    public void setName(String name) {
        if(name != null){
            name = name.trim();
        }
        this._ORObjectDTO.Name = name;
    }

    public UUID getModifiedby() {
        return _ORObjectDTO.ModifiedBy;
    }

    public void setModifiedby(UUID modifiedby) {
        this._ORObjectDTO.ModifiedBy = modifiedby;
    }

    public String getCreatedon_tz() {
        return _ORObjectDTO.CreatedOn_tz;
    }

    public void setCreatedon_tz(String createdon_tz) {
        this._ORObjectDTO.CreatedOn_tz = createdon_tz;
    }

    public String getOpkeytype() {
        return _ORObjectDTO.OpkeyType;
    }

    public void setOpkeytype(String opkeytype) {
        this._ORObjectDTO.OpkeyType = opkeytype;
    }

    public int getPosition() {
        return _ORObjectDTO.Position;
    }

    public void setPosition(int position) {
        this._ORObjectDTO.Position = position;
    }

    public UUID getParent_object_id() {
        return _ORObjectDTO.Parent_Object_ID;
    }

    public void setParent_object_id(UUID parent_object_id) {
        this._ORObjectDTO.Parent_Object_ID = parent_object_id;
    }

    public boolean isUsesmartidentification() {
        return _ORObjectDTO.UseSmartIdentification;
    }

    public void setUsesmartidentification(boolean usesmartidentification) {
        this._ORObjectDTO.UseSmartIdentification = usesmartidentification;
    }

    public boolean isIsupdatable() {
        return _ORObjectDTO.isUpdatable;
    }

    public void setIsupdatable(boolean isupdatable) {
        this._ORObjectDTO.isUpdatable = isupdatable;
    }



    public List<ORObjectProperty> getObjectAttributesProperty() {
        return objectAttributesProperty;
    }

    public void setObjectAttributesProperty(List<ORObjectProperty> objectAttributesProperty) {
        this.objectAttributesProperty = objectAttributesProperty;
    }
    /**
     * Delegates to the superclass clone and returns null if that throws
     * CloneNotSupportedException, so callers must handle a null copy.
     */
    public ORObject clone(){
        try {
            return (ORObject) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getVariableName(){
        // The transpiled name takes precedence, and the plain name is used only when no transpiled
        // name has been set.
        String _name = this.getTranspiledName();
        if(_name == null){
            _name = getName();
        }
        String varName = HelperUtility.getInstance().removeSpecialCharacters(_name);
        // Spaces become underscores and parentheses and asterisks are dropped after the helper's
        // removeSpecialCharacters runs.
        varName =varName.replaceAll(" ", "_").replaceAll("\\(", "").replaceAll("\\)","").replaceAll("\\*","");
        // A blank result falls back to the fixed identifier "unknownVar".
        if(varName.trim().isEmpty()){
            return "unknownVar";
        }
        // A name the helper's validity check rejects is prefixed with "o".
        if(!HelperUtility.getInstance().checkVariableNameIsValid(varName)){
            return "o"+varName;
        }

        return varName;
    }

    /**
     * Same pipeline as the instance method, applied to any supplied name instead of this object's
     * names.
     */
    public static String getVariableName(String name){
        String varName = HelperUtility.getInstance().removeSpecialCharacters(name);
        varName =varName.replaceAll(" ", "_").replaceAll("\\(", "").replaceAll("\\)","").replaceAll("\\*","");
        if(varName.trim().isEmpty()){
            return "unknownVar";
        }
        if(!HelperUtility.getInstance().checkVariableNameIsValid(varName)){
            return "o"+varName;
        }

        return varName;
    }

    /**
     * Same pipeline applied to oldName, so a blank or absent old name also yields "unknownVar".
     */
    public String getOldVariableName(){
        String varName = HelperUtility.getInstance().removeSpecialCharacters(getOldName());
        varName =varName.replaceAll(" ", "_").replaceAll("\\(", "").replaceAll("\\)","").replaceAll("\\*","");
        if(varName.trim().isEmpty()){
            return "unknownVar";
        }
        if(!HelperUtility.getInstance().checkVariableNameIsValid(varName)){
            return "o"+varName;
        }

        return varName;
    }

    /**
     * A negative result means this object sits earlier; positions 2 and 5 give -3.
     */
    public int compareTo(ORObject o) {
        return this.getPosition() - o.getPosition();
    }

    public String getPropertyHash() {
        // Sorts the live property list in place. ORObjectProperty.compareTo returns 0 for every
        // pair, so this stable sort keeps the existing order.
        Collections.sort(this.getObjectAttributesProperty());
        List<String> allValues = new ArrayList<>();
        for (ORObjectProperty property : this.getObjectAttributesProperty()) {
            // Property names are lowercased before the comparison, so "ObjectImage", "Image" and
            // "TitleIndex" are skipped in any casing.
            if (property.getPropertyName().toLowerCase().equals("objectimage") || property.getPropertyName().toLowerCase().equals("image") || property.getPropertyName().toLowerCase().equals("titleindex")) {
                continue;
            }
            // Values come from getValue, so byte[] values of non-image properties appear as
            // decoded text.
            allValues.add(property.getPropertyName() +":"+property.getValue());
        }
        // Sorting the pair strings makes the result independent of property order; entries
        // "tag:input" and "id:btn1" always yield "[id:btn1, tag:input]".
        Collections.sort(allValues);
        String output = allValues.toString();
        // Writes each computed hash to standard output on every call.
        System.out.println("Poprety HASH "+output);
        return output;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public String getTranspiledName() {
        return transpiledName;
    }

    public void setTranspiledName(String transpiledName) {
        this.transpiledName = transpiledName;
    }
}
