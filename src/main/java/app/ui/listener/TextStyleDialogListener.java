/*
 * Style dialog handler that applies the chosen style to the preview text and redraws it. Any index
 * other than 1 to 3, including 0, resets the text to a normal style.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.TextView;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityText;

public final class TextStyleDialogListener implements DialogInterface.OnClickListener {
   public final ActivityText activity;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      TextView previewText = this.activity.previewText;
      // The chosen item index matches the Typeface style constant.
      if (which == 3) {
         // Passing the current typeface keeps its font family and changes only the style.
         previewText.setTypeface(previewText.getTypeface(), Typeface.BOLD_ITALIC);
      } else if (which == 2) {
         previewText.setTypeface(previewText.getTypeface(), Typeface.ITALIC);
      } else if (which == 1) {
         previewText.setTypeface(previewText.getTypeface(), Typeface.BOLD);
      } else {
         // Typeface.create with NORMAL derives a face of the same family that is neither bold nor
         // italic, so any earlier bold or italic is dropped.
         previewText.setTypeface(Typeface.create(previewText.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
      }
      this.activity.previewText.invalidate();
   }

   public TextStyleDialogListener(ActivityText activity) {
      this.activity = activity;
   }
}
