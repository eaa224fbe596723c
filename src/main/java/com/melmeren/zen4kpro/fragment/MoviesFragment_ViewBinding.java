/*
 * Binds a MoviesFragment's list, genre group and search view from a root view, and clears them
 * again on unbind. Each lookup fails at once if a view is missing or has the wrong type. Decoded
 * strings describe each field in those error messages.
 */
package com.melmeren.zen4kpro.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

public class MoviesFragment_ViewBinding implements Unbinder {
  private MoviesFragment target;

  public MoviesFragment_ViewBinding(MoviesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a RecyclerView.
    target.mMoviesRV = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_movies, StringDecoder.decode("ScKit-b324c84b1d0a017526fc3fd6c2b3464168053a45126b73fa3543803829d0f396", "ScKit-1eb50337aefda0cb"), RecyclerView.class);
    target.radioGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pac_content, StringDecoder.decode("ScKit-bc057b0ab57a8829b1479c2cd366ae0b5fa30be99767fa1a50ec3c4b1e5cd103", "ScKit-1eb50337aefda0cb"), RadioGroup.class);
    target.searchView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_view, StringDecoder.decode("ScKit-3f2e860343a8869d3e95bad9cb9b0ff82c90e22efeb3aa96618b3d8dd38d21b2", "ScKit-1eb50337aefda0cb"), SearchView.class);
  }

  @Override
  public void unbind() {
    MoviesFragment target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("ScKit-89bdb9500c64d2341b6663ed620ed6a080c8fef5ad8358f3f7b60de33096d4ca", "ScKit-1eb50337aefda0cb"));
    // Clearing target makes any second unbind throw IllegalStateException.
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after unbind.
    target.mMoviesRV = null;
    target.radioGroup = null;
    target.searchView = null;
  }
}
