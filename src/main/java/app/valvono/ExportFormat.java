/*
 * Output formats accepted by export; JPEG is used only when exactly one scan is exported.
 */
package app.valvono;

public enum ExportFormat {

    PDF,
    JPEG

}
