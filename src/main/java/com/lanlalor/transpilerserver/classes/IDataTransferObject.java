/*
 * Empty interface whose only effect is to make implementors Cloneable.
 */
package com.lanlalor.transpilerserver.classes;

public interface IDataTransferObject extends Cloneable {
}
