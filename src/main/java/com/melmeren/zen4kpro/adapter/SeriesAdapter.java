/*
 * Shows series in a RecyclerView using the same movie_item row layout as the movie list, with a
 * title and a poster image loaded by Glide. setSeries supplies the list, onCreateViewHolder
 * inflates a row for each holder, and onBindViewHolder fills it for a position. Each holder passes
 * clicks, with its adapter position, to the listener given in the constructor, and marks its title
 * as selected while the row has focus.
 */
package com.melmeren.zen4kpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.shtv.ibopro.R;

import models.Series;

import com.bumptech.glide.request.RequestOptions;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {

    private List<Series> series;
    private Context context;
    private SeriesAdapter.SeriesItemClickListener clickListener;

    public SeriesAdapter(Context context, SeriesItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public void setSeries(List<Series> series) {
        // A null argument is stored as given, so getItemCount drops to 0 and the list empties.
        // MovieAdapter.setMovies instead keeps its old list on null.
        this.series = series;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return series == null ? 0 : series.size();
    }

    public Series getSeriesAt(int position) {
        // Unlike getItemCount, this does not check for a null list.
        return series.get(position);
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        // The local variable shadows the field, which is why the list is read through this.series.
        Series series = this.series.get(position);
        holder.title.setText(series.getTitle());
        // Forced visible on every bind, so series rows show their title whatever visibility the
        // movie_item layout starts with.
        holder.title.setVisibility(View.VISIBLE);

        String url = series.getImageUrl();

        // Each request asks Glide to size the image to 300 by 250 pixels, cropped to fill, and to
        // show no_image both while loading and when the load fails.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(300, 250)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image);

        // Loading into holder.poster replaces any request still pending for that recycled view, so
        // a late image from an earlier row does not appear in this one.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(holder.poster);
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false));
    }

    class SeriesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.movie_name)
        TextView title;
        @BindView(R.id.iv_poster)
        ImageView poster;

        public SeriesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    title.setSelected(hasFocus);
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (SeriesAdapter.this.clickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
                // removed or before a data change is laid out, so a listener should check the
                // position before calling getSeriesAt.
                SeriesAdapter.this.clickListener.onSeriesItemClick(v, getAdapterPosition());
            }
        }

    }

    public interface SeriesItemClickListener {
        void onSeriesItemClick(View view, int position);
    }

}
