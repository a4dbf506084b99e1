/*
 * Binds a list of package entries to grid cells, filling each cell's title, price and volume text
 * views from the entry at that position. Inflated rows are reused through a holder kept in the
 * row's tag, so the view lookups run once per row.
 */
package com.qualerix.allsimcallpackages.warid;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.qualerix.allsimcallpackages.R;

import java.util.ArrayList;

public class WaridAdapter extends ArrayAdapter<WaridDataProvider> {

    private Context context;
    private int layoutResourceId;
    /**
     * Overwritten in the constructor with the caller's list, and getView indexes into it by
     * position.
     */
    private ArrayList<WaridDataProvider> data = new ArrayList<WaridDataProvider>();

    public WaridAdapter(Context context, int layoutResourceId, ArrayList<WaridDataProvider> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        final ViewHolder holder;
        if (row == null) {
            // Requires the context to be an Activity; any other context fails this cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.Title = row.findViewById(R.id.pkg_title);
            holder.Price = row.findViewById(R.id.price);
            holder.Volume = row.findViewById(R.id.volume);
            holder.Activate = row.findViewById(R.id.activate);
            // Storing the holder lets a recycled row skip the findViewById lookups on later calls.
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        WaridDataProvider item = data.get(position);
        holder.Title.setText(item.getTitle());
        holder.Price.setText(item.getPrice());
        holder.Volume.setText(item.getVolume());
        // Overwrites the price set above, so a price of "30+tax" shows as "Rs. 30+tax/-".
        String amount = "Rs. " + item.getPrice() + "/-";
        holder.Price.setText(amount);

        return row;
    }

    static class ViewHolder {
        TextView Title;
        TextView Price;
        TextView Volume;
        TextView Activate;

    }
}
