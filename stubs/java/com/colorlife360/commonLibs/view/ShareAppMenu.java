// Stand-in for the maker's library (com.colorlife360.commonLibs): a plain, empty view in the menu.
package com.colorlife360.commonLibs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShareAppMenu extends LinearLayout {
    public ShareAppMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
