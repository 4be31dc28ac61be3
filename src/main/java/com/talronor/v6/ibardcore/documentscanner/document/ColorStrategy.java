/*
 * Color filter for the page editor: it scales and shifts every channel of the source page by the
 * level and range values, then converts BGR to RGB channel order for display.
 */
package com.talronor.v6.ibardcore.documentscanner.document;

import android.view.View;

import imagefilter.ConversionMode;

import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

class ColorStrategy extends EditFragment.FilterStrategy
{
    final EditFragment owner;

    ColorStrategy(EditFragment owner)
    {
        owner.super();
        this.owner = owner;
    }

    @Override
    public ConversionMode getType()
    {
        return ConversionMode.COLOR;
    }

    @Override
    protected void updateViews()
    {
        super.updateViews();
        owner.binding.toolbarLayout.setVisibility(View.VISIBLE);
        owner.binding.footerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyToImage()
    {
        // Example: level 10 gives alpha 1.5 and range 5 gives beta 0, so each channel is
        // multiplied by 1.5.
        double alpha = getMinValue() / 10.0F + 0.5;
        double beta = getMaxValue() * 20 - 100;
        owner.sourceMat.convertTo(owner.workingMat, -1, alpha, beta);
        Mat tmp = new Mat();
        Imgproc.cvtColor(owner.workingMat, tmp, Imgproc.COLOR_BGR2RGB);
        owner.showMat(tmp);
    }
}
