/*
 * Builds a bottom bar for picking the background of a square picture: a row of tiles for none,
 * color, blur, four image groups and add. Tapping none or add, the cancel control or the back key
 * reports straight to the BarItemListener. Tapping color, blur or a group hides the tile row and
 * puts one chooser panel into the sub layout; that panel's back callback removes it and shows the
 * row again. Choices made inside a panel go to the same listener. The blur path stores a scaled
 * thumbnail of the SquareView picture in BitmapCache under a key kept in blurNames, which
 * getIconBitmap later reads to draw the blur tile icon.
 */
package pridatix.snap.widget.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mirino.libbecommoncollage.loader.TemplateIndex;
import com.mirino.libbecommoncollage.widget.background.best.BackgroundChooserView;
import com.mirino.libbecommoncollage.widget.background.common.background.BackgroundBlurLayout;
import com.mirino.libbecommoncollage.widget.background.common.background.Common_Collage_BackgroundView_ColorView;

import java.util.HashMap;
import java.util.Map;

import pridatix.snap.view.SquareView;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.cache.BitmapCache;
import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.util.ScreenUtils;
import photogrid.photoeditor.sysresource.BackgroundItem;
import photogrid.photoeditor.sysresource.ResourceItem;

public class BackgroundBarView2 extends FrameLayout {
    private Context                context;
    private FrameLayout            subLayout;
    private View                   functionArea;
    /**
     * Maps a blur list position to its BitmapCache key. Only position 0 is filled, by the blur
     * tile click, and getIconBitmap reads that same entry back.
     */
    private Map<Integer, String> blurNames = new HashMap<>();

    private ImageView noneImage;
    private ImageView colorImage;
    private ImageView blurImage;
    private ImageView image1View;
    private ImageView image2View;
    private ImageView image3View;
    private ImageView image4View;
    private ImageView addImage;
    private Bitmap noneBitmap;
    private Bitmap colorBitmap;
    private Bitmap image1Bitmap;
    private Bitmap image2Bitmap;
    private Bitmap image3Bitmap;
    private Bitmap image4Bitmap;
    private Bitmap addBitmap;
    /**
     * Starts at 0 and is handed to every chooser panel built below; nothing in this class assigns
     * it.
     */
    int selectedIndex = 0;
    /**
     * Source of the picture for the blur thumbnail. Its getPictureBitmap is scaled directly when
     * blur is tapped, so it must hold a bitmap by then.
     */
    private SquareView squareView;

