/*
 * Runnable that LoadingDialog posts to the UI thread to show its dialog, if one was built, and set
 * the wheel spinning.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.SystemClock;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.progressview.ViewProgressWheel;

public final class DialogShowTask implements Runnable
{
  @Override
  public final void run()
  {
    Dialog dialog1 = loader.dialog;
    if (dialog1 != null) {
      dialog1.show();
      ViewProgressWheel wheel = loader.progressWheel;
      // The wheel's timing and spin flag are reset, then invalidate asks for a redraw.
      wheel.lastAnimationTime = SystemClock.uptimeMillis();
      wheel.isSpinning = true;
      wheel.invalidate();
    }
  }
  
  public final LoadingDialog loader;

  public DialogShowTask(LoadingDialog loader)
  {
    this.loader = loader;
  }
}
