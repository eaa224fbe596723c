/*
 * Backs a list of episodes for an AdapterView and shows each episode's title and number in a row
 * inflated from live_group_item. Rows are recycled through a ViewHolder stored as the view's tag,
 * so each inflated row has its views looked up only once.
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

import models.Episode;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import tv.shtv.ibopro.R;

public class EpisodeAdapter extends BaseAdapter {

    private List<Episode> episodes;

    private LayoutInflater inflater;

    public EpisodeAdapter(Context context, List<Episode> episodes) {
        // The inflater comes from the system service named by a decoded string and is cast to
        // LayoutInflater.
        this.inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode("ScKit-9ed93fc7186a1be74c0d33b844704e1e", "ScKit-932b92d090e38de0"));
        this.episodes = episodes;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows. getItem has no null guard of its own.
        return episodes != null ? episodes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return episodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell episodes apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view without a tag is treated like no view at all and is replaced by a
        // freshly inflated one.
        if (convertView == null || convertView.getTag() == null) {
            // Inflated with a null parent, so the root layout parameters of the row layout are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.live_group_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Episode episode = (Episode) getItem(position);
        holder.episodeName.setText(episode.getTitle());
        holder.episodeNum.setText(episode.getNumber());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.group_num)
        TextView episodeNum;

        @BindView(R.id.group_name)
        TextView episodeName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
