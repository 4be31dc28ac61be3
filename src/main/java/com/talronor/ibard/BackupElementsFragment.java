/*
 * Shows a collapsible list inside a scroll view, toggled by backButton, and lets nextButton open
 * the system file picker. The expanded flag is the one piece of shared state. Each click flips it,
 * then runs expandContent or collapseContent; both animate itemList for 100 ms while rotateArrow
 * turns the button to 270 on opening and 90 on closing. The list starts expanded.
 */
package com.talronor.ibard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import app.databinding.BackupElementItemBinding;
import app.databinding.BackupElementsFragmentBinding;

import app.ui.ListViewHelper;

import com.talronor.v6.tools.FileSizeUtils;

public class BackupElementsFragment extends Fragment {

    private BackupElementsFragmentBinding binding;
    /**
     * True while itemList is shown; starts true, so the first click collapses.
     */
    private boolean expanded=true;

    /**
     * Reports three rows; getView inflates a new row binding on each call and sets the same title
     * on every row.
     */
    class FileListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BackupElementItemBinding itemBinding=BackupElementItemBinding.inflate(LayoutInflater.from(getContext()),parent,false);
            String text = "abc.pdf";
            itemBinding.titleText.setText(text);
            return itemBinding.getRoot();
        }
    }

    /**
     * Turns v from its current rotation to angle about its centre. Animation angles are drawn on
     * top of the rotation property, which is set to angle right after the start, so animating from
     * (current - angle) to 0 looks like a turn from where it was. Example: rotation 90, angle 270
     * gives -180 to 0, seen as 90 to 270.
     */
    private static void rotateArrow(View v, float angle) {
        Animation rotateAnim = new RotateAnimation(v.getRotation()-angle,0,
                        TranslateAnimation.RELATIVE_TO_SELF,0.5f,
                        TranslateAnimation.RELATIVE_TO_SELF,0.5f);
        rotateAnim.setDuration(100);
        rotateAnim.setInterpolator(new LinearInterpolator());
        v.startAnimation(rotateAnim);
        v.setRotation(angle);
    }

    private void expandContent() {
        binding.itemList.setVisibility(View.VISIBLE);
        // Zero-distance translation: it moves nothing and acts as a 100 ms timer whose start and
        // end callbacks drive the arrow and the scroll.
        Animation displayAnim=new TranslateAnimation(0,0,0,0);
        displayAnim.setDuration(100);
        displayAnim.setFillAfter(true);
        displayAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rotateArrow(binding.backButton,270);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // scroll so that the expanded list comes into view
                int y= (int) (binding.itemList.getTop()+0.8*binding.scrollView.getMeasuredHeight());
                // Example: list top 400 px, scroll view 1000 px tall, so it scrolls to 400 + 800 =
                // 1200.
                binding.scrollView.smoothScrollTo(0,y);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.itemList.startAnimation(displayAnim);
    }

    private void collapseContent() {
        // Slides the list down by its own height; fillAfter keeps the final offset applied.
        Animation displayAnim=new TranslateAnimation(0,0,0,binding.itemList.getHeight());
        displayAnim.setDuration(100);
        displayAnim.setFillAfter(true);
        binding.itemList.startAnimation(displayAnim);
        binding.itemList.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=BackupElementsFragmentBinding.inflate(inflater, container,false);
        binding.setFragment(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.itemList.setAdapter(new FileListAdapter());
        // Flip first, then act on the new value: true expands, false scrolls the button into view,
        // collapses and points the arrow at 90.
        binding.backButton.setOnClickListener(x->{
            expanded=!expanded;
            if(expanded) {
                expandContent();
            } else {
                int y=binding.backButton.getTop();
                binding.scrollView.smoothScrollTo(0,y);
                collapseContent();
                rotateArrow(binding.backButton,90);
            }
        });

        // Passes a 48 dp row height, converted to pixels, for ListViewHelper to size the list.
        ListViewHelper.setListViewHeight(binding.itemList, (int) FileSizeUtils.dpToPx(getContext(),48));
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                // Started on the activity, so request code 11 arrives in the activity's
                // onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent,11);
            }
        });

        return binding.getRoot();
    }
}
