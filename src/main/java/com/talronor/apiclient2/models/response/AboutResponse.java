/*
 * Fixes ParamsResponse's type to AboutInfo, so params holds the account details.
 */
package com.talronor.apiclient2.models.response;

public class AboutResponse extends ParamsResponse<AboutInfo> {
}
