/*
 * Binds NavigationDrawerItem rows into a list, reusing recycled rows through a ViewHolder kept in
 * each row's tag. Spacer items (isEmpty) get their icon and title hidden and are reported as
 * disabled. Real items show their drawable as the icon background and their title as text.
 */
package com.vallavel.ufc.fans.ui.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavel.ufc.fans.R;

import java.util.List;

public class NavigationAdapter extends ArrayAdapter<NavigationDrawerItem> {

    private Context context;
    private int viewId;
    private List<NavigationDrawerItem> items;
    private LayoutInflater layoutInflater;

    private String selectedItem = "nav_myufc";

    public NavigationAdapter(Context context, int resource, List<NavigationDrawerItem> objects) {
        super(context, resource, objects);

        this.context = context;
        this.viewId = resource;
        this.items = objects;
        this.layoutInflater = LayoutInflater.from(context);
        this.selectedItem = "";
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder;
        NavigationDrawerItem item = getItem(position);

        // A recycled row already carries the ViewHolder stored by the inflate branch, so both
        // branches end with a holder whose views can be reset.
        if (convertView == null) {
            view = layoutInflater.inflate(viewId, null);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.list_item_navigation_image);
            holder.title = (TextView) view.findViewById(R.id.list_item_navigation_title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Visibility is set in both branches because a recycled row may have shown a spacer or a
        // real item before.
        if(item.isEmpty) {
            holder.title.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            //set content:
            holder.image.setBackgroundResource(item.drawable);
            holder.title.setText(item.title);
        }
        return view;
    }

    /**
     * Spacer positions are disabled, so the list does not treat them as clickable.
     */
    @Override
    public boolean isEnabled(int position) {
        NavigationDrawerItem item = getItem(position);
        return !item.isEmpty;
    }

    /**
     * Stops at the first spacer and returns false; an empty list or one with no spacers gives
     * true. Lists built by NavigationBuilder put a spacer at both ends, so they give false.
     */
    @Override
    public boolean areAllItemsEnabled() {
        boolean enabled = true;
        for(NavigationDrawerItem item : items) {
            if(item.isEmpty) {
                enabled = false;
                break;
            }
        }
        return enabled;
    }

    public void setSelectedNavItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Caches the two child views looked up once per inflated row.
     */
    static class ViewHolder {
        private ImageView image;
        private TextView title;
    }
}
