/*
 * Button subclass that, when inflated from XML, sets its background to the app's button drawable
 * and overrides any background the layout set.
 */
package videodownloader.hdvideodownloader.freevideodownloader.browser.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class ButtonCustom extends AppCompatButton {
    public ButtonCustom(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundResource(R.drawable.button);

    }

}
