package com.example.essamsoft.oudanddarbuka.Helpers;

/**
 * Process-wide flags: the dark mode the menu toggles, and whether this versionCode runs for the
 * first time.
 */
public class Global {
    public static boolean isDarkMode = false;
    public static boolean isNewUpdate = false;
}
