/*
 * Assigns MainActivity's three list fields from the view tree by id and type, and fails at once if
 * any of them is missing. unbind sets them back to null and may be called only once per binding.
 */
package com.example.essamsoft.oudanddarbuka;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.lvCategory = Utils.findRequiredViewAsType(source, R.id.lvCategory, "field 'lvCategory'", RecyclerView.class);
    target.lvDrums = Utils.findRequiredViewAsType(source, R.id.lvDrums, "field 'lvDrums'", RecyclerView.class);
    target.lvSubDrums = Utils.findRequiredViewAsType(source, R.id.lvSubDrums, "field 'lvSubDrums'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCategory = null;
    target.lvDrums = null;
    target.lvSubDrums = null;
  }
}
