/*
 * Feeds a list widget with category rows, each showing a one-based number, the category name and a
 * lock icon. setCategories installs the list, and every method that changes it calls
 * notifyDataSetChanged so the widget redraws. moveUp and moveDown reorder the list in place and
 * keep each moved category's stored order equal to its new index. getView reuses recycled rows
 * through the ViewHolder kept as the row's tag.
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

import java.util.List;
import java.util.Locale;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import models.Category;

/**
 * List adapter for Category rows. Until setCategories is called the list is null: getCount reports 0
 * and getCategoryAt returns null.
 */
public class LiveCatAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference: setCategories stores the caller's list as given, so the swaps in moveUp
     * and moveDown change the caller's list too.
     */
    private List<Category> categories;

    public LiveCatAdapter(Context context) {
        this.context = context;
    }

    public Category getCategoryAt(int position) {
        return categories == null ? null : categories.get(position);
    }

    public List<Category> getCategories() {
        // Callers get null for both a missing and an empty list, so they must check for null
        // rather than call isEmpty.
        return categories == null || categories.isEmpty() ? null : categories;
    }

    // Swaps the item with the one below it and updates both stored positions.
    public void moveDown(int position) {
        // Requires 0 <= position < size - 1, otherwise get(position + 1) throws
        // IndexOutOfBoundsException. Example: at position 2 the item moves to index 3 with order
        // 3, and the former item at 3 moves to index 2 with order 2.
        Category current = categories.get(position);
        Category next = categories.get(position + 1);
        current.setOrder(position + 1);
        next.setOrder(position);
        categories.set(position + 1, current);
        categories.set(position, next);
        notifyDataSetChanged();
    }

    // Swaps the item with the one above it and updates both stored positions.
    public void moveUp(int position) {
        // Requires 1 <= position < size. At position 0, get(-1) throws IndexOutOfBoundsException.
        Category current = categories.get(position);
        Category previous = categories.get(position - 1);
        current.setOrder(position - 1);
        previous.setOrder(position);
        categories.set(position - 1, current);
        categories.set(position, previous);
        notifyDataSetChanged();
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (categories == null) {
            return 0;
        } else {
            return categories.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCategoryAt, this does not guard against a null list.
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is kept in the tag. Otherwise the tag returns the holder made earlier, which saves
        // repeating the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Category category = categories.get(position);
        // The number is the list position plus one, so position 0 passes 1 to the decoded pattern.
        // Locale.ENGLISH fixes the formatting locale instead of following the device.
        String channelNumberText = String.format(Locale.ENGLISH, StringDecoder.decode("ScKit-776a2aba606b4f821e570307fb77bcd8", "ScKit-97065dcb2e5d799d"), position + 1);
        holder.channelNumber.setText(channelNumberText);
        holder.channelName.setText(category.getName());

        // Both branches set visibility because a recycled row may still show the lock left over
        // from the category it displayed before.
        if (category.isLocked()) {
            holder.channelLock.setVisibility(View.VISIBLE);
        } else {
            holder.channelLock.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_channel_number)
        TextView channelNumber;
        @BindView(R.id.tv_channel_name)
        TextView channelName;
        @BindView(R.id.iv_channel_lock)
        ImageView channelLock;
        @BindView(R.id.iv_channel_image)
        ImageView channelImage;
        @BindView(R.id.iv_channel_fav)
        ImageView channelFav;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Hidden once per new holder. getView never shows these views again, so recycled rows
            // keep them hidden.
            channelFav.setVisibility(View.GONE);
            channelImage.setVisibility(View.GONE);
        }
    }

}
