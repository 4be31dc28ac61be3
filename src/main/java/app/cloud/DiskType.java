/*
 * Lists the two disk kinds a CloudAccountController can be constructed with.
 */
package app.cloud;

public enum DiskType {
    MY_DYSK, PRO_DYSK
}