    /**
     * All child views, icons and click handlers are set up here, so the bar is ready once
     * constructed; the SquareView is only read later, on a blur tap.
     */
    public BackgroundBarView2(Context context, SquareView squareView) {
        super(context);
        this.context = context;
        this.squareView=squareView;
        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true returns this bar itself, so the view lookups below
        // search this bar's own tree.
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.view_bar_bg_forsquare, this, true);
        // Key events go to the focused view, so taking focus here is what lets onKeyDown below see
        // the back key.
        this.setFocusableInTouchMode(true);
        this.requestFocusFromTouch();
        findViewById(R.id.ly_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        noneImage = view.findViewById(R.id.img_background_none);
        colorImage = view.findViewById(R.id.img_background_color);
        blurImage = view.findViewById(R.id.img_background_blur);
        image1View = view.findViewById(R.id.img_background_image1);
        image2View = view.findViewById(R.id.img_background_image2);
        image3View = view.findViewById(R.id.img_background_image3);
        image4View = view.findViewById(R.id.img_background_image4);
        addImage = view.findViewById(R.id.img_background_add);

        // These bitmaps stay referenced by the fields after being set on the image views; nothing
        // in this class recycles them.
        noneBitmap = BitmapUtils.decodeResource(
                getResources(), R.drawable.common_collage_bottombar_none);
        colorBitmap = BitmapUtils.decodeResource(
                getResources(), R.drawable.common_collage_bottombar_color);

        // Icons for groups one to four come from assets bg31 to bg34, in the same order as the
        // group handlers below.
        image1Bitmap = BitmapUtils.loadFromAssets(getResources(), "common_bg/bg31/bg_group_icon.png");
        image2Bitmap = BitmapUtils.loadFromAssets(getResources(), "common_bg/bg32/bg_group_icon.png");
        image3Bitmap = BitmapUtils.loadFromAssets(getResources(), "common_bg/bg33/bg_group_icon.png");
        image4Bitmap = BitmapUtils.loadFromAssets(getResources(), "common_bg/bg34/bg_group_icon.png");
        addBitmap = BitmapUtils.decodeResource(
                getResources(), R.drawable.common_collage_bottombar_add);
        noneImage.setImageBitmap(noneBitmap);
        colorImage.setImageBitmap(colorBitmap);
        image1View.setImageBitmap(image1Bitmap);
        image2View.setImageBitmap(image2Bitmap);
        image3View.setImageBitmap(image3Bitmap);
        image4View.setImageBitmap(image4Bitmap);
        addImage.setImageBitmap(addBitmap);

        // subLayout holds at most one panel at a time, because every opener clears it before
        // adding, and every back callback clears it again.
        subLayout = view.findViewById(R.id.ly_background_sub);
        functionArea = view.findViewById(R.id.function_area);

        noneImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // "None" is sent through the same onImageSelected callback as image choices, as an
                // item with an empty name and color -1, so the listener must tell it apart by
                // those values.
                BackgroundItem backgroundItem = new BackgroundItem();
                backgroundItem.setName("");
                backgroundItem.setColor(-1);
                if (listener != null) {
                    listener.onImageSelected(backgroundItem);
                }
            }
        });
        colorImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new color panel is built on each tap, so no panel state survives between
                // openings.
                Common_Collage_BackgroundView_ColorView colorView = new Common_Collage_BackgroundView_ColorView(
                        getContext(), null, selectedIndex);
                colorView.setOnCommonCollageBackgroundColorChooseListener(new Common_Collage_BackgroundView_ColorView.OnColorChooseListener() {
                    @Override
                    public void onBackClick() {
                        subLayout.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onColorChosen(BackgroundItem item) {
                        if (listener != null) {
                            listener.onImageSelected(item);
                        }
                    }
                });
                // INVISIBLE rather than GONE keeps the tile row's space in the layout while the
                // panel is shown.
                functionArea.setVisibility(INVISIBLE);
                subLayout.removeAllViews();
                subLayout.addView(colorView);
            }
        });

        blurImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blur list shows one entry: the picture itself, under the icon key the list reads.
                Bitmap thumb = Bitmap.createScaledBitmap(squareView.getPictureBitmap(), 100, 100, true);
                // The thumbnail is 100 by 100, the same size as the fallback canvas getIconBitmap
                // draws when no cached entry is usable.
                BitmapCache.put("iconBlurBitmap0", thumb);
                thumb.recycle();
                blurNames.put(0, "iconBlurBitmap0");
                // The blur panel receives the blurNames map itself, so it looks up the cache key
                // placed at position 0 just above.
                BackgroundBlurLayout view = new BackgroundBlurLayout(
                        getContext(), null, selectedIndex, blurNames);
                view.setOnCommonCollageBackgroundBlurChooseListener(
                        new BackgroundBlurLayout.OnBackgroundBlurChooseListener() {
                            @Override
                            public void onBackClick() {
                                subLayout.removeAllViews();
                                functionArea.setVisibility(VISIBLE);
                            }

                            @Override
                            public void onBlurChosen(int i, int i2) {
                                if (listener != null) {
                                    listener.onBlurSelected(i2);
                                }
                            }
                        });
                functionArea.setVisibility(INVISIBLE);
                subLayout.removeAllViews();
                subLayout.addView(view);
            }
        });
        image1View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Group number 1 is paired with backgroundGroups[0]; the three handlers below keep
                // the same pairing, number n with index n minus 1.
                BackgroundChooserView view = new BackgroundChooserView(
                        getContext(), null, selectedIndex, 1, TemplateIndex.backgroundGroups[0]);
                view.setOnCommonCollageBackgroundImageChooseListener(new BackgroundChooserView.OnBackgroundChooseListener() {
                    @Override
                    public void onBack() {
                        subLayout.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onBackgroundSelected(ResourceItem item) {
                        if (listener != null) {
                            listener.onImageSelected(item);
                        }
                    }
                });
                functionArea.setVisibility(INVISIBLE);
                subLayout.removeAllViews();
                subLayout.addView(view);
            }
        });
        image2View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first group, for group number 2 and backgroundGroups[1].
                BackgroundChooserView view = new BackgroundChooserView(
                        getContext(), null, selectedIndex, 2, TemplateIndex.backgroundGroups[1]);
                view.setOnCommonCollageBackgroundImageChooseListener(new BackgroundChooserView.OnBackgroundChooseListener() {

                    @Override
                    public void onBack() {
                        subLayout.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onBackgroundSelected(ResourceItem item) {
                        if (listener != null) {
                            listener.onImageSelected(item);
                        }
                    }
                });
                functionArea.setVisibility(INVISIBLE);
                subLayout.removeAllViews();
                subLayout.addView(view);
            }
        });
        image3View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow again, for group number 3 and backgroundGroups[2].
                BackgroundChooserView view = new BackgroundChooserView(
                        getContext(), null, selectedIndex, 3, TemplateIndex.backgroundGroups[2]);
                view.setOnCommonCollageBackgroundImageChooseListener(new BackgroundChooserView.OnBackgroundChooseListener() {
                    @Override
                    public void onBack() {
                        subLayout.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onBackgroundSelected(ResourceItem item) {
                        if (listener != null) {
                            listener.onImageSelected(item);
                        }
                    }
                });
                functionArea.setVisibility(INVISIBLE);
                subLayout.removeAllViews();
                subLayout.addView(view);
            }
        });
        image4View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow again, for group number 4 and backgroundGroups[3].
                BackgroundChooserView view = new BackgroundChooserView(
                        getContext(), null, selectedIndex, 4, TemplateIndex.backgroundGroups[3]);
                view.setOnCommonCollageBackgroundImageChooseListener(new BackgroundChooserView.OnBackgroundChooseListener() {
                    @Override
                    public void onBack() {
                        subLayout.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onBackgroundSelected(ResourceItem item) {
                        if (listener != null) {
                            listener.onImageSelected(item);
                        }
                    }
                });
                functionArea.setVisibility(INVISIBLE);
                subLayout.removeAllViews();
                subLayout.addView(view);
            }
        });
        // Add opens no panel; what happens next is left wholly to the listener.
        addImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddClicked();
                }
            }
        });
        // The pager gets a minimum width of the larger of the screen width and seven item slots,
        // so the row fills the screen when the tiles are few and grows past it when they are wide.
        LinearLayout listPager = view.findViewById(R.id.layout_pager);
        int width = ScreenUtils.getScreenWidth(getContext());
        // The cast truncates the dimension before multiplying: 120.6 pixels becomes 120, times 7
        // gives 840.
        int realWidth = (int) getResources().getDimension(R.dimen.adapter_item_container_size) * 7;
        // With a 1080 pixel screen and 840 for the slots, the screen width wins; with 180 pixel
        // slots, 1260 exceeds 1080 and the pager takes 1260.
        if (width > realWidth) {
            listPager.setMinimumWidth(ScreenUtils.getScreenWidth(getContext()));
        } else {
            listPager.setMinimumWidth(realWidth);
        }
    }

    // Draws the blur icon over the cached blur background, or over the main color if none is cached.
    public Bitmap getIconBitmap() {
        // Before the blur tile has been tapped, blurNames has no key 0, so the lookup key here is
        // null.
        Bitmap bitmap = BitmapCache.get(blurNames.get(0));
        Bitmap resultBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            // The fallback canvas is 100 by 100 in RGB_565, which has no alpha, so the main color
            // fill gives every pixel an opaque value before the icon goes on top.
            resultBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawColor(getResources().getColor(R.color.common_collage_main_color));
            Bitmap blurBitmap = BitmapUtils.decodeResource(
                    getResources(), R.drawable.common_collage_bottombar_blur4);
            if (blurBitmap != null && !blurBitmap.isRecycled()) {
                // The icon is centered at its natural size: a 60 by 60 icon on the 100 by 100
                // canvas lands at (100 - 60) / 2 = 20 on each axis.
                canvas.drawBitmap(
                        blurBitmap,
                        (int) (((float) (resultBitmap.getWidth() - blurBitmap
                                .getWidth())) / 2.0f),
                        (int) (((float) (resultBitmap.getHeight() - blurBitmap
                                .getHeight())) / 2.0f), null);
                if (blurBitmap != null && !blurBitmap.isRecycled()) {
                    blurBitmap.recycle();
                }
            }
        } else {
            // The output copies the cached bitmap at its own size, stretched to fill the whole
            // canvas through destRect.
            resultBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(resultBitmap);
            Rect destRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, null, destRect, null);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            Bitmap bitmap4 = BitmapUtils.decodeResource(
                    getResources(), R.drawable.common_collage_bottombar_blur4);
            if (bitmap4 != null && !bitmap4.isRecycled()) {
                // The icon is drawn at 80 percent and centered: for a 100 by 100 base and a 60 by
                // 60 icon, 60 × 0.8 = 48, so left and top are (100 - 48) / 2 = 26 and the rect
                // spans 26 to 74.
                int left = (int) (((double) resultBitmap.getWidth() - ((double) bitmap4
                        .getWidth() * 0.8d)) / 2.0d);
                int top = (int) (((double) resultBitmap.getHeight() - ((double) bitmap4
                        .getHeight() * 0.8d)) / 2.0d);
                Rect destRect1 = new Rect(left, top, (int) (((double) left) + (((double) bitmap4
                        .getWidth()) * 0.8d)), (int) ((((double) top) + (((double) bitmap4
                        .getHeight()) * 0.8d))));
                // Filtering and anti-aliasing smooth the icon as it is scaled down into the
                // smaller rect.
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                canvas.drawBitmap(bitmap4, null, destRect1, paint);
                if (bitmap4 != null && !bitmap4.isRecycled()) {
                    bitmap4.recycle();
                }
            }
        }
        // A new bitmap is returned on every call; the caller owns it and its memory.
        return resultBitmap;
    }

    /**
     * Every reporting callback checks this field for null, so until it is set, taps that report a
     * choice do nothing, though panels still open.
     */
    public void setOnBgBarItemClickListener(BarItemListener listener) {
        this.listener = listener;
    }

    private BarItemListener listener;

    /**
     * Callbacks the bar raises; all run from click handlers or key handling on the view's thread.
     */
    public interface BarItemListener {
        void onCancel();

        void onImageSelected(ResourceItem item);

        void onAddClicked();

        /**
         * The blur entry was tapped; level is how many times in a row (stronger each time).
         */
        void onBlurSelected(int level);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed even when no listener is set, so it never falls through to the default
        // handling while this bar has focus.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listener != null) {
                listener.onCancel();
            }
            return true;
        }
        // Only the back key is consumed; other key codes go on to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
