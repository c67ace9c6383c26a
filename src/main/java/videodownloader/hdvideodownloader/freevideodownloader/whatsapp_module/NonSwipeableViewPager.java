/*
 * A ViewPager whose swipe handling can be turned off: while swipeable is false it neither
 * intercepts nor consumes touches, so child views receive them and pages change only when code
 * selects one. It starts swipeable.
 */
package videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {
   public boolean swipeable = true;

   /**
    * Layout inflation calls this context-and-attributes constructor when the pager is declared in
    * XML.
    */
   public NonSwipeableViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      boolean intercepted;
      intercepted = false;

      // An exception thrown by the superclass during interception is printed and the touch is
      // reported as not intercepted.
      try {
         if (this.swipeable) {
            intercepted = super.onInterceptTouchEvent(event);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return intercepted;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Returning false leaves the event unconsumed, so the pager does not scroll.
      return this.swipeable ? super.onTouchEvent(event) : false;
   }

   public void setSwipeable(boolean swipeable) {
      this.swipeable = swipeable;
   }
}
