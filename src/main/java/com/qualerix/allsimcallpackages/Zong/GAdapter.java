/*
 * Binds a list of package entries to grid cells. For each position, getView either inflates the
 * given row layout and caches its text views in a ViewHolder stored as the row's tag, or reuses a
 * recycled row's holder. It then fills the title, volume and formatted price from the item at that
 * position.
 */
package com.qualerix.allsimcallpackages.Zong;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.qualerix.allsimcallpackages.R;

import java.util.ArrayList;

public class GAdapter extends ArrayAdapter<GDataProvider> {
    private int layoutResourceId;
    private Context context;
    /**
     * Replaced by the constructor with the same list handed to super, so data.get(position) and
     * the adapter's own getItem see the same entries.
     */
    private ArrayList<GDataProvider> data = new ArrayList<GDataProvider>();


    public GAdapter(Context context, int layoutResourceId, ArrayList<GDataProvider> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {
            // The context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // attachToRoot is false because the AdapterView adds the row itself, while parent
            // still supplies the layout params.
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.Title = row.findViewById(R.id.pkg_title);
            holder.Price = row.findViewById(R.id.price);
            holder.Volume = row.findViewById(R.id.volume);
            holder.Activate = row.findViewById(R.id.activate);
            // Storing the holder as the tag lets recycled rows skip the findViewById lookups in
            // the else branch.
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        GDataProvider item = data.get(position);
        holder.Title.setText(item.getTitle());
        holder.Price.setText(item.getPrice());
        holder.Volume.setText(item.getVolume());
        // Wraps the raw price, so an item priced "3" shows as "Rs. 3/-".
        holder.Price.setText("Rs. " + item.getPrice() + "/-");

        return row;
    }

    static class ViewHolder {

        TextView Title;
        TextView Price;
        TextView Volume;
        TextView Activate;
    }
}
