/*
 * Feeds a list widget with season rows, each showing a season's key and name. The season list is
 * fixed at construction and this class has no setter, so the rows change only if the caller
 * changes that same list and the widget is refreshed. getView reuses a recycled row when it
 * carries a ViewHolder tag, and inflates a live_group_item row otherwise.
 */
package com.melmeren.zen4kpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import models.Season;

public class SeasonAdapter extends BaseAdapter {

    private List<Season> seasons;
    private LayoutInflater inflater;

    public SeasonAdapter(Context context, List<Season> seasons) {
        // The inflater is fetched once by a decoded service name, cast to LayoutInflater, and
        // reused for every row.
        inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode("ScKit-9f112372238a6aa9dfa938fb042f3de2", "ScKit-6754de24b16c0dda"));
        this.seasons = seasons;
    }

    @Override
    public int getCount() {
        return seasons != null ? seasons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this assumes the list is not null.
        return seasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A recycled view with no tag is treated like no view at all, because it has no holder to
        // reuse.
        if (view == null || view.getTag() == null) {
            view = inflater.inflate(R.layout.live_group_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Goes through getItem and casts its Object result back to Season.
        Season season = (Season) getItem(position);

        holder.seasonName.setText(season.getName());
        holder.seasonNum.setText(season.getKey());

        return view;
    }

    /**
     * The holder names differ from the layout ids: seasonNum is bound to group_num and
     * seasonName to group_name.
     */
    class ViewHolder {
        @BindView(R.id.group_num)
        TextView seasonNum;
        @BindView(R.id.group_name)
        TextView seasonName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
