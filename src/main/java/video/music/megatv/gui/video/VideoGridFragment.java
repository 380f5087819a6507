/*
 * Shows the device's video library in a GridView, either as one entry per folder or, after a
 * folder entry is tapped, as the videos inside that folder, and lets the user play, share, inspect
 * and delete them. The lifecycle callbacks tie the fragment to the shared MediaLibrary,
 * Thumbnailer and AudioServiceController: onResume registers it as browser and update handler and
 * fills the list, and onPause undoes that. updateList rebuilds the adapter from
 * MediaLibrary.getVideoItems(), and display() publishes the result on the UI thread; mReady holds
 * publication back until setReadyToDisplay(true). The fields mGroup and rowExpanded choose between
 * folder view and top-level view, and both multi-item actions, share and delete, expand a selected
 * folder entry into every library video with the same folder path. Deletion goes through
 * confirmation dialogs, with a separate path on Lollipop and later that retries through
 * FilePermissonUtil and asks for SD card access when a plain delete fails.
 */
package video.music.megatv.gui.video;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.cyrimex.fileaccesstone.FilePermissonUtil;
import com.cyrimex.fileaccesstone.FragmentSDcardPermission;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

import org.videolan.libvlc.LibVlcUtil;
import org.videolan.libvlc.Media;

import video.music.megatv.MediaDatabase;
import video.music.megatv.MediaGroup;
import video.music.megatv.MediaLibrary;
import video.music.megatv.MediaWrapper;
import video.music.megatv.R;
import video.music.megatv.Thumbnailer;
import video.music.megatv.audio.AudioServiceController;
import video.music.megatv.gui.BrowserFragment;
import video.music.megatv.gui.MainActivity;
import video.music.megatv.gui.SecondaryActivity;
import video.music.megatv.gui.StringManager;
import video.music.megatv.interfaces.IRefreshable;
import video.music.megatv.interfaces.ISortable;
import video.music.megatv.interfaces.IVideoBrowser;
import video.music.megatv.util.Util;
import video.music.megatv.util.VLCInstance;
import video.music.megatv.util.VLCRunnable;

/**
 * Fragment behind the video browser. It is the grid's item-click listener and its pull-to-refresh
 * listener, and through ISortable and IVideoBrowser it exposes methods for sort requests and for
 * library callbacks such as setItemToUpdate, await, display and the progress methods below.
 */
@SuppressWarnings("deprecation")
public class VideoGridFragment extends BrowserFragment implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, ISortable, IVideoBrowser {
    private int cachedMaxItems;
    private int cachedOffsetB;
    private String cachedLabel;
    private int cachedLimitB;
    private int cachedOffsetA;
    private int cachedTimeoutB;
    private int cachedLimitA;
    private int cachedRetryCount;
    private int cachedTimeoutA;
    private double cachedRatio;
    /**
     * Log tag used by the warnings in updateViewMode and updateList.
     */
    public final static String TAG = "VLC/VideoListFragment";

    /**
     * Message code that setItemToUpdate posts to mHandler as an empty message.
     */
    protected static final int UPDATE_ITEM = 0;

    /**
     * Both stretch modes hold GridView.STRETCH_COLUMN_WIDTH, so in updateViewMode the list and
     * grid layouts differ only in column count, spacing and the adapter's list flag.
     */
    private static final int LIST_STRETCH_MODE = GridView.STRETCH_COLUMN_WIDTH;
    private static final int GRID_STRETCH_MODE = GridView.STRETCH_COLUMN_WIDTH;

    /**
     * Broadcast actions for the receiver below: on start it shows the loading layout and hides the
     * no-media text, and on stop it does the reverse.
     */
    protected static final String ACTION_SCAN_START = "video.music.megatv.gui.ScanStart";
    protected static final String ACTION_SCAN_STOP = "video.music.megatv.gui.ScanStop";

    /**
     * Grid that hosts mVideoAdapter. setGridColumn and updateViewMode set its column count, and
     * its multi-choice mode drives the share and delete actions.
     */
    protected GridView mGridView;
    private VideoListAdapter mVideoAdapter;
    private Thumbnailer mThumbnailer;
    protected LinearLayout mLayoutFlipperLoading;
    protected TextView mTextViewNomedia;
    protected View mViewNomedia;
    private MediaLibrary mMediaLibrary;
    /**
     * Two-party barrier that pairs updateItem with a caller of await(): whichever arrives first
     * blocks until the other one arrives. onDestroy and resetBarrier reset it, and a thread
     * already waiting then gets BrokenBarrierException.
     */
    protected final CyclicBarrier mBarrier = new CyclicBarrier(2);
    /**
     * Action mode of the current multi-choice selection, stored on every checked-state change.
     * undoSelection finishes it, so it needs at least one earlier selection; before that it is
     * still null.
     */
    private ActionMode undoSelectionMode;
    private ImageButton trashButton;
    /**
     * True when updateList may publish at once through display(). setReadyToDisplay(false) holds
     * publication back, and display() sets it back to true.
     */
    private boolean mReady = true;
    /**
     * Folder path whose videos are listed, or null for the top level with one entry per folder.
     * updateList compares it with StringManager.getFolderPath of each video's location.
     */
    protected String mGroup;
    /**
     * True while the grid shows the inside of one folder. It decides whether the selection actions
     * work on the selected videos themselves or on whole folders, whether the scroll listener
     * records mListTop, and where display() scrolls.
     */
    private boolean rowExpanded = false;
    /**
     * Action mode saved when the delete action is chosen, so the dialog callbacks can end the
     * selection after the user answers.
     */
    private ActionMode actionMode;
    private boolean multipleSelection = false;
    /**
     * Set when the first item is checked and the screen orientation is pinned. onDestroyActionMode
     * and undoSelection clear it and hand the orientation back to the sensor.
     */
    private boolean orientationLock = false;
    public ArrayList<String> deleteFolder;
    private TextView tv;
    /**
     * Item passed to setItemToUpdate and read later by updateItem, after the handler message has
     * been processed.
     */
    protected MediaWrapper mItemToUpdate;
    /**
     * First visible grid position, saved in onPause and restored with setSelection in onResume.
     */
    private int mGVFirstVisiblePos;
    /**
     * First visible position, recorded only while the top level is shown, so display() can scroll
     * back there after collapseRows leaves a folder.
     */
    private int mListTop = 0;
    /**
     * Handler added to MediaLibrary as an update handler between onResume and onPause;
     * setItemToUpdate also posts to it.
     */
    private Handler mHandler = new VideoListHandler(this);
    /**
     * Set only in onResume, and only when the host activity is a MainActivity. The progress and
     * text-info methods do nothing while it is null.
     */
    private MainActivity mMainActivity;
    private AudioServiceController mAudioController;
    private VideoGridAnimator mAnimator;
    /**
     * Created in onCreate from the activity. It is used on Lollipop and later as the second delete
     * attempt and to test for stored SD card access, and onActivityResult saves a granted result
     * with it.
     */
    private FilePermissonUtil fpu;


    /**
     * Toggles the loading indicator and the no-media text when the scan broadcasts arrive. It is
     * registered in onViewCreated and unregistered in onDestroyView, so it runs only while those
     * views exist.
     */
    private final BroadcastReceiver messageReceiverVideoListFragment = new BroadcastReceiver() {
        private int intField1;
        private double doubleField1;
        private double doubleField2;
        private double doubleField3;
        private int intField2;
        private String stringField1;
        private String stringField2;
        private int intField3;
        private int intField4;
        private String stringField3;
        private int intField5;
        private int intField6;
        private int intField7;

        {
            initReceiverState();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The intent filter admits only the two scan actions, so getAction() is not null here,
            // and any case variant of them matches.
            if (action.equalsIgnoreCase(VideoGridFragment.ACTION_SCAN_START)) {
                mLayoutFlipperLoading.setVisibility(View.VISIBLE);
                mTextViewNomedia.setVisibility(View.INVISIBLE);
            } else if (action.equalsIgnoreCase(VideoGridFragment.ACTION_SCAN_STOP)) {
                mLayoutFlipperLoading.setVisibility(View.INVISIBLE);
                mTextViewNomedia.setVisibility(View.VISIBLE);
            }
            initReceiverState();
        }

        public String initReceiverState() {
            intField6 = 68;
            intField5 = 75;
            stringField1 = "KLM1BQVsWY3m";
            doubleField3 = -2.330997105841485e-256;
            intField3 = 7;
            intField2 = 52;
            intField7 = 69;
            doubleField2 = 3.903127820947816e-18;
            intField1 = 74;
            doubleField1 = -8.717752959696364E228;
            intField4 = 3;
            stringField2 = "gryZ6aAGKye2";
            stringField3 = "jKu1FfeTVN5m";
            double diff = doubleField3 - doubleField2;
            int sum = intField6 + intField1;
            int sum1 = intField1 + intField4;
            double diff1 = doubleField2 - doubleField1;
            return "Hoo79XD6LAuZTFndVZ9A";
        }
    };

    /**
     * The framework recreates fragments through a public no-argument constructor, so the real
     * setup is done in the lifecycle methods.
     */
    public VideoGridFragment() {
        resetCachedValues();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because the Lollipop delete paths and onActivityResult call it without a
        // null check.
        fpu = new FilePermissonUtil(getActivity());
        mAudioController = AudioServiceController.getInstance();
        // The adapter exists before any view does, so onResume can already ask isEmpty() and set
        // the video times on it.
        mVideoAdapter = new VideoListAdapter(getActivity(), this);
        mMediaLibrary = MediaLibrary.getInstance();
        FragmentActivity activity = getActivity();
        // Without an activity no Thumbnailer is made. Every later use checks mThumbnailer for
        // null, and updateList logs a warning instead of queueing thumbnail jobs.
        if (activity != null)
            mThumbnailer = new Thumbnailer(activity, activity.getWindowManager().getDefaultDisplay());
        resetCachedValues();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and wires the grid: a scroll listener, the adapter, and this
        // fragment as click listener. Column count and choice mode are set later, in
        // updateViewMode.
        View v = inflater.inflate(R.layout.video_grid_jtn, container, false);
        mLayoutFlipperLoading = (LinearLayout) v.findViewById(R.id.layout_flipper_loading);
        mTextViewNomedia = (TextView) v.findViewById(R.id.textview_nomedia);
        mViewNomedia = v.findViewById(android.R.id.empty);
        mGridView = (GridView) v.findViewById(android.R.id.list);
        // The swipe layout is used by updateList, stopRefresh and the scroll listener, and this
        // fragment receives onRefresh when the user pulls down.
        mSwipeRefreshLayout = (video.music.megatv.widget.SwipeRefreshLayout) v.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.grey700);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Keeps two things in step with scrolling: the remembered top-level position, and whether
        // pull-to-refresh is allowed.
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int intField1;
            private double doubleField1;
            private int intField2;
            private String stringField1;
            private int intField3;

            {
                initScrollState();
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Inside a folder no position is recorded, so mListTop still points at the
                // top-level position when collapseRows returns there.
                if (!rowExpanded)
                    mListTop = mGridView.getFirstVisiblePosition();
                initScrollState();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only while item 0 is the first visible one. With
                // firstVisibleItem 3, for example, a downward swipe scrolls the grid instead of
                // refreshing.
                mSwipeRefreshLayout.setEnabled(firstVisibleItem == 0);
                initScrollState();
            }

