/*
 * Shows each page of a PDF file as a bitmap inside a MaterialCardView in a RecyclerView. The
 * constructor opens a PdfRenderer on a read-only descriptor. If that fails the renderer stays null
 * and pageCount stays 0, so the list is empty. Each bind renders its page afresh at twice the page
 * size. Detaching the adapter closes the renderer and nulls it, and any later bind then draws
 * nothing.
 */
package app.viewer;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.io.IOException;

import logging.Logger;

public class PdfPreviewAdapter extends RecyclerView.Adapter {
    /**
     * Holds the open file descriptor until closed; null after a failed open or after detach.
     */
    private PdfRenderer renderer;
    private int pageCount;
    private final File file;

    public PdfPreviewAdapter(File f) {
        file = f;
        ParcelFileDescriptor pfd = null;
        try {
            pfd = ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(pfd);
            pageCount = renderer.getPageCount();
        } catch (IOException | SecurityException e) {
            Logger.error(e, "Error opening PDF");
            // On success the renderer owns the descriptor; it is closed here only on the failure
            // path, so it is not left open.
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stwórz MaterialCardView
        MaterialCardView card = new MaterialCardView(parent.getContext());
        // 8 dp converted to pixels, for example 24 px at density 3.0; the top and bottom margins
        // use half of it.
        int margin = (int) (8 * parent.getContext().getResources().getDisplayMetrics().density);

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(margin, margin / 2, margin, margin / 2);
        card.setLayoutParams(params);

        // Ustawienia CardView
        card.setCardElevation(4 * parent.getContext().getResources().getDisplayMetrics().density);
        card.setRadius(0); // Brak zaokrąglonych narożników dla stron PDF

        // ImageView wewnątrz CardView
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        card.addView(imageView);

        return new PageViewHolder(card, imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindPage((PageViewHolder) holder, pos);
    }

    /**
     * Holders are recycled, so the margins are reset on every bind; without resetting extraBottom
     * to 0, a holder reused away from the last position would keep the extra 12 dp.
     */
    public void bindPage(PageViewHolder holder, int pos) {
        if (renderer != null) {
            // Dodaj margin bottom do ostatniego elementu
            int extraBottom = 0;
            if (pos == getItemCount() - 1) {
                extraBottom = (int) (12 * holder.itemView.getContext().getResources().getDisplayMetrics().density);
            }

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.card.getLayoutParams();
            params.topMargin = (int) (4 * holder.itemView.getContext().getResources().getDisplayMetrics().density);
            params.bottomMargin = params.topMargin + extraBottom;
            holder.card.setLayoutParams(params);

            // PdfRenderer lets only one page be open at a time, so the page must be closed before
            // the next bind opens another.
            PdfRenderer.Page p = renderer.openPage(pos);
            float scale = 2.0f;
            // Twice the page's point size in ARGB_8888 (4 bytes per pixel); a 612×792 page becomes
            // 1224×1584, about 7.8 MB per bitmap.
            Bitmap bmp = Bitmap.createBitmap((int) (p.getWidth() * scale), (int) (p.getHeight() * scale), Bitmap.Config.ARGB_8888);
            p.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            holder.imageView.setImageBitmap(bmp);
            p.close();
        }
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Closing the renderer closes its file descriptor too.
        if (renderer != null) renderer.close();
        renderer = null;
    }

    /**
     * Keeps the card so bindPage can adjust its margins, and the image view so it can receive the
     * rendered bitmap.
     */
    static class PageViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView card;
        ImageView imageView;

        PageViewHolder(MaterialCardView card, ImageView iv) {
            super(card);
            this.card = card;
            this.imageView = iv;
        }
    }
}
