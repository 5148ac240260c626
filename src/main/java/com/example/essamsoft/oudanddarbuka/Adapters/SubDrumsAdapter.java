/*
 * Shows SubDrums entries under a parent string and starts a rhythm when one is tapped. setList
 * sets the list, the parent and the selection, and rebinds the rows. Each row starts in red and
 * turns to the normal color when MainActivity.isFileExist reports its file under "raw/". A tap
 * stores the key "parent,position" through StorePositions and copies the tapped entry's name,
 * file, tempo, beat, note and JSON version into fields. It then calls MainActivity.setDrum and
 * rebinds all rows.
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
import com.example.essamsoft.oudanddarbuka.Objects.SubDrums;
import com.example.essamsoft.oudanddarbuka.R;

import java.util.ArrayList;

public class SubDrumsAdapter extends RecyclerView.Adapter<SubDrumsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SubDrums> subDrumsList;
    /**
     * -1 means no row is selected. The two-argument setList resets it.
     */
    private int selectedPosition = -1;
    /**
     * Prefix of the stored key. For parent "1,2" and row 0, the key is "1,2,0".
     */
    private String parent;


    /**
     * These hold the values of the last tapped row and are overwritten on each tap.
     */
    String iDrumName;
    int iTempo;
    String iBeat;
    int jsonVersion;
    String iNote;
    String rhythmFileName;

    public SubDrumsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public SubDrumsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        return new SubDrumsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubDrumsAdapter.ViewHolder holder, int position) {
        String item = subDrumsList.get(position).getName();
        String fileName = subDrumsList.get(position).getFileName();

        holder.textView.setText(item);
        holder.textView.setSelected(position == selectedPosition);
        holder.textView.setTextSize(18.0f);
        // Red is the default, and it stays only when isFileExist returns false.
        holder.textView.setTextColor(Color.parseColor("#FF0000"));


        // Assumes the context is a MainActivity; otherwise the cast throws ClassCastException.
        Boolean isFileExist = ((MainActivity) context).isFileExist("raw/" + fileName);
        print("NNN " + fileName + " isFileExist:" + isFileExist);

        if (isFileExist) {
            // Existing files get the normal text color: white in dark mode, deep gray otherwise
            String hexColor = Global.isDarkMode ? "#ffffff" : "#333333";
            holder.textView.setTextColor(Color.parseColor(hexColor));

        }
    }

    public void print(String s) {
        Log.e("log", s);
    }

    @Override
    public int getItemCount() {
        return subDrumsList != null ? subDrumsList.size() : 0;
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
            String positionKey = parent + "," + getAdapterPosition();

            // Unlike DrumsAdapter, every tap stores its key.
            StorePositions.setPosition(context, positionKey);


            // The selected row is the index for the reads below.
            selectedPosition = getAdapterPosition();

            iDrumName = subDrumsList.get(selectedPosition).getName();
            rhythmFileName = subDrumsList.get(selectedPosition).getFileName();
            iTempo = subDrumsList.get(selectedPosition).getTempo();
            iBeat = subDrumsList.get(selectedPosition).getBeat();
            iNote = subDrumsList.get(selectedPosition).getNote();
            jsonVersion = subDrumsList.get(selectedPosition).getJsonVersion();

            ((MainActivity) context).setDrum("raw/" + rhythmFileName, iTempo, iBeat);

            // Rebinds all rows so only the tapped row is drawn as selected.
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list and parent and clears the selection.
     */
    public void setList(ArrayList<SubDrums> subDrumsList, String parent) {
        this.subDrumsList = subDrumsList;
        this.parent = parent;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and parent and keeps the selected row that is passed in.
     */
    public void setList(ArrayList<SubDrums> subDrumsList, String parent, int selectedPosition) {
        this.subDrumsList = subDrumsList;
        this.parent = parent;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
