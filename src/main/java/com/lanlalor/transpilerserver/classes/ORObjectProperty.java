/*
 * Wraps one property record of an object and holds a reference to the owning ORObject, plus an old
 * property name and image bytes that the record does not store. The getters and setters read and
 * write the record directly, and setters that take a String convert it through UUIDHelper.toUUID
 * first. getValue decodes byte values for non-image data types. Duplicate copies the record onto
 * another object with a fresh property ID. compareTo treats every pair as equal, so sorting leaves
 * the existing order in place.
 */
package com.lanlalor.transpilerserver.classes;

import com.lanlalor.transpilerserver.dtos.ORObjectPropertyDTO;
import com.lanlalor.transpilerserver.utils.UUIDHelper;

import java.util.UUID;

/**
 ORObjectProperty
 */
public class ORObjectProperty extends Modified implements Cloneable, Comparable<ORObjectProperty>{
	//region Private Data Members

	private ORObjectPropertyDTO _ORObjectPropertyDTO;
	/**
	 * Set only by the constructors that take an ORObject; the record-only constructor leaves it
	 * null.
	 */
	private ORObject _ORObject;
	private String oldPropertyName;
	private byte[] imageData;
	//endregion

	//region Public Properties

	/**
	The ORObject which this ORObjectProperty belongs to.
	*/
	public final ORObject getORObject()
	{
		return _ORObject;
	}


	/**
	Property name.
	*/
	public final String getPropertyName()
	{

		return _ORObjectPropertyDTO.Property;

	}

	public ORObjectPropertyDTO getDto(){
		return this._ORObjectPropertyDTO;
	}

	/**
	 * Alias of getDatatype; both read the same record field.
	 */
	public final String getDataType()
	{
		return getDatatype();
	}

	public final String getDatatype()  {

		return _ORObjectPropertyDTO.DataType;

	}
	public final void setDataType(String Datatype)  {

		_ORObjectPropertyDTO.DataType = Datatype;

	}

	/**
	The Property ID
	*/
	public final UUID getPropertyID()
	{
		return _ORObjectPropertyDTO.Property_ID;
	}
	/**
	 * The String is converted through UUIDHelper.toUUID before being stored.
	 */
	public void setPropertyID(String property_id){
		this._ORObjectPropertyDTO.Property_ID = UUIDHelper.toUUID(property_id);
	}

	public final UUID getFId()
	{
		return _ORObjectPropertyDTO.F_ID;
	}
	public UUID getObject_id()  {

		return _ORObjectPropertyDTO.Object_ID;

	}
	public void setObject_id(String object_id)  {

		_ORObjectPropertyDTO.Object_ID  = UUIDHelper.toUUID(object_id);

	}

