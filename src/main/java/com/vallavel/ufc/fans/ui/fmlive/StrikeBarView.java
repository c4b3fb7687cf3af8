/*
 * A LinearLayout that adds no drawing or layout of its own. Each of its three constructors keeps
 * the Context it receives in a field.
 */
package com.vallavel.ufc.fans.ui.fmlive;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vallavel.ufc.fans.util.LogUtils;

public class StrikeBarView extends LinearLayout {

    private static final String TAG = LogUtils.makeLogTag(StrikeBarView.class);

    private Context context;

    private boolean hasAnimated = false;

    Animator animation = null;

    /**
     * These are the standard View constructor forms, for creation in code and for inflation from
     * XML with or without a default style.
     */
    public StrikeBarView(Context context) {
        super(context);
        this.context = context;
    }

    public StrikeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public StrikeBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


}
