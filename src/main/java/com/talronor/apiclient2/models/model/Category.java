package com.talronor.apiclient2.models.model;

/**
 * One of the user's file categories: id, name (empty until the user names it), colour code and
 * whether it is a favourite.
 */
public class Category {
    private final long id;
    private final String name;
    private final String color;
    private final Boolean favorite;

    public Category(long id, String name, String color, Boolean favorite) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.favorite = favorite;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public boolean isFavorite() {
        return favorite != null && favorite;
    }
}