	public byte[] getImageData() {
		return imageData;
	}

	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}

	//endregion

	// Non-image values stored as byte[] are returned as a String
	public final Object getValue(){
		// The data type check ignores case, so "IMAGE" also keeps raw bytes. Decoding uses the
		// platform default charset: with type "Text", bytes of "abc" come back as the String
		// "abc".
		if(!getDatatype().toLowerCase().equals("image") && this._ORObjectPropertyDTO.Value instanceof byte[]){
			return new String((byte[]) this._ORObjectPropertyDTO.Value);
		}
		return this._ORObjectPropertyDTO.Value;
	}

	public final void setValue(Object value){
		this._ORObjectPropertyDTO.Value = value;
	}

	/**
	 * A null value gives an empty string, bytes are decoded with the default charset, and anything
	 * else goes through String.valueOf.
	 */
	private String getObjectStringValue(Object value){
		String strValue = "";
		if(value != null) {
			if (value instanceof byte[]) {
				strValue = new String((byte[]) value);
			} else {
				strValue = String.valueOf(value);
			}
		}
		return strValue;
	}

	public final boolean getIsUsed()
	{
		return this._ORObjectPropertyDTO.IsUsed;
	}
	public final void setIsUsed(boolean value)
	{
		this._ORObjectPropertyDTO.IsUsed = value;
	}

	public final boolean getIsRegex()
	{
		return this._ORObjectPropertyDTO.IsRegex;
	}
	public final void setIsRegex(boolean value)
	{
		this._ORObjectPropertyDTO.IsRegex = value;
	}

	public UUID getF_id() {
		return _ORObjectPropertyDTO.F_ID;
	}

	public void setF_id(String f_id) {
		_ORObjectPropertyDTO.F_ID = UUIDHelper.toUUID(f_id);
	}

	public final boolean getIsEncrypted()
	{
		return this._ORObjectPropertyDTO.IsEncrypted;
	}
	public final void setIsEncrypted(boolean value)
	{
		this._ORObjectPropertyDTO.IsEncrypted = value;
	}

	public final boolean getIsEditable()
	{
		return this._ORObjectPropertyDTO.IsEditable;
	}
	public final void setIsEditable(boolean value)
	{
		this._ORObjectPropertyDTO.IsEditable = value;
	}

	public final void setPluginSpecificity(String value)
	{
		this._ORObjectPropertyDTO.PluginSpecificity = value;
	}

	//region Public Methods

	/**
	 @param ORObject the owning object
	 @param ORObjectPropertyDTO the property data
	 */
	public ORObjectProperty(ORObject ORObject, ORObjectPropertyDTO ORObjectPropertyDTO)
	{
		this._ORObject = ORObject;

		this._ORObjectPropertyDTO = ORObjectPropertyDTO;
	}

	/**
	 * Builds a fresh record for a new property of the given object, so the object must already
	 * carry its object ID.
	 */
	public ORObjectProperty(ORObject orObject, String DataType){
		this._ORObject = orObject;
		this._ORObjectPropertyDTO = new ORObjectPropertyDTO();
		// A new ID is generated for every property built this way.
		this._ORObjectPropertyDTO.Property_ID = UUIDHelper.getNewUUID();
		this._ORObjectPropertyDTO.Object_ID = UUIDHelper.toUUID(this._ORObject.getObject_id());
		this._ORObjectPropertyDTO.IsUsed = false;
		this._ORObjectPropertyDTO.IsRegex = false;
		// The record starts unused, non-regex, at position -1 and with an empty property name.
		this._ORObjectPropertyDTO.Position = -1;
		this._ORObjectPropertyDTO.DataType = DataType;
		this._ORObjectPropertyDTO.Property = "";
	}

	/**
	 @param ORObjectPropertyDTO the property data
	 */
	public ORObjectProperty(ORObjectPropertyDTO ORObjectPropertyDTO)
	{

		// No owner is set, so getORObject returns null for properties built this way.
		this._ORObjectPropertyDTO = ORObjectPropertyDTO;

	}

	/**
	 Gets the DTO for memento
	 */
	public final ORObjectPropertyDTO GetClonedMementoDTO()
	{

		// Returns a separate record from getClone, so edits to it do not reach this property's
		// record.
		return (ORObjectPropertyDTO) this._ORObjectPropertyDTO.getClone();
	}

	/**
	 Layout position of the property for an object .
	 Can be used to sort UI by layout
	 */
	public final int getPosition()
	{

		return this._ORObjectPropertyDTO.Position;

	}
	public final void setPosition(int value)
	{

		this._ORObjectPropertyDTO.Position = value;

	}

	/**
	 Copies this property onto the given object with a new property ID.

	 @param orObject the object to copy onto

	 @return the new property
	 */
	public final ORObjectProperty Duplicate(ORObject orObject)
	{

		ORObjectPropertyDTO _newDTO = this.GetClonedMementoDTO();
		// The copy is pointed at the target object and given a new ID; all other record values
		// come from the cloned record.
		_newDTO.Object_ID = UUIDHelper.toUUID(orObject.getObject_id());
		_newDTO.Property_ID = UUIDHelper.getNewUUID();
		ORObjectProperty newObjProp = new ORObjectProperty(orObject, _newDTO);
		if(newObjProp.getDatatype().toLowerCase().equals("image") && newObjProp.getPropertyName().toLowerCase().equals("objectimage") && newObjProp.getValue() == null){
		}
		return newObjProp;
	}


	//endregion

	@Override
	public String toString() {
		// Produces "name:value", for example "id:btn1", the same shape getPropertyHash uses for
		// its entries.
		return String.format("%1$s:%2$s", this.getPropertyName(), this.getValue());
	}

	/**
	 * Every pair compares as equal.
	 */
	public int compareTo(ORObjectProperty arg0) {
		return 0;
	}

	public String getOldPropertyName() {
		return oldPropertyName;
	}

	public void setOldPropertyName(String oldPropertyName) {
		this.oldPropertyName = oldPropertyName;
	}


}
