/*
 * Gray filter for the page editor: it converts the source page to one-channel gray, then scales
 * and shifts it by level and range.
 */
package com.talronor.v6.ibardcore.documentscanner.document;

import android.view.View;

import imagefilter.ConversionMode;

import org.opencv.imgproc.Imgproc;

class GrayStrategy extends EditFragment.FilterStrategy
{
    final EditFragment owner;

    GrayStrategy(EditFragment owner)
    {
        owner.super();
        this.owner = owner;
    }

    @Override
    public ConversionMode getType()
    {
        return ConversionMode.GRAY;
    }

    @Override
    protected void updateViews()
    {
        // Unlike threshold mode, this mode shows both the toolbar and the footer.
        super.updateViews();
        owner.binding.toolbarLayout.setVisibility(View.VISIBLE);
        owner.binding.footerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyToImage()
    {
        // Example: level 5 and range 7 give alpha 1.0 and beta 40, which brightens every gray
        // value by 40.
        double alpha = getMinValue() / 10.0F + 0.5;
        double beta = getMaxValue() * 20 - 100;
        Imgproc.cvtColor(owner.sourceMat, owner.workingMat, Imgproc.COLOR_RGB2GRAY);
        owner.workingMat.convertTo(owner.workingMat, -1, alpha, beta);
        owner.showMat(owner.workingMat);
    }

}
