package com.talronor.v6.ibardcore.documentscanner.utils;

import android.content.Context;

import com.bumptech.glide.l_2;

import java.io.File;

import l.j_2;

public abstract class GlideImageLoader {
    /**
     * Glide request for the file with RotateTransformation applied by degrees.
     */
    public static l_2 loadRotated(Context context, File image, int degrees){
        return com.bumptech.glide.c_2.t(context).s(image).c0(true).e(j_2.b).d0(new RotateTransformation(context,degrees));
    }
}
