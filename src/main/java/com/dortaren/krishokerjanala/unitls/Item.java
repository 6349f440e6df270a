package com.dortaren.krishokerjanala.unitls;

/**
 * A crop of a category, as a row of the items table.
 */
public class Item {
    public int id;
    public int cid;
    public String name;
    public String imageUrl;

    public Item(int id, int cid, String name, String imageUrl) {
        this.id = id;
        this.cid = cid;
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
