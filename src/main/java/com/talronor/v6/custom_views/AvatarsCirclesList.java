/*
 * Shows a row of up to maxAvatars overlapping circle images, followed by a "+N" counter bubble.
 * The child views are built once, lazily, on the first setAvatars call or the first draw,
 * whichever comes first. They are sized from this view's own layout height. Each setAvatars call
 * then rebinds the same views, loading images through the AvatarDisplayer given to
 * setAvatarsLoader, so that loader must be set before any non-empty list is bound.
 */
package com.talronor.v6.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.avatar.AvatarDisplayer;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import resources.StyleableIds;

import com.talronor.v6.tools.FileSizeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AvatarsCirclesList extends LinearLayout {

    /**
     * Number of circle views created; read from the maxAvatars styled attribute, and 5 when the
     * attribute is absent.
     */
    private final int maxAvatars;
    /**
     * Guards addViews so the children are built exactly once, whether setAvatars or onDraw runs
     * first.
     */
    private boolean initialized = false;
    private AvatarDisplayer avatarsLoader = null;
    private List avatarList = null;
    private TextView counterView;
    private List<CircleImageView> avatarViews = new ArrayList<>();

    public AvatarsCirclesList(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        int maxAvatars1;

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                StyleableIds.AvatarsCirclesList,
                0, 0);

        try {
            maxAvatars1 = a.getInteger(StyleableIds.AvatarsCirclesList_maxAvatars, 5);
        } finally {
            a.recycle();
        }

        this.maxAvatars = maxAvatars1;
        // LinearLayout skips onDraw by default when it has no background; enabling drawing lets
        // onDraw run and build the children.
        setWillNotDraw(false);
    }

    private static CircleImageView createAvatarView(Context context)
    {
        return new CircleImageView(context);
    }

    private void addViews()
    {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.LEFT);

        // Each circle is added before it is styled, because addView gives it the LinearLayout
        // params that styleAvatarView then edits.
        for (int i=0; i<maxAvatars; i++)
        {
            CircleImageView av = createAvatarView(getContext());
            addView(av);
            styleAvatarView(av, getLayoutParams().height, getContext());
            avatarViews.add(av);
        }

        TextView tv = new TextView(getContext());
        addView(tv);
        styleCounterView(tv, getLayoutParams().height, getContext());
        this.counterView = tv;
    }

    /**
     * Makes a square, size-by-size circle with a negative right margin of a fifth of the size, so
     * neighbours overlap: a 50 px height gives a -10 px margin. A negative height such as
     * WRAP_CONTENT gives 0 through Math.max, so the margin never turns positive. Views start
     * hidden until bindAvatars shows them.
     */
    private static void styleAvatarView(CircleImageView av, int size, Context ctx)
    {
        av.setImageDrawable(ctx.getResources().getDrawable(DrawableIds.avatarPlaceholder));
        av.getLayoutParams().width = size;
        av.getLayoutParams().height = size;
        ((LayoutParams)av.getLayoutParams()).setMargins(0, 0, -Math.max(0, size / 5), 0);
        av.setBorderWidth((int) FileSizeUtils.dpToPx(ctx,2));
        av.setBorderColor(Color.WHITE);
        av.setVisibility(View.GONE);
    }

    private static void styleCounterView(TextView tv, int size, Context ctx) {
        tv.getLayoutParams().width = size;
        tv.getLayoutParams().height = size;
        ((LayoutParams) tv.getLayoutParams()).setMargins(0, 0, -Math.max(0, size / 5), 0);
        tv.setVisibility(GONE);
        tv.setBackground(ctx.getResources().getDrawable(DrawableIds.avatarCounterBackground));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(ctx.getResources().getColor(ColorIds.avatarCounterText));
    }

    /**
     * When the list fits, each entry gets one circle and the spare circles are hidden. Otherwise
     * the last circle is traded for the counter: with 5 views and 7 avatars, entries 0 to 3 are
     * shown and the counter reads +3 (7 - 5 + 1), which covers every entry not drawn. An empty
     * list hides everything. Entries are cast to String, so any other element type throws here.
     */
    private static void bindAvatars(AvatarDisplayer avatarsLoader, List<CircleImageView> avatarViews, TextView counterView, List avatars)
    {
        if (avatars.size() <= avatarViews.size())
        {
            counterView.setVisibility(GONE);
            for (int i = 0; i < avatarViews.size(); i++)
            {
                CircleImageView av = avatarViews.get(i);
                if (i < avatars.size()) {
                    av.setVisibility(View.VISIBLE);
                    avatarsLoader.display((String)avatars.get(i), av);
                }
                else
                    av.setVisibility(View.GONE);
            }
        }
        else
        {
            for (int i = 0; i < avatarViews.size() - 1; i++)
            {
                CircleImageView av = avatarViews.get(i);
                av.setVisibility(View.VISIBLE);
                avatarsLoader.display((String)avatars.get(i), av);
            }

            avatarViews.get(avatarViews.size() - 1).setVisibility(GONE);
            counterView.setText("+" + String.valueOf(avatars.size() - avatarViews.size() + 1));
            counterView.setVisibility(VISIBLE);
        }
    }

    public void setAvatars(List avl)
    {
        if (!initialized)
        {
            // Building here as well as in onDraw lets a list that is set before the first draw
            // find its views.
            addViews();
            initialized = true;
        }
        //noinspection unchecked
        List<String> avatars = new ArrayList<String>(avl);
        bindAvatars(this.avatarsLoader, this.avatarViews, this.counterView, avatars);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (!initialized)
        {
            addViews();
            initialized = true;
        }
    }

    public void setAvatarsLoader(AvatarDisplayer avatarsLoader){
        this.avatarsLoader = avatarsLoader;
    }
}
