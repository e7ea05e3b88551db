package com.norvatro.filebrowse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatro.filebrowse.R;
import com.norvatro.filebrowse.bean.StoreItem;

import java.util.ArrayList;

/**
 * gridview的适配器: each cell shows the item's icon and name, and carries the StoreItem as the
 * view's tag, which the click handlers read.
 */
public class GridViewAdapter extends BaseAdapter {

    private Context mContext = null;

    /**
     * The activity's own list: it is filled and cleared there, then notifyDataSetChanged is called.
     */
    private ArrayList<StoreItem> mList = null;

    public GridViewAdapter(Context ctx, ArrayList<StoreItem> list) {
        this.mContext = ctx;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item, parent, false);
        }
        StoreItem item = mList.get(position);
        ((ImageView) convertView.findViewById(R.id.item_image)).setImageResource(item.icon);
        ((TextView) convertView.findViewById(R.id.item_text)).setText(item.name);
        convertView.setTag(item);
        return convertView;
    }

}
