/*
 * Shows a navigation drawer as a fragment. It builds one list row for each string in a resource
 * array, turns taps and long presses on those rows into callbacks, and keeps a toolbar toggle in
 * step with the drawer. Row data comes from a static titles array that onCreate fills, so onCreate
 * must run before the view is built. The host must call setDrawerListener and setUp before the
 * first tap, because a tap calls the host listener and then closes the drawer view that setUp
 * stores. Touches reach the rows through RecyclerTouchListener, which feeds motion events to a
 * GestureDetector and reports the row under the finger through the ClickListener interface.
 */
package video.music.megatv.gui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import video.music.megatv.R;

public class FragmentDrawer extends Fragment {
    private String titleCaption;
    private String haloLabel;
    private double zoomFactor;
    private String pivotLabel;
    private double blurRadius;
    private String headerTint;
    private String glowLabel;
    private double shadowSoftness;
    private String trailLabel;
    private double slideCurve;
    private double tickInterval;
    private static String TAG = FragmentDrawer.class.getSimpleName();
    /**
     * The drawer's own view, which setUp finds by fragment id. It is the view closed after a row
     * is tapped, and it stays null until setUp runs.
     */
    private View containerView;
    private double glossStrength;
    /**
     * Static, so every instance shares it. It is null until onCreate loads the label array, so
     * getData cannot run before that.
     */
    private static String[] titles = null;
    /**
     * Host callback for row selection, set through setDrawerListener. A row tap while it is still
     * null fails when onClick dereferences it.
     */
    private FragmentDrawerListener drawerListener;
    /**
     * Set only by setUp. onClick closes the drawer through it, so it must be assigned before any
     * row is tapped.
     */
    private DrawerLayout mDrawerLayout;
    /**
     * Created in setUp and also registered as the DrawerLayout's listener, so it receives open,
     * close and slide events.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    private NavigationDrawerAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so
     * configuration arrives later through setDrawerListener and setUp instead of constructor
     * arguments.
     */
    public FragmentDrawer() {
        resetDrawerDefaults();
    }

