/*
 * Holds one problems row; the three ids can only be read through getters after construction, while
 * title, imageUrl and description are public fields the screens read directly.
 */
package com.dortaren.krishokerjanala.unitls;

/**
 * A problem of an item, as a row of the problems table.
 */
public class Problem {
    private int id;
    private int itemId;
    private int cid;
    public String title;
    public String imageUrl;
    public String description;

    public Problem(int id, int itemId, int cid, String title, String imageUrl, String description) {
        this.id = id;
        this.itemId = itemId;
        this.cid = cid;
        this.title = title;
        this.imageUrl = imageUrl;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public int getItemId() {
        return itemId;
    }

    public int getCid() {
        return cid;
    }
}
