package com.example.essamsoft.oudanddarbuka.Objects;

/**
 * A rhythm under a drum or directly under a category, filled by Gson.
 */
public class SubDrums {
    private String name;
    private String fileName;
    private int tempo;
    private String beat;
    private String note;
    private int jsonVersion;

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

    public String getNote() {
        return note;
    }

    public int getJsonVersion() {
        return jsonVersion;
    }
}
