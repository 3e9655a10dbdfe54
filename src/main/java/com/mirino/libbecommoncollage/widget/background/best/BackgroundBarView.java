/*
 * Builds the background panel of the collage toolbar and applies each choice to the inherited
 * templateView. initLayout inflates the option row and wires each option: none clears the
 * background at once, the photo option starts a pick through the fragment and the result returns
 * in onActivityResult, and color, blur and the four image groups each put a chooser into
 * subContainer while functionArea is hidden. Each chooser's back callback undoes that swap.
 * setTemplateView builds blurred thumbnails of templateView.bitmaps into BitmapCache and records
 * their keys, which the blur chooser receives. Blurred and picked images reach the view as a
 * BackgroundImageItem that names a shared cache key.
 */
package com.mirino.libbecommoncollage.widget.background.best;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mirino.libbecommoncollage.config.AnimationConfig;
import com.mirino.libbecommoncollage.config.BlurSettings;
import com.mirino.libbecommoncollage.loader.TemplateIndex;
import com.mirino.libbecommoncollage.view.TemplateView;
import com.mirino.libbecommoncollage.widget.SubToolbarBase;
import com.mirino.libbecommoncollage.widget.background.common.background.BackgroundBlurLayout;
import com.mirino.libbecommoncollage.widget.background.common.background.BackgroundImageItem;
import com.mirino.libbecommoncollage.widget.background.common.background.Common_Collage_BackgroundView_ColorView;

import java.util.HashMap;
import java.util.Map;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.util.ScreenUtils;
import photogrid.photoeditor.filter.blur.FastBlur;
import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysresource.BackgroundItem;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.cache.BitmapCache;
import photogrid.photoeditor.util.IntentUtils;

/**
 * 背景bar
 */
public class BackgroundBarView extends SubToolbarBase {
    /**
     * Option buttons of the row. Each gets its icon and click listener in initLayout, except
     * blurOption, whose icon is set only when prepareIconBlurBitmaps runs.
     */
    private ImageView noneOption;
    private ImageView colorOption;
    private ImageView blurOption;
    private ImageView image1Option;
    private ImageView image2Option;
    private ImageView image3Option;
    private ImageView addImageOption;
    private ImageView image4Option;

    /**
     * Holds at most one chooser at a time, because every open calls removeAllViews before addView
     * and every back callback empties it.
     */
    private FrameLayout subContainer;

    /**
     * Icons owned by this view. release detaches each one from its button and recycles it.
     * noneBitmap is also swapped between the normal and the selected icon by resetNoneBitmap and
     * the none listener.
     */
    private Bitmap noneBitmap;
    private Bitmap colorBitmap;
    private Bitmap blurBitmap;
    private Bitmap image1Bitmap;
    private Bitmap image2Bitmap;
    private Bitmap image3Bitmap;
    private Bitmap addBitmap;
    private Bitmap image4Bitmap;

    private View functionArea;
    private Fragment fragment;
    /**
     * Lower bound on the panel height in initLayout. It is also passed to every chooser built
     * here.
     */
    int minBarHeight = 0;
    /**
     * Maps an index in templateView.bitmaps to the BitmapCache key of that photo's blurred
     * thumbnail. prepareIconBlurBitmaps fills it, and it is handed to each BackgroundBlurLayout.
     */
    private Map<Integer, String> iconBlurKeys = new HashMap<>();

    public BackgroundBarView(Context context) {
        super(context);
    }

