/*
 * Shows a fixed list of views as an endless pager that moves forward one page every few seconds.
 * setupAutoScroll must be called first. It installs an adapter that maps huge positions onto the
 * list by remainder, starts a worker thread that sleeps and then posts a message to a main-thread
 * handler, and listens for page changes. Dragging pauses the worker through an interrupt, and a
 * later non-drag state resumes it. Window detach retires the worker, and the next attach starts
 * its replacement.
 */
package com.mirino.collagemaker.widget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ScrollerViewpager extends ViewPager {
    /**
     * The caller's list, held by reference; each adapter position reads it at position modulo
     * pageCount.
     */
    private List<View> pages;
    private int pageCount;

    public ScrollerViewpager(Context context) {
        super(context);
    }

    public ScrollerViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * view, so setCurrentItem runs there; each scroll message moves the pager forward one page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == scrollMessageWhat) {
                int nextPosition = getCurrentItem() + 1;
                setCurrentItem(nextPosition);
            }
        }
    };
    /**
     * The one worker allowed to keep looping; it is volatile because the UI thread swaps it while
     * the worker reads it.
     */
    private volatile Thread autoScrollThread;
    private Runnable autoScrollRunnable;
    /**
     * The worker sends this code, and detach removes it so that no queued advance runs after the
     * view leaves the window.
     */
    private final int scrollMessageWhat = 100002;
    private int intervalSeconds;
    /**
     * True during the timed sleep and false while paused; the page listener reads it to decide
     * whether an interrupt means pause or resume.
     */
    private volatile boolean autoScrolling = true;

    public class LoopPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view object serves every position with the same remainder: with 3 pages,
            // positions 7 and 10 both show pages.get(1). So the view is taken out of this
            // container before it is added again.
            int actualPosition = position % pageCount;
            View view = pages.get(actualPosition);
            if (view.getParent() == container) {
                container.removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // An effectively endless count; the remainder in instantiateItem and onPageSelected
            // maps positions back onto the real list.
            return Integer.MAX_VALUE;
        }
    }

    /**
     * The pages list must not be empty, since its size divides every position; seconds becomes the
     * sleep time in milliseconds through intervalSeconds * 1000.
     */
    public void setupAutoScroll(List<View> pages, int seconds, final PageSelectListener listener) {
        this.pages = pages;
        this.pageCount = pages.size();
        this.intervalSeconds = seconds;

        // The adapter is set first so the start item can resolve. With 4 pages, Integer.MAX_VALUE
        // / 2 is 1073741823 with remainder 3, so the pager opens on item 1073741820, which maps to
        // page 0.
        setAdapter(new LoopPagerAdapter());
        // Start near the middle of the endless range so both directions can be swiped.
        setCurrentItem(Integer.MAX_VALUE / 2 - ((Integer.MAX_VALUE / 2) % (pages.size())));

        // An interrupt pauses the scrolling; the next interrupt resumes it. Detaching from the
        // window ends the thread, and attaching again starts a new one.
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // The loop ends once the field points to another thread, and that is how detach
                // retires this worker.
                while (Thread.currentThread() == autoScrollThread) {
                    try {
                        autoScrolling = true;
                        Thread.sleep(intervalSeconds * 1000);
                        handler.sendEmptyMessage(scrollMessageWhat);
                    } catch (InterruptedException e) {
                        // A detach interrupt arrives after the field has been swapped, so it ends
                        // the worker; any other interrupt means pause.
                        if (Thread.currentThread() != autoScrollThread) {
                            break;
                        }
                        try {
                            autoScrolling = false;
                            // While paused, the worker sleeps until the next interrupt; the empty
                            // catch swallows it, and the loop then resumes with a full interval or
                            // exits after a detach.
                            Thread.sleep(Integer.MAX_VALUE);
                        } catch (InterruptedException e2) {
                        }
                    }
                }
            }
        };
        autoScrollThread = new Thread(autoScrollRunnable);
        autoScrollThread.start();
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position % pageCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Interrupts when a drag starts during auto-scroll (pause) or when a non-drag
                // state arrives while paused (resume); for example, a drag and then idle after
                // release gives pause and then resume.
                if ((!autoScrolling && state != ViewPager.SCROLL_STATE_DRAGGING) || (autoScrolling && state == ViewPager.SCROLL_STATE_DRAGGING)) {
                    autoScrollThread.interrupt();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts only a thread that is still NEW, meaning the replacement made on detach; the
        // first worker was already started by setupAutoScroll.
        if (autoScrollThread != null && autoScrollThread.getState() == Thread.State.NEW) {
            autoScrollThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The field is swapped to an unstarted replacement before the interrupt, so the old worker
        // sees it is no longer current and exits, and the next attach can start the replacement.
        Thread running = autoScrollThread;
        if (running != null) {
            autoScrollThread = new Thread(autoScrollRunnable);
            running.interrupt();
            handler.removeMessages(scrollMessageWhat);
        }
        super.onDetachedFromWindow();
    }
}
