package com.mirino.collagemaker.rate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import photoeditor.photogrid.photocollage.collagemaker.R;

/**
 * Opens the user's mail app with a feedback mail about this app.
 */
public class FeedbackEmailSender {
    private final Context context;

    public FeedbackEmailSender(Context context) {
        this.context = context;
    }

    /** Throws ActivityNotFoundException when no mail app is installed. */
    public void send() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " Feedback");
        context.startActivity(intent);
    }
}
