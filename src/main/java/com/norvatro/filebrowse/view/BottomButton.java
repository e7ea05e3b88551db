package com.norvatro.filebrowse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 底部的标签按钮: the icon on top (drawableTop) and the word under it, both set in main's layout.
 * FzhFBMainAct swaps the icon and the text colour when the tab is selected.
 */
public class BottomButton extends Button {

    public BottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
