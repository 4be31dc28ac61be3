package app.valvono;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import adapter.DynamicGridAdapter;

import app.binding.IconFrameBinding;
import resources.Layouts;
import resources.Strings;

import com.talronor.v6.ibardcore.documentscanner.utils.GlideImageLoader;

import java.io.File;
import java.util.List;

/**
 * Grid adapter showing each file's thumbnail with a position label. files must have an entry for
 * every position.
 */
public class ScanThumbAdapter extends DynamicGridAdapter {

    private List files;

    private Activity activity;


    public ScanThumbAdapter(Context context, List items, List files, int colCt, Activity activity) {
        super(context, items, colCt);
        this.activity = activity;
        this.files = files;
    }


    private View createItemView(final int position, View convertView, ViewGroup parent) {
        final Context context = getContext();
        final IconFrameBinding binding;
        // A view is inflated only when none is passed in; label and image are set on every call,
        // so a recycled convertView shows this position.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), Layouts.iconFrame, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (IconFrameBinding) convertView.getTag();
        }

        // Evaluated left to right, so position + 1 is added numerically before concatenation:
        // position 0 of 5 items shows 1 and 5.
        binding.label.setText(position + 1 + " " + context.getString(Strings.outOf) + " " + getCount());

        // The item at this position is the index of its file, so a moved page keeps its image.
        File file = (File) files.get((Integer) getItem(position));
        GlideImageLoader.loadRotated(context, file, 0)
                .into(binding.icon);
        return binding.getRoot();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

}
