package com.torlevan.madrid.bus.tiemporeal.data.rest.model;

/**
 * One map of the maps screen. The image is a drawable resource (Integer) or an address (String).
 */
public class MapModel {

    private Object imageUrl;
    private String title;

    public MapModel(Object imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public Object getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
