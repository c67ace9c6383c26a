package videodownloader.hdvideodownloader.freevideodownloader.browser.utils;

import android.content.Context;
import android.util.AttributeSet;

import d.b.i.f_2;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class ButtonCustom extends f_2 {
    public ButtonCustom(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Set after super() so this drawable replaces any background given in the XML attributes.
        setBackgroundResource(R.drawable.button);

    }

}
