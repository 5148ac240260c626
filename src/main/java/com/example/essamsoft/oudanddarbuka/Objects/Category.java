package com.example.essamsoft.oudanddarbuka.Objects;

import java.util.ArrayList;

/**
 * One category of res/raw/loops, filled by Gson. It holds drums or, when it has none, sub-drums
 * directly.
 */
public class Category {
    private String category;
    private ArrayList<Drums> drums;
    private ArrayList<SubDrums> subDrums;

    public String getCategory() {
        return category;
    }

    public ArrayList<Drums> getDrums() {
        return drums;
    }

    public ArrayList<SubDrums> getSubDrums() {
        return subDrums;
    }
}
