/*
 * Drives a selectable list where each row is a map with a "name" and a "select" flag stored as the
 * string "true" or "false". initMap rebuilds the rows from the input arrays, changeItemSelect
 * flips one row's flag, getSelectItem reads the selected names back, and getView shows the check
 * icon from the flag.
 */
package com.alibaba.sdk.android.msf.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.sdk.android.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SkillAdapter extends BaseAdapter {
    /**
     * Row maps are shared with callers through getItem and changed in place by changeItemSelect.
     */
    public List<Map<String, String>> imgs = new LinkedList<Map<String, String>>();
    private Activity context;
    private Typeface typeface;

    public SkillAdapter(Activity activity) {
        this.context = activity;
        this.typeface = Typeface.createFromAsset(activity.getAssets(), "tae_sdk_plugins/msficonfont.ttf");
    }

    /**
     * Duplicates in values collapse through the HashSet, and rows follow the set's iteration order
     * rather than the input order. Names in sells that are absent from values add no row. For
     * values {a, b, a} and sells {b, c}, two rows result: a with select "false" and b with select
     * "true".
     */
    public void initMap(String[] values, String[] sells) {
        imgs.clear();
        Set<String> set = new HashSet<String>();
        Set<String> selectSet = new HashSet<String>();
        for(String t:values){
            set.add(t);
        }
        for(String t:sells){
            selectSet.add(t);
        }

        for (String t : set) {
            Map<String, String> map = new HashMap<String, String>();
            if(selectSet.contains(t)){
                map.put("select", "true");
            }else{
                map.put("select", "false");
            }
            map.put("name", t);
            imgs.add(map);
        }
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return imgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Flips the flag of row p only if it has one; it does not call notifyDataSetChanged, so the
     * list redraws only when the caller triggers it.
     */
    public void changeItemSelect(int p){
        Map<String, String> map = getItem(p);
        if(map.containsKey("select")){
            if(map.get("select").equals("true")){
                map.put("select","false");
            }else{
                map.put("select","true");
            }
        }
    }

    /**
     * Only rows whose flag equals "true" and that also have a name are returned, in row order.
     */
    public String[] getSelectItem(){
        List<String> list = new ArrayList<String>();
        for(Map<String, String> map:imgs){
            if(map.containsKey("select") && "true".equals(map.get("select"))){
                if(map.containsKey("name")){
                    list.add(map.get("name"));
                }
            }
        }
        return list.toArray(new String[list.size()]);
    }

    @Override
    public View getView(final int idx, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(ResourceUtils.getRLayout("msf_activity_skillitem"), parent, false);
            holder = new ViewHolder();
            holder.t_id = (TextView) convertView.findViewById(ResourceUtils.getRId("t_id"));
            holder.check_icon = (TextView) convertView.findViewById(ResourceUtils.getRId("check_icon"));
            holder.check_icon.setTypeface(typeface);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Map<String, String> map = getItem(idx);

        if(map.containsKey("name")){
            holder.t_id.setText(map.get("name"));
        }
        // Visibility is set on each path so a recycled row does not keep the previous row's check
        // state.
        if(map.containsKey("select")){
            if("true".equals(map.get("select"))){
                holder.check_icon.setVisibility(View.VISIBLE);
            }else{
                holder.check_icon.setVisibility(View.GONE);
            }
        }else{
            holder.check_icon.setVisibility(View.GONE);
        }
        return convertView;
    }


    class ViewHolder {
        TextView t_id;
        TextView check_icon;
    }
}
