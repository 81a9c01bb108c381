/*
 * Stand-in for com.blunderer.materialdesignlibrary, which no registry serves: a plain button; the
 * layout gives it its colour and its word.
 */
package com.blunderer.materialdesignlibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FloatingActionButton extends Button {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
