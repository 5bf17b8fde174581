package com.drarono.autoeasy.adapter;

import android.content.Context;

import com.drarono.ycbaselib.model.Groupable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A sectioned adapter over one list of items: the items are grouped by their group name, in the
 * order the names first appear, and each group is a section headed by its name.
 */
public abstract class BaseSectionAdapter<T extends Groupable> extends SectionedListAdapter {
    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    private String[] sections = new String[0];
    private List<List<T>> sectionItems = new ArrayList<>();

    public BaseSectionAdapter(Context context) {
        this.mContext = context;
    }

    public BaseSectionAdapter(Context context, List<T> list) {
        this.mContext = context;
        setGroups(list);
    }

    /**
     * Replaces the items and redraws the list.
     */
    public void setList(List<T> list) {
        setGroups(list);
        notifyDataSetChanged();
    }

    private void setGroups(List<T> list) {
        mDatas = list != null ? list : new ArrayList<T>();
        Map<String, List<T>> groups = new LinkedHashMap<>();
        for (T item : mDatas) {
            String name = item == null ? null : item.getGroupName();
            String key = name == null ? "" : name;
            List<T> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(item);
        }
        sections = groups.keySet().toArray(new String[0]);
        sectionItems = new ArrayList<>(groups.values());
    }

    /**
     * The section names, in list order.
     */
    public String[] getSections() {
        return sections;
    }

    /** The list position (without list header views) of the section with this name; -1 if none. */
    public int getPositionForIndex(String index) {
        for (int i = 0; i < sections.length; i++) {
            if (index != null && index.equals(sections[i])) {
                return getPositionForSection(i);
            }
        }
        return -1;
    }

    @Override
    public int getSectionCount() {
        return sectionItems.size();
    }

    @Override
    public int getCountForSection(int section) {
        return section >= 0 && section < sectionItems.size() ? sectionItems.get(section).size() : 0;
    }

    @Override
    public T getItem(int section, int position) {
        if (section < 0 || section >= sectionItems.size()) {
            return null;
        }
        List<T> group = sectionItems.get(section);
        return position >= 0 && position < group.size() ? group.get(position) : null;
    }
}
