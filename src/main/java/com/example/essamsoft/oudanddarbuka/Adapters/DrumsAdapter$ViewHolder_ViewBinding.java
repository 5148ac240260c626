/*
 * Binds the text view of a drums list row to its ViewHolder and sends its clicks to the holder's
 * onClick through a listener that ignores rapid repeat clicks; unbind clears both, and calling it
 * twice throws.
 */
package com.example.essamsoft.oudanddarbuka.Adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.essamsoft.oudanddarbuka.R;

public class DrumsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a repeated unbind throws instead of clearing twice.
   */
  private DrumsAdapter.ViewHolder target;

  private View textView;

  @UiThread
  public DrumsAdapter$ViewHolder_ViewBinding(final DrumsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textView, "field 'textView' and method 'onClick'");
    target.textView = Utils.castView(view, R.id.textView, "field 'textView'", TextView.class);
    // Kept so unbind can remove the click listener.
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrumsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's view reference.
    target.textView = null;

    textView.setOnClickListener(null);
    textView = null;
  }
}
