/*
 * Threshold filter for the page editor: adaptive mean thresholding turns the page black and white,
 * and the toolbar is hidden while this filter is active.
 */
package com.talronor.v6.ibardcore.documentscanner.document;

import android.view.View;

import imagefilter.ConversionMode;

import org.opencv.imgproc.Imgproc;

class ThresholdStrategy extends EditFragment.FilterStrategy
{

    final EditFragment owner;

    ThresholdStrategy(EditFragment owner)
    {
        owner.super();
        this.owner = owner;
    }

    @Override
    public ConversionMode getType()
    {
        return ConversionMode.THRESHOLD;
    }

    @Override
    protected void updateViews()
    {
        super.updateViews();
        owner.binding.toolbarLayout.setVisibility(View.GONE);
        owner.binding.footerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyToImage()
    {
        Imgproc.cvtColor(owner.sourceMat, owner.workingMat, Imgproc.COLOR_RGB2GRAY);
        // Each pixel is compared with the mean of its 17 by 17 neighbourhood minus (level + 3).
        // Example: level 10 makes a pixel white only if it exceeds that mean minus 13.
        Imgproc.adaptiveThreshold(owner.workingMat, owner.workingMat, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY, 17, getMinValue() + 3);
        owner.showMat(owner.workingMat);
    }
}