            public String initScrollState() {
                doubleField1 = 2.4005744406242913e-126;
                intField3 = 60;
                intField2 = 8;
                intField1 = 27;
                stringField1 = "WzmDWb3YHKdS";
                return "mhI5ydh8H7jxtOEkFa7k";
            }
        });

        // display() sets this same adapter again after sorting, which makes the grid rebuild its
        // views from the sorted data.
        mGridView.setAdapter(mVideoAdapter);
        mGridView.setOnItemClickListener(this);
        resetCachedValues();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers the grid for long-press context menus, which onCreateContextMenu fills for
        // single videos. Before Honeycomb, onContextPopupMenu relies on this by performing a long
        // click.
        registerForContextMenu(mGridView);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SCAN_START);
        intentFilter.addAction(ACTION_SCAN_STOP);
        // Paired with unregisterReceiver in onDestroyView. The receiver touches
        // mLayoutFlipperLoading and mTextViewNomedia, which belong to this view.
        getActivity().registerReceiver(messageReceiverVideoListFragment, intentFilter);
        // The receiver is registered first. If a scan is already running and actionScanStart
        // broadcasts the start action, the loading layout can therefore be shown for it.
        if (mMediaLibrary.isWorking())
            Util.actionScanStart();
        // The animator wraps the grid. onResume runs it only when the top level has just been
        // rebuilt.
        mAnimator = new VideoGridAnimator(mGridView);
        resetCachedValues();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When the fragment handles rotation itself, this picks a new column count without
        // recreating the view.
        setGridColumn();
        resetCachedValues();
    }

    private void setGridColumn() {
        // Columns by device shape: a landscape tablet gets 6, a landscape phone 4, and any
        // portrait device 2. A phone turned to landscape, for example, goes from 2 to 4 columns.
        if (GetOrientationUtil.islandscape(getActivity())) {
            if (GetOrientationUtil.isTablet(getActivity())) {
                mGridView.setNumColumns(6);
            } else {
                mGridView.setNumColumns(4);
            }
        } else {
            mGridView.setNumColumns(2);
        }
        resetCachedValues();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Outside MainActivity this fragment binds the audio service itself in onResume, so it
        // unbinds it here. Inside MainActivity it does neither.
        if (!(getActivity() instanceof MainActivity))
            AudioServiceController.getInstance().unbindAudioService(getActivity());
        // Get last position
        mGVFirstVisiblePos = mGridView.getFirstVisiblePosition();
        // Detaching from MediaLibrary and removing mHandler mirror onResume, so no library
        // callbacks or update messages reach the fragment while it is paused.
        mMediaLibrary.setBrowser(null);
        mMediaLibrary.removeUpdateHandler(mHandler);
        // The thumbnailer is stopped here and started again in onResume. Its queued jobs are
        // cleared only in onDestroy or updateList.
        if (mThumbnailer != null)
            mThumbnailer.stop();
        resetCachedValues();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding the audio service here matches the unbind in onPause. A MainActivity host is
        // stored in mMainActivity instead, for the progress methods.
        if (!(getActivity() instanceof MainActivity))
            AudioServiceController.getInstance().bindAudioService(getActivity());
        else
            mMainActivity = (MainActivity) getActivity();

        // The fragment registers as browser and update handler before updateList runs, so
        // callbacks from a scan started afterwards reach it.
        mMediaLibrary.setBrowser(this);
        mMediaLibrary.addUpdateHandler(mHandler);

        // An empty adapter means the list was never built or was cleared, so the list is rebuilt.
        // Otherwise the existing items stay, and only the no-media view is hidden and focus set
        // up.
        boolean refresh = mVideoAdapter.isEmpty();
        if (refresh)
            updateList();
        else {
            mViewNomedia.setVisibility(View.GONE);
            focusHelper(false);
        }

        // The times map is read again on every resume, so values stored while another screen was
        // in front reach the adapter.
        HashMap<String, Long> times = MediaDatabase.getInstance().getVideoTimes(getActivity());
        mVideoAdapter.setTimes(times);

        // restore last position
        mGridView.setSelection(mGVFirstVisiblePos);
        // Runs after the position restore and may replace the column count that setGridColumn
        // chose: it sets 2 or 4 columns by orientation, or 1 in list mode.
        updateViewMode();

        // The grid animation runs only when the top level has just been rebuilt. Opening a folder,
        // or resuming with a filled list, skips it.
        if (mGroup == null && refresh)
            mAnimator.animate();

        // Starts thumbnail generation for this fragment after any jobs that updateList queued
        // above.
        if (mThumbnailer != null)
            mThumbnailer.start(this);
        resetCachedValues();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes away, because the receiver updates views of this
        // layout. It matches the registration in onViewCreated.
        getActivity().unregisterReceiver(messageReceiverVideoListFragment);
        super.onDestroyView();
        resetCachedValues();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown: pending thumbnail jobs are dropped, a thread waiting on the barrier is
        // released with BrokenBarrierException, and the adapter is emptied.
        if (mThumbnailer != null)
            mThumbnailer.clearJobs();
        mBarrier.reset();
        mVideoAdapter.clear();
        resetCachedValues();
    }

    @Override
    protected String getTitle() {
        StringManager str = new StringManager();
        // The top level shows the generic video title. Inside a folder the title comes from
        // StringManager.getFolderTitle of the folder path.
        String s = mGroup == null ? getString(R.string.video) : str.getFolderTitle(mGroup);
        resetCachedValues();
        return s;
    }

    @SuppressLint("NewApi")
    private void updateViewMode() {
        // onResume calls this method. Without a view or an activity there is nothing to configure,
        // so it logs a warning and returns.
        if (this.getView() == null || getActivity() == null) {
            Log.w(TAG, "Unable to setup the view");
            resetCachedValues();
            return;
        }

        Resources res = getResources();
        boolean listMode = false;

        // List mode applies only in portrait, and only when the force_list_portrait preference is
        // on. In landscape the grid is used whatever the preference says.
        if (res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("force_list_portrait", false))
            listMode = true;

        if (!listMode) {
            // Portrait gets 2 columns and landscape 4. Any other orientation value leaves the
            // current count unchanged.
            if (res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                mGridView.setNumColumns(2);
            else if (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                mGridView.setNumColumns(4);
            mGridView.setStretchMode(GRID_STRETCH_MODE);

            // The same vertical-spacing dimension is used for both directions, so horizontal and
            // vertical gaps between cards are equal.
            mGridView.setHorizontalSpacing(res.getDimensionPixelSize(R.dimen.grid_card_vertical_spacing));
            mGridView.setVerticalSpacing(res.getDimensionPixelSize(R.dimen.grid_card_vertical_spacing));
            mVideoAdapter.setListMode(false);
        } else {
            mGridView.setNumColumns(1);
            mGridView.setStretchMode(LIST_STRETCH_MODE);
            mVideoAdapter.setListMode(true);
        }

        // Modal multi-choice selection is set up only above Honeycomb, that is from API level 12
        // on. On older versions the grid has no selection mode, and share and delete cannot be
        // reached through it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            mGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
            mGridView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
                private double doubleField1;
                private int intField1;
                private String stringField1;
                private int intField2;
                private String stringField2;
                private double doubleField2;
                private String stringField3;
                private String stringField4;
                private int intField3;
                private String stringField5;
                private double doubleField3;
                private int intField4;
                private String stringField6;
                private String stringField7;
                private double doubleField4;
                private int intField5;
                private double doubleField5;
                private int intField6;
                private int intField7;
                private double doubleField6;
                private double doubleField7;

                {
                    initMultiChoiceState();
                }

                @Override
                public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                    // Saved on every change so that undoSelection can finish this mode from
                    // outside.
                    undoSelectionMode = mode;
                    // lock the current orientation while items are being selected
                    if (!orientationLock) {
                        orientationLock = true;
                        // The current rotation is mapped to a fixed orientation: 90 to landscape,
                        // 0 to portrait and 270 to reverse landscape. At rotation 180 none of
                        // these matches, so nothing is pinned, although orientationLock stays set
                        // until the mode ends.
                        int orientation = getScreenRotation();
                        if (orientation == Surface.ROTATION_90)
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        else if (orientation == Surface.ROTATION_0)
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        else if (orientation == Surface.ROTATION_270) {
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        }
                    }
                    // The title counts the grid's checked items. Checking a third item, for
                    // example, gives 3 and a space followed by the selected string.
                    int checkedCount = mGridView.getCheckedItemCount();
                    mode.setTitle(checkedCount + " " + getResources().getString(R.string.selected));

                    // The adapter keeps its own selection by position, and the share and delete
                    // methods read it through getSelectedIdsString.
                    mVideoAdapter.toggleSelection(position);
                    initMultiChoiceState();
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    boolean retValue = true;
                    switch (item.getItemId()) {
                        case R.id.share_multiple:
                            shareMultiple(mode);
                            break;
                        case R.id.delete:
                            // Stored so the dialog callbacks can finish the selection. Below
                            // Lollipop, deleteItems finishes it right after showing the dialog.
                            actionMode = mode;
                            // Below Lollipop the plain delete is used. From Lollipop on, the api21
                            // variant retries failed deletes through FilePermissonUtil and may ask
                            // for SD card access.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
                                deleteItems();
                            else
                                deleteItemsapi21();
                            break;

                        default:
                            // Returning false for unknown items leaves them to the framework.
                            retValue = false;
                            break;
                    }
                    initMultiChoiceState();
                    return retValue;
                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    MenuInflater inflater = mode.getMenuInflater();
                    // Inflates the selection actions, including the share_multiple and delete
                    // items handled above.
                    inflater.inflate(R.menu.activity_main, menu);
                    initMultiChoiceState();
                    return true;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    // Remove all selection made in adapter
                    mVideoAdapter.removeSelection();
                    // Releases the orientation pinned on the first check, so the sensor decides
                    // again.
                    orientationLock = false;
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    initMultiChoiceState();
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    initMultiChoiceState();
                    // Nothing is changed before the mode is shown, so false is returned.
                    return false;
                }

                public String initMultiChoiceState() {
                    intField7 = 15;
                    doubleField4 = 5.374300886053671e-136;
                    doubleField2 = 3.8783371802241075e-153;
                    intField4 = 29;
                    intField6 = 23;
                    stringField2 = "Hf379BS3UgmL";
                    stringField5 = "bC4Tj8ozk3Yk";
                    stringField7 = "UOyK4lq4lySM";
                    doubleField7 = 2.163894399531685E274;
                    doubleField5 = -5.7132908984771995E116;
                    intField5 = 30;
                    doubleField3 = -3.2311742677852644e-27;
                    stringField1 = "JRzQGoV7mOAe";
                    intField3 = 98;
                    stringField4 = "LmGxP3R6j1xL";
                    stringField3 = "jsz5NjGhM5Fg";
                    doubleField1 = -5.3960506891705856E138;
                    stringField6 = "bhocLeI2Xgtl";
                    doubleField6 = -1.9144752754640647E279;
                    intField2 = 33;
                    intField1 = 5;
                    int sum = intField7 + intField3;
                    int sum1 = intField3 + intField5;
                    double diff = doubleField3 - doubleField2;
                    return "HNgSUfRvirME48p9i8PD";
                }
            });

        }
        resetCachedValues();
    }

    /**
     * Pre-Lollipop deletion of the selected grid entries, behind a confirmation dialog. Inside a
     * folder the selected videos themselves are deleted. At the top level each selected entry
     * stands for its folder, and every library video in that folder is deleted. At least one entry
     * must be selected, since the trailing separator is cut off with substring(length - 2).
     */
    @SuppressLint("NewApi")
    protected void deleteItems() {
        if (rowExpanded) {

            mVideoAdapter.getSelectedIds();

            ArrayList<String> selectedIds1 = mVideoAdapter.getSelectedIdsString();

            String selectedItems = "";
            MediaWrapper media;

            final ArrayList<MediaWrapper> mediaList = new ArrayList<MediaWrapper>();

            // Selection ids are adapter positions stored as strings; each is parsed and looked up.
            // The message gets one line per file: for files a and b it reads newline, a, comma,
            // space, newline, b, comma, space, before the trim below removes the last comma and
            // space.
            for (int i = 0; i < selectedIds1.size(); i++) {
                int index = Integer.parseInt(selectedIds1.get(i));
                media = mVideoAdapter.getItem(index);
                selectedItems = selectedItems.concat("\n" + media.getFileName() + ", ");
                mediaList.add(media);
            }
            selectedItems = selectedItems.substring(0, selectedItems.length() - 2);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            // set title
            alertDialogBuilder.setTitle(getString(R.string.are_you_sure));

            // set dialog message
            alertDialogBuilder
                    .setMessage(getString(R.string.delete_following) + selectedItems)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                private int intField1;
                                private int intField2;
                                private double doubleField1;
                                private double doubleField2;
                                private int intField3;
                                private int intField4;
                                private double doubleField3;
                                private int intField5;
                                private String stringField1;
                                private String stringField2;
                                private String stringField3;
                                private int intField6;
                                private int intField7;

                                {
                                    initDeleteConfirmState();
                                }

                                // Runs only when the user confirms. mediaList was filled before
                                // the dialog opened, so finishing the action mode in the meantime
                                // does not change it.
                                public void onClick(DialogInterface dialog, int id) {
                                    int length = mediaList.size();
                                    for (int i = 0; i < length; i++) {
                                        MediaWrapper media = mediaList.get(i);

                                        // The result of the delete is not checked here. Each entry
                                        // leaves the library, the adapter and the audio controller
                                        // whether or not its file was removed.
                                        Util.deleteFile(getActivity(), media.getLocation());

                                        // Each VLCRunnable is built for one media. Its run(Object)
                                        // override casts the object to MediaWrapper and removes it
                                        // from MediaLibrary's item list, the adapter and the audio
                                        // controller.
                                        VLCRunnable runnable = new VLCRunnable(media) {
                                            private double doubleField1;
                                            private double doubleField2;
                                            private String stringField1;
                                            private String stringField2;
                                            private String stringField3;
                                            private double doubleField3;
                                            private double doubleField4;
                                            private String stringField4;
                                            private String stringField5;
                                            private double doubleField5;
                                            private String stringField6;
                                            private double doubleField6;
                                            private double doubleField7;
                                            private String stringField7;
                                            private String stringField8;
                                            private double doubleField8;
                                            private String stringField9;
                                            private double doubleField9;

                                            {
                                                initRemoveTaskState();
                                            }

                                            @Override
                                            public void run(Object object) {
                                                MediaWrapper media = (MediaWrapper) object;
                                                mMediaLibrary.getMediaItems().remove(media);
                                                mVideoAdapter.remove(media);
                                                mAudioController.removeLocation(media.getLocation());
                                                initRemoveTaskState();
                                            }

                                            public String initRemoveTaskState() {
                                                stringField1 = "BntdzzxlUIqS";
                                                stringField8 = "NohK1UC3MHdj";
                                                doubleField2 = -1.25208002876679e-26;
                                                stringField5 = "pSYWp1xY7a9M";
                                                stringField3 = "J7xZb7iturm1";
                                                doubleField4 = 1.468487258528273E221;
                                                doubleField9 = 3.869785689514276E166;
                                                doubleField6 = -9.580116974020844e-131;
                                                doubleField1 = 1.2919277963704718E241;
                                                stringField4 = "f8bQkcG4dH4F";
                                                stringField2 = "ZZFKH3saJWtR";
                                                stringField9 = "A5a1YGxtD8Zi";
                                                doubleField7 = -7.201440561641447E276;
                                                doubleField3 = 8.835242138475332e-29;
                                                stringField7 = "JsBt7rwvF85s";
                                                stringField6 = "pLkE1RBBLcLr";
                                                doubleField5 = -4.632660305928868e-106;
                                                doubleField8 = -2.0980824036037874E86;
                                                stringField8.concat(stringField7);
                                                double diff = doubleField1 - doubleField9;
                                                return "CsJGLZvaVBo4oKSsCFxE";
                                            }
                                        };
                                        runnable.run();
                                    }


                                    initDeleteConfirmState();
                                }

                                public String initDeleteConfirmState() {
                                    intField3 = 0;
                                    doubleField3 = 5.784976959332365E61;
                                    intField2 = 40;
                                    intField5 = 62;
                                    intField7 = 33;
                                    doubleField1 = 7.739571379028552E166;
                                    intField4 = 14;
                                    stringField1 = "EP715nkqHHoD";
                                    stringField2 = "pYXDI12IHFNS";
                                    doubleField2 = 1.471065989585338e-285;
                                    stringField3 = "PWmsFbYxAGB2";
                                    intField6 = 72;
                                    intField1 = 63;
                                    int sum = intField6 + intField4;
                                    int sum1 = intField4 + intField2;
                                    double diff = doubleField2 - doubleField3;
                                    stringField3.concat(stringField2);
                                    return "QpXVxWHhjMrfMfcEvYLz";
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                private double doubleField1;
                                private double doubleField2;
                                private int intField1;
                                private double doubleField3;
                                private int intField2;
                                private String stringField2;
                                private String stringField3;
                                private int intField3;
                                private String stringField4;
                                private String stringField5;
                                private int intField4;
                                private double doubleField4;
                                private int intField5;
                                private int intField6;
                                private double doubleField5;
                                private double doubleField6;
                                private int intField7;
                                private double doubleField7;
                                private String stringField6;
                                private double doubleField8;
                                private int intField8;
                                private String stringField7;
                                private String stringField8;
                                private String stringField9;
                                private int intField9;

                                {
                                    initCancelDeleteState();
                                }

                                public void onClick(DialogInterface dialog, int id) {
                                    // if this button is clicked,
                                    // just close
                                    // the dialog box and do nothing
                                    dialog.cancel();
                                    initCancelDeleteState();
                                }

                                public String initCancelDeleteState() {
                                    doubleField8 = 7.454058310771683E57;
                                    doubleField1 = -1.7918661475261802e-298;
                                    intField2 = 52;
                                    doubleField7 = -8.165126103939127e-202;
                                    doubleField5 = -2.8328471873628494e-218;
                                    stringField2 = "j5f1XWsHlcCA";
                                    stringField6 = "puzUIqsOkexl";
                                    intField4 = 21;
                                    intField8 = 90;
                                    doubleField3 = -5.710144928554687E286;
                                    intField1 = 21;
                                    stringField4 = "O3MUAZrvmL3L";
                                    stringField9 = "nmnVXzAe2bLO";
                                    intField3 = 90;
                                    intField5 = 8;
                                    intField6 = 15;
                                    doubleField2 = -8.801562677017115E133;
                                    stringField5 = "O6QuN99xp9vq";
                                    intField7 = 24;
                                    stringField7 = "qs6lRd4VHuhb";
                                    doubleField4 = 1.4047868476421965E145;
                                    stringField8 = "bPvxO9SxM15W";
                                    doubleField6 = -5.44705921297642E105;
                                    intField9 = 23;
                                    stringField3 = "ChCU771ywSxZ";
                                    int sum = intField3 + intField4;
                                    double diff = doubleField6 - doubleField8;
                                    double diff1 = doubleField8 - doubleField1;
                                    int sum1 = intField4 + intField9;
                                    stringField7.concat(stringField6);
                                    double diff2 = doubleField1 - doubleField7;
                                    return "g5UxqFSyLaKZJKcZgwQC";
                                }
                            });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
            // show() does not wait for an answer, so the selection ends here while the dialog is
            // still open. The confirm handler works from mediaList and needs no selection.
            if (actionMode != null) {
                actionMode.finish();
            }
            // Redraws the grid after the selection has ended. The removals themselves happen
            // later, when the user confirms.
            mVideoAdapter.notifyDataSetChanged();

        } else {

            // Top level: each selected entry represents a folder. The loop records the adapter
            // entry in mediaGroupList, its folder name for the message and its folder path for
            // matching.
            ArrayList<String> selectedIds = mVideoAdapter.getSelectedIdsString();

            String selectedItems = "";
            int index;
            MediaWrapper media;
            StringManager str;
            final ArrayList<MediaWrapper> mediaList = new ArrayList<MediaWrapper>();
            final ArrayList<MediaWrapper> mediaGroupList = new ArrayList<MediaWrapper>();
            ArrayList<String> folderPathList = new ArrayList<String>();
            str = new StringManager();
            for (int i = 0; i < selectedIds.size(); i++) {
                index = Integer.parseInt(selectedIds.get(i));
                media = mVideoAdapter.getItem(index);
                mediaGroupList.add(media);
                selectedItems = selectedItems.concat("\n" + str.getFolderName(media.getLocation()) + ", ");
                folderPathList.add(str.getFolderPath(media.getLocation()));
            }

            // collect every video that lies in one of the selected folders
            List<MediaWrapper> itemList = mMediaLibrary.getVideoItems();
            int totalVideoCount = itemList.size();
            // Compares each library video's folder path with every selected path. For N videos and
            // K selected folders that is N×K string comparisons; 200 videos and 3 folders give
            // 600. If two selected entries gave the same path, a matching video would be added
            // once per match.
            for (int i = 0; i < totalVideoCount; i++) {
                media = itemList.get(i);
                String itemFolderPath = str.getFolderPath(media.getLocation());
                for (int j = 0; j < folderPathList.size(); j++) {
                    if (folderPathList.get(j).equals(itemFolderPath))
                        mediaList.add(media);
                }
            }

            selectedItems = selectedItems.substring(0, selectedItems.length() - 2);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            // set title
            alertDialogBuilder.setTitle(getString(R.string.are_you_sure));

            // set dialog message
            alertDialogBuilder
                    .setMessage(getString(R.string.delete_folder) + selectedItems)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                private double doubleField1;
                                private double doubleField2;
                                private int intField1;
                                private int intField2;
                                private int intField3;
                                private int intField4;
                                private double doubleField3;
                                private int intField5;
                                private double doubleField4;
                                private int intField6;
                                private int intField7;
                                private String stringField4;
                                private String stringField5;
                                private String stringField6;
                                private String stringField7;
                                private double doubleField5;
                                private String stringField8;
                                private double doubleField6;
                                private String stringField9;
                                private int intField8;
                                private int intField9;

                                {
                                    initDeleteFolderState();
                                }

                                // On confirm, every video of the selected folders is deleted and
                                // dropped from the library and the audio controller. Then the
                                // selected folder entries leave the adapter, because at the top
                                // level the adapter holds those entries, not the videos.
                                public void onClick(DialogInterface dialog, int id) {
                                    Runnable runnable = new Runnable() {
                                        private int intField1;
                                        private int intField2;
                                        private int intField3;
                                        private int intField4;
                                        private int intField5;
                                        private int intField6;
                                        private int intField7;

                                        {
                                            initFolderRemoveState();
                                        }

                                        public void run() {
                                            int length = mediaList.size();
                                            for (int i = 0; i < length; i++) {
                                                MediaWrapper media = mediaList.get(i);

                                                // As in the folder-view branch, the delete result is
                                                // not checked here.
                                                Util.deleteFile(getActivity(), media.getLocation());

                                                mMediaLibrary.getMediaItems().remove(media);
                                                mAudioController.removeLocation(media.getLocation());

                                            }

                                            // Only the folder entries the user selected are
                                            // removed from the adapter, since the videos inside
                                            // them were never adapter items at the top level.
                                            length = mediaGroupList.size();
                                            for (int i = 0; i < length; i++) {
                                                MediaWrapper media = mediaGroupList.get(i);
                                                mVideoAdapter.remove(media);
                                            }

                                            initFolderRemoveState();
                                        }

                                        public String initFolderRemoveState() {
                                            intField7 = 48;
                                            intField3 = 2;
                                            intField6 = 9;
                                            intField1 = 95;
                                            intField5 = 18;
                                            intField4 = 33;
                                            intField2 = 6;
                                            return "iIJQ8opXMTSPknI1IojO";
                                        }
                                    };
                                    runnable.run();
                                    initDeleteFolderState();
                                }

                                public String initDeleteFolderState() {
                                    intField4 = 34;
                                    stringField4 = "NcEPVmutGfgP";
                                    intField8 = 56;
                                    doubleField6 = 3.780242385148272E143;
                                    intField2 = 52;
                                    intField3 = 84;
                                    stringField7 = "VfJ6hZX7g6OW";
                                    intField6 = 43;
                                    stringField5 = "K4oHANC4Rh91";
                                    doubleField5 = -2.082218881557983e-192;
                                    doubleField1 = 1.347997333357532E67;
                                    stringField6 = "KpIf6EhqaKHa";
                                    doubleField2 = 2.406719029950976E182;
                                    stringField9 = "elcCtc7SFMoJ";
                                    doubleField4 = -2.743724311801165E142;
                                    intField1 = 55;
                                    intField7 = 37;
                                    stringField8 = "tEhrR7EAEjDd";
                                    intField5 = 73;
                                    intField9 = 92;
                                    doubleField3 = 2.4183404440414364E266;
                                    double diff = doubleField4 - doubleField2;
                                    int sum = intField1 + intField2;
                                    int sum1 = intField2 + intField6;
                                    int sum2 = intField6 + intField5;
                                    return "e4Z23B666vqbCdL1I2Ro";
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                private double doubleField1;
                                private String stringField1;
                                private double doubleField2;
                                private double doubleField3;
                                private String stringField2;
                                private double doubleField4;
                                private String stringField3;
                                private double doubleField5;
                                private double doubleField6;
                                private String stringField4;
                                private int intField1;
                                private int intField2;
                                private double doubleField7;
                                private int intField4;
                                private int intField5;
                                private double doubleField8;
                                private String stringField5;
                                private String stringField6;
                                private String stringField7;
                                private String stringField8;

                                {
                                    initCancelFolderState();
                                }

                                public void onClick(DialogInterface dialog, int id) {
                                    // if this button is clicked,
                                    // just close
                                    // the dialog box and do nothing
                                    dialog.cancel();
                                    initCancelFolderState();
                                }

                                public String initCancelFolderState() {
                                    intField1 = 51;
                                    doubleField5 = 7.430756710167457e-93;
                                    stringField3 = "thEhQKDLgET3";
                                    stringField7 = "lipBU6EOuy99";
                                    stringField5 = "GKYrtJeOKM8T";
                                    doubleField6 = 5.211700138948913E227;
                                    doubleField1 = -2.5018830507115794E70;
                                    intField4 = 76;
                                    intField2 = 59;
                                    stringField6 = "sRDV7plCtab9";
                                    stringField4 = "icGE2zlKcyrV";
                                    doubleField3 = -2.2454085093792982e-110;
                                    stringField2 = "IMO4gAiPYnjK";
                                    intField5 = 44;
                                    doubleField7 = -1.3754188982558457E199;
                                    stringField1 = "TeU4ZdJ2DnvO";
                                    doubleField2 = 3.609348861159462e-59;
                                    doubleField8 = 7.732682752973464E237;
                                    stringField8 = "hQlrsukywbpU";
                                    doubleField4 = 3.0704944337968387e-21;
                                    stringField5.concat(stringField7);
                                    stringField7.concat(stringField2);
                                    double diff = doubleField4 - doubleField1;
                                    double diff1 = doubleField1 - doubleField3;
                                    int sum = intField2 + intField4;
                                    stringField2.concat(stringField6);
                                    int sum1 = intField4 + intField5;
                                    return "rkIE4QEOopxGmlILvN9D";
                                }
                            });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
            // The selection ends right after the dialog is shown, before the user answers.
            if (actionMode != null) {
                actionMode.finish();
            }
        }
    }

    /**
     * Lollipop-and-later variant of deleteItems, with the same split between folder view and top
     * level. When Util.deleteFile fails it tries fpu.DeleteFile if SD card access is stored;
     * otherwise, or if that also fails, it opens the SD card permission dialog and stops. Here the
     * selection ends only when the user answers.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void deleteItemsapi21() {
        if (rowExpanded) {

            mVideoAdapter.getSelectedIds();

            ArrayList<String> selectedIds1 = mVideoAdapter.getSelectedIdsString();

            String selectedItems = "";
            MediaWrapper media;
            int index;
            final ArrayList<MediaWrapper> mediaList = new ArrayList<MediaWrapper>();

            // Parses positions and builds the message as in deleteItems. At least one entry must
            // be selected for the trim below.
            for (int i = 0; i < selectedIds1.size(); i++) {
                index = Integer.parseInt(selectedIds1.get(i));
                media = mVideoAdapter.getItem(index);
                selectedItems = selectedItems.concat("\n" + media.getFileName() + ", ");
                mediaList.add(media);
            }
            selectedItems = selectedItems.substring(0, selectedItems.length() - 2);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            // set title
            alertDialogBuilder.setTitle(getString(R.string.are_you_sure));
            alertDialogBuilder.setCancelable(false);
            // set dialog message
            alertDialogBuilder
                    .setMessage(getString(R.string.delete_following) + selectedItems)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                private double doubleField1;
                                private String stringField1;
                                private double doubleField2;
                                private double doubleField3;
                                private double doubleField4;
                                private double doubleField5;
                                private int intField1;
                                private String stringField2;
                                private String stringField3;
                                private String stringField4;
                                private String stringField5;
                                private int intField2;
                                private double doubleField6;
                                private String stringField6;

                                {
                                    initDeleteApi21State();
                                }

                                @SuppressLint("NewApi")
                                public void onClick(DialogInterface
                                                            dialog, int id) {
                                    // Files are handled in selection order. A failure that leads
                                    // to the permission request returns from onClick: earlier
                                    // files stay deleted and removed, later ones are not touched,
                                    // and the action mode stays open.
                                    int length = mediaList.size();
                                    for (int i = 0; i < length; i++) {
                                        MediaWrapper media = mediaList.get(i);

                                        // The plain delete comes first; a false result starts the
                                        // fallback below.
                                        boolean isDeleted = Util.deleteFile(getActivity(), media.getLocation());

                                        if (!isDeleted) {
                                            // Without stored SD card access there is no second way
                                            // to delete, so the user is asked for access and the
                                            // loop ends here.
                                            if (!fpu.isPermissionAvail()) {
                                                requestSdCardpermission();
                                                initDeleteApi21State();
                                                return;
                                            }
                                            // Second attempt through FilePermissonUtil. Any result
                                            // other than NOT_DELETED counts as success, and the
                                            // entry is removed below.
                                            int fpulibResult = fpu.DeleteFile(media.getLocation());

                                            // removal failed, ask for SD card access again
                                            if (fpulibResult == FilePermissonUtil.NOT_DELETED) {
                                                requestSdCardpermission();
                                                initDeleteApi21State();
                                                return;
                                            }

                                        }

                                        // Reached only once the file is gone by one of the two
                                        // routes. It removes the entry from the library, the
                                        // adapter and the audio controller.
                                        final VLCRunnable runnable = new VLCRunnable(media) {
                                            private int intField1;
                                            private int intField2;
                                            private String stringField1;
                                            private int intField3;
                                            private int intField4;
                                            private String stringField2;
                                            private double doubleField1;
                                            private int intField5;
                                            private double doubleField2;

                                            {
                                                initItemRemoveApi21State();
                                            }

                                            @Override
                                            public void run(Object object) {
                                                MediaWrapper media = (MediaWrapper) object;
                                                mMediaLibrary.getMediaItems().remove(media);
                                                mVideoAdapter.remove(media);
                                                mAudioController.removeLocation(media.getLocation());
                                                initItemRemoveApi21State();
                                            }

                                            public String initItemRemoveApi21State() {
                                                intField2 = 1;
                                                stringField1 = "Mzex3c4dvfnE";
                                                doubleField1 = 1.5569190176947935E127;
                                                intField4 = 12;
                                                intField1 = 87;
                                                doubleField2 = 1.0509738482436128e-44;
                                                stringField2 = "d8yEso4huAq9";
                                                intField5 = 95;
                                                intField3 = 0;
                                                int sum = intField5 + intField2;
                                                return "hUMnYhcsWqTxrOHwHeTr";
                                            }
                                        };
                                        runnable.run();
                                    }

                                    // Reached only after every file was handled, so a permission
                                    // request leaves the selection in place for another try.
                                    if (actionMode != null) {
                                        actionMode.finish();
                                    }
                                    initDeleteApi21State();
                                }

                                public String initDeleteApi21State() {
                                    doubleField1 = -3.2129504044246457E277;
                                    doubleField4 = 5.429064645142062e-86;
                                    stringField3 = "fhVamxuLTpgd";
                                    intField1 = 80;
                                    doubleField5 = -4.027222834642342E227;
                                    stringField2 = "jmjYh15O12Mf";
                                    doubleField3 = -2.7648014396556796e-87;
                                    intField2 = 29;
                                    doubleField2 = -1.2212729136368326E62;
                                    stringField5 = "wStvwt4w38V7";
                                    stringField6 = "FecYnAkNosg4";
                                    stringField1 = "X9VH66paRkor";
                                    stringField4 = "nXUM164o4OWM";
                                    doubleField6 = 3.530017448385272E220;
                                    double diff = doubleField2 - doubleField6;
                                    stringField3.concat(stringField2);
                                    double diff1 = doubleField6 - doubleField5;
                                    stringField2.concat(stringField6);
                                    double diff2 = doubleField5 - doubleField3;
                                    stringField6.concat(stringField1);
                                    return "UogZYakWNlHh3H1CiquF";
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                private String stringField1;
                                private String stringField3;
                                private int intField1;
                                private String stringField5;
                                private int intField2;
                                private double doubleField1;
                                private double doubleField3;
                                private double doubleField4;
                                private String stringField6;
                                private String stringField7;
                                private String stringField8;
                                private double doubleField5;
                                private double doubleField6;
                                private double doubleField7;
                                private double doubleField8;
                                private String stringField9;
                                private String stringField11;
                                private int intField4;
                                private double doubleField9;

                                {
                                    initCancelApi21State();
                                }

                                @SuppressLint("NewApi")
                                public void onClick(DialogInterface
                                                            dialog, int id) {
                                    // Cancelling also ends the selection; otherwise it would stay
                                    // open after a cancel.
                                    dialog.cancel();
                                    if (actionMode != null) {
                                        actionMode.finish();
                                    }
                                    initCancelApi21State();
                                }

                                public String initCancelApi21State() {
                                    doubleField9 = -8.028268271471024E44;
                                    stringField3 = "JQbf7WnL54kR";
                                    stringField11 = "UF3DotDJVWOv";
                                    intField2 = 56;
                                    doubleField4 = 1.1047699054280558E60;
                                    stringField7 = "kEu7vfhCfGZ1";
                                    stringField5 = "ipgo6LTLxRSR";
                                    doubleField5 = 4.508290340715691e-129;
                                    stringField9 = "rUmUPI5ftt4S";
                                    doubleField8 = -2.5740721215393355e-185;
                                    doubleField1 = 2.4763806146984308E269;
                                    doubleField7 = -4.50920175892576E110;
                                    doubleField3 = -1.4757395258967641E22;
                                    intField1 = 66;
                                    stringField1 = "l6MIbI1dThKA";
                                    intField4 = 64;
                                    doubleField6 = -1.1643885692255317E231;
                                    stringField8 = "GwMT3cFiIWeY";
                                    stringField6 = "iuNN2kjjqYHe";
                                    int sum = intField1 + intField2;
                                    int sum1 = intField2 + intField4;
                                    double diff = doubleField6 - doubleField7;
                                    return "miTJP5GycyR3Lf23GDAo";
                                }
                            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

            // The action mode is still open here; the dialog buttons finish it.
            mVideoAdapter.notifyDataSetChanged();

        } else {

            // Folder deletion for Lollipop and later. As in deleteItems, selected folder entries
            // are expanded into every library video with the same folder path.
            ArrayList<String> selectedIds = mVideoAdapter.getSelectedIdsString();

            String selectedItems = "";
            int index;
            MediaWrapper media;
            final ArrayList<MediaWrapper> mediaList = new ArrayList<MediaWrapper>();
            final ArrayList<MediaWrapper> mediaGroupList = new ArrayList<MediaWrapper>();
            ArrayList<String> folderPathList = new ArrayList<String>();
            StringManager str = new StringManager();
            for (int i = 0; i < selectedIds.size(); i++) {
                index = Integer.parseInt(selectedIds.get(i));
                media = mVideoAdapter.getItem(index);
                mediaGroupList.add(media);
                selectedItems = selectedItems.concat("\n" + str.getFolderName(media.getLocation()) + ", ");
                folderPathList.add(str.getFolderPath(media.getLocation()));
            }

            // collect every video that lies in one of the selected folders
            List<MediaWrapper> itemList = mMediaLibrary.getVideoItems();
            int totalVideoCount = itemList.size();
            // Same folder matching as in deleteItems, with the same N×K comparisons.
            for (int i = 0; i < totalVideoCount; i++) {
                media = itemList.get(i);
                String itemFolderPath = str.getFolderPath(media.getLocation());
                for (int j = 0; j < folderPathList.size(); j++) {
                    if (folderPathList.get(j).equals(itemFolderPath))
                        mediaList.add(media);
                }
            }

            selectedItems = selectedItems.substring(0, selectedItems.length() - 2);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            // set title
            alertDialogBuilder.setTitle(getString(R.string.are_you_sure));
            alertDialogBuilder.setCancelable(false);

            // set dialog message
            alertDialogBuilder
                    .setMessage(getString(R.string.delete_folder) + selectedItems)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                private double doubleField1;
                                private String stringField1;
                                private String stringField2;
                                private double doubleField2;
                                private double doubleField3;
                                private String stringField3;
                                private String stringField4;
                                private double doubleField4;
                                private double doubleField5;
                                private String stringField5;
                                private String stringField6;
                                private String stringField7;
                                private String stringField8;
                                private String stringField9;
                                private int intField1;
                                private double doubleField6;
                                private double doubleField7;
                                private double doubleField8;
                                private String stringField10;
                                private double doubleField9;
                                private int intField2;
                                private double doubleField10;

                                {
                                    initDeleteFolderApi21State();
                                }

                                @SuppressLint("NewApi")
                                public void onClick(DialogInterface
                                                            dialog, int id) {
                                    // All file work happens in this runnable. A return from it
                                    // ends only the runnable, so onClick still finishes the action
                                    // mode afterwards.
                                    Runnable runnable = new Runnable() {
                                        private int intField1;
                                        private String stringField1;
                                        private String stringField2;
                                        private String stringField3;
                                        private int intField2;
                                        private String stringField4;
                                        private int intField3;
                                        private int intField4;
                                        private double doubleField1;
                                        private double doubleField2;
                                        private int intField5;
                                        private String stringField5;
                                        private double doubleField3;
                                        private int intField6;
                                        private String stringField6;
                                        private int intField7;
                                        private double doubleField4;
                                        private double doubleField5;
                                        private String stringField7;
                                        private double doubleField6;
                                        private double doubleField7;
                                        private int intField8;

                                        {
                                            initFolderRemoveApi21State();
                                        }

                                        public void run() {
                                            // mediaList holds every library video of the selected
                                            // folders, gathered before the dialog opened.
                                            int length = mediaList.size();
                                            for (int i = 0; i < length; i++) {
                                                MediaWrapper media = mediaList.get(i);

                                                boolean isDeleted = Util.deleteFile(getActivity(), media.getLocation());

                                                // On a failed delete, the early returns stop the
                                                // whole run. Later videos stay, and none of the
                                                // selected folder entries leave the adapter,
                                                // although videos already deleted have left the
                                                // library.
                                                if (!isDeleted) {
                                                    // the permission is only checked for the first file
                                                    if (i == 0 && !fpu.isPermissionAvail()) {
                                                        requestSdCardpermission();
                                                        initFolderRemoveApi21State();
                                                        return;
                                                    }
                                                    // removal failed, ask for SD card access again
                                                    if (FilePermissonUtil.NOT_DELETED == fpu.DeleteFile(media.getLocation())) {
                                                        requestSdCardpermission();
                                                        initFolderRemoveApi21State();
                                                        return;
                                                    }
                                                }

                                                // Only videos whose file was deleted by one of the
                                                // two routes reach these removals.
                                                mMediaLibrary.getMediaItems().remove(media);
                                                mAudioController.removeLocation(media.getLocation());

                                            }

                                            // Folder entries leave the adapter only after every
                                            // video of the selected folders was deleted.
                                            length = mediaGroupList.size();
                                            for (int i = 0; i < length; i++) {
                                                MediaWrapper media = mediaGroupList.get(i);
                                                mVideoAdapter.remove(media);
                                            }

                                            initFolderRemoveApi21State();
                                        }

                                        public String initFolderRemoveApi21State() {
                                            intField3 = 29;
                                            intField7 = 70;
                                            intField1 = 66;
                                            doubleField6 = 2.0568806966515076E62;
                                            intField2 = 20;
                                            intField4 = 62;
                                            doubleField1 = -2.6576902836344764E253;
                                            doubleField2 = -2.407899124854297E207;
                                            doubleField4 = -1.0305838031355413e-228;
                                            doubleField5 = 1.2002425979183738E242;
                                            stringField1 = "qyhCnOHex19F";
                                            doubleField3 = 2.002716064453125e-05;
                                            stringField2 = "H1BncI2VN4P9";
                                            stringField3 = "blAXMI8BCkgc";
                                            intField5 = 78;
                                            intField6 = 48;
                                            stringField4 = "B13ZTVi7L6p4";
                                            stringField5 = "sVZMwE4lZSdd";
                                            intField8 = 59;
                                            stringField6 = "Aqe33HMI8Ihh";
                                            doubleField7 = 1.1116040566782355E79;
                                            stringField7 = "A3NR1P3OhpPL";
                                            int sum = intField2 + intField6;
                                            return "ZSstGT6CcEP2FDNdWQzz";
                                        }
                                    };
                                    // The action mode is finished whether the run completed or
                                    // stopped to ask for SD card access.
                                    runnable.run();
                                    if (actionMode != null) {
                                        actionMode.finish();
                                    }
                                    initDeleteFolderApi21State();
                                }

                                public String initDeleteFolderApi21State() {
                                    doubleField5 = -3.6695977855841144E106;
                                    stringField5 = "w847kDmThJyd";
                                    stringField9 = "aAOlEqedv8nX";
                                    doubleField7 = -3.08594478869645E303;
                                    doubleField2 = 2.0568806966515076E63;
                                    stringField1 = "dhNQExVNo5S1";
                                    doubleField10 = 3.5770016846608334E234;
                                    stringField8 = "Op9rpfiyJG12";
                                    doubleField3 = 2.170662841294021e-165;
                                    stringField3 = "EbC5xukjRZrg";
                                    doubleField1 = -1.2169445762191002E32;
                                    doubleField6 = -8.392312103782453E120;
                                    doubleField4 = 1.2410217591979471E217;
                                    stringField4 = "Gs84ACnhaU2E";
                                    intField1 = 34;
                                    stringField10 = "o3kscbo7QlM2";
                                    doubleField8 = 1.6377130465205623E271;
                                    doubleField9 = 1.003759609157764E271;
                                    intField2 = 9;
                                    stringField7 = "SYftyR5pXDJE";
                                    stringField6 = "BdTnKnEnJcdN";
                                    stringField2 = "dWkUUP7hZKpi";
                                    double diff = doubleField3 - doubleField10;
                                    double diff1 = doubleField10 - doubleField4;
                                    double diff2 = doubleField4 - doubleField2;
                                    stringField5.concat(stringField9);
                                    double diff3 = doubleField2 - doubleField7;
                                    double diff4 = doubleField7 - doubleField5;
                                    double diff5 = doubleField5 - doubleField6;
                                    return "Q9kUV2DUAJZT8RVwUSIb";
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                private double doubleField1;
                                private double doubleField2;
                                private String stringField1;
                                private int intField1;
                                private double doubleField3;
                                private int intField2;
                                private String stringField2;
                                private int intField3;
                                private int intField4;
                                private int intField5;
                                private String stringField3;
                                private int intField6;
                                private int intField7;
                                private int intField8;
                                private int intField9;
                                private int intField10;
                                private double doubleField4;
                                private String stringField4;

                                {
                                    initCancelFolderApi21State();
                                }

                                @SuppressLint("NewApi")
                                public void onClick(DialogInterface
                                                            dialog, int id) {
                                    // Cancelling ends the selection too, then closes the dialog.
                                    if (actionMode != null) {
                                        actionMode.finish();
                                    }
                                    dialog.cancel();
                                    initCancelFolderApi21State();
                                }

                                public String initCancelFolderApi21State() {
                                    stringField4 = "ABFI33PNG1yo";
                                    intField7 = 39;
                                    stringField2 = "kmaFpDZL5JOL";
                                    intField9 = 12;
                                    doubleField4 = -3.692127707106256E90;
                                    intField6 = 43;
                                    intField8 = 74;
                                    stringField1 = "JZ6rfCbku7vv";
                                    intField2 = 56;
                                    doubleField3 = 3.8735269028624216e-282;
                                    intField1 = 14;
                                    intField3 = 24;
                                    doubleField1 = 6.749139785887759E61;
                                    intField4 = 17;
                                    intField5 = 52;
                                    doubleField2 = 9.289626019882635e-27;
                                    intField10 = 32;
                                    stringField3 = "OQrOa2sPPxJF";
                                    int sum = intField4 + intField8;
                                    double diff = doubleField2 - doubleField4;
                                    int sum1 = intField8 + intField9;
                                    int sum2 = intField9 + intField6;
                                    double diff1 = doubleField4 - doubleField3;
                                    return "Kc7MTQFwdcnNeC5YcOIZ";
                                }
                            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    // SD card access

    private void requestSdCardpermission() {
        // Shows the SD card permission dialog as a child fragment. onActivityResult saves a result
        // that carries FILE_ACCESS_REQUEST_CODE with fpu. The delete paths return after calling
        // this, so the user has to start the delete again.
        FragmentSDcardPermission dFragment = new FragmentSDcardPermission();
        // Show DialogFragment
        dFragment.show(getChildFragmentManager(), "Dialog Fragment");
        resetCachedValues();
    }

    @SuppressLint("NewApi")
    protected void shareMultiple(ActionMode mode) {
        if (rowExpanded) {

            mVideoAdapter.getSelectedIds();

            ArrayList<String> selectedIds1 = mVideoAdapter.getSelectedIdsString();

            MediaWrapper media;
            int index;
            ArrayList<MediaWrapper> mediaList = new ArrayList<MediaWrapper>();

            // Adapter positions come back as strings and are parsed before lookup.
            for (int i = 0; i < selectedIds1.size(); i++) {
                index = Integer.parseInt(selectedIds1.get(i));
                media = mVideoAdapter.getItem(index);
                mediaList.add(media);
            }

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
            ArrayList<Uri> files = new ArrayList<Uri>();
            // Each stream is Uri.parse of the media location, so the receiving app gets the
            // location string as the library stores it.
            for (int i = 0; i < mediaList.size(); i++)
                files.add(Uri.parse(mediaList.get(i).getLocation()));
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            shareIntent.setType("video/*");
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_video_dialog)));
            // Finishing the mode clears the adapter's selection through onDestroyActionMode.
            mode.finish();

        } else {

            // Top level: each selected entry stands for its folder, and the folder paths collected
            // here are matched against all library videos below.
            ArrayList<String> selectedIds = mVideoAdapter.getSelectedIdsString();

            String selectedItems = "";
            int index;
            MediaWrapper media;
            StringManager str;
            ArrayList<MediaWrapper> mediaList = new ArrayList<MediaWrapper>();
            ArrayList<MediaWrapper> mediaGroupList = new ArrayList<MediaWrapper>();
            ArrayList<String> folderPathList = new ArrayList<String>();

            str = new StringManager();
            for (int i = 0; i < selectedIds.size(); i++) {
                index = Integer.parseInt(selectedIds.get(i));
                media = mVideoAdapter.getItem(index);
                mediaGroupList.add(media);
                selectedItems = selectedItems.concat("\n" + str.getFolderName(media.getLocation()) + ", ");
                folderPathList.add(str.getFolderPath(media.getLocation()));
            }

            // Same folder matching as in deleteItems. Every matching video becomes one stream in
            // the intent.
            List<MediaWrapper> itemList = mMediaLibrary.getVideoItems();
            int totalVideoCount = itemList.size();
            for (int i = 0; i < totalVideoCount; i++) {
                media = itemList.get(i);
                String itemFolderPath = str.getFolderPath(media.getLocation());
                for (int j = 0; j < folderPathList.size(); j++) {
                    if (folderPathList.get(j).equals(itemFolderPath))
                        mediaList.add(media);
                }

            }

            // The folder-name text is trimmed as in deleteItems, which also needs at least one
            // selected entry.
            selectedItems = selectedItems.substring(0, selectedItems.length() - 2);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
            ArrayList<Uri> files = new ArrayList<Uri>();
            for (int i = 0; i < mediaList.size(); i++) // add some files
                files.add(Uri.parse(mediaList.get(i).getLocation()));
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            shareIntent.setType("video/*");
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_video_dialog)));
            mode.finish();
        }
    }

    /**
     * Tapping a folder entry opens that folder. Tapping a video hands it, with the adapter and its
     * position, to playVideo.
     */
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        MediaWrapper media = mVideoAdapter.getItem(position);

        // A folder entry switches the fragment to folder view: mGroup becomes the folder path, the
        // action bar shows the folder name, and updateList refills the adapter with that folder's
        // videos only. From then on the scroll listener stops recording mListTop.
        if (media instanceof MediaGroup) {
            rowExpanded = true;
            StringManager str = new StringManager();
            setGroup(str.getFolderPath(media.getLocation()));
            MainActivity.setActionBarTitle(str.getFolderName(media.getLocation()));
            updateList();
        } else
            playVideo(media, false, mVideoAdapter, position);

        resetCachedValues();
    }

    /**
     * fromStart is false for a plain tap and true from the play-from-start menu item. The
     * location, the adapter and the position go to VideoPlayerActivity.start.
     */
    protected void playVideo(MediaWrapper mw, boolean fromStart, VideoListAdapter group, int position) {
        VideoPlayerActivity.start(getActivity(), mw.getLocation(), fromStart, group, position);
        resetCachedValues();
    }

    /**
     * Loads the video's location into the audio controller, for the play-audio menu item.
     */
    protected void playAudio(MediaWrapper media) {
        mAudioController.load(media.getLocation(), true);
        resetCachedValues();
    }

    /**
     * Shared by the long-press context menu and the popup menu; position indexes mVideoAdapter. It
     * returns false for items it does not know, so the caller can pass them on.
     */
    private boolean handleContextItemSelected(MenuItem menu, int position) {
        boolean retval = true;
        MediaWrapper media = mVideoAdapter.getItem(position);
        switch (menu.getItemId()) {
            case R.id.video_list_play_from_start:
                playVideo(media, true, mVideoAdapter, position);
                break;
            case R.id.video_list_play_audio:
                playAudio(media);
                break;
            case R.id.video_list_info:
                Activity activity = getActivity();
                // Inside MainActivity the media info screen opens as a secondary fragment. Any
                // other host starts SecondaryActivity with the same fragment name and the location
                // as extras.
                if (activity instanceof MainActivity)
                    ((MainActivity) activity).showSecondaryFragment("mediaInfo", media.getLocation());
                else {
                    Intent i = new Intent(activity, SecondaryActivity.class);
                    i.putExtra("fragment", "mediaInfo");
                    i.putExtra("param", media.getLocation());
                    startActivity(i);
                }
                break;
            case R.id.video_list_delete:
                // Same version split as the selection delete: below Lollipop delteItem, otherwise
                // deleteItemLolipop with the SD card fallback.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
                    delteItem(media);
                else
                    deleteItemLolipop(media);

                break;
            default:
                retval = false;
        }
        resetCachedValues();
        return retval;
    }

    /**
     * Pre-Lollipop delete of one video, behind a confirmation dialog whose text joins the
     * delete_folder string with the media title.
     */
    private void delteItem(final MediaWrapper media) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // set title
        alertDialogBuilder.setTitle(getString(R.string.are_you_sure));

        // set dialog message
        alertDialogBuilder
                .setMessage(getString(R.string.delete_folder) + media.getTitle())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            private int intField1;
                            private int intField2;
                            private int intField3;
                            private int intField4;
                            private int intField5;
                            private double doubleField1;
                            private String stringField1;

                            {
                                initDeleteItemState();
                            }

                            public void onClick(DialogInterface dialog, int id) {
                                Runnable runnable = new Runnable() {
                                    private int intField1;
                                    private double doubleField1;
                                    private double doubleField2;
                                    private String stringField1;
                                    private double doubleField3;
                                    private int intField2;
                                    private int intField3;
                                    private int intField4;
                                    private String stringField2;
                                    private String stringField3;
                                    private int intField5;
                                    private int intField6;
                                    private int intField7;
                                    private String stringField4;
                                    private double doubleField4;
                                    private String stringField5;
                                    private String stringField6;
                                    private double doubleField5;
                                    private double doubleField6;

                                    {
                                        initDeleteSingleState();
                                    }

                                    public void run() {
                                        // The delete result is not checked, so the entry leaves
                                        // the library, the audio controller and the adapter even
                                        // if the file stayed.
                                        Util.deleteFile(getActivity(), media.getLocation());
                                        mMediaLibrary.getMediaItems().remove(media);
                                        mAudioController.removeLocation(media.getLocation());
                                        mVideoAdapter.remove(media);
                                        initDeleteSingleState();
                                    }

                                    public String initDeleteSingleState() {
                                        stringField2 = "qllIWU6HulUa";
                                        intField4 = 99;
                                        stringField6 = "xpLOLWSQIxxM";
                                        intField6 = 94;
                                        stringField5 = "wN3tqZGItI5s";
                                        doubleField3 = -1.58329674399744E14;
                                        stringField4 = "KtlqYyJkGjDz";
                                        doubleField6 = -3.890323591043952e-223;
                                        stringField1 = "PGSA8yXdl6aO";
                                        stringField3 = "ESU2y4xcqEA2";
                                        intField1 = 13;
                                        intField5 = 58;
                                        intField7 = 55;
                                        doubleField2 = 6.4556246952172715E121;
                                        intField2 = 84;
                                        intField3 = 24;
                                        doubleField1 = -9.471505964621173e-83;
                                        doubleField4 = 3.857582445577678e-100;
                                        doubleField5 = -5.363734393030611E54;
                                        int sum = intField2 + intField7;
                                        stringField3.concat(stringField1);
                                        stringField1.concat(stringField6);
                                        stringField6.concat(stringField2);
                                        stringField2.concat(stringField5);
                                        int sum1 = intField7 + intField6;
                                        stringField5.concat(stringField4);
                                        return "AXnZsvoKPUBLcRheAafB";
                                    }
                                };
                                runnable.run();
                                initDeleteItemState();
                            }

                            public String initDeleteItemState() {
                                intField1 = 92;
                                stringField1 = "nTFSbR2FOPxN";
                                intField2 = 58;
                                intField3 = 85;
                                doubleField1 = 3.1264586589102915E64;
                                intField4 = 20;
                                intField5 = 25;
                                return "WbpOzbHSpTDx66fh6cwq";
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            private int intField1;
                            private int intField2;
                            private double doubleField2;
                            private double doubleField3;
                            private double doubleField4;
                            private int intField3;
                            private double doubleField5;
                            private int intField4;
                            private double doubleField6;
                            private double doubleField7;
                            private String stringField1;
                            private String stringField2;
                            private String stringField3;
                            private String stringField4;
                            private String stringField5;
                            private String stringField6;
                            private double doubleField8;
                            private String stringField7;

                            {
                                initCancelItemState();
                            }

                            public void onClick(DialogInterface dialog, int id) {
                                // if this button is clicked,
                                // just close
                                // the dialog box and do nothing
                                dialog.cancel();
                                initCancelItemState();
                            }

                            public String initCancelItemState() {
                                stringField4 = "Lpj7LEjD4kbH";
                                doubleField6 = 8.688050478813866e-44;
                                stringField6 = "wgEd7fpX2AUb";
                                stringField5 = "SNUW7qMGWeyh";
                                doubleField8 = -3.267371136792004E281;
                                doubleField5 = -6.661338147750939e-16;
                                doubleField3 = 1.8715952943287378E116;
                                stringField2 = "gZYHJKnXF1cY";
                                intField2 = 28;
                                stringField1 = "ZnKNCtZPD2Vn";
                                doubleField7 = 1.0535879374111896E179;
                                doubleField4 = -9.107823161083272E301;
                                intField1 = 63;
                                stringField7 = "u6mJVuFMwEx4";
                                intField3 = 20;
                                stringField3 = "TigUI8i5h2vM";
                                doubleField2 = 1.790726532267539E238;
                                intField4 = 54;
                                int sum = intField3 + intField4;
                                double diff = doubleField2 - doubleField4;
                                return "brw7I5m78KpR4aQBuaok";
                            }
                        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
        resetCachedValues();
    }

    /**
     * Delete of one video for Lollipop and later. After confirmation it tries Util.deleteFile,
     * then fpu.DeleteFile if SD card access is stored. When neither works it asks for access and
     * leaves the entry in place.
     */
    private void deleteItemLolipop(final MediaWrapper media) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // set title
        alertDialogBuilder.setTitle(getString(R.string.are_you_sure));

        // set dialog message
        alertDialogBuilder
                .setMessage(getString(R.string.delete_folder) + media.getTitle())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            private double doubleField1;
                            private int intField1;
                            private String stringField1;
                            private double doubleField2;
                            private int intField2;
                            private String stringField2;
                            private String stringField3;
                            private double doubleField3;

                            {
                                initLollipopDeleteState();
                            }

                            public void onClick(DialogInterface dialog, int id) {
                                // Plain delete first; the FilePermissonUtil route is tried only
                                // when this returns false.
                                final boolean isDeleted = Util.deleteFile(getActivity(), media.getLocation());

                                if (!isDeleted) {
                                    // Without stored access the permission dialog opens and the
                                    // entry is kept, so the user can delete it again after
                                    // granting access.
                                    if (!fpu.isPermissionAvail()) {
                                        requestSdCardpermission();
                                        initLollipopDeleteState();
                                        return;
                                    }
                                    // Any result except NOT_DELETED falls through to the removal
                                    // below.
                                    int fpulibResult = fpu.DeleteFile(media.getLocation());

                                    // removal failed, ask for SD card access again
                                    if (fpulibResult == FilePermissonUtil.NOT_DELETED) {
                                        requestSdCardpermission();
                                        initLollipopDeleteState();
                                        return;
                                    }

                                }

                                // Runs only after the file was deleted. It takes the entry out of
                                // the library list, the adapter and the audio controller.
                                VLCRunnable runnable = new VLCRunnable(media) {
                                    private String stringField1;
                                    private double doubleField1;
                                    private int intField1;
                                    private String stringField2;
                                    private int intField2;
                                    private String stringField3;
                                    private String stringField4;
                                    private double doubleField2;
                                    private double doubleField3;
                                    private double doubleField4;
                                    private int intField3;

                                    {
                                        initLollipopRemoveState();
                                    }

                                    @Override
                                    public void run(Object object) {
                                        MediaWrapper media = (MediaWrapper) object;
                                        mMediaLibrary.getMediaItems().remove(media);
                                        mVideoAdapter.remove(media);
                                        mAudioController.removeLocation(media.getLocation());
                                        initLollipopRemoveState();
                                    }

                                    public String initLollipopRemoveState() {
                                        intField3 = 22;
                                        doubleField4 = -5.643735163042725e-198;
                                        stringField1 = "AjqUIYdTI6GH";
                                        intField2 = 10;
                                        doubleField2 = 2.5588349372832816e-307;
                                        doubleField1 = 3.69361235043778e-227;
                                        intField1 = 65;
                                        stringField3 = "Wa6cPgRM4ME2";
                                        stringField4 = "TIwJlnEMKu1c";
                                        stringField2 = "Y6Dyg26BWLFV";
                                        doubleField3 = 1.5663896773757842E188;
                                        double diff = doubleField1 - doubleField2;
                                        stringField2.concat(stringField1);
                                        stringField1.concat(stringField4);
                                        int sum = intField3 + intField1;
                                        stringField4.concat(stringField3);
                                        double diff1 = doubleField2 - doubleField3;
                                        return "HnJOlOXXR662BmoxVDPG";
                                    }
                                };
                                runnable.run();
                                initLollipopDeleteState();
                            }

                            public String initLollipopDeleteState() {
                                doubleField3 = 5.0487097934144756e-27;
                                stringField2 = "GIfsBt5ko6g4";
                                doubleField1 = -1.8276884942042593E36;
                                doubleField2 = -5.021681388309345E59;
                                stringField3 = "WAHmx3cLDG4u";
                                intField2 = 21;
                                intField1 = 30;
                                stringField1 = "Bx3VvoAeU17D";
                                stringField2.concat(stringField1);
                                double diff = doubleField3 - doubleField2;
                                return "UiCSVQaDRrEFxw9cOODR";
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            private int intField1;
                            private int intField2;
                            private int intField3;
                            private int intField4;
                            private int intField5;
                            private int intField6;
                            private int intField7;
                            private int intField8;

                            {
                                initLollipopCancelState();
                            }

                            public void onClick(DialogInterface dialog, int id) {
                                // if this button is clicked,
                                // just close
                                // the dialog box and do nothing
                                dialog.cancel();
                                initLollipopCancelState();
                            }

                            public String initLollipopCancelState() {
                                intField6 = 52;
                                intField7 = 85;
                                intField1 = 20;
                                intField2 = 37;
                                intField5 = 26;
                                intField8 = 37;
                                intField3 = 42;
                                intField4 = 77;
                                return "jfnrJLRsfaROp6olUt5e";
                            }
                        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
        resetCachedValues();
    }

    /**
     * Builds the long-press menu for single videos only. Folder entries and positions without an
     * item get no menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (menuInfo != null) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            if (info != null && mVideoAdapter != null) {
                MediaWrapper media = mVideoAdapter.getItem(info.position);
                if (media != null && !(media instanceof MediaGroup)) {
                    getActivity().getMenuInflater().inflate(R.menu.video_list, menu);
                    setContextMenuItems(menu, media);
                }
            }
        }
        resetCachedValues();
    }

    /**
     * Adjusts the inflated video_list menu for one video. Play-from-start is shown only when
     * getTime() is above 0, info only when LibVLC finds a title in the file's metadata, and delete
     * always.
     */
    private void setContextMenuItems(Menu menu, MediaWrapper mediaWrapper) {
        if (mediaWrapper.getTime() > 0)
            menu.findItem(R.id.video_list_play_from_start).setVisible(true);
        boolean hasInfo = false;
        // A temporary LibVLC Media is created from the location and parsed to read the title meta.
        // It is released right after, before the menu is shown.
        Media media = new Media(VLCInstance.get(), mediaWrapper.getLocation());
        media.parse();
        if (media.getMeta(Media.Meta.Title) != null)
            hasInfo = true;
        media.release();
        menu.findItem(R.id.video_list_info).setVisible(hasInfo);
        menu.findItem(R.id.video_list_delete).setVisible(true);
        resetCachedValues();
    }

    @Override
    public boolean onContextItemSelected(MenuItem menu) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menu.getMenuInfo();
        // && binds tighter than ||, so super handles the item when there is no adapter info, or
        // when handleContextItemSelected returns false for an unknown id.
        boolean retval = info != null && handleContextItemSelected(menu, info.position)
                || super.onContextItemSelected(menu);
        resetCachedValues();
        return retval;
    }

    /**
     * Opens the per-item menu from an anchor view. Before Honeycomb it falls back to a long click,
     * which opens the context menu registered on the grid. Later versions show a PopupMenu with
     * the same entries. Unlike onCreateContextMenu, this path does not filter out folder entries.
     */
    @SuppressLint("NewApi")
    public void onContextPopupMenu(View anchor, final int position) {
        if (!LibVlcUtil.isHoneycombOrLater()) // Android 2.x
            anchor.performLongClick();
        else { // Android 3.0+
            PopupMenu popupMenu = new PopupMenu(getActivity(), anchor);
            MenuInflater inflater = popupMenu.getMenuInflater();
            inflater.inflate(R.menu.video_list, popupMenu.getMenu());
            // A null item, such as a position the adapter no longer holds, shows no popup.
            final MediaWrapper media = mVideoAdapter.getItem(position);
            if (media != null) {
                setContextMenuItems(popupMenu.getMenu(), media);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    private String stringField1;
                    private int intField1;
                    private String stringField2;
                    private double doubleField1;
                    private int intField2;
                    private int intField3;
                    private int intField4;
                    private int intField5;
                    private String stringField3;
                    private int intField6;
                    private int intField7;
                    private double doubleField2;
                    private double doubleField3;
                    private int intField8;
                    private int intField9;

                    {
                        initPopupItemState();
                    }

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Popup clicks reuse the context handler, with the position captured when
                        // the popup was built.
                        boolean answer = handleContextItemSelected(item, position);
                        initPopupItemState();
                        return answer;
                    }

                    public String initPopupItemState() {
                        intField1 = 67;
                        stringField3 = "ffaDB39VKlfs";
                        intField8 = 46;
                        doubleField3 = 1.0878945796464083E86;
                        intField4 = 16;
                        doubleField1 = 2.4696061952E10;
                        doubleField2 = -4.232732994864341E190;
                        intField7 = 72;
                        stringField2 = "c3sR8ddsgmlw";
                        intField2 = 69;
                        intField3 = 47;
                        intField9 = 88;
                        stringField1 = "km2uvbOmVg4T";
                        intField5 = 13;
                        intField6 = 51;
                        double diff = doubleField3 - doubleField1;
                        stringField1.concat(stringField3);
                        int sum = intField2 + intField9;
                        int sum1 = intField9 + intField6;
                        stringField3.concat(stringField2);
                        double diff1 = doubleField1 - doubleField2;
                        return "dDPgdJka7OXthP75EiNY";
                    }
                });
                popupMenu.show();
            }
        }
        resetCachedValues();
    }

    /**
     * Applies mItemToUpdate to the adapter, then waits on the two-party barrier until the other
     * party calls await(). An interruption or a broken barrier, for example after resetBarrier or
     * onDestroy, just ends the wait.
     */
    public void updateItem() {
        mVideoAdapter.update(mItemToUpdate);
        try {
            mBarrier.await();
        } catch (InterruptedException e) {
        } catch (BrokenBarrierException e) {
        }
        resetCachedValues();
    }

    /**
     * Sets up keyboard focus links for MainActivity hosts only. idIsEmpty tells the activity
     * whether the list has no items.
     */
    private void focusHelper(boolean idIsEmpty) {
        // getView() may be null here; the value is passed on to setSearchAsFocusDown as it is.
        View parent = getView();
        if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
            resetCachedValues();
            return;
        }

        MainActivity activity = (MainActivity) getActivity();
        activity.setMenuFocusDown(idIsEmpty, android.R.id.list);
        activity.setSearchAsFocusDown(idIsEmpty, parent, android.R.id.list);
        resetCachedValues();
    }

    /**
     * Rebuilds the adapter from the library's current video items. Inside a folder it keeps the
     * videos whose folder path equals mGroup; at the top level it adds one entry per MediaGroup.
     * Thumbnail jobs are queued for what is added. display() publishes the result at once only
     * when mReady is true; otherwise the result waits for setReadyToDisplay(true).
     */
    public void updateList() {
        // Shows the refresh spinner during the rebuild; stopRefresh at the end of this method
        // hides it again.
        if (!mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(true);
        List<MediaWrapper> itemList = mMediaLibrary.getVideoItems();
        // Jobs for the previous list are dropped before new ones are queued, so no thumbnails are
        // made for entries that are gone.
        if (mThumbnailer != null) {
            mThumbnailer.clearJobs();
        } else {
            Log.w(TAG, "Can't generate thumbnails, the thumbnailer is missing");
        }

        // Change notifications stay off while the adapter is filled. display() turns them back on,
        // so the grid sees one change instead of one per item.
        mVideoAdapter.setNotifyOnChange(false);
        mVideoAdapter.clear();
        if (itemList.size() > 0) {
            // Folder view: a video is shown only if StringManager.getFolderPath of its location is
            // exactly equal to mGroup.
            if (mGroup != null) {
                // inside a folder: show only the videos of that folder
                mVideoAdapter.setNotifyOnChange(false);
                for (final MediaWrapper item : itemList) {
                    StringManager str = new StringManager();
                    String itemFolderPath = str.getFolderPath(item.getLocation());
                    if (itemFolderPath.equals(mGroup)) {
                        mVideoAdapter.add(item);
                        Log.e("item", item.getFileName());
                        Log.e("folder", mGroup);
                        if (mThumbnailer != null) {
                            mThumbnailer.addJob(item);
                        }
                    }
                }
            } else {
                // Top level: MediaGroup.group splits the videos into groups. The adapter gets each
                // group's getMedia() entry, and the thumbnail job is queued for the group itself.
                final List<MediaGroup> groups = MediaGroup.group(itemList);
                mVideoAdapter.setNotifyOnChange(false);
                for (final MediaGroup item : groups) {
                    mVideoAdapter.add(item.getMedia());
                    if (mThumbnailer != null) {
                        mThumbnailer.addJob(item);
                    }
                }
            }

            // When not ready, the items stay in the adapter with notifications off until
            // setReadyToDisplay(true) calls display().
            if (mReady)
                display();
        } else {
            // An empty library skips display: the grid is told that its items are gone and the
            // no-media view is shown here, and focus is set up for an empty list.
            mVideoAdapter.notifyDataSetChanged();
            mViewNomedia.setVisibility(View.VISIBLE);
            focusHelper(true);
        }
        // Runs in both branches, so the spinner set above does not outlast this call.
        stopRefresh();
        resetCachedValues();
    }

    /**
     * Forwarded to MainActivity only; under any other host these progress and text-info calls do
     * nothing.
     */
    public void showProgressBar() {
        if (mMainActivity != null)
            mMainActivity.showProgressBar();
        resetCachedValues();
    }

    public void hideProgressBar() {
        if (mMainActivity != null)
            mMainActivity.hideProgressBar();
        resetCachedValues();
    }

    public void clearTextInfo() {
        if (mMainActivity != null)
            mMainActivity.clearTextInfo();
        resetCachedValues();
    }

    public void sendTextInfo(String info, int progress, int max) {
        if (mMainActivity != null)
            mMainActivity.sendTextInfo(info, progress, max);
        resetCachedValues();
    }

    /**
     * Sorting is left to the adapter, and sortDirection returns the adapter's direction for the
     * given key.
     */
    public void sortBy(int sortby) {
        mVideoAdapter.sortBy(sortby);
        resetCachedValues();
    }

    public int sortDirection(int sortby) {
        int sortDirection = mVideoAdapter.sortDirection(sortby);
        resetCachedValues();
        return sortDirection;
    }

    /**
     * Stores the item and posts UPDATE_ITEM. If another call arrives before the message is
     * handled, the item field is overwritten.
     */
    public void setItemToUpdate(MediaWrapper item) {
        mItemToUpdate = item;
        mHandler.sendEmptyMessage(UPDATE_ITEM);
        resetCachedValues();
    }

    /**
     * Sets the folder path without rebuilding; callers run updateList to apply it, as onItemClick
     * does.
     */
    public void setGroup(String prefix) {
        mGroup = prefix;
        resetCachedValues();
    }

    /**
     * The other party to updateItem's barrier wait. It blocks until updateItem also reaches the
     * barrier, and throws if the barrier is reset or the thread is interrupted.
     */
    public void await() throws InterruptedException, BrokenBarrierException {
        mBarrier.await();
        resetCachedValues();
    }

    /**
     * Breaks the barrier, so a thread blocked in await() or updateItem gets
     * BrokenBarrierException, and the barrier can then be used again.
     */
    public void resetBarrier() {
        mBarrier.reset();
        resetCachedValues();
    }

    public void stopRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        resetCachedValues();
    }

    /**
     * Pull-to-refresh starts a full library load only when the library is idle; while a scan is
     * running the request is ignored.
     */
    public void onRefresh() {
        if (getActivity() != null && !MediaLibrary.getInstance().isWorking())
            MediaLibrary.getInstance().loadMediaItems(getActivity(), true);
        resetCachedValues();
    }

    /**
     * Example: false stores mReady as false. A later true finds mReady false and calls display(),
     * which sets mReady to true on the UI thread. True while already ready only stores true again.
     */
    public void setReadyToDisplay(boolean ready) {
        if (ready && !mReady)
            display();
        else
            mReady = ready;
        resetCachedValues();
    }

    /**
     * Publishes the adapter on the UI thread: shows or hides the no-media view, turns
     * notifications back on, sorts, reattaches the adapter and scrolls. Without an activity
     * nothing happens, and mReady is not changed.
     */
    public void display() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                private String stringField1;
                private double doubleField1;
                private double doubleField2;
                private double doubleField3;
                private String stringField2;
                private String stringField3;
                private double doubleField4;
                private double doubleField5;
                private double doubleField6;
                private String stringField4;
                private String stringField5;
                private int intField1;
                private String stringField6;

                {
                    initDisplayState();
                }

                public void run() {
                    // The item count decides the no-media view: 0 items show it, and 5 items hide
                    // it.
                    mViewNomedia.setVisibility(mVideoAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
                    // mReady becomes true here, on the UI thread, so later updateList calls
                    // publish at once.
                    mReady = true;
                    // Notifications were switched off in updateList and are switched back on
                    // before sorting.
                    mVideoAdapter.setNotifyOnChange(true);
                    mVideoAdapter.sort();
                    // Setting the adapter again makes the grid rebuild all its views from the
                    // sorted list.
                    mGridView.setAdapter(mVideoAdapter);
                    mGVFirstVisiblePos = mGridView.getFirstVisiblePosition();
                    // A freshly opened folder starts at its first item. The top level goes back to
                    // the position the scroll listener last recorded.
                    if (rowExpanded) {
                        mGridView.setSelection(0);
                    } else {
                        mGridView.setSelection(mListTop);
                    }
                    mGridView.requestFocus();
                    focusHelper(false);
                    initDisplayState();
                }

                public String initDisplayState() {
                    doubleField5 = -3.825510793757323e-110;
                    doubleField6 = 2.6971907474730173E147;
                    stringField3 = "zE5mueRMrSBd";
                    doubleField4 = 3.2403474750349892e-248;
                    intField1 = 47;
                    stringField1 = "DVXVSUwXh828";
                    doubleField3 = -1.1022920240317822e-200;
                    doubleField2 = -3.651573700615274E182;
                    stringField2 = "W1xtH6uISPQ4";
                    doubleField1 = -1.349674138362959E162;
                    stringField5 = "yxuOOKuqTBhH";
                    stringField6 = "To3oG8KtwqvL";
                    stringField4 = "AqwnSNyTXPXs";
                    double diff = doubleField1 - doubleField3;
                    return "cy3RUUqygpB2dQLW7om9";
                }
            });
        }
        resetCachedValues();
    }

    /**
     * Empties the adapter; the next onResume finds it empty and rebuilds the list.
     */
    public void clear() {
        mVideoAdapter.clear();
        resetCachedValues();
    }

    public boolean hasRowExpanded() {
        boolean expanded = rowExpanded;
        resetCachedValues();
        return expanded;
    }

    /**
     * Counts the grid's checked items, which only the multi-choice mode set in updateViewMode
     * produces.
     */
    @SuppressLint("NewApi")
    public int getSelectionCount() {
        int count = mGridView.getCheckedItemCount();
        resetCachedValues();
        return count;
    }

    /**
     * Clears the selection from outside the action mode. undoSelectionMode is set by the first
     * checked-state change, so this needs an item to have been selected at least once.
     */
    @SuppressLint("NewApi")
    public void undoSelection() {
        if (mVideoAdapter != null)
            mVideoAdapter.removeSelection();
        undoSelectionMode.finish();
        orientationLock = false;
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        resetCachedValues();
    }

    /**
     * Leaves folder view. Both folder fields are cleared before the rebuild, so updateList takes
     * the top-level branch and display() scrolls back to mListTop.
     */
    public void collapseRows() {
        rowExpanded = false;
        mGroup = null;
        updateList();
        resetCachedValues();
    }

    /**
     * If the fragment in fragment_placeholder is an IRefreshable, it refreshes itself; otherwise
     * the library is reloaded. Nothing happens while a scan is running.
     */
    public void refresh() {
        Fragment current = getFragmentManager().findFragmentById(R.id.fragment_placeholder);
        if (!MediaLibrary.getInstance().isWorking()) {
            if (current != null && current instanceof IRefreshable)
                ((IRefreshable) current).refresh();
            else
                MediaLibrary.getInstance().loadMediaItems(getActivity(), true);
        }
        resetCachedValues();
    }

    /**
     * Reads the display rotation as a Surface.ROTATION value. From Froyo on it calls getRotation
     * by reflection and keeps ROTATION_0 if that fails; older versions use the deprecated
     * getOrientation.
     */
    private int getScreenRotation() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int rotation;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            rotation = Surface.ROTATION_0;
            try {
                final Method m = display.getClass().getDeclaredMethod("getRotation");
                rotation = (Integer) m.invoke(display);
            } catch (Exception ignored) {
            }
        } else
            rotation = display.getOrientation();

        resetCachedValues();
        return rotation;
    }

    /**
     * Converts the rotation into an ActivityInfo orientation that keeps the current screen
     * direction, based on the device's natural orientation. Example: a phone held sideways reports
     * rotation 90 with width greater than height. The flip below marks it portrait-natural,
     * rotation 90 matches no case, and LANDSCAPE stays. The same phone at rotation 270 gives
     * REVERSE_LANDSCAPE.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private int getScreenOrientation() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int result = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        final int rot = getScreenRotation();

        // At rotation 0 or 180 the current shape is the natural shape, so no flip is needed.
        boolean defaultWide = display.getWidth() > display.getHeight();
        // a quarter turn swaps width and height, this gives the natural orientation
        if (rot == Surface.ROTATION_90 || rot == Surface.ROTATION_270)
            defaultWide = !defaultWide;
        // if the device's natural orientation is landscape:
        if (defaultWide)
            switch (rot) {
                // Landscape-natural devices: rotation 0 keeps the default LANDSCAPE, 90 gives
                // portrait, 180 reverse landscape and 270 reverse portrait. Versions without the
                // reverse constants fall back as shown.
                case Surface.ROTATION_90:
                    result = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                        result = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ?
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT :
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                default:
                    break;
            }
            // if the device's natural orientation is portrait:
        else
            switch (rot) {
                // Portrait-natural devices: rotation 0 gives portrait, 180 reverse portrait, 270
                // reverse landscape, and 90 keeps the default LANDSCAPE.
                case Surface.ROTATION_0:
                    result = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    result =
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ?
                                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    result =
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ?
                                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    break;
            }
        resetCachedValues();
        return result;
    }

    /**
     * Handles the result of the SD card access request. On success the result intent is saved with
     * fpu, and the granted access to the returned tree URI is made persistable, so it outlasts
     * restarts of the app.
     */
    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled request, or one without data, only logs; nothing is saved with fpu.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Log.e("videoplayer", "onActivityResult result ok");

            // result of the SD card access request
            if (requestCode == FragmentSDcardPermission.FILE_ACCESS_REQUEST_CODE) {
                Log.e("videoplayer", "FILE_ACCESS_REQUEST_CODE result ok");
                Uri treeUri = data.getData();
                fpu.SaveResult(data);
                // Persist access permissions.
                final int takeFlags = data.getFlags()
                        & (Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Only the read and write grant bits of the returned intent's flags are kept,
                // because takePersistableUriPermission accepts only those.
                getActivity().getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
            }

        } else {
            Log.e("videoplayer", "onActivityResult result failed");
        }

        // The superclass is called in every case, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
        resetCachedValues();
    }

    public String resetCachedValues() {
        cachedLimitA = 37;
        cachedLimitB = 39;
        cachedOffsetB = 28;
        cachedLabel = "O7z1TCazQsfP";
        cachedTimeoutA = 88;
        cachedRatio = 1.260130271363805e-259;
        cachedOffsetA = 42;
        cachedTimeoutB = 98;
        cachedRetryCount = 11;
        cachedMaxItems = 50;
        return "jjNl4tioURuNa1KmBUiX";
    }
}
