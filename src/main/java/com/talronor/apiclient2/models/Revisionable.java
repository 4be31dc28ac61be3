/*
 * Exposes a boxed revision number, which may therefore be null.
 */
package com.talronor.apiclient2.models;

public interface Revisionable {
    Long getRevision();
}
