package com.talronor.v6.ibardcore;

import imageloader.ImageLoaderModule;

/**
 * Registers nothing of its own; everything comes from ImageLoaderModule.
 */
public class IbardGlideModule extends ImageLoaderModule {

}
