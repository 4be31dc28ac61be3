/*
 * Couples a value of type E with a parent id of type P.
 */
package com.talronor.apiclient2.models.model;

import com.talronor.apiclient2.models.ParentIdentifiable;

public class ParentIdentifiableWrapper<E, P> implements ParentIdentifiable<P> {
    private E data;
    private P parentId;
}
