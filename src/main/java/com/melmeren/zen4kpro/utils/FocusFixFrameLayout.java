package com.melmeren.zen4kpro.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A {@link FrameLayout} that only clears focus while it has a parent. */
public class FocusFixFrameLayout extends FrameLayout {

  public FocusFixFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void clearFocus() {
    // Calls made while detached are dropped, and focus stays as it was.
    if (getParent() != null) {
      super.clearFocus();
    }
  }
}
