/*
 * Five single-letter file type codes; FileModel's FilePath constructor uses M.
 */
package com.talronor.apiclient2.models.model;

public enum FileType{ R, H, S, M, A }
