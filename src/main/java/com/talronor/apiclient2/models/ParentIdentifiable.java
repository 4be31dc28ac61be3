/*
 * Generic marker interface with no methods; implementers gain only the type.
 */
package com.talronor.apiclient2.models;

public interface ParentIdentifiable<T> {
}
