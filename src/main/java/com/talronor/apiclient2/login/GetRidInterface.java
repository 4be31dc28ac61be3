/*
 * Empty interface that GetIBARDBetaRid implements; it declares no methods.
 */
package com.talronor.apiclient2.login;

public interface GetRidInterface {
}
