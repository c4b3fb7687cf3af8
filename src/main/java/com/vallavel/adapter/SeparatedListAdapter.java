package com.vallavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One list made of titled sections: each section's rows follow a header row that shows its title.
 * The header layout is a TextView, or holds one with the id android.R.id.text1. Header rows are
 * disabled; other rows hand getItem, getItemId, isEnabled, their view type and view to their
 * section. A section with no rows shows no header.
 */
public class SeparatedListAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 0;

    /** The sections by title, in the order they were added. */
    public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();

    private final LayoutInflater mInflater;
    private final int mHeaderLayout;

    public SeparatedListAdapter(Context context, int headerLayout) {
        mInflater = LayoutInflater.from(context);
        mHeaderLayout = headerLayout;
    }

    public void addSection(String title, Adapter adapter) {
        sections.put(title, adapter);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Adapter section : sections.values()) {
            if (section.getCount() > 0) {
                count += section.getCount() + 1;
            }
        }
        return count;
    }

    /**
     * Finds the section holding a position: returns its title and sets sectionPos[0] to the row
     * within the section (-1 for its header) and sectionPos[1] to its first view type.
     */
    private String locate(int position, int[] sectionPos) {
        int typeOffset = 1;
        for (Map.Entry<String, Adapter> entry : sections.entrySet()) {
            int size = entry.getValue().getCount();
            if (size > 0) {
                if (position <= size) {
                    sectionPos[0] = position - 1;
                    sectionPos[1] = typeOffset;
                    return entry.getKey();
                }
                position -= size + 1;
            }
            typeOffset += entry.getValue().getViewTypeCount();
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @Override
    public Object getItem(int position) {
        int[] pos = new int[2];
        String title = locate(position, pos);
        return pos[0] < 0 ? title : sections.get(title).getItem(pos[0]);
    }

    @Override
    public long getItemId(int position) {
        int[] pos = new int[2];
        String title = locate(position, pos);
        return pos[0] < 0 ? position : sections.get(title).getItemId(pos[0]);
    }

    @Override
    public int getViewTypeCount() {
        int count = 1;
        for (Adapter section : sections.values()) {
            count += section.getViewTypeCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] pos = new int[2];
        String title = locate(position, pos);
        if (pos[0] < 0) {
            return TYPE_HEADER;
        }
        int type = sections.get(title).getItemViewType(pos[0]);
        return type < 0 ? type : pos[1] + type;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int[] pos = new int[2];
        String title = locate(position, pos);
        if (pos[0] < 0) {
            return false;
        }
        Adapter section = sections.get(title);
        return !(section instanceof ListAdapter) || ((ListAdapter) section).isEnabled(pos[0]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] pos = new int[2];
        String title = locate(position, pos);
        if (pos[0] >= 0) {
            return sections.get(title).getView(pos[0], convertView, parent);
        }
        View header = convertView != null ? convertView : mInflater.inflate(mHeaderLayout, parent, false);
        TextView text = header instanceof TextView ? (TextView) header
                : (TextView) header.findViewById(android.R.id.text1);
        text.setText(title);
        return header;
    }
}
