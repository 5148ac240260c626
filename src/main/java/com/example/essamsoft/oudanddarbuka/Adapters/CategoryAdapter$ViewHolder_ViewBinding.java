/*
 * Binds the text view of a category list row to its ViewHolder and routes its clicks to the
 * holder's onClick through a listener that ignores rapid repeat clicks; unbind later clears both
 * the field and the listener.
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

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws IllegalStateException.
   */
  private CategoryAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener after target.textView has been cleared.
   */
  private View textView;

  @UiThread
  public CategoryAdapter$ViewHolder_ViewBinding(final CategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textView, "field 'textView' and method 'onClick'");
    target.textView = Utils.castView(view, R.id.textView, "field 'textView'", TextView.class);
    // Saved here because unbind needs the view again to remove the listener.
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
    CategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the holder's reference so the view can be released.
    target.textView = null;

    textView.setOnClickListener(null);
    textView = null;
  }
}
