/*
 * Adapts a replaceable list of channels for an AdapterView. Each row shows a 1-based position
 * number, the channel name, favourite and lock markers, and an icon loaded with Glide.
 * updateChannels swaps in a new list and refreshes the view, and getChannelAt returns the channel
 * behind a position. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.melmeren.zen4kpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Locale;

import models.Channel;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import tv.shtv.ibopro.R;

import com.bumptech.glide.request.RequestOptions;

public class LiveAdapter extends BaseAdapter {

    /**
     * Null until the first updateChannels call with a non-null list. The list is held by reference
     * and is not copied.
     */
    private List<Channel> channels;

    private Context context;


    public LiveAdapter(Context context) {
        this.context = context;
    }

    public Channel getChannelAt(int position) {
        // Returns null for a null or empty list. For a non-empty list, an out-of-range position
        // still throws from List.get.
        return (channels != null && !channels.isEmpty()) ? channels.get(position) : null;
    }

    public void updateChannels(List<Channel> channelList) {
        // A null argument is ignored: the current list stays and no refresh happens.
        if (channelList != null) {
            this.channels = channelList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot distinguish channels.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // position must lie inside the list. getCount limits it, and a null channel here would
        // fail at the isFavorite call below.
        Channel currentChannel = getChannelAt(position);
        // Unlike EpisodeAdapter, any recycled view is reused as it is, and its tag is assumed to
        // be a ViewHolder.
        if (convertView == null) {
            // Inflated against parent without attaching it, so the row's root layout parameters
            // are resolved for the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both markers are set on every call, to VISIBLE or GONE, because a recycled row may still
        // show the previous channel's state.
        if(currentChannel.isFavorite()) {
            holder.channelFav.setVisibility(View.VISIBLE);
        } else {
            holder.channelFav.setVisibility(View.GONE);
        }

        if(currentChannel.isLocked()) {
            holder.channelLock.setVisibility(View.VISIBLE);
        } else {
            holder.channelLock.setVisibility(View.GONE);
        }

        // The number comes from the row position, not from the channel. Position 0 formats the
        // value 1 and position 4 formats 5, using the pattern from a decoded string under
        // Locale.ENGLISH.
        String currentChannelNumber = String.format(Locale.ENGLISH, StringDecoder.decode("ScKit-5f9a91170db6da2c42f00bec0e697ed2", "ScKit-d7ba673faf7fba20"), 1 + position);
        holder.channelNumber.setText(currentChannelNumber);
        holder.channelName.setText(currentChannel.getName());
        // Any exception thrown while building or starting the Glide request is swallowed, and the
        // row keeps whatever image it already had.
        try {
            // The app logo shows while the icon loads and also if loading fails. The image is
            // centre-cropped, and DiskCacheStrategy.ALL caches both the source data and the
            // resized result.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.app_logo)
                    .error(R.drawable.app_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

            Glide.with(context)
                    .load(currentChannel.getIcon())
                    .apply(options)
                    .into(holder.channelImage);
        } catch (Exception exception) {

        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_channel_number)
        TextView channelNumber;

        @BindView(R.id.tv_channel_name)
        TextView channelName;

        @BindView(R.id.iv_channel_image)
        ImageView channelImage;

        @BindView(R.id.iv_channel_fav)
        ImageView channelFav;

        @BindView(R.id.iv_channel_lock)
        ImageView channelLock;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
