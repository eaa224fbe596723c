/*
 * Shows movies in a RecyclerView, each row holding a title and a poster image loaded by Glide.
 * setMovies supplies the list, onCreateViewHolder inflates a movie_item row for each holder, and
 * onBindViewHolder fills that row for a position. Each holder passes clicks, with its adapter
 * position, to the listener given in the constructor. It also marks its title as selected while
 * the row has focus.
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

import model.Movie;

import com.bumptech.glide.request.RequestOptions;

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {

    private List<Movie> movies;
    private Context context;
    private MovieAdapter.MovieItemClickListener clickListener;

    public MovieAdapter(Context context, MovieItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public void setMovies(List<Movie> movies) {
        // A null list is ignored and the previous list kept, but notifyDataSetChanged() still runs.
        if (movies != null) {
            this.movies = movies;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any list has been set, so the RecyclerView binds nothing until
        // setMovies receives a non-null list.
        return movies == null ? 0 : movies.size();
    }

    public Movie getMovieAt(int position) {
        // Unlike getItemCount, this does not check for a null list.
        return movies.get(position);
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        Movie movie = movies.get(position);
        holder.title.setText(movie.getTitle());

        String url = movie.getImageUrl();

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
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false));
    }

    class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.movie_name)
        TextView title;
        @BindView(R.id.iv_poster)
        ImageView poster;

        public MovieViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // The title's selected state follows the row's focus, so only the focused
                    // row's title is selected.
                    title.setSelected(hasFocus);
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (MovieAdapter.this.clickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
                // removed or before a data change is laid out, so a listener should check the
                // position before calling getMovieAt.
                MovieAdapter.this.clickListener.onMovieItemClick(v, getAdapterPosition());
            }
        }

    }

    public interface MovieItemClickListener {
        void onMovieItemClick(View view, int position);
    }

}
