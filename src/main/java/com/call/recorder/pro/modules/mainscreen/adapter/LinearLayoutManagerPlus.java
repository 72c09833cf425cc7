/*
 * Adds no behaviour to LinearLayoutManager; its one constructor keeps the default vertical
 * orientation.
 */
package com.call.recorder.pro.modules.mainscreen.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager of the lists nested in the main screen's group rows.
 */
public class LinearLayoutManagerPlus extends LinearLayoutManager {
    public LinearLayoutManagerPlus(Context context) {
        super(context);
    }
}
