/*
 * Dialog fragment that asks for a star rating and then sends the user to the store or to feedback.
 * onCreateView wires the close button, the two action buttons and the five stars to onClick.
 * Tapping star N animates the first N stars, then reveals the feedback button for 1 to 4 or the
 * rate now button for 5. Rate now and feedback both save 100 under SHARE_INTO_NUM_KEY in the
 * STAT_NAME prefs, which RateManager.checkAndShowRate reads to stop offering the dialog. The
 * handler and fadeAnimators hold the current star animation, which each new tap clears.
 */
package com.mirino.collagemaker.rate;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.util.PrefsUtil;

public class RateDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Prefs name and key shared with RateManager; the shown code writes 0, 1 or 100 to the key, as
     * strings.
     */
    public static String STAT_NAME = "collage_star";//star rating统计
    public static String SHARE_INTO_NUM_KEY = "collage_star_share_into_num";//分享页面人数key

    private ImageView closeButton;
    private View rateText;
    private TextView rateNowView;
    private TextView feedbackView;
    private TextView rateLabel;
    /**
     * Filled in onCreateView; index i holds the view whose id is star(i+1).
     */
    private ImageView[] stars = new ImageView[5];
    /**
     * Index 0 is the unchecked image and index 1 the checked one.
     */
    private int[] starDrawables = new int[]{R.drawable.rate_view_dialog_star_unchecked,
            R.drawable.rate_view_dialog_star_checked};
    private int rating = 0;

    /**
     * Made with the no-argument constructor, so pulse tasks run on the thread that created the
     * fragment.
     */
    private Handler handler = new Handler();
    /**
     * Fades started by the latest tap, kept so that the next tap can cancel them.
     */
    private List<Animator> fadeAnimators = new ArrayList<>();
    /**
     * Must be set before onCreateView, which is the only place it is read, to pick the head icon.
     */
    private boolean shareMode;
    /**
     * gifICON
     */
    private ImageView gifIcon;
    /**
     * head icon
     */
    private ImageView headIcon;

    public void setShareMode(boolean shareMode) {
        this.shareMode = shareMode;
    }

    public interface RateDialogCallback {
        //评论
        void onRateNow();

        //反馈
        void onFeedback();

        //关闭
        void onClose();
    }

    private RateDialogCallback listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content is set, and that happens after
        // onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Outside taps do not cancel the dialog, so it closes through its own buttons.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.layout_rate_dialog_callflash, container, false);


        closeButton = (ImageView) view.findViewById(R.id.close);
        rateText = view.findViewById(R.id.rate_text);
        rateNowView = (TextView) view.findViewById(R.id.rate_now);
        feedbackView = (TextView) view.findViewById(R.id.feedback);
        headIcon = (ImageView) view.findViewById(com.star.R.id.icon);
        if (shareMode) {
            headIcon.setImageResource(R.drawable.rate_view_ic_head_rate_share);
        }
        rateLabel = (TextView) view.findViewById(R.id.rate);
        stars[0] = (ImageView) view.findViewById(R.id.star1);
        stars[1] = (ImageView) view.findViewById(R.id.star2);
        stars[2] = (ImageView) view.findViewById(R.id.star3);
        stars[3] = (ImageView) view.findViewById(R.id.star4);
        stars[4] = (ImageView) view.findViewById(R.id.star5);

        closeButton.setOnClickListener(this);
        rateNowView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        stars[0].setOnClickListener(this);
        stars[1].setOnClickListener(this);
        stars[2].setOnClickListener(this);
        stars[3].setOnClickListener(this);
        stars[4].setOnClickListener(this);

        gifIcon = (ImageView) view.findViewById(R.id.icon_gif);
        // Both listener methods return false, so Glide handles the outcome itself and puts the GIF
        // on gifIcon once it is ready.
        Glide.with(RateDialogFragment.this).asGif().load(Integer.valueOf(R.drawable.rate_view_ic_finger_slide))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(gifIcon);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any tap, including a star tap, hides the finger hint.
        hideGifHint();
        if (id == R.id.close) {
            // Close saves nothing to prefs, so checkAndShowRate can offer the dialog again later.
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
            return;
        }

        if (id == R.id.feedback) {
            if (listener != null) {
                listener.onFeedback();
            }
            // The finally block saves 100 and dismisses even when sending throws, so later prompts
            // stop either way.
            try {
                FeedbackEmailSender feedbackEmailSender = new FeedbackEmailSender(getActivity());
                feedbackEmailSender.send();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //保存分享人数
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(SHARE_INTO_NUM_KEY, String.valueOf(100));
                PrefsUtil.save(getContext(), STAT_NAME, map);
                dismiss();
            }
            return;
        }

        if (id == R.id.rate_now) {
            if (listener != null) {
                listener.onRateNow();
            }
            try {
                // openPlayStore shows its own toast when no store app can open the link; the
                // finally block below still saves 100 and dismisses.
                RateManager.openPlayStore(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //保存分享人数
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(SHARE_INTO_NUM_KEY, String.valueOf(100));
                PrefsUtil.save(getContext(), STAT_NAME, map);
                dismiss();
            }
        } else if (id == R.id.star1) {
            // Stars 1 to 4 follow the same path: swap in the feedback button, force it visible
            // with the blue background and white text, then animate.
            showFeedbackView();
            feedbackView.setVisibility(View.VISIBLE);
            feedbackView.setBackgroundResource(R.drawable.bg_rate_feedback_ground_bule);
            feedbackView.setTextColor(0xFFFFFFFF);
            onRatingSelected(1);
        } else if (id == R.id.star2) {
            showFeedbackView();
            feedbackView.setVisibility(View.VISIBLE);
            feedbackView.setBackgroundResource(R.drawable.bg_rate_feedback_ground_bule);
            feedbackView.setTextColor(0xFFFFFFFF);
            onRatingSelected(2);
        } else if (id == R.id.star3) {
            showFeedbackView();
            feedbackView.setVisibility(View.VISIBLE);
            feedbackView.setBackgroundResource(R.drawable.bg_rate_feedback_ground_bule);
            feedbackView.setTextColor(0xFFFFFFFF);
            onRatingSelected(3);
        } else if (id == R.id.star4) {
            showFeedbackView();
            feedbackView.setVisibility(View.VISIBLE);
            feedbackView.setBackgroundResource(R.drawable.bg_rate_feedback_ground_bule);
            feedbackView.setTextColor(0xFFFFFFFF);
            onRatingSelected(4);
        } else if (id == R.id.star5) {
            // Five stars swaps the feedback button for the rate now button.
            showRateButtons();
            onRatingSelected(5);
        }
    }

    private void hideGifHint() {
        if (gifIcon != null && gifIcon.getVisibility() == View.VISIBLE) {
            gifIcon.setVisibility(View.GONE);
        }
    }

    private void onRatingSelected(int rate) {
        animateStars(rate);
    }

    private void animateStars(int rate) {
        // Timing in milliseconds: step is 62 and the fade lasts 3*62 = 186. For rate 3 the pulses
        // start at 186, 248 and 310.
        final long step = 62;
        final long fadeDuration = step * 3;
        // Clearing pending pulses and cancelling running fades lets a new tap override one that is
        // still animating, so an older pulse cannot light a star above the new rating.
        handler.removeCallbacksAndMessages(null);
        for (Animator fade : fadeAnimators) {
            fade.cancel();
        }
        fadeAnimators.clear();
        // resetStars(rate) sets every star from index rate upward to unchecked at full alpha. For
        // example, rate 2 resets stars[2] to stars[4], while the first two stars are faded and
        // then lit by the pulse tasks.
        if (rate == 1) {
            // fade the selected star, then pulse star 1.
            resetStars(rate);
            fadeStars(fadeDuration, stars[0]);
            handler.postDelayed(showStar1Task, fadeDuration);
        } else if (rate == 2) {
            // fade the selected stars, then pulse star 1 and 2 one after another.
            resetStars(rate);
            fadeStars(fadeDuration, stars[0], stars[1]);
            handler.postDelayed(showStar1Task, fadeDuration);
            handler.postDelayed(showStar2Task, fadeDuration + step);
        } else if (rate == 3) {
            // fade the selected stars, then pulse star 1, 2 and 3 one after another.
            resetStars(rate);
            fadeStars(fadeDuration, stars[0], stars[1], stars[2]);
            handler.postDelayed(showStar1Task, fadeDuration);
            handler.postDelayed(showStar2Task, fadeDuration + step);
            handler.postDelayed(showStar3Task, fadeDuration + step * 2);
        } else if (rate == 4) {
            // fade the selected stars, then pulse star 1, 2, 3 and 4 one after another.
            resetStars(rate);
            fadeStars(fadeDuration, stars[0], stars[1], stars[2], stars[3]);
            handler.postDelayed(showStar1Task, fadeDuration);
            handler.postDelayed(showStar2Task, fadeDuration + step);
            handler.postDelayed(showStar3Task, fadeDuration + step * 2);
            handler.postDelayed(showStar4Task, fadeDuration + step * 3);
        } else if (rate == 5) {
            // fade all 5 stars, then pulse them one after another.
            resetStars(rate);
            fadeStars(fadeDuration, stars[0], stars[1], stars[2], stars[3], stars[4]);
            handler.postDelayed(showStar1Task, fadeDuration);
            handler.postDelayed(showStar2Task, fadeDuration + step);
            handler.postDelayed(showStar3Task, fadeDuration + step * 2);
            handler.postDelayed(showStar4Task, fadeDuration + step * 3);
            handler.postDelayed(showStar5Task, fadeDuration + step * 4);
        }
    }

    /**
     * Each task pulses one star for 248 ms and marks it checked; the five tasks are separate
     * fields so that onDestroy can remove each one.
     */
    private Runnable showStar1Task = new Runnable() {
        public void run() {
            pulseStar(stars[0], 248);
        }
    };

    private Runnable showStar2Task = new Runnable() {
        public void run() {
            pulseStar(stars[1], 248);
        }
    };

    private Runnable showStar3Task = new Runnable() {
        public void run() {
            pulseStar(stars[2], 248);
        }
    };

    private Runnable showStar4Task = new Runnable() {
        public void run() {
            pulseStar(stars[3], 248);
        }
    };

    private Runnable showStar5Task = new Runnable() {
        public void run() {
            pulseStar(stars[4], 248);
        }
    };

    /**
     * Scale runs 0.9 to 1.2 to 1.0 on both axes, while the checked image and full alpha apply at
     * once, overriding a fade that ended at 0.
     */
    private void pulseStar(ImageView star, long duration) {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(star, "scaleX",
                new float[]{0.9F, 1.2F, 1.0F});
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(star, "scaleY",
                new float[]{0.9F, 1.2F, 1.0F});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{anim1, anim2});
        set.setDuration(duration);
        set.start();
        star.setImageResource(starDrawables[1]);
        star.setAlpha(1.0F);
    }

    private void fadeStars(long duration, ImageView... stars) {
        if (stars == null || stars.length == 0) {
            return;
        }

        for (ImageView imageView : stars) {
            // Star 1 fades out and back to full alpha; the other stars fade to 0 and stay hidden
            // until their pulse task sets alpha back to 1.
            if (imageView == this.stars[0]) {
                ObjectAnimator fadeInOut = ObjectAnimator.ofFloat(imageView, "alpha",
                        new float[]{1.0F, 0.0F, 1.0F});
                fadeInOut.setDuration(duration).start();
                fadeAnimators.add(fadeInOut);
            } else {
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(imageView, "alpha",
                        new float[]{1.0F, 0.0F});
                fadeOut.setDuration(duration).start();
                fadeAnimators.add(fadeOut);
            }
        }
    }

    private void resetStars(int fromIndex) {
        // fromIndex is the count of selected stars, so only the stars after the selection are
        // reset; a value of 5 resets none.
        for (int i = fromIndex; i < stars.length; i++) {
            stars[i].setImageResource(starDrawables[0]);
            stars[i].setAlpha(1.0F);
        }
    }

    private void showRateButtons() {
        // Slides rate now in only when it is not already visible, so repeated 5-star taps do not
        // replay the slide.
        if (feedbackView.getVisibility() != View.GONE) {
            feedbackView.setVisibility(View.GONE);
        }
        if (rateNowView.getVisibility() != View.VISIBLE) {
            slideIn(rateNowView);
        }
    }

    private void slideIn(View view) {
        int height = view.getHeight();
        // The view starts one view height above its place and moves down to it over 500 ms; the
        // height is read before the view is made visible.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,
                0, -height, 0);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setDuration(500);
        view.setAnimation(translateAnimation);
        view.setVisibility(View.VISIBLE);
    }

    private void showFeedbackView() {
        // Mirror of showRateButtons: rate now is hidden and feedback slides in only if it is not
        // yet visible.
        if (rateNowView.getVisibility() != View.GONE) {
            rateNowView.setVisibility(View.GONE);
        }
        if (feedbackView.getVisibility() != View.VISIBLE) {
            slideIn(feedbackView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending pulse tasks so that none runs on the star views after the fragment is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacks(showStar1Task);
            handler.removeCallbacks(showStar2Task);
            handler.removeCallbacks(showStar3Task);
            handler.removeCallbacks(showStar4Task);
            handler.removeCallbacks(showStar5Task);
        }
    }
}