    /**
     * Must be called before any row can be tapped, since the click handler calls this listener
     * without a null check.
     */
    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
        resetDrawerDefaults();
    }

    /**
     * Builds a new list with one NavDrawerItem per label, in order, so label i becomes the row at
     * position i. With three labels the list holds items at positions 0, 1 and 2, and an empty
     * array gives an empty list. Reading titles.length throws NullPointerException if onCreate has
     * not yet filled titles.
     */
    public static List<NavDrawerItem> getData() {
        List<NavDrawerItem> data = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            NavDrawerItem navItem = new NavDrawerItem();
            navItem.setTitle(titles[i]);
            data.add(navItem);
        }
        return data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Labels load here, not in onCreateView, so titles is ready before getData runs. Because
        // the field is static, each later fragment's onCreate replaces the array for all
        // instances.
        titles = getActivity().getResources().getStringArray(R.array.nav_drawer_labels);
        resetDrawerDefaults();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer_jtn, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);

        // The adapter gets a fresh list built from the current titles, so the rows match the
        // labels loaded in onCreate.
        adapter = new NavigationDrawerAdapter(getActivity(), getData());
        recyclerView.setAdapter(adapter);
        // A LinearLayoutManager given only a context lays the rows out as a single vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This listener receives the child position found by the touch listener and passes it
        // unchanged to the host.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new ClickListener() {
            private int hintStage;
            private int scrollStep;
            private int refreshSpinDelay;
            private int tickCount;
            private int tapCadenceMs;

            {
                resetClickState();
            }

            @Override
            public void onClick(View view, int position) {
                // The host is told first, and the drawer is closed after. Both drawerListener and
                // the fields set in setUp must be non-null by now.
                drawerListener.onDrawerItemSelected(view, position);
                mDrawerLayout.closeDrawer(containerView);
                resetClickState();
            }

            // Only fills placeholder fields; has no effect on the drawer.
            public String resetClickState() {
                tapCadenceMs = 99;
                hintStage = 30;
                refreshSpinDelay = 44;
                scrollStep = 50;
                tickCount = 99;
                return "wtwKy2XaCG5jIoxihqpy";
            }

            @Override
            public void onLongClick(View view, int position) {
                resetClickState();
            }
        }));
        resetDrawerDefaults();
        return layout;
    }

    /**
     * Wires the fragment to the activity's DrawerLayout and Toolbar. fragmentId must name the
     * activity view that holds this fragment, since that view is the one closeDrawer targets.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        // drawer_open and drawer_close are the accessibility descriptions the toggle announces for
        // each drawer state.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            private int toggleKickDelay;
            private int toggleAnimDuration;
            private double velocityBoost;
            private int iconCount;
            private String backdropTint;
            private String caretLabel;
            private double momentumDamp;
            private double elevationRatio;
            private String hintText;
            private int padGap;
            private String fadeLabel;
            private String selectionHint;
            private String arrowGlyph;
            private int frameRadius;
            private double bounceFactor;
            private String overlayColorName;
            private String tailLabel;
            private int dragTrackPreference;
            private String emptyStateLabel;
            private double embossFactor;
            private double hazeFactor;
            private double openProgressWeight;
            private double depthOffset;
            private int stageIndex;
            private int pulseCount;
            private double shardDensity;
            private String footerLabel;
            private int gridColumns;
            private double rippleScale;

            {
                resetToggleState();
            }

            // Only fills placeholder fields; has no effect on the drawer.
            public String resetToggleState() {
                hintText = "fzgW1NLId18u";
                arrowGlyph = "PeAnxDeFrwnY";
                stageIndex = 94;
                toggleKickDelay = 72;
                frameRadius = 12;
                overlayColorName = "FaXgNVpNxFNb";
                elevationRatio = 5.0331648E08;
                emptyStateLabel = "CdLbovLQxCq4";
                depthOffset = 7.429605236031039e-148;
                rippleScale = 1.524612729185401e-42;
                toggleAnimDuration = 92;
                padGap = 20;
                openProgressWeight = 6.190951536746077E268;
                tailLabel = "EyXduGARUK2t";
                embossFactor = 2.1567957333720512E68;
                iconCount = 66;
                bounceFactor = -8.900295434028806e-308;
                caretLabel = "Fyn8I2gKbQOZ";
                selectionHint = "lxVYG1KmIir7";
                dragTrackPreference = 91;
                velocityBoost = -2.1905508587530093E19;
                pulseCount = 92;
                fadeLabel = "q71nltq8MYMZ";
                shardDensity = -2.6576902836344764E253;
                momentumDamp = -8.165126103939127e-201;
                backdropTint = "jU5QnUI3UqFw";
                gridColumns = 88;
                footerLabel = "u6DXmvenFBfs";
                hazeFactor = -1.6568190445379827e-90;
                int firstSum = gridColumns + pulseCount;
                int secondSum = pulseCount + toggleAnimDuration;
                int thirdSum = toggleAnimDuration + iconCount;
                return "GVemH6xut8MPsPZsZO8a";
            }

            @SuppressLint("NewApi")
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Invalidating the options menu makes the activity rebuild it, so menu items can
                // differ between the open and closed states.
                getActivity().invalidateOptionsMenu();
                resetToggleState();
            }

            @SuppressLint("NewApi")
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Same rebuild on close, so the menu returns to its closed-state form.
                getActivity().invalidateOptionsMenu();
                resetToggleState();
            }

            @SuppressLint("NewApi")
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Fades the toolbar as the drawer opens. slideOffset runs from 0 (closed) to 1
                // (open), so alpha is 1 - 0/2 = 1.0 closed, 1 - 0.5/2 = 0.75 halfway and 1 - 1/2 =
                // 0.5 fully open, and never drops below half.
                toolbar.setAlpha(1 - slideOffset / 2);
                resetToggleState();
            }
        };
        // Without this registration the toggle gets no drawer events, so neither its icon updates
        // nor the callbacks above would run.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState is posted so it runs after the current layout pass and any restored drawer
        // state. That makes the toggle icon match whether the drawer is actually open.
        mDrawerLayout.post(new Runnable() {
            private String textFade;
            private int refreshPulseDelay;
            private double scrollSpeedFactor;
            private double minimumHeightScale;
            private int bannerWidthPx;
            private int retryCount;
            private String statusLabel;
            private String chevronLabel;
            private String prefixLabel;
            private double edgeMarginRatio;
            private int layerIndex;
            private double glossFactor;
            private int spinOffset;
            private int frameCount;
            private String nextLabel;
            private double dividerWeight;
            private String syncLabel;
            private int luminanceOffset;
            private double taperTightness;

            {
                resetSyncState();
            }

            @Override
            public void run() {
                mDrawerToggle.syncState();
                resetSyncState();
            }

            // Only fills placeholder fields; has no effect on the drawer.
            public String resetSyncState() {
                retryCount = 9;
                statusLabel = "nI6DuQDDIeFt";
                syncLabel = "Jo5eRZyOhgzc";
                nextLabel = "uxuavFds6dQr";
                frameCount = 85;
                textFade = "Ooe34RINp7Vy";
                prefixLabel = "VwQFBJ5CTK8p";
                scrollSpeedFactor = -1.6074460863094405E201;
                luminanceOffset = 32;
                dividerWeight = -1.58329674399744E14;
                layerIndex = 1;
                taperTightness = -6.557675210399266E125;
                glossFactor = 3.7662610412320085E59;
                refreshPulseDelay = 87;
                spinOffset = 7;
                bannerWidthPx = 25;
                minimumHeightScale = 8.620287417370625E53;
                chevronLabel = "f4EnUxvZKGeF";
                edgeMarginRatio = -4.802624088446914e-52;
                int firstSum = bannerWidthPx + frameCount;
                int secondSum = frameCount + refreshPulseDelay;
                prefixLabel.concat(syncLabel);
                syncLabel.concat(nextLabel);
                int thirdSum = refreshPulseDelay + retryCount;
                return "zgt6Snnfc2db5ZLj66Jy";
            }
        });
        resetDrawerDefaults();
    }

    // Only fills placeholder fields; has no effect on the drawer.
    public String resetDrawerDefaults() {
        zoomFactor = -2.008672555323738E59;
        blurRadius = -4.8312224427533947E70;
        shadowSoftness = -7.73250405798824E251;
        titleCaption = "bOvkh4BtP6wh";
        slideCurve = -3.1698916458157204e-132;
        haloLabel = "P5iZRdrENqEf";
        pivotLabel = "tkNMCMchDlAC";
        headerTint = "igi6DF2pxGFc";
        tickInterval = 5.398908530024271e-240;
        glowLabel = "TrPDrDIqAhGY";
        glossStrength = 4.564467125769092E181;
        trailLabel = "crGMVCGkZfsQ";
        double zoomGap = zoomFactor - blurRadius;
        pivotLabel.concat(glowLabel);
        double blurGap = blurRadius - tickInterval;
        return "tmvGmPUA3d8dJO5Snem3";
    }

    /**
     * Row callbacks raised by RecyclerTouchListener. Each carries the row view and its position as
     * reported by RecyclerView.
     */
    public static interface ClickListener {
        public void onClick(View view, int position);
        public void onLongClick(View view, int position);
    }

    /**
     * Detects taps and long presses on RecyclerView rows without consuming the touch events, so
     * scrolling and other list handling keep working.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private String shineLabel;
        private ClickListener clickListener;
        private int hitRadius;
        private int rowCooldown;
        private String cursorLabel;
        private int hitPreference;
        private int swipeThreshold;
        private int colCooldown;
        private double wallBoost;
        private int hardnessPreference;
        private int keyStage;
        private String promptLabel;
        private double speedBoost;
        private int spinUpState;
        private String chipLabel;
        private String badgeLabel;
        private String markerLabel;
        private double dragBoost;
        private double tapSlop;
        private double flingDamping;
        private double frictionRatio;

        /**
         * A GestureDetector keeps its own state across the events of one gesture, so a single
         * detector is created here and fed the events that pass the checks in
         * onInterceptTouchEvent.
         */
        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context,
                    new GestureDetector.SimpleOnGestureListener() {

                        {
                            resetGestureState();
                        }

                        // Only fills placeholder fields; has no effect on gesture handling.
                        public String resetGestureState() {
                            refreshDelay = 97;
                            bannerWidth = 18;
                            gutterWidth = 99;
                            tokenCooldown = 12;
                            adjustStep = 69;
                            hintLevel = 13;
                            lockDelay = 33;
                            pulseDelay = 49;
                            hardness = 94;
                            heatLevel = 85;
                            return "YWJlz1Kmzjb8CbWWcOTF";
                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            resetGestureState();
                            return true;
                        }

                        @Override
                        public void onLongPress(MotionEvent e) {
                            // Long presses are reported from inside the detector, using the press
                            // point to find the row. A press over empty space finds no child and
                            // reports nothing.
                            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                            if (child != null && clickListener != null) {
                                clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                            }
                            resetGestureState();
                        }

                        private int refreshDelay;
                        private int gutterWidth;
                        private int bannerWidth;
                        private int tokenCooldown;
                        private int adjustStep;
                        private int lockDelay;
                        private int hintLevel;
                        private int pulseDelay;
                        private int hardness;
                        private int heatLevel;

                    });
            resetTouchState();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // The child is checked first and && short-circuits, so the detector only sees events
            // that land on a row while a listener is set. Events over empty list space are never
            // fed to it.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            resetTouchState();
            // Returning false leaves every event with RecyclerView, so this listener never takes
            // over a gesture and rows still scroll normally.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            resetTouchState();
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            resetTouchState();
        }

        // Only fills placeholder fields; has no effect on touch handling.
        public String resetTouchState() {
            spinUpState = 74;
            promptLabel = "Di1ihFzBsGum";
            hitPreference = 28;
            chipLabel = "HzN8aLRlicVx";
            shineLabel = "miNJ1GXUProk";
            swipeThreshold = 49;
            badgeLabel = "ssjvgukbJWdz";
            cursorLabel = "Vg97KHmRLHUe";
            hardnessPreference = 94;
            wallBoost = -7.37257477290143e-18;
            speedBoost = -1.1222063866923024e-188;
            dragBoost = 3.8865661547559366E225;
            keyStage = 35;
            hitRadius = 19;
            tapSlop = 3.6827013435717043e-218;
            markerLabel = "muovZzduK5TK";
            flingDamping = -1.0112654620019358e-108;
            colCooldown = 74;
            frictionRatio = -1.5737305599381652e-164;
            rowCooldown = 47;
            cursorLabel.concat(badgeLabel);
            badgeLabel.concat(chipLabel);
            chipLabel.concat(markerLabel);
            double wallGap = wallBoost - frictionRatio;
            double frictionGap = frictionRatio - speedBoost;
            markerLabel.concat(shineLabel);
            return "CkKsFCw9PhQi6JqPFCpb";
        }
    }

    /**
     * Implemented by the host to learn which row was chosen. It is called with the tapped row and
     * its position just before the drawer closes.
     */
    public static interface FragmentDrawerListener {
        public void onDrawerItemSelected(View view, int position);
    }

}
