/*
 * One shared, stateless dialog button listener that only dismisses the dialog it was clicked in,
 * so INSTANCE can be reused for any button.
 */
package app.whatsapp.status;

import android.content.DialogInterface;

public final class DismissClickListener implements android.content.DialogInterface.OnClickListener
{
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
