/*
 * Adds nothing to ProgressCallback; ProgressRequestBody reports upload progress through this type.
 */
package app.service;

import app.resolver.ProgressCallback;

public interface ResponseListener extends ProgressCallback {
}
