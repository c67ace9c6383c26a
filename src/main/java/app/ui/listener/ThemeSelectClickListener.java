/*
 * Click handler for one of three category tabs. It gives the tab it was built with the selected
 * background, resets the other two tabs to the plain background, and fills the loader view with
 * emojiOneList.
 */
package app.ui.listener;

import android.view.View;
import android.widget.RelativeLayout;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class ThemeSelectClickListener implements View.OnClickListener {
   public final ActivitySqMain activity;
   /**
    * selectedLayout is the tab this listener highlights; layoutOne and layoutTwo are the two tabs
    * it resets.
    */
   public final RelativeLayout selectedLayout;
   public final RelativeLayout layoutOne;
   public final RelativeLayout layoutTwo;

   @Override
   public final void onClick(View view) {
      this.selectedLayout.setBackground(this.activity.getResources().getDrawable(R.drawable.button_shape_selected));
      this.layoutOne.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_edit));
      this.layoutTwo.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_edit));
      // This listener always shows the first emoji list, whatever tab layouts it was given.
      this.activity.loaderView.setItems(this.activity.emojiOneList);
   }

   public ThemeSelectClickListener(ActivitySqMain activity, RelativeLayout selectedLayout, RelativeLayout layoutOne, RelativeLayout layoutTwo) {
      this.activity = activity;
      this.selectedLayout = selectedLayout;
      this.layoutOne = layoutOne;
      this.layoutTwo = layoutTwo;
   }
}
