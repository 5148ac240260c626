/*
 * Shows a list of Drums entries, identified by a parent string, and reacts to taps on them.
 * setList supplies the list and parent before any rows appear; until then the count is 0. When a
 * row is bound, its text color depends on whether it has a file name and on
 * MainActivity.isFileExist. A tap builds the key "parent,position" and passes the entry to
 * MainActivity.setDrums. Entries without sub drums save that key through StorePositions, and
 * entries with a file start playback through MainActivity.setDrum. Each tap then records
 * selectedPosition and rebinds every row.
 */
package com.example.essamsoft.oudanddarbuka.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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
import com.example.essamsoft.oudanddarbuka.Helpers.StorePositions;
import com.example.essamsoft.oudanddarbuka.MainActivity;
import com.example.essamsoft.oudanddarbuka.Objects.Category;
import com.example.essamsoft.oudanddarbuka.Objects.Drums;
import com.example.essamsoft.oudanddarbuka.R;

import java.util.ArrayList;

public class DrumsAdapter extends RecyclerView.Adapter<DrumsAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Drums> drumsList;
    /**
     * -1 means no row is selected. The two-argument setList resets it, and the three-argument one
     * restores a given value.
     */
    private int selectedPosition = -1;
    /**
     * These hold the file, tempo and beat from the last tapped row that has a file.
     */
    String rhythmFileName;
    String iDrumName;
    int iTempo;
    String iBeat;

    /**
     * Prefix of every stored position key. For parent "3" and row 1, the key is "3,1".
     */
    private String parent;
    private ArrayList<Category> categoryList;

    public DrumsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DrumsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        return new DrumsAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull DrumsAdapter.ViewHolder holder, int position) {
        String item = drumsList.get(position).getName();
        String fileName = drumsList.get(position).getFileName();

        holder.textView.setText(drumsList.get(position).getName());
        holder.textView.setSelected(position == selectedPosition);
        holder.textView.setTextSize(18.0f);


        holder.textView.setText(item);
        // Rows with a file name start in #fb5756 and rows without one use the normal color. The
        // isFileExist check below can then replace #fb5756 with the normal color. The accent color
        // stays only when a file name is set and isFileExist returns false.
        if (fileName != null) {
            String hexColor = "#fb5756";
            holder.textView.setTextColor(Color.parseColor(hexColor));

        } else {
            // deep gray text, or white in dark mode
            String hexColor = Global.isDarkMode ? "#ffffff" : "#333333";
            holder.textView.setTextColor(Color.parseColor(hexColor));
        }


        // The cast needs the context to be a MainActivity; any other context makes it throw
        // ClassCastException. A null file name is still passed as "raw/" plus null.
        Boolean isFileExist = ((MainActivity) context).isFileExist("raw/" + fileName);
        // Logs at error level under the tag "log" for every bound row.
        print("NNN " + fileName + " isFileExist:" + isFileExist);

        if (isFileExist) {
            // set text color to white in case if dark mode is on
            String hexColor2 = Global.isDarkMode ? "#ffffff" : "#333333";
            holder.textView.setTextColor(Color.parseColor(hexColor2));
        }
    }


    @Override
    public int getItemCount() {
        return drumsList != null ? drumsList.size() : 0;
    }

    public void print(String s) {
        Log.e("log", s);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView)
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.textView)
        void onClick() {
            // For example, parent "2" with a tap on row 4 gives the key "2,4", which is passed to
            // setDrums and may be stored.
            String positionKey = parent + "," + getAdapterPosition();


            if (context instanceof MainActivity) {
                if (drumsList.size() > getAdapterPosition()) {
                    ((MainActivity) context).setDrums(drumsList.get(getAdapterPosition()), positionKey);
                }
            }

            // only entries without sub drums store their position
            if (drumsList.get(getAdapterPosition()).getSubDrums() == null) {
                StorePositions.setPosition(context, positionKey);
            }

            selectedPosition = getAdapterPosition();

            // entries with a file play their rhythm directly
            if (drumsList.get(getAdapterPosition()).getFileName() != null) {
                rhythmFileName = drumsList.get(getAdapterPosition()).getFileName();
                iTempo = drumsList.get(getAdapterPosition()).getTempo();
                iBeat = drumsList.get(getAdapterPosition()).getBeat();

                ((MainActivity) context).setDrum("raw/" + rhythmFileName, iTempo, iBeat);
            }

            // Rebinds every row so the selection and colors are redrawn.
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list and parent and clears the selection.
     */
    public void setList(ArrayList<Drums> drumsList, String parent) {
        this.drumsList = drumsList;
        this.parent = parent;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * The same as above, but it keeps a given selected row, for example one restored from a stored
     * position key.
     */
    public void setList(ArrayList<Drums> drumsList, String parent, int selectedPosition) {
        this.drumsList = drumsList;
        this.parent = parent;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
