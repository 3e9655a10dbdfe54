/*
 * Shows a row of share targets for one saved image file, each with an icon, a label and a click
 * handler. Four slots each choose between two platforms by a flag; initViews passes false to all
 * four, so the row shows Instagram, Facebook, Twitter and Whatsapp, followed by email and a system
 * share chooser. Each handler reads activity and shareFile only when tapped, so setActivity and
 * setShareBitmap can be called after construction but must come before any tap. Handlers pass
 * either a file-scheme Uri or a media-store content Uri built by getShareUri.
 */
package com.mirino.collagemaker.widget.share;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.imageutils.bitmap.BitmapLoader;
import photogrid.photoeditor.imageutils.share.platform.AppShare;
import photogrid.photoeditor.imageutils.share.platform.FacebookShare;
import photogrid.photoeditor.imageutils.share.platform.InstagramShare;
import photogrid.photoeditor.imageutils.share.platform.SystemShare;
import photogrid.photoeditor.imageutils.share.platform.QqShare;
import photogrid.photoeditor.imageutils.share.platform.WechatShare;
import photogrid.photoeditor.imageutils.share.platform.WeiboShare;
import photogrid.photoeditor.constants.SharePackages;

public class ShareToView extends LinearLayout {
    private ImageView icon1;
    private TextView label1;
    private View item1Layout;

    private ImageView icon2;
    private TextView label2;
    private View item2Layout;

    private ImageView icon3;
    private TextView label3;
    private View item3Layout;

    private ImageView icon4;
    private TextView label4;
    private View item4Layout;

    private ImageView icon5;
    private TextView label5;
    private View item5Layout;

    private ImageView iconMore;
    private TextView labelMore;
    private View moreLayout;

    private Activity activity;

    /**
     * Set by setShareBitmap; null until then, and every handler reads it when tapped.
     */
    private File shareFile;

    public ShareToView(Context context) {
        super(context);

        initViews();
    }

