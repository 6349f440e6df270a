package com.dortaren.krishokerjanala.unitls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.dortaren.krishokerjanala.ProblemViewer;
import com.dortaren.krishokerjanala.R;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Lists an item's problems in one of two modes. Mode 1 shows the image only and mode 2 shows the
 * title only. Tapping opens ProblemViewer and finishes the host activity.
 */
public class ProblemAdapter extends RecyclerView.Adapter<ProblemAdapter.ViewHolder>{
    private ArrayList<Problem> mDataset;
    private String itemName;
    private Context mContext;
    private Activity mActivity;
    /**
     * The constructor always overwrites this default. Any mode other than 1 or 2 leaves the row as
     * inflated, with no click listener.
     */
    private int listMode = 1;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public ViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.titleView);
            imageView = v.findViewById(R.id.imageView);
        }
    }

    public void add(int position, Problem problem) {
        mDataset.add(position, problem);
        notifyItemInserted(position);
    }

    /**
     * If problem is not in the list, indexOf returns -1 and remove throws.
     */
    public void remove(Problem problem) {
        int position = mDataset.indexOf(problem);
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public ProblemAdapter(Activity act, ArrayList<Problem> myDataset, int pListMode, String iName) {
        this.mActivity = act;
        this.mContext = act.getApplicationContext();
        mDataset = myDataset;
        listMode = pListMode;
        itemName = iName;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ProblemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_problem, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final Problem problem = mDataset.get(position);

        if( listMode == 1 ){
            holder.titleView.setVisibility(View.GONE);
            // Clears a recycled row's image, so a null imageUrl leaves it empty.
            holder.imageView.setImageDrawable(null);
            if( problem.imageUrl != null ) {
                setImage(holder.imageView, problem);
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openProblemViewer(problem, position);
                }
            });
        }else if( listMode == 2 ){
            holder.titleView.setText(problem.title);
            // In title mode the image is hidden, so only the title is tappable.
            holder.imageView.setVisibility(View.GONE);
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openProblemViewer(problem, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    private void setImage(ImageView img, Problem problem){
        try {
            // get input stream
            InputStream ims = mContext.getAssets().open("images/"+problem.imageUrl);
            // decode image as Bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            // set image to ImageView
            img.setImageBitmap(bitmap);
            ims.close();
        }
        catch(Exception ex) {
            Crashlytics.logException(ex);
        }
    }

    private void openProblemViewer(Problem problem, int pos){
        // The intent is built from the activity, unlike ItemsAdapter, which uses the application
        // context.
        Intent intent = new Intent(mActivity, ProblemViewer.class);
        //pass item details to next activity
        intent.putExtra("cid", problem.getCid());
        // itemName comes from the adapter and is the same for every row.
        intent.putExtra("itemName", itemName);
        intent.putExtra("itemId", problem.getItemId());
        intent.putExtra("id", problem.getId());
        // indexId is the adapter position captured when this row was bound.
        intent.putExtra("indexId", pos);
        mActivity.startActivity(intent);
        // Closes the current screen once ProblemViewer has started.
        mActivity.finish();
    }
}
