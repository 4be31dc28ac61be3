/*
 * ApiException that also stores an AuthStage value alongside its description and code.
 */
package api.errors;

import com.talronor.comarchcloudconnector.SSOClient.AuthStage;

public class SsoApiException extends ApiException {

    private final AuthStage stage;

    /**
     * The description and code build the message as in ApiException; stage is only stored.
     */
    public SsoApiException(String description, int code, AuthStage stage) {
        super(description, code);
        this.stage = stage;
    }
}
