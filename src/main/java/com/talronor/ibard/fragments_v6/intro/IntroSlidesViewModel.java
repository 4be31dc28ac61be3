/*
 * Keeps the intro slides, built from resources, and the current slide index as LiveData starting
 * at 0. The fragment calls init, checks hasNext or hasPrevious, then steps the index with
 * nextSlide or previousSlide. Both steps keep the index within 0 through the slide count minus 1.
 * Every accessor first turns a null index into 0.
 */
package com.talronor.ibard.fragments_v6.intro;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talronor.ibard.R;

import java.util.ArrayList;
import java.util.List;

public class IntroSlidesViewModel extends ViewModel
{
    private List<IntroSlide> slides = new ArrayList<>();
    private MutableLiveData<Integer> position = new MutableLiveData<>(0);

    void init(Context context)
    {
        loadSlides(context);
    }

    private void loadSlides(Context context)
    {
        Resources res = context.getResources();
        // Cleared first so repeated init calls don't duplicate slides; the index is left as it is.
        slides.clear();

        slides.add(new IntroSlide(res.getDrawable(R.drawable.icons_universal_screen), context.getString(R.string.intro1_title), context.getString(R.string.intro1_text), 0));
        slides.add(new IntroSlide(res.getDrawable(R.drawable.padlock_3_x), context.getString(R.string.intro2_title), context.getString(R.string.intro2_text), 1));
        slides.add(new IntroSlide(res.getDrawable(R.drawable.prescription), context.getString(R.string.intro3_title), context.getString(R.string.intro3_text), 2));
        slides.add(new IntroSlide(res.getDrawable(R.drawable.icons_universal_mobile_phone_1), context.getString(R.string.intro4_title), context.getString(R.string.intro4_text), 3));
        slides.add(new IntroSlide(res.getDrawable(R.drawable.icons_universal_rocket_blue), context.getString(R.string.intro5_title), context.getString(R.string.intro5_text), 4));
    }

    public MutableLiveData<Integer> getPosition()
    {
        return position;
    }

    public List<IntroSlide> getSlides()
    {
        return slides;
    }

    public int getSlideCount()
    {
        return slides.size();
    }

    @Override
    protected void onCleared()
    {
        super.onCleared();
        slides.clear();
    }

    public boolean hasNext()
    {
        // A null value would throw on unboxing below; setValue also notifies observers and must
        // run on the main thread.
        if (position.getValue() == null)
        {
            position.setValue(0);
        }

        // With five slides, index 3 gives true and index 4 false; with no slides the bound is -1
        // and the result is false.
        return position.getValue() < slides.size() - 1;
    }

    public boolean hasPrevious()
    {
        if (position.getValue() == null)
        {
            position.setValue(0);
        }

        return position.getValue() > 0;
    }

    public void previousSlide()
    {
        if (position.getValue() == null)
        {
            position.setValue(0);
        }
        int positionValue = position.getValue();

        // At index 0 nothing changes and observers aren't notified.
        if (positionValue > 0)
        {
            position.setValue(positionValue - 1);
        }
    }

    public void nextSlide()
    {
        if (position.getValue() == null)
        {
            position.setValue(0);
        }

        int positionValue = position.getValue();

        // At the last index nothing changes, so a late call can't step past the end.
        if (positionValue < slides.size() - 1)
        {
            position.setValue(positionValue + 1);
        }
    }
}
