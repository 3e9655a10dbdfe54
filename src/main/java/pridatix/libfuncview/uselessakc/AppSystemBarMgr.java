/*
 * Holds a nested View subclass, StatusBarView, whose constructor only passes its context and
 * attributes on.
 */
package pridatix.libfuncview.uselessakc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AppSystemBarMgr {


    static public class StatusBarView extends View {
        public StatusBarView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

}
