/*
 * Fixed set of category colours held by FileModel's category field, with NONE as one choice.
 */
package com.talronor.apiclient2.models.model;

public enum CategoryColorCode {
    RED, YELLOW, GREEN, BLUE, PURPLE, GREY, NONE
}
