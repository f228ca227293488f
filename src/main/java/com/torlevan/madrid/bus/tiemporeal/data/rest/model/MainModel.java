package com.torlevan.madrid.bus.tiemporeal.data.rest.model;

/**
 * One entry of the main menu: its icon, its title and its background color resource.
 */
public class MainModel {

    private int icon;
    private String title;
    private int color;

    public MainModel(int icon, String title, int color) {
        this.icon = icon;
        this.title = title;
        this.color = color;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }
}
