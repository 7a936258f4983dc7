// Stand-in for uCrop's UCropView (uCrop is not served): the code only holds one, so the type is all there is.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {
    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
