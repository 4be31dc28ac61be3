/*
 * Keeps one process-wide primary colour as a packed ARGB int in a static field, starting from a
 * fixed hex value until setPrimaryColor replaces it.
 */
package com.talronor.comarchcloudconnector.SSOClient;

import android.graphics.Color;

public abstract class BrandColor {
    private static int primaryColor = Color.parseColor("#4A5DE2");

    public static int getPrimaryColor() {
        return primaryColor;
    }

    public static void setPrimaryColor(int primaryColor) {
        BrandColor.primaryColor = primaryColor;
    }
}
