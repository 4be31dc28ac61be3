/*
 * A piece of text with its language, as listed in IbardInformation.
 */
package com.talronor.apiclient.models;

public class InformationContent {
    private String language;
    private String text;
}
