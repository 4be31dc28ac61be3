/*
 * Marker extending ApiCallback with two type parameters and no methods.
 */
package com.talronor.apiclient2.models;

import api.ApiCallback;

public interface RequestListenerWithErrorBody<T, Tt> extends ApiCallback {
}
