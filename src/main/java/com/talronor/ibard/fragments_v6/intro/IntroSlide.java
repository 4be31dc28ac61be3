/*
 * Holds one intro slide: its icon, title, text and index in the list. Only classes in this package
 * can create one, and the index has no getter.
 */
package com.talronor.ibard.fragments_v6.intro;

import android.graphics.drawable.Drawable;

public class IntroSlide
{
    int position;

    String title;

    String text;

    Drawable icon;

    IntroSlide(Drawable icon, String title, String text, int position)
    {
        this.icon = icon;
        this.title = title;
        this.text = text;
        this.position = position;
    }

    public Drawable getIcon()
    {
        return icon;
    }

    public String getText()
    {
        return text;
    }

    public String getTitle()
    {
        return title;
    }
}
