/*
 * A FileWrapper entry that also carries its link-sharing details.
 */
package com.talronor.apiclient.models;

public class SharedByMeFile extends FileWrapper {
    private SharedByLink sharedByLink;
}
