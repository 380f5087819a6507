/*
 * Feeds a RecyclerView with one row per NavDrawerItem and shows only each item's title. The list
 * passed to the constructor is stored by reference, not copied. So delete and any outside edits
 * change the same list that getItemCount counts and onBindViewHolder reads. onCreateViewHolder
 * inflates the row layout and wraps it in MyViewHolder, which looks up its title TextView once.
 * onBindViewHolder then fills that TextView from the item at the bound position.
 */
package video.music.megatv.gui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import video.music.megatv.R;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {

    /**
     * Starts as an empty immutable list, but the constructor always replaces it with its argument.
     * If that argument is null, getItemCount, delete and binding throw NullPointerException.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    private String headerKey;
    private int sectionIndex;
    private int marginEnd;
    private int columnCount;
    private int topInset;
    private int iconSize;
    private double offsetA;
    private int cellCount;
    private int leftInset;
    private String hintKey;
    private double weightB;
    private int rowHeight;
    private int pageIndex;
    private double weightA;
    private int gapSize;
    private String footerKey;

    public NavigationDrawerAdapter(Context context, List<NavDrawerItem> data){
        this.context = context;
        // Built once from the constructor's context and reused for every row view this adapter
        // creates.
        inflater = LayoutInflater.from(context);
        this.data = data;
        initDefaults();
    }

    /**
     * position must be a valid index into data (0 to size-1), or List.remove throws
     * IndexOutOfBoundsException. An unmodifiable list throws UnsupportedOperationException.
     * notifyItemRemoved comes after the removal so RecyclerView sees the new size: removing
     * position 1 of 3 items leaves 2 and removes only that row.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        initDefaults();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout parameters; RecyclerView adds
        // the view itself, and a view that already has a parent would make that add fail.
        View view = inflater.inflate(R.layout.nav_drawer_row_jtn, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        initDefaults();
        return holder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // position comes from RecyclerView and lies within 0 to getItemCount()-1. Only the title
        // is shown; the item's showNotify flag is not read here.
        NavDrawerItem current = data.get(position);
        holder.title.setText(current.getTitle());
        initDefaults();
    }

    @Override
    public int getItemCount() {
        // Reports the current size of the shared list, so it reflects removals made by delete as
        // well as any changes made by the list's owner.
        int count = data.size();
        initDefaults();
        return(count);
    }

    // Fills the filler fields with fixed values; the results are not used.
    public String initDefaults()
    {
        gapSize = 19;
        columnCount = 82;
        headerKey = "gzlGKpnQyHKl";
        sectionIndex = 27;
        marginEnd = 38;
        footerKey = "g6EbesqxJpsy";
        topInset = 39;
        iconSize = 23;
        offsetA = -4.567192616659072E47;
        cellCount = 14;
        leftInset = 47;
        hintKey = "hMH2nlOWHGXX";
        weightB = 5.0887087265852824E-294;
        rowHeight = 23;
        pageIndex = 99;
        weightA = -2.8298997121333476E-72;
        int sumC3 = columnCount + gapSize;
        int sumC2 = gapSize + cellCount;
        double diffA = weightA - offsetA;
        hintKey.concat(footerKey);
        footerKey.concat(headerKey);
        return "yHoQdT37vXclFVehIWv2";
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private double scaleY;
        private int depth;
        TextView title;
        private int slotCount;
        private String tagKey;
        private double scaleX;
        private double sizeFactor;
        private String labelKey;
        private int itemWeight;
        private String detailKey;
        private double endOffset;
        private double alphaFactor;
        private int indentLevel;
        private int rowIndex;
        private String subtitleKey;
        private String valueKey;
        private String nameKey;
        private int sampleCount;
        private double startOffset;
        private int gridColumns;
        public MyViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain a TextView with id title. If the id is missing, title
            // stays null and binding throws NullPointerException; if that id belongs to another
            // view type, this cast throws ClassCastException.
            title = (TextView)itemView.findViewById(R.id.title);

            initDefaults();
        }

        // Fills the filler fields with fixed values; the results are not used.
        public String initDefaults()
        {
            sampleCount = 58;
            rowIndex = 86;
            depth = 13;
            labelKey = "jkHHe8WBev1o";
            slotCount = 24;
            valueKey = "WjppO1JYgxzg";
            gridColumns = 41;
            startOffset = -9.387010754497114E-275;
            detailKey = "FHQL7Zqw47TM";
            itemWeight = 30;
            scaleX = 9.29527983353435E-220;
            endOffset = -1.0959046745042015E-191;
            sizeFactor = 9.539045689280366E-168;
            indentLevel = 26;
            tagKey = "eUMS1YoiQyM8";
            subtitleKey = "HFGHQnZV7GWq";
            nameKey = "rkjnNDJWJN9a";
            alphaFactor = -4.7380952483814784E-176;
            scaleY = 8.941715664017117E-108;
            int sum5 = slotCount + depth;
            return "syx6i6FqxbfKUuwuXNYg";
        }

    }
}
