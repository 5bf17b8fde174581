package com.drarono.autoeasy.module.cheyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.CarCalculatorModel.CarCalculatorData;
import com.drarono.autoeasy.model.CarCalculatorModel.CarCalculatorData.ChildData;
import com.drarono.autoeasy.model.CarCalculatorModel.CarCalculatorData.GroupData;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The fee groups of the car calculator: group 0 holds the required costs, group 1 the commercial
 * insurance with its package choice (all / recommended / economic / own). A group's row is tagged
 * with a Map holding its "groupPosition" and handed to the fragment's click listener, which opens
 * and closes it.
 */
public class CarCalculatorAdapter extends BaseExpandableListAdapter {

    private static final int GROUP_MUST = 0;
    private static final int GROUP_INSURANCE = 1;
    private static final int[] PACKAGE_BUTTONS = {R.id.calc_package_all, R.id.calc_package_per,
            R.id.calc_package_economic, R.id.calc_package_self};

    private final LayoutInflater inflater;
    private final View.OnClickListener groupClickListener;
    private CarCalculatorData data;
    private int carPrice;
    private Map<Integer, Boolean> expandStates = new HashMap<>();

    public CarCalculatorAdapter(Context context, View.OnClickListener groupClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.groupClickListener = groupClickListener;
    }

    public void setData(CarCalculatorData data, int carPrice) {
        this.data = data;
        this.carPrice = carPrice;
        notifyDataSetChanged();
    }

    public CarCalculatorData getCalculatorData() {
        return data;
    }

    public ChildData getChildData(int groupPosition, int childPosition) {
        return getGroup(groupPosition).children.get(childPosition);
    }

    /** The insurance package picked (PackageInfo.POSITION_*), -1 without packages. */
    public int getSelectedIndex() {
        GroupData group = insuranceGroup();
        return group == null ? -1 : group.selectedPackagePos;
    }

    public void setSelectedIndex(int index) {
        GroupData group = insuranceGroup();
        if (group != null && index >= 0 && index < group.packages.size()) {
            group.selectedPackagePos = index;
            notifyDataSetChanged();
        }
    }

    public Map<Integer, Boolean> getExpandStates() {
        return new HashMap<>(expandStates);
    }

    public void setExpandStates(Map<Integer, Boolean> states) {
        expandStates = states == null ? new HashMap<Integer, Boolean>() : new HashMap<>(states);
        notifyDataSetChanged();
    }

    public void markGroupExpanded(int groupPosition) {
        expandStates.put(groupPosition, true);
    }

    public void markGroupCollapsed(int groupPosition) {
        expandStates.put(groupPosition, false);
    }

    /** All fees besides the car's price. */
    public int getOtherFees() {
        int fees = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            fees += getGroup(i).getPrice();
        }
        return fees;
    }

    /** "first_pay": the required costs, paid with the down payment; "for_month": the insurance. */
    public Map<String, Integer> getLoanFees() {
        Map<String, Integer> fees = new HashMap<>(2);
        fees.put("first_pay", getGroupCount() > GROUP_MUST ? getGroup(GROUP_MUST).getPrice() : 0);
        fees.put("for_month", getGroupCount() > GROUP_INSURANCE ? getGroup(GROUP_INSURANCE).getPrice() : 0);
        return fees;
    }

    private GroupData insuranceGroup() {
        if (getGroupCount() <= GROUP_INSURANCE) {
            return null;
        }
        GroupData group = getGroup(GROUP_INSURANCE);
        return group.hasPackages() ? group : null;
    }

    /** A child counts when it is selectable and, in a group with packages, in the picked one. */
    private boolean isCounted(GroupData group, ChildData child) {
        if (!child.selectable) {
            return false;
        }
        return !group.hasPackages() || child.isSelected(group.packages.get(group.selectedPackagePos).packagetype);
    }

    @Override
    public int getGroupCount() {
        return data == null || data.groups == null ? 0 : data.groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        GroupData group = getGroup(groupPosition);
        return group.hasChild() ? group.children.size() : 0;
    }

    @Override
    public GroupData getGroup(int groupPosition) {
        return data.groups.get(groupPosition);
    }

    @Override
    public ChildData getChild(int groupPosition, int childPosition) {
        return getChildData(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.car_calculator_group_item, parent, false);
        }
        GroupData group = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.calc_group_name)).setText(group.name);
        ((TextView) convertView.findViewById(R.id.calc_group_desc)).setText(group.desc);
        ((TextView) convertView.findViewById(R.id.calc_group_price)).setText(
                carPrice == 0 ? "" : ResourceUtils.formatPrice(group.getPrice()));
        ((TextView) convertView.findViewById(R.id.calc_group_arrow)).setText(isExpanded ? "▲" : "▼");

        RadioGroup packageGroup = (RadioGroup) convertView.findViewById(R.id.calc_package_group);
        packageGroup.setOnCheckedChangeListener(null);
        if (group.hasPackages() && isExpanded) {
            packageGroup.setVisibility(View.VISIBLE);
            packageGroup.check(PACKAGE_BUTTONS[Math.min(group.selectedPackagePos, PACKAGE_BUTTONS.length - 1)]);
            packageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    for (int i = 0; i < PACKAGE_BUTTONS.length; i++) {
                        if (PACKAGE_BUTTONS[i] == checkedId && ((RadioButton) radioGroup.findViewById(checkedId)).isChecked()) {
                            setSelectedIndex(i);
                        }
                    }
                }
            });
        } else {
            packageGroup.setVisibility(View.GONE);
        }

        View header = convertView.findViewById(R.id.calc_group_header);
        Map<String, Object> tag = new HashMap<>(1);
        tag.put("groupPosition", groupPosition);
        header.setTag(tag);
        header.setOnClickListener(groupClickListener);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.car_calculator_child_item, parent, false);
        }
        GroupData group = getGroup(groupPosition);
        ChildData child = getChildData(groupPosition, childPosition);
        boolean counted = isCounted(group, child);
        TextView name = (TextView) convertView.findViewById(R.id.calc_child_name);
        name.setText(child.name);
        name.setEnabled(counted);
        TextView desc = (TextView) convertView.findViewById(R.id.calc_child_desc);
        desc.setText(child.desc);
        desc.setVisibility(child.desc == null || child.desc.isEmpty() ? View.GONE : View.VISIBLE);
        TextView price = (TextView) convertView.findViewById(R.id.calc_child_price);
        price.setText(counted ? ResourceUtils.formatPrice(child.getPrice()) : "-");
        price.setEnabled(counted);
        convertView.findViewById(R.id.calc_child_more).setVisibility(
                child.hasChild() && child.selectable ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
