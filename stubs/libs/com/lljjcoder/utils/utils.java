// Stand-in for citypicker's utils (com.lljjcoder.utils): dims the activity window behind a popup.
package com.lljjcoder.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class utils {

    /** Sets the alpha of the activity window; 1f undoes the dimming. Other contexts are left alone. */
    public static void setBackgroundAlpha(Context context, float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