    public BackgroundBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initLayout(final ViewGroup layoutBarContainer) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.common_collage_background_group, null, false);
        layoutBarContainer.addView(rootView);

        // 调整高度
        RelativeLayout rootLayout = rootView.findViewById(R.id.ly_root);
        FrameLayout.LayoutParams rootLayoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        // Panel height is the bottom bar plus the common bar minus the close row, in pixels from
        // getDimension and truncated to int. For example, 150 + 120 - 100 px gives 170 px.
        int targetHeight = (int) (getResources().getDimension(R.dimen.bottom_bar_height) + getResources().getDimension(R.dimen.collage_common_bar_height) - getResources().getDimension(R.dimen.toolbar_bottom_close_layout_height));
        // The larger of minBarHeight and targetHeight wins, so the default of 0 leaves
        // targetHeight in place.
        if (minBarHeight > targetHeight) {
            rootLayoutParams.height = minBarHeight;
        } else {
            rootLayoutParams.height = targetHeight;
        }

        noneOption = rootView.findViewById(R.id.img_background_none);
        colorOption = rootView.findViewById(R.id.img_background_color);
        blurOption = rootView.findViewById(R.id.img_background_blur);
        image1Option = rootView.findViewById(R.id.img_background_image1);
        image2Option = rootView.findViewById(R.id.img_background_image2);
        image3Option = rootView.findViewById(R.id.img_background_image3);
        image4Option = rootView.findViewById(R.id.img_background_image4);
        addImageOption = rootView.findViewById(R.id.img_background_add);

        // blurBitmap is not loaded here, because it depends on the photos; prepareIconBlurBitmaps
        // builds it.
        noneBitmap = BitmapUtils.decodeResource(getResources(), R.drawable.common_collage_bottombar_none);
        colorBitmap = BitmapUtils.decodeResource(getResources(), R.drawable.common_collage_bottombar_color);

        // Group icons are read from assets, one from each of the folders bg31 to bg34.
        image1Bitmap = BitmapUtils.loadFromAssets(getResources(), "common_bg/bg31/bg_group_icon.png");
        image2Bitmap = BitmapUtils.loadFromAssets(getResources(), "common_bg/bg32/bg_group_icon.png");
        image3Bitmap = BitmapUtils.loadFromAssets(getResources(), "common_bg/bg33/bg_group_icon.png");
        image4Bitmap = BitmapUtils.loadFromAssets(getResources(), "common_bg/bg34/bg_group_icon.png");
        addBitmap = BitmapUtils.decodeResource(getResources(), R.drawable.common_collage_bottombar_add);

        noneOption.setImageBitmap(noneBitmap);
        colorOption.setImageBitmap(colorBitmap);
        image1Option.setImageBitmap(image1Bitmap);
        image2Option.setImageBitmap(image2Bitmap);
        image3Option.setImageBitmap(image3Bitmap);
        image4Option.setImageBitmap(image4Bitmap);
        addImageOption.setImageBitmap(addBitmap);

        subContainer = rootView.findViewById(R.id.ly_background_sub);

        // 无背景
        functionArea = rootView.findViewById(R.id.function_area);
        // Does nothing until a templateView is set. resetNoneBitmap first recycles the current
        // icon, then the selected icon replaces it. Every other apply path also calls
        // resetNoneBitmap, which drops this highlight again.
        noneOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (templateView != null) {
                    resetNoneBitmap();
                    noneBitmap = BitmapUtils.decodeResource(getResources(), R.drawable.common_collage_bottombar_none_selected);
                    noneOption.setImageBitmap(noneBitmap);

                    templateView.clearBackground();
                    templateView.setPointEventBg("none");
                }
            }
        });

        // 颜色
        colorOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new chooser is built on every tap, so it never keeps state from an earlier
                // opening.
                Common_Collage_BackgroundView_ColorView colorLayout = new Common_Collage_BackgroundView_ColorView(getContext(), null, minBarHeight);
                colorLayout.setOnCommonCollageBackgroundColorChooseListener(new Common_Collage_BackgroundView_ColorView.OnColorChooseListener() {
                    @Override
                    public void onBackClick() {
                        subContainer.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onColorChosen(BackgroundItem item) {
                        if (templateView != null) {
                            BackgroundBarView.this.resetNoneBitmap();
                            templateView.setBackgroundResource(item);
                            // A color background also resets the blur settings to their default.
                            templateView.setBlurSettings(BlurSettings.getDefault());
                            templateView.setPointEventBg("colorbg_" + item.getName());
                        }
                    }
                });
                // INVISIBLE rather than GONE keeps functionArea's space in the layout while the
                // chooser is shown.
                functionArea.setVisibility(INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(colorLayout);
            }
        });

        //模糊
        blurOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser receives iconBlurKeys, the thumbnail cache keys by photo index. The
                // bitmapIndex it reports back is used by applyBlurLevel as an index into
                // templateView.bitmaps.
                BackgroundBlurLayout lyBlurFilter = new BackgroundBlurLayout(getContext(), null, minBarHeight, iconBlurKeys);
                lyBlurFilter.setOnCommonCollageBackgroundBlurChooseListener(new BackgroundBlurLayout.OnBackgroundBlurChooseListener() {
                    @Override
                    public void onBackClick() {
                        subContainer.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onBlurChosen(int bitmapIndex, int blur) {
                        if (templateView != null) {
                            BackgroundBarView.this.resetNoneBitmap();
                            applyBlurLevel(bitmapIndex, blur);
                        }
                    }
                });
                functionArea.setVisibility(INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(lyBlurFilter);
            }
        });

        // 背景组
        image1Option.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Group number 1 is paired with backgroundGroups[0]. The other image options keep
                // the same offset, pairing 2 to 4 with [1] to [3].
                BackgroundChooserView lyBackgroundImage = new BackgroundChooserView(getContext(), null, minBarHeight, 1, TemplateIndex.backgroundGroups[0]);
                lyBackgroundImage.setOnCommonCollageBackgroundImageChooseListener(new BackgroundChooserView.OnBackgroundChooseListener() {
                    @Override
                    public void onBack() {
                        subContainer.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onBackgroundSelected(ResourceItem item) {
                        if (templateView != null) {
                            BackgroundBarView.this.resetNoneBitmap();
                            // Groups 1 and 2 call refreshBackground after setting the item, while
                            // groups 3 and 4 reset the blur settings instead. The label is imgbg1_
                            // followed by the item name.
                            templateView.setBackgroundResource(item);
                            templateView.refreshBackground();
                            templateView.setPointEventBg("imgbg1_" + item.getName());
                        }
                    }
                });
                functionArea.setVisibility(INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(lyBackgroundImage);
            }
        });

        image2Option.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BackgroundChooserView lyBackgroundImage = new BackgroundChooserView(getContext(), null, minBarHeight, 2, TemplateIndex.backgroundGroups[1]);
                lyBackgroundImage.setOnCommonCollageBackgroundImageChooseListener(new BackgroundChooserView.OnBackgroundChooseListener() {
                    @Override
                    public void onBack() {
                        subContainer.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onBackgroundSelected(ResourceItem item) {
                        if (templateView != null) {
                            BackgroundBarView.this.resetNoneBitmap();
                            templateView.setBackgroundResource(item);
                            templateView.refreshBackground();
                            templateView.setPointEventBg("imgbg2_" + item.getName());
                        }
                    }
                });
                functionArea.setVisibility(INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(lyBackgroundImage);
            }
        });

        image3Option.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BackgroundChooserView lyBackgroundImage = new BackgroundChooserView(getContext(), null, minBarHeight, 3, TemplateIndex.backgroundGroups[2]);
                lyBackgroundImage.setOnCommonCollageBackgroundImageChooseListener(new BackgroundChooserView.OnBackgroundChooseListener() {
                    @Override
                    public void onBack() {
                        subContainer.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onBackgroundSelected(ResourceItem item) {
                        if (templateView != null) {
                            BackgroundBarView.this.resetNoneBitmap();
                            templateView.setBackgroundResource(item);
                            templateView.setBlurSettings(BlurSettings.getDefault());
                            templateView.setPointEventBg("imgbg3_" + item.getName());
                        }
                    }
                });
                functionArea.setVisibility(INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(lyBackgroundImage);
            }
        });

        image4Option.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BackgroundChooserView lyBackgroundImage = new BackgroundChooserView(getContext(), null, minBarHeight, 4, TemplateIndex.backgroundGroups[3]);
                lyBackgroundImage.setOnCommonCollageBackgroundImageChooseListener(new BackgroundChooserView.OnBackgroundChooseListener() {
                    @Override
                    public void onBack() {
                        subContainer.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onBackgroundSelected(ResourceItem item) {
                        if (templateView != null) {
                            BackgroundBarView.this.resetNoneBitmap();
                            templateView.setBackgroundResource(item);
                            templateView.setBlurSettings(BlurSettings.getDefault());
                            templateView.setPointEventBg("imgbg4_" + item.getName());
                        }
                    }
                });
                functionArea.setVisibility(INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(lyBackgroundImage);
            }
        });

        // 选择照片
        addImageOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (templateView != null) {
                    // The none highlight is dropped before the picker opens, so it stays dropped
                    // even if the pick is cancelled.
                    BackgroundBarView.this.resetNoneBitmap();
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    photoPickerIntent.setType("image/*");
                    // setFragment must have been called before this tap. 256 must stay equal to
                    // the request code checked in onActivityResult.
                    fragment.startActivityForResult(photoPickerIntent, 256);
                }
            }
        });

        LinearLayout layoutPager = rootView.findViewById(R.id.layout_pager);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Minimum row width is the screen width or seven item slots, whichever is wider. For
        // example, items of 150 px give 1050, so a 1080 px screen uses 1080 and a 720 px screen
        // uses 1050.
        int toolbarMinWidth = (int) getResources().getDimension(R.dimen.adapter_item_container_size) * 7;
        if (screenWidth > toolbarMinWidth) {
            layoutPager.setMinimumWidth(screenWidth);
        } else {
            layoutPager.setMinimumWidth(toolbarMinWidth);
        }
    }

    /**
     * Needs templateView set and initLayout already run, since it reads templateView.bitmaps and
     * writes blurOption. Keys are iconBlurBitmap plus the photo index, e.g. iconBlurBitmap0 for
     * the first photo, and a map entry is added only when a thumbnail was made.
     */
    private void prepareIconBlurBitmaps() {
        for (int i = 0; i < templateView.bitmaps.size(); i++) {
            Bitmap bitmap = templateView.bitmaps.get(i);
            Bitmap iconBlurBitmap = this.createIconBlurBitmap(bitmap);
            if (iconBlurBitmap != null) {
                String key = "iconBlurBitmap" + i;
                BitmapCache.put(key, iconBlurBitmap);
                if (iconBlurBitmap != null && iconBlurBitmap != bitmap && !iconBlurBitmap.isRecycled()) {
                    iconBlurBitmap.recycle();
                }
                iconBlurKeys.put(i, key);
            }
        }

        // The blur option's icon is built from the thumbnail stored under index 0, that of the
        // first photo.
        this.blurBitmap = getIconBitmap();
        blurOption.setImageBitmap(this.blurBitmap);
    }

    /**
     * With a usable cached thumbnail for index 0, copies it into a new RGB_565 bitmap of the same
     * size and centers the blur4 drawable on it at 80%. For a 100×100 thumbnail and a 60×60
     * drawable, the scaled size is 48, so left = top = (100 - 48) / 2 = 26 and the rect spans 26
     * to 74. Otherwise it fills a 100×100 bitmap with the main color and centers the drawable at
     * full size.
     */
    public Bitmap getIconBitmap() {
        Bitmap bitmap = null;
        Bitmap src = BitmapCache.get(iconBlurKeys.get(0));
        if (src != null && !src.isRecycled()) {
            bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, null, new Rect(0, 0, src.getWidth(), src.getHeight()), null);
            if (src != null && !src.isRecycled()) {
                src.recycle();
            }

            Bitmap blurIconBitmap = BitmapUtils.decodeResource(getResources(), R.drawable.common_collage_bottombar_blur4);
            if (blurIconBitmap != null && !blurIconBitmap.isRecycled()) {
                double scale = 0.8;
                int left = (int) ((bitmap.getWidth() - blurIconBitmap.getWidth() * scale) / 2);
                int top = (int) ((bitmap.getHeight() - blurIconBitmap.getHeight() * scale) / 2);
                Rect dstRect = new Rect(left, top, (int) (left + blurIconBitmap.getWidth() * scale), (int) (top + blurIconBitmap.getHeight() * scale));
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                canvas.drawBitmap(blurIconBitmap, null, dstRect, paint);
                if (blurIconBitmap != null && !blurIconBitmap.isRecycled()) {
                    blurIconBitmap.recycle();
                }
            }
        } else {
            int size = 100;
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(this.getResources().getColor(R.color.common_collage_main_color));
            Bitmap blurIconBitmap = BitmapUtils.decodeResource(getResources(), R.drawable.common_collage_bottombar_blur4);
            if (blurIconBitmap != null && !blurIconBitmap.isRecycled()) {
                // Centered with float division: a 60×60 drawable lands at offset 20. A drawable
                // wider than 100 px gets negative offsets and the canvas clips it.
                int left = (int) ((bitmap.getWidth() - blurIconBitmap.getWidth()) / 2.0F);
                int top = (int) ((bitmap.getHeight() - blurIconBitmap.getHeight()) / 2.0F);
                canvas.drawBitmap(blurIconBitmap, left, top, null);
                if (blurIconBitmap != null && !blurIconBitmap.isRecycled()) {
                    blurIconBitmap.recycle();
                }
            }
        }

        return bitmap;
    }

    /**
     * The button is cleared before recycling so it never draws a recycled bitmap. The unselected
     * none icon is then decoded afresh.
     */
    public void resetNoneBitmap() {
        noneOption.setImageBitmap(null);
        if (this.noneBitmap != null) {
            if (!this.noneBitmap.isRecycled()) {
                this.noneBitmap.recycle();
            }

            this.noneBitmap = null;
        }

        this.noneBitmap = BitmapUtils.decodeResource(getResources(), R.drawable.common_collage_bottombar_none);
        noneOption.setImageBitmap(this.noneBitmap);
    }

    @Override
    public void release() {
        // Frees every icon in the same steps resetNoneBitmap uses for one: detach it from its
        // button, recycle it if still live, and null the field. The fragment reference is dropped
        // before the base release runs.
        noneOption.setImageBitmap(null);
        if (this.noneBitmap != null) {
            if (!this.noneBitmap.isRecycled()) {
                this.noneBitmap.recycle();
            }

            this.noneBitmap = null;
        }

        colorOption.setImageBitmap(null);
        if (this.colorBitmap != null) {
            if (!this.colorBitmap.isRecycled()) {
                this.colorBitmap.recycle();
            }

            this.colorBitmap = null;
        }

        blurOption.setImageBitmap(null);
        if (this.blurBitmap != null) {
            if (!this.blurBitmap.isRecycled()) {
                this.blurBitmap.recycle();
            }

            this.blurBitmap = null;
        }

        image1Option.setImageBitmap(null);
        if (this.image1Bitmap != null) {
            if (!this.image1Bitmap.isRecycled()) {
                this.image1Bitmap.recycle();
            }

            this.image1Bitmap = null;
        }

        image2Option.setImageBitmap(null);
        if (this.image2Bitmap != null) {
            if (!this.image2Bitmap.isRecycled()) {
                this.image2Bitmap.recycle();
            }

            this.image2Bitmap = null;
        }

        image3Option.setImageBitmap(null);
        if (this.image3Bitmap != null) {
            if (!this.image3Bitmap.isRecycled()) {
                this.image3Bitmap.recycle();
            }

            this.image3Bitmap = null;
        }

        image4Option.setImageBitmap(null);
        if (this.image4Bitmap != null) {
            if (!this.image4Bitmap.isRecycled()) {
                this.image4Bitmap.recycle();
            }

            this.image4Bitmap = null;
        }

        addImageOption.setImageBitmap(null);
        if (this.addBitmap != null) {
            if (!this.addBitmap.isRecycled()) {
                this.addBitmap.recycle();
            }

            this.addBitmap = null;
        }

        this.fragment = null;
        super.release();
    }

    @Override
    public SubToolbarBase setTemplateView(TemplateView templateView) {
        // super runs first so templateView is set before prepareIconBlurBitmaps reads its bitmaps.
        // A later call rebuilds the thumbnails and overwrites their keys index by index.
        super.setTemplateView(templateView);
        prepareIconBlurBitmaps();
        return this;
    }


    private void applyBlurLevel(int bitmapIndex, int blur) {
        // An empty or null photo list, or a bitmapIndex at or above its size, leaves the
        // background unchanged.
        if (templateView.bitmaps != null && templateView.bitmaps.size() > 0 && bitmapIndex < templateView.bitmaps.size()) {
            Bitmap tempBitmap = templateView.bitmaps.get(bitmapIndex);
            tempBitmap = BitmapUtils.scaleBitmap(tempBitmap, 200, 200);
            float scale;
            // Each level picks a fraction of 55, truncated to an int radius: 1 gives 5, 2 gives
            // 16, 3 gives 27 and 4 gives 38. Any other value, 0 and negatives included, gets 0.9
            // and radius 49.
            switch (blur) {
                case 1:
                    scale = 0.1f;
                    break;
                case 2:
                    scale = 0.3f;
                    break;
                case 3:
                    scale = 0.5f;
                    break;
                case 4:
                    scale = 0.7f;
                    break;
                default:
                    scale = 0.9f;
                    break;
            }

            if (scale != 0.0f) {
                int size = (int) (55 * scale);
                tempBitmap = FastBlur.blur(tempBitmap, size, true);
            }

            if (tempBitmap != null && !tempBitmap.isRecycled()) {
                // Shares this key with a picked photo, so whichever background was applied last
                // owns the entry. The view reaches it through the BackgroundImageItem.
                String key = "backgroundBitmap";
                BitmapCache.put(key, tempBitmap);
                BackgroundImageItem item = new BackgroundImageItem();
                item.setCacheKey(key);

                templateView.setBackgroundResource(item);
                templateView.refreshBackground();
                tempBitmap.recycle();
            }
        }
    }

    /**
     * Fragment used to start the photo picker. It must be set before the add option is tapped, and
     * release clears it.
     */
    public BackgroundBarView setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * Makes a 100×100 thumbnail from a photo through scaleBitmap, then blurs it with FastBlur at
     * radius 11.
     */
    private Bitmap createIconBlurBitmap(Bitmap bitmap) {
        Bitmap dstBitmap = null;
        // A null or recycled input skips blurring and ends in the fallback below.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = BitmapUtils.scaleBitmap(bitmap, 100, 100);

            dstBitmap = FastBlur.blur(bitmap, 11, true);
        }

        // fall back to a plain colored icon when blurring failed
        if (dstBitmap == null || dstBitmap.isRecycled()) {
            dstBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(dstBitmap);
            canvas.drawColor(getResources().getColor(R.color.common_collage_main_color));
        }

        return dstBitmap;
    }

    /**
     * Only RESULT_OK of its own pick (request 256) is handled: the fragment hands on every result,
     * also the edit bar's, and this panel may be closed already. With extras but no URI, the
     * "data" extra is used only when IntentUtils.getPickedImage finds nothing. With a URI, the
     * image is loaded sized to the template view. In any other case the bitmap stays null and the
     * background is unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            // data is read without a null check, so a RESULT_OK for request 256 is expected to
            // carry an Intent.
            final Uri selectedImage = data.getData();
            Bitmap bitmap = null;
            if (selectedImage == null && data.getExtras() != null) {
                if (IntentUtils.getPickedImage(data) == null) {
                    Bundle extras = data.getExtras();
                    bitmap = (Bitmap) extras.get("data");
                }
            } else {
                if (selectedImage != null) {
                    // The photo is loaded at templateView's current width and height, so the view
                    // should already be laid out when the result arrives.
                    bitmap = AnimationConfig.loadBitmap(getContext(), selectedImage, templateView.getWidth(), templateView.getHeight());
                }
            }

            if (bitmap != null && !bitmap.isRecycled()) {
                String key = "backgroundBitmap";
                BitmapCache.put(key, bitmap);
                BackgroundImageItem item = new BackgroundImageItem();
                item.setCacheKey(key);

                templateView.setBackgroundResource(item);
                templateView.refreshBackground();
                // picsbg is the label for a photo the user picked, unlike the chooser paths, which
                // append an item name.
                templateView.setPointEventBg("picsbg");
                bitmap.recycle();
            }
        }
    }
}
