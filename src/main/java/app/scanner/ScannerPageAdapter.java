/*
 * Shows the scanner's pages in a RecyclerView. The page count and each page come from the
 * ScannerViewModel at the time they are asked for. When the parent is already measured, each new
 * page view is made as wide as the parent minus 8dp. Binding loads the page's draft image file
 * with its rotation through GlideImageLoader.
 */
package app.scanner;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ScanItemBinding;

import com.talronor.ibard.fragments_v6.scanner.ScannerViewModel;
import com.talronor.v6.documentscanner.DocumentScanModel;
import com.talronor.v6.ibardcore.documentscanner.utils.GlideImageLoader;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanStorage;

public class ScannerPageAdapter extends RecyclerView.Adapter {

    private final Context context ;
    private final ScannerViewModel scanner ;

    public ScannerPageAdapter( ScannerViewModel scanner, Context context )
    {
        this.scanner = scanner ;
        this.context = context ;
    }

    private static float dpToPixels( int dp, Resources resources )
    {
        // Converts dp to pixels with the display density; e.g. 8dp at density 2.0 gives 16.0
        // pixels.
        return TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics() ) ;
    }

    public void bindPage( PageHolder holder, int position )
    {
        DocumentScanModel page = this.scanner.getScan( position ) ;
        holder.bind( page, context ) ;
    }


    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ScanItemBinding binding = ScanItemBinding.inflate( LayoutInflater.from(parent.getContext()), parent, false ) ;
        // the parent may not be measured yet
        Resources resources = parent.getResources() ;
        int viewWidth = parent.getMeasuredWidth() ;
        // If the parent reports zero width, the item keeps the width from its layout.
        if ( viewWidth > 0 && resources != null ) {
            // The result is cut to an int; e.g. a 1080px parent at density 3.0 gives 1080 - 24 =
            // 1056px.
            int targetWidth = (int) (viewWidth - dpToPixels( 8, resources ));
            ViewGroup.LayoutParams params = binding.rootLayout.getLayoutParams() ;
            params.width = targetWidth ;
            binding.rootLayout.setLayoutParams( params ) ;
        }
        return new PageHolder( binding ) ;
    }

    @Override
    public int getItemCount() {
        return this.scanner.getScanCount() ;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes PageHolder instances.
        bindPage( (PageHolder) holder, position ) ;
    }



    static class PageHolder extends RecyclerView.ViewHolder
    {
        private final ScanItemBinding binding ;


        public PageHolder( ScanItemBinding binding )
        {
            super( binding.getRoot());
            this.binding = binding ;
        }

        public void bind( DocumentScanModel page, Context context )
        {
            // The draft file is found from the scan's name and the page tag, and the image is
            // shown turned by the page's rotation.
            GlideImageLoader.loadRotated( context,
                    ScanStorage.draftFile( context, page.getScan().getName(), ScanStorage.pageTag), page.getRotation()).into( binding.iconImage) ;
        }

    }


}
