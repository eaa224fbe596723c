/*
 * Binds and releases OnDemandFragment's recycler view field: the constructor finds
 * R.id.movies_list_recycler in the given view and stores it in the fragment, and unbind clears it
 * again.
 */
package com.melmeren.zen4kpro.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import tv.shtv.ibopro.R;

import butterknife.internal.Utils;

import strings.secure.runtime.codec.internal.support.StringDecoder;

public class OnDemandFragment_ViewBinding implements Unbinder {
  private OnDemandFragment target;

  public OnDemandFragment_ViewBinding(OnDemandFragment target, View source) {
    this.target = target;

    // Butter Knife's helper throws IllegalStateException, with the decoded description in the
    // message, if the id is missing or the view found is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.movies_list_recycler,
        StringDecoder.decode("ScKit-c36173522752c828892c801e0aefe0578177ce5d5a17a94194f58fc7c91814f0",
            "ScKit-e75882aaa3a27a1d"), RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnDemandFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("ScKit-fba1bde91d4c83286565cf6e159c2141e67e51b708a904e0b014be91fb658e0a",
        "ScKit-e75882aaa3a27a1d"));
    this.target = null;

    target.mRecyclerView = null;
  }
}
