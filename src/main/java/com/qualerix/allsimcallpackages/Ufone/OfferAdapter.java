/*
 * Binds offer records to grid cells: each new cell inflates the given layout once, caches its text
 * views in a holder stored as the view's tag, and fills title, volume and a formatted price from
 * the record at that position.
 */
package com.qualerix.allsimcallpackages.Ufone;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.qualerix.allsimcallpackages.R;

import java.util.ArrayList;

public class OfferAdapter extends ArrayAdapter<OfferDataProvider> {
    private Context context;
    private int layoutResourceId;
    private ArrayList<OfferDataProvider> data = new ArrayList<>();

    public OfferAdapter(Context context, int layoutResourceId, ArrayList<OfferDataProvider> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row=convertView;
        ViewHolder holder;
        if(row==null)
        {
            // Casting the context to Activity means the adapter must be built with an Activity
            // context, as the offers fragment does with its host activity.
            LayoutInflater inflater=((Activity)context).getLayoutInflater();
            row=inflater.inflate(layoutResourceId, parent, false);
            holder=new ViewHolder();
            holder.Title=row.findViewById(R.id.pkg_title);
            holder.Price=row.findViewById(R.id.price);
            holder.Volume=row.findViewById(R.id.volume);
            holder.Activate=row.findViewById(R.id.activate);
            // The tag lets a recycled cell reuse its views in the else branch without repeating
            // the findViewById lookups.
            row.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)row.getTag();
        }

        OfferDataProvider item=data.get(position);

        holder.Title.setText(item.getTitle());
        holder.Price.setText(item.getPrice());
        holder.Volume.setText(item.getVolume());
        // Replaces the plain price set above, so a price of 2 shows as Rs. 2/-.
        holder.Price.setText("Rs. "+item.getPrice()+"/-");
        return row;

    }


    static class ViewHolder
    {
        TextView Title, Price, Volume, Activate;
    }
}
