/*
 * Builds list rows through the platform array adapter, then turns each row's text black before
 * returning it.
 */
package app.whatsapp.status;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_Whatsapp_Status;

public class ColoredArrayAdapter extends ArrayAdapter {
    public ColoredArrayAdapter(Activity_Whatsapp_Status status, Context context, int resource, Object[] objects) {

        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass either inflates a new row or reuses convertView, and fills its text from
        // the object at this position.
        View v = super.getView(position, convertView, parent);

        // Cast the list view each item as text view
        TextView tv = v.findViewById(android.R.id.text1);
        // The color is set on every call, so recycled rows are covered too and every row shows
        // black.
        tv.setTextColor(Color.BLACK);

        // return the view
        return v;
    }
}