    public ShareToView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_share_image, this, true);

        item1Layout = findViewById(R.id.ly_share_1);
        icon1 = (ImageView) findViewById(R.id.img_share_1);
        label1 = (TextView) findViewById(R.id.txt_share_1);

        item2Layout = findViewById(R.id.ly_share_2);
        icon2 = (ImageView) findViewById(R.id.img_share_2);
        label2 = (TextView) findViewById(R.id.txt_share_2);

        item3Layout = findViewById(R.id.ly_share_3);
        icon3 = (ImageView) findViewById(R.id.img_share_3);
        label3 = (TextView) findViewById(R.id.txt_share_3);

        item4Layout = findViewById(R.id.ly_share_4);
        icon4 = (ImageView) findViewById(R.id.img_share_4);
        label4 = (TextView) findViewById(R.id.txt_share_4);

        item5Layout = findViewById(R.id.ly_share_5);
        icon5 = (ImageView) findViewById(R.id.img_share_5);
        label5 = (TextView) findViewById(R.id.txt_share_5);

        moreLayout = findViewById(R.id.ly_share_more);
        iconMore = (ImageView) findViewById(R.id.img_share_more);
        labelMore = (TextView) findViewById(R.id.txt_share_more);

        // With every flag false, bindWechatMoments, bindWeibo, bindQq and bindWechat are not
        // reached from here.
        setShare1Data(false);
        setShare2Data(false);
        setShare3Data(false);
        setShare4Data(false);
        bindEmail();
        bindMore();
    }

    private void setShare1Data(boolean isPn) {
        if (isPn) {
            bindWechatMoments();
        } else {
            bindInstagram();
        }
    }

    private void bindWechatMoments() {
        icon1.setImageBitmap(BitmapLoader.load(getContext(), "share/wechatmoment.png"));
        label1.setText("朋友圈");
        item1Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.fromFile builds a file-scheme Uri straight from the path, without going
                // through the media store.
                WechatShare.shareToMoments(activity, Uri.fromFile(shareFile), "");
            }
        });
    }

    private void setShare2Data(boolean isInter) {
        if (isInter) {
            bindWeibo();
        } else {
            bindFacebook();
        }
    }

    private void bindFacebook() {
        icon2.setImageBitmap(BitmapLoader.load(getContext(), "share/facebook.png"));
        label2.setText("Facebook");
        item2Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Facebook gets the media-store content Uri from getShareUri rather than a file
                // Uri.
                FacebookShare.share(activity, getShareUri(activity, shareFile));
            }
        });
    }

    private void bindWeibo() {
        icon2.setImageBitmap(BitmapLoader.load(getContext(), "share/sina.png"));
        label2.setText("微博");
        item2Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WeiboShare.share(activity, Uri.fromFile(shareFile));
            }
        });
    }

    private void setShare3Data(boolean isQq) {
        if (isQq) {
            bindQq();
        } else {
            bindTwitter();
        }
    }

    private void bindTwitter() {
        icon3.setImageBitmap(BitmapLoader.load(getContext(), "share/twitter.png"));
        label3.setText("Twitter");
        item3Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Targets the package named by SharePackages.TWITTER and passes the content Uri
                // from getShareUri.
                AppShare.shareToPackage(activity, SharePackages.TWITTER, "shareTwitter", "#CollageMaker",
                        getShareUri(activity, shareFile));

            }
        });
    }

    private void bindQq() {
        icon3.setImageBitmap(BitmapLoader.load(getContext(), "share/qq.png"));
        label3.setText("QQ");
        item3Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QqShare.share(activity, Uri.fromFile(shareFile));
            }
        });
    }

    private void setShare4Data(boolean isFox) {
        if (isFox) {
            bindWechat();
        } else {
            bindWhatsapp();
        }
    }

    private void bindWhatsapp() {
        icon4.setImageBitmap(BitmapLoader.load(getContext(), "share/whatsapp.png"));
        label4.setText("Whatsapp");
        item4Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatsapp gets the share_title string and a file-scheme Uri, unlike the content
                // Uri used for Facebook, Twitter, Instagram and the chooser.
                AppShare.shareToPackage(activity, SharePackages.WHATSAPP, getResources().getString(R.string.share_title),
                        "", Uri.fromFile(shareFile));
            }
        });
    }

    private void bindWechat() {
        icon4.setImageBitmap(BitmapLoader.load(getContext(), "share/wechat.png"));
        label4.setText("微信");
        item4Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WechatShare.shareToFriends(activity, Uri.fromFile(shareFile), "");
            }
        });
    }

    private void bindEmail() {
        icon5.setImageBitmap(BitmapLoader.load(getContext(), "share/email.png"));
        label5.setText(R.string.email);
        item5Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Targets the package name com.android.email directly and passes a file-scheme
                // Uri.
                AppShare.shareToPackage(activity, "com.android.email", getResources().getString(R.string.share_title),
                        "", Uri.fromFile(shareFile));
            }
        });
    }

    private void bindMore() {
        iconMore.setImageBitmap(BitmapLoader.load(getContext(), "share/more.png"));
        labelMore.setText(R.string.more);
        moreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser gets the media-store content Uri, so getShareUri may insert a row on
                // first use.
                Uri uri = getShareUri(activity, shareFile);
                SystemShare.share(activity, uri);
            }
        });
    }

    private void bindInstagram() {
        icon1.setImageBitmap(BitmapLoader.load(getContext(), "share/instagram.png"));
        label1.setText("Instagram");
        item1Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = getShareUri(activity, shareFile);
                InstagramShare.share(activity, uri, false);
            }
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setShareBitmap(String path) {
        // Only wraps the path in a File; nothing is read or checked until a target is tapped.
        shareFile = new File(path);
    }

    public Uri getShareUri(Context context, File videoPath) {
        Uri uri = null;
        String filePath = videoPath.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[] {filePath}, null);
        if (cursor != null) {
            // If several rows hold the same path, only the first row's id is used.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                uri = Uri.withAppendedPath(baseUri, ""+ id);
            }
            // The cursor is closed whether or not a row matched.
            cursor.close();
        }

        // The insert registers the file with the media store so that a content Uri exists for it.
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return uri;
    }
}
