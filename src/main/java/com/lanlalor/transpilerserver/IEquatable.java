/*
 * Declares an empty marker interface that adds no methods to its implementers.
 */
package com.lanlalor.transpilerserver;

public interface IEquatable {}
