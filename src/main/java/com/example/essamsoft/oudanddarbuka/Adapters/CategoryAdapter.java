/*
 * Shows a list of Category names as text rows and tracks which row is selected. A tap on a row
 * passes that Category and its position, as a string, to MainActivity.setCategory, records the
 * position in selectedPosition, and then rebinds every row. Binding marks only the row whose
 * position equals selectedPosition as selected. The text color comes from Global.isDarkMode when
 * the row is bound. For example, tapping row 2 calls setCategory(category, "2") and sets
 * selectedPosition to 2, and the rebind clears the old row's selected state.
 */
package com.example.essamsoft.oudanddarbuka.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.essamsoft.oudanddarbuka.Helpers.Global;
import com.example.essamsoft.oudanddarbuka.MainActivity;
import com.example.essamsoft.oudanddarbuka.Objects.Category;
import com.example.essamsoft.oudanddarbuka.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * -1 means no row is selected. Any row whose position equals this value is drawn as selected.
     */
    public int selectedPosition = -1;
    private Context context;
    /**
     * The caller's list is used as passed. If it is null, getItemCount returns 0 and no rows are
     * bound.
     */
    private ArrayList<Category> categoryList;

    public CategoryAdapter(Context context, ArrayList<Category> categoryList) {
        this.categoryList = categoryList;
        this.context = context;
    }

    @NonNull
    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        return new CategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.ViewHolder holder, int position) {
        String item = categoryList.get(position).getCategory();

        holder.textView.setText(categoryList.get(position).getCategory());
        // Sets the selected state for every row, so a reused holder does not keep the state of an
        // older row.
        holder.textView.setSelected(position == selectedPosition);
        holder.textView.setTextSize(18.0f);

        // White text in dark mode, deep gray otherwise
        String hexColor = Global.isDarkMode ? "#ffffff" : "#333333";
        // Global.isDarkMode is read only at bind time, so a change shows only after the rows are
        // bound again.
        holder.textView.setTextColor(Color.parseColor(hexColor));

        holder.textView.setText(item);
    }

    @Override
    public int getItemCount() {
        return categoryList != null ? categoryList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView)
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills textView and attaches the click listener through the matching ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.textView)
        void onClick() {
            // setCategory is called only when the context is a MainActivity and the position is
            // below the list size.
            if (context instanceof MainActivity) {
                if (categoryList.size() > getAdapterPosition()) {
                    ((MainActivity) context).setCategory(categoryList.get(getAdapterPosition()), String.valueOf(getAdapterPosition()));

                }
            }

            selectedPosition = getAdapterPosition();
            // Rebinds all rows so that only the new position is drawn as selected.
            notifyDataSetChanged();
        }
    }

}
