package com.talronor.v6.ibardcore;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Registers nothing of its own; everything comes from AppGlideModule.
 */
public class IbardGlideModule extends AppGlideModule {

}
