/*
 * Shows a list of Item objects in a RecyclerView, one single_item row each, with a name and an
 * image loaded from the assets images folder. Tapping either the name or the image starts
 * ProblemList with the item's name, id, cid and row position, then finishes the hosting activity.
 * The list passed in is held by reference, so add and remove change the caller's list too. Each of
 * them notifies the view of the one changed position.
 */
package com.dortaren.krishokerjanala.unitls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.dortaren.krishokerjanala.ProblemList;
import com.dortaren.krishokerjanala.R;

import java.io.InputStream;
import java.util.ArrayList;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ViewHolder>{
    private ArrayList<Item> mDataset;
    /**
     * Application context, used for assets and for building the Intent. mActivity is kept
     * separately because starting and finishing need the activity.
     */
    private Context mContext;
    private Activity mActivity;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView itemName;
        public ImageView imageView;
        public ViewHolder(View v) {
            super(v);
            itemName = v.findViewById(R.id.item_name);
            imageView = v.findViewById(R.id.item_image);
        }
    }

    public void add(int position, Item item) {
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(Item item) {
        // If the item is not in the list, indexOf gives -1 and the remove call throws.
        int position = mDataset.indexOf(item);
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public ItemsAdapter(Activity act, ArrayList<Item> myDataset) {
        this.mActivity = act;
        this.mContext = act.getApplicationContext();
        mDataset = myDataset;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ItemsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final Item item = mDataset.get(position);
        holder.itemName.setText(item.name);

        // Called on every bind, so a recycled row always gets this item's image or none.
        setImage(holder.imageView, item);

        // New listeners replace those left on the row by its previous item.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openProblemList(item, position);
            }
        });
        holder.itemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openProblemList(item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * indexId is the adapter position captured when the row was bound.
     */
    private void openProblemList(Item item, int pos){
        Intent intent = new Intent(mContext, ProblemList.class);
        intent.putExtra("itemName", item.name);
        intent.putExtra("itemId", item.id);
        intent.putExtra("cid", item.cid);
        intent.putExtra("indexId", pos);
        mActivity.startActivity(intent);
        // finish removes the list screen, so going back from ProblemList does not return to it.
        mActivity.finish();
    }
    /**
     * Loads from assets at "images/" plus imageUrl on every bind, without caching. On any failure,
     * such as a missing file, the row shows no image and the error is logged.
     */
    private void setImage(ImageView img, Item item){
        try {
            // get input stream
            InputStream ims = mContext.getAssets().open("images/"+item.imageUrl);
            // load image as Drawable
            Drawable d = Drawable.createFromStream(ims, null);
            // set image to ImageView
            img.setImageDrawable(d);
            ims.close();
        }
        catch(Exception ex) {
            img.setImageDrawable(null);
            Crashlytics.logException(ex);
        }
    }
}
