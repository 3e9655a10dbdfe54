package com.mirino.collagemaker.picsew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.frame.render.FrameRenderer;
import photogrid.photoeditor.sysresource.BorderResource;

/**
 * The stitched photos, one full-width row each, top to bottom. The list is held by reference, so
 * the caller may replace its contents and call notifyDataSetChanged. A chosen frame (nine-piece
 * border) is drawn round every photo, on screen and in getSewBitmap.
 */
public class BitmapAdapter extends RecyclerView.Adapter<BitmapAdapter.Holder> {
    private final Context context;
    private final List<Bitmap> bitmaps;
    private BorderResource frame;
    private final Map<String, Bitmap> frames = new HashMap<>();

    public BitmapAdapter(Context context, List<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    /** null removes the frame. */
    public void setFrame(BorderResource frame) {
        this.frame = frame;
        frames.clear();
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.picsew_item_bitmap, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Bitmap bitmap = bitmaps.get(position);
        holder.photo.setImageBitmap(bitmap);
        holder.frame.setImageBitmap(frameFor(bitmap));
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    /** The frame for a photo's size, rendered once per size. */
    private Bitmap frameFor(Bitmap bitmap) {
        if (frame == null) {
            return null;
        }
        String key = bitmap.getWidth() + "x" + bitmap.getHeight();
        Bitmap f = frames.get(key);
        if (f == null) {
            f = FrameRenderer.render(context, bitmap.getWidth(), bitmap.getHeight(), frame.toFrameConfig(context), null);
            frames.put(key, f);
        }
        return f;
    }

    /**
     * All photos scaled to the widest one's width and drawn top to bottom, each with the frame;
     * null when there is no photo or no memory for the result.
     */
    public Bitmap getSewBitmap() {
        if (bitmaps.isEmpty()) {
            return null;
        }
        int width = 0;
        for (Bitmap b : bitmaps) {
            width = Math.max(width, b.getWidth());
        }
        int height = 0;
        for (Bitmap b : bitmaps) {
            height += Math.round(b.getHeight() * width / (float) b.getWidth());
        }
        try {
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            int top = 0;
            for (Bitmap b : bitmaps) {
                int h = Math.round(b.getHeight() * width / (float) b.getWidth());
                Rect dst = new Rect(0, top, width, top + h);
                canvas.drawBitmap(b, null, dst, paint);
                Bitmap f = frameFor(b);
                if (f != null) {
                    canvas.drawBitmap(f, null, dst, paint);
                }
                top += h;
            }
            return result;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final ImageView frame;

        Holder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.img_photo);
            frame = (ImageView) itemView.findViewById(R.id.img_frame);
        }
    }
}
