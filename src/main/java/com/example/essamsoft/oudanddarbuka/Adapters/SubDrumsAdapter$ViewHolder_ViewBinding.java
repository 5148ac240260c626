/*
 * Binds a sub drums row's text view to its ViewHolder and forwards taps to the holder's onClick
 * through a listener that ignores rapid repeat clicks; unbind then clears the field and the
 * listener.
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

public class SubDrumsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private SubDrumsAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the listener.
   */
  private View textView;

  @UiThread
  public SubDrumsAdapter$ViewHolder_ViewBinding(final SubDrumsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textView, "field 'textView' and method 'onClick'");
    target.textView = Utils.castView(view, R.id.textView, "field 'textView'", TextView.class);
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
    SubDrumsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's view reference.
    target.textView = null;

    textView.setOnClickListener(null);
    textView = null;
  }
}
