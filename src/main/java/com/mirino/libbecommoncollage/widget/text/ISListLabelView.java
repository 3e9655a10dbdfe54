/*
 * Both constructors run the base constructor and then the empty init method, so this class behaves
 * exactly as PSSListLabelView3.
 */
package com.mirino.libbecommoncollage.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import photogrid.photoeditor.systextlabelview.PSSListLabelView3;

public class ISListLabelView extends PSSListLabelView3 {

    public ISListLabelView(Context context) {
        super(context);
        init();
    }

    public ISListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }
}
