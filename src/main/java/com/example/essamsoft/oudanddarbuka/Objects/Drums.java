package com.example.essamsoft.oudanddarbuka.Objects;

import java.util.ArrayList;

/**
 * A drum of a category, filled by Gson. It plays its own raw file when it names one, and may hold
 * sub-drums.
 */
public class Drums {
    private String name;
    private String fileName;
    private int tempo;
    private String beat;
    private ArrayList<SubDrums> subDrums;

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public int getTempo() {
        return tempo;
    }

    public String getBeat() {
        return beat;
    }

    public ArrayList<SubDrums> getSubDrums() {
        return subDrums;
    }
}
