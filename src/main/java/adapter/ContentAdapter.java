/*
 * Shows a list of Channel items as cells with a poster and a title. setItems swaps in a new list
 * and asks RecyclerView to redraw every row. onCreateViewHolder inflates movie_item for each new
 * cell, and onBindViewHolder fills in its title and loads its icon through Glide. Each ViewHolder
 * listens for clicks on its whole row and passes the row's adapter position to the
 * ItemClickListener given at construction.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import models.Channel;

import tv.shtv.ibopro.R;

/**
 * RecyclerView adapter for on-demand items, shown as posters with titles in the movie_item layout.
 * Clicks are reported by position through ItemClickListener.
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {

    private List<Channel> items;
    private Context context;
    private ContentAdapter.ItemClickListener clickListener;

    public ContentAdapter(Context context, ItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list show only
     * after another setItems or notify call.
     */
    public void setItems(List<Channel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, before the first setItems, counts as empty, so RecyclerView binds no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Expects setItems to have run and the position to be below getItemCount; it does no check of
     * its own.
     */
    public Channel getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Channel item = items.get(position);
        holder.title.setText(item.getName());

        // The no_image drawable is shown while the icon loads and again if loading it fails.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image);

        // Glide ties the request to the adapter's context, and loading into a recycled ImageView
        // replaces that view's earlier request, so a late image cannot land on the wrong row.
        Glide.with(context)
                .load(item.getIcon())
                .apply(options)
                .into(holder.poster);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false));
    }

    /**
     * Non-static so onClick can read the adapter's clickListener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        ImageView poster;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.movie_name);
            poster = view.findViewById(R.id.iv_poster);
            // The whole row reacts to clicks, not only the poster.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the list is being
                // changed, and the listener receives it unchanged.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
