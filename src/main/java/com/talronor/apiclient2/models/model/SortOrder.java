/*
 * Ascending or descending direction, the type of NextPageParams' order field.
 */
package com.talronor.apiclient2.models.model;

public enum SortOrder {ASC, DESC}
