/*
 * Lets an object expose a comparable identity through identify().
 */
package com.talronor.apiclient2.models;

public interface Identifiable<T extends Comparable<T>> {
    Comparable identify();
}
