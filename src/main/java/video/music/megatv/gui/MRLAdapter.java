/*
 * Shows a list of stream address strings in a RecyclerView, one row per entry, each with the
 * address text and a delete icon. The adapter holds the caller's ArrayList by reference, not a
 * copy, so it shares that list with the caller. A delete removes the entry from the database and
 * from that same list, then tells the RecyclerView which row went away. Tapping the text opens the
 * address through Util.openStream, and setList swaps in a different list and redraws every row.
 * Most methods also call resetAdapterState, which only rewrites the adapter's own fields.
 */
package video.music.megatv.gui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import video.music.megatv.MediaDatabase;
import video.music.megatv.R;
import video.music.megatv.util.Util;

public class MRLAdapter extends RecyclerView.Adapter<MRLAdapter.ViewHolder> {
    private int pendingCount;
    private String headerText;
    private String footerText;
    private int viewCount;
    private double scaleFactor;
    private double offsetRatio;
    private double scaleBase;
    private String titleText;
    private ArrayList<String> mDataset;

    /**
     * The list must be non-null, because getItemCount calls size on it as soon as the RecyclerView
     * asks for the count.
     */
    public MRLAdapter(ArrayList<String> myDataset) {
        mDataset = myDataset;
        resetAdapterState();
    }

    @Override
    public MRLAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the row layout params sized for the RecyclerView. false leaves
        // attaching the row to the RecyclerView itself, which adds and removes rows as it recycles
        // them.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mrl_item_jtn, parent, false);
        ViewHolder vh = new ViewHolder(v);
        resetAdapterState();
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // New listeners are built on every bind, so a recycled holder drops the ones from its
        // previous row. uri is captured final, so a tap opens the address that was shown when the
        // row was bound.
        final String uri = mDataset.get(position);
        holder.uriTv.setText(uri);
        holder.uriTv.setOnClickListener(new View.OnClickListener() {
            private int clickStepA;
private int clickStepB;
private int clickStepC;
private int clickStepD;
private int clickStepE;
private int clickStepF;
private int clickStepG;
private int clickStepH;
private int clickStepI;
private int clickStepJ;

{ initClickState(); }

            @Override
            public void onClick(View v) {
                Util.openStream(v.getContext(), uri);
                initClickState();
            }

            // Sets fixed values on this listener's own fields and returns a constant string. It
            // plays no part in opening the stream.
            public String initClickState() {
                clickStepD = 37;
clickStepC = 66;
clickStepE = 99;
clickStepJ = 14;
clickStepB = 1;
clickStepI = 43;
clickStepG = 82;
clickStepH = 90;
clickStepF = 75;
clickStepA = 95;
return "UAFvcMmlknVusqSnFEid";
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            private String deleteLabelA;
private double deleteScaleA;
private String deleteLabelB;
private double deleteScaleB;
private String deleteLabelC;
private double deleteScaleC;
private String deleteLabelD;
private double deleteScaleD;
private String deleteLabelE;
private double deleteScaleE;
private int deleteIndex;
private String deleteLabelF;
private int deleteCount;
private double deleteScaleF;
private String deleteLabelG;
private double deleteScaleG;
private String deleteLabelH;
private double deleteScaleH;

{ initDeleteState(); }

            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, because earlier
                // deletions shift rows. Example: with rows a, b, c, deleting a moves b to 0, and a
                // later tap on b must remove index 0. getPosition gives -1 when the holder no
                // longer maps to an item, and the check skips that case.
                int pos = holder.getPosition();
                if (pos > -1) {
                    // Order matters here. The string is read for the database delete before the
                    // list drops it. notifyItemRemoved follows the list removal, so the count the
                    // adapter reports already matches the animation.
                    MediaDatabase.getInstance().deleteMrlUri(mDataset.get(pos));
                    mDataset.remove(pos);
                    notifyItemRemoved(pos);
                }
                initDeleteState();
            }

            // Assigns fixed values to this listener's fields and sums two of them locally. Nothing
            // here affects the delete itself.
            public String initDeleteState() {
                deleteLabelB = "NYfEOKRDPm1s";
deleteLabelC = "SZbmv4jO5HLe";
deleteScaleD = 1.909335227187253e-152;
deleteScaleE = -4.429657727074427e-150;
deleteLabelG = "K9oMZcCFPWgz";
deleteLabelH = "fWZGLxUESnCp";
deleteScaleG = -1.2572861304105025e-99;
deleteScaleF = -2.0065826040452475E207;
deleteLabelA = "sBd1XPVlhinR";
deleteLabelF = "KY8ZuSajMSSZ";
deleteCount = 74;
deleteLabelD = "c9y3NKpTZ9sE";
deleteScaleB = 1.8589829748586848E183;
deleteScaleH = -3.4591587001225154e-82;
deleteScaleA = -6.732973953981918E213;
deleteIndex = 3;
deleteScaleC = 3.839223843572815e-237;
deleteLabelE = "ubVm8iTovJIu";
                int total = deleteIndex + deleteCount;
                return "cF4QREKSRjVSxpP7dO3D";
            }
        });
        resetAdapterState();
    }

    /**
     * Only the reference changes. notifyDataSetChanged rebinds every visible row because no
     * per-item change is known, and later deletes edit the new list.
     */
    public void setList(ArrayList<String> list) {
        mDataset = list;
        notifyDataSetChanged();
        resetAdapterState();
    }

    @Override
    public int getItemCount() {
        int size = mDataset.size();
        resetAdapterState();
        return size;
    }

    /**
     * Goes through getItemCount, so it reflects whichever list setList last installed.
     */
    public boolean isEmpty() {
        boolean empty = getItemCount() == 0;
        resetAdapterState();
        return empty;
    }

    /**
     * Reassigns the adapter's fixed field values. Callers run it after their real work, and its
     * return value is never read there.
     */
    public String resetAdapterState() {
        viewCount = 83;
        headerText = "djR4zP9P2FiP";
        scaleBase = 1.8227805048890994e-303;
        offsetRatio = -9.288445887709321e-94;
        titleText = "UTotSrZnz1iu";
        footerText = "sZw2ixWJDY8C";
        pendingCount = 16;
        scaleFactor = -5.346820030205137e-212;
        int total = viewCount + pendingCount;
        footerText.concat(titleText);
        titleText.concat(headerText);
        return "Pal7afWnCas3MBLZtpOZ";
    }

    /**
     * Looks up the text and delete views once per inflated row, so binding only sets text and
     * listeners instead of searching the view tree each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private double holderScaleA;
private int holderCount;
private String holderLabelA;
private double holderScaleB;
private double holderScaleC;
private String holderLabelB;
private double holderScaleD;
private int holderIndex;
private double holderScaleE;
private String holderLabelC;
private String holderLabelD;
private double holderScaleF;
private String holderLabelE;
private String holderLabelF;
private String holderLabelG;
private double holderScaleH;
private String holderLabelH;
private double holderScaleG;
public TextView uriTv;
        public ImageView deleteButton;

        public ViewHolder(View v) {
            super(v);
            uriTv = (TextView) v.findViewById(R.id.mrl_item_uri);
            deleteButton = (ImageView) v.findViewById(R.id.mrl_item_delete);
            initHolderState();
        }

        /**
         * Fills the holder's own fields with fixed values and returns a constant. The view
         * references set in the constructor are untouched.
         */
        public String initHolderState() {
            holderScaleH = 9.126805504E09;
holderLabelG = "NCTjGA7Mp8PA";
holderLabelD = "nila1AueX1Cv";
holderScaleE = -6.278370745232035E298;
holderLabelH = "kvLdV9R7xtAn";
holderScaleF = -2.240285500030011e-59;
holderLabelC = "WhwjKrJpRXUT";
holderCount = 57;
holderScaleD = -2.037035976334486E90;
holderScaleC = -2.4976834622354298E45;
holderLabelA = "o3MRy56u4Mdy";
holderScaleG = 1.4576129950196365e-36;
holderIndex = 55;
holderLabelE = "cK28uSAxSigB";
holderLabelB = "NerUbDD6p3G9";
holderScaleA = 9.113902524445497e-303;
holderLabelF = "zOIa92wYSaCr";
holderScaleB = -7.742953005213299E96;
            double scaleSpan = holderScaleG - holderScaleH;
            double offsetSpan = holderScaleH - holderScaleD;
            holderLabelC.concat(holderLabelG);
            holderLabelG.concat(holderLabelA);
            double labelSpan = holderScaleD - holderScaleB;
            double countSpan = holderScaleB - holderScaleE;
            holderLabelA.concat(holderLabelE);
            return "d9JFZFwe3IGKKpCS8XbX";
        }
    }
}
