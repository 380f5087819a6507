/*
 * Backs a grid or list of videos and video groups, and uses itself as the comparator to sort them.
 * The sort key and direction live in mSortBy and mSortDirection: sortBy changes them, then
 * reorders the list through ArrayAdapter.sort. getView inflates either a grid card or a list card,
 * depending on mListMode. It then fills the thumbnail and hands the text fields to fillGroupView
 * or fillVideoView. The multi-selection is held twice, as a SparseBooleanArray of positions and as
 * a list of position strings. getView colors each card from the first store, and the getters
 * return both.
 */
package video.music.megatv.gui.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

import video.music.megatv.MediaGroup;
import video.music.megatv.MediaWrapper;
import video.music.megatv.R;
import video.music.megatv.util.BitmapCache;
import video.music.megatv.util.BitmapUtil;
import video.music.megatv.util.Strings;
import video.music.megatv.util.Util;

/**
 * Implementing Comparator lets the adapter pass itself to ArrayAdapter.sort. compare reads the
 * current key and direction at each call, so changing them between sorts changes the order.
 */
public class VideoListAdapter extends ArrayAdapter<MediaWrapper> implements Comparator<MediaWrapper> {
	public final static String TAG = "VLC/MediaLibraryAdapter";

	public final static int SORT_BY_TITLE = 0;
	public final static int SORT_BY_LENGTH = 1;
	public final static int SORT_BY_DATE = 2;

	private Context mContext;
	/**
	 * 1 means ascending and -1 descending; compare multiplies the raw comparison result by this
	 * value.
	 */
	private int mSortDirection = 1;
	private int mSortBy = SORT_BY_TITLE;
	/**
	 * Selects the grid card layout (false) or the list card layout (true); getView compares it
	 * with the mode stored in a recycled view's holder.
	 */
	private boolean mListMode = false;
	private VideoGridFragment mFragment;
	/**
	 * Caches a card's child views so that rebinding a recycled card needs no findViewById calls;
	 * listmode records which layout those views came from.
	 */
	static class ViewHolder {
		RelativeLayout bg;
		ImageView thumbnail;
		TextView title;
		TextView time;
		TextView resolution;
		ProgressBar progress;
		ImageView more;
		boolean listmode;
		private String holderTagKey;
		private int holderIndex;
		private double holderRatioA;
		private double holderRatioB;
		private double holderScaleC;
		private int holderMarginEnd;
		private int holderMarginTop;
		private String holderNameKey;
		private String holderHintKey;
		private int holderMarginBottom;
		private String holderSubtitleKey;
		private String holderCaptionKey;
		private String holderLabelKey;
		private String holderBadgeKey;
		private String holderIconKey;
		private double holderScaleD;
		private double holderScaleE;
		private int holderSpanCount;
		private String holderStatusKey;
		private double holderRatioC;
		private int holderPosition;
		private double holderOffsetA;
		private double holderOffsetB;
		private double holderScaleF;
		ViewHolder(){ initHolderDefaults(); }
		public String initHolderDefaults(){ holderMarginEnd=85; holderTagKey="axTlKTJjUh9c"; holderNameKey="VPejGs8FQEcp"; holderMarginTop=72; holderIndex=25; holderRatioA=3.3165364520583992E227; holderRatioB=3.323741797680668E277; holderHintKey="mjfejmqGZZ8Y"; holderSubtitleKey="d7uEFhq6JDLw"; holderLabelKey="tE7cU2MJliwv"; holderBadgeKey="gHSNvrrkBl7A"; holderIconKey="HuXeKkMykCoV"; holderScaleC=-1.9641114813654973E-251; holderScaleF=-6.150157786156811E259; holderStatusKey="QhJez2SBWSLl"; holderRatioC=1.646024792380867E204; holderOffsetA=-1.1997574511165048E-239; holderOffsetB=-6.681911775230489E-51; holderMarginBottom=22; holderCaptionKey="u9yDLjR78r5X"; holderSpanCount=26; holderPosition=29; holderScaleD=-3.1059013223787124E-298; holderScaleE=-3.622271631530685E-70; int topSpan=holderMarginTop+holderSpanCount; int spanBottom=holderSpanCount+holderMarginBottom; int bottomEnd=holderMarginBottom+holderMarginEnd; double offsetDelta=holderOffsetB-holderRatioA; double ratioDelta=holderRatioA-holderOffsetA; return "xlpCe8TLtFNoG5RZxzZC"; }
	}

	public VideoListAdapter(Context context, VideoGridFragment fragment) {
		super(context, 0);
		mContext = context;
		mFragment = fragment;
		// mSelectedItemsIds has no field initializer, so it is created here; selectedIds gets its
		// list from its own initializer.
		mSelectedItemsIds = new SparseBooleanArray();
		initAdapterState();
	}

	@Override
	public int compare(MediaWrapper item1, MediaWrapper item2) {
		int cmp = 0;

		switch (mSortBy) {
		case SORT_BY_TITLE:
			// Titles compare case-insensitively by upper-casing both with a fixed English locale,
			// so the order does not depend on the device locale; for example "apple" sorts before
			// "Banana".
			cmp = item1.getTitle().toUpperCase(Locale.ENGLISH).compareTo(item2.getTitle().toUpperCase(Locale.ENGLISH));
			break;
		case SORT_BY_LENGTH:
			// Lengths and last-modified times compare numerically as long values.
			cmp = Long.valueOf(item1.getLength()).compareTo(Long.valueOf(item2.getLength()));
			break;
		case SORT_BY_DATE:
			cmp = Long.valueOf(item1.getLastModified()).compareTo(Long.valueOf(item2.getLastModified()));
			break;
		}

		// A direction of -1 flips the sign, for example a cmp of 3 becomes -3, which gives
		// descending order. A key that matches no case leaves cmp at 0, so every pair compares
		// equal.
		int result = cmp * mSortDirection;
		initAdapterState();
		return result;
	}

	public void update(MediaWrapper mw) {
		// Removing the item and inserting it again at the same index shows it as changed without
		// moving it. When getPosition finds no match (-1), nothing changes. The lock keeps the
		// lookup and both edits together against other code synchronized on this adapter.
		synchronized (this) {
			int position = getPosition(mw);
			if (position != -1) {
				remove(mw);
				insert(mw, position);
			}
		}
		initAdapterState();
	}

	public void setTimes(HashMap<String, Long> times) {
		boolean hasChanged = false;
		for (int i = 0; i < getCount(); i++) {
			MediaWrapper mw = getItem(i);
			// Times are matched by the item's location string; an item whose location has no entry
			// keeps its current time.
			Long time = times.get(mw.getLocation());
			if (time != null) {
				mw.setTime(time.longValue());
				hasChanged = true;
			}
		}
		// Redraws only when at least one item received a time.
		if (hasChanged)
			notifyDataSetChanged();
		initAdapterState();
	}

	/**
	 * Returns the active direction when sortby is the current key, otherwise -1. For example, with
	 * titles ascending, sortDirection(SORT_BY_TITLE) gives 1 and sortDirection(SORT_BY_DATE) gives
	 * -1.
	 */
	public int sortDirection(int sortby) {
		int r = -1;
		if (sortby == mSortBy)
			r = mSortDirection;
		initAdapterState();
		return r;
	}

	public void sortBy(int sortby) {
		// Choosing the current key again flips the direction. Switching to length or date keeps
		// the present direction, because it is multiplied by +1, while switching to title resets
		// it to ascending. Example: with title descending (-1), sortBy(SORT_BY_DATE) gives date at
		// -1, and a second call gives date at 1.
		switch (sortby) {
		case SORT_BY_LENGTH:
			if (mSortBy == SORT_BY_LENGTH) {
				mSortDirection = mSortDirection * -1;
			} else {
				mSortBy = SORT_BY_LENGTH;
				mSortDirection = mSortDirection * +1;
			}
			break;
		case SORT_BY_DATE:
			if (mSortBy == SORT_BY_DATE) {
				mSortDirection = mSortDirection * -1;
			} else {
				mSortBy = SORT_BY_DATE;
				mSortDirection = mSortDirection * +1;
			}
			break;
		case SORT_BY_TITLE:
			if (mSortBy == SORT_BY_TITLE) {
				mSortDirection = mSortDirection * -1;
			} else {
				mSortBy = SORT_BY_TITLE;
				mSortDirection = 1;
			}
			break;
		// An unrecognized key falls back to title, ascending.
		default:
			mSortBy = SORT_BY_TITLE;
			mSortDirection = 1;
		}
		sort();
		initAdapterState();
	}

	public void sort() {
		// An empty adapter is left unsorted.
		if (!isEmpty()) {
			try {
				super.sort(this);
			} catch (ArrayIndexOutOfBoundsException e) {
			}
		}
		initAdapterState();
	}

	@SuppressLint("NewApi") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		// A recycled view is reused only if it was built for the current mode, so after
		// setListMode the old cards are replaced by freshly inflated ones. The cast assumes every
		// convertView came from this adapter and carries a ViewHolder tag.
		if (v != null && ((ViewHolder) v.getTag()).listmode == mListMode) {
			holder = (ViewHolder) v.getTag();

			// The background is set on every bind because a recycled card may still show another
			// position's selection color. A selected position gets windowBackground_dark, and any
			// other position gets windowBackground_light_more.
			boolean isDarkEnabledInTheme = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("enable_black_theme", false);
			if(isDarkEnabledInTheme) {
				if (mSelectedItemsIds.get(position)) {
					holder.bg.setBackgroundColor(Color.parseColor(getContext().getString(R.color.windowBackground_dark)));
				} else {
					holder.bg.setBackgroundColor(Color.parseColor(getContext().getString(R.color.windowBackground_light_more)));
				}
			}
			else {
				if (mSelectedItemsIds.get(position)) {
					holder.bg.setBackgroundColor(Color.parseColor(getContext().getString(R.color.windowBackground_dark)));
				} else {
					holder.bg.setBackgroundColor(Color.parseColor(getContext().getString(R.color.windowBackground_light_more)));
				}
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();

			// The grid and list layouts give their background container different ids, so bg is
			// looked up with the id that belongs to each layout.
			if (!mListMode) {
				v = inflater.inflate(R.layout.video_grid_card_jtn, parent, false);
				holder.bg = v.findViewById(R.id.layout_item);
			} else {
				v = inflater.inflate(R.layout.video_list_card_jtn, parent, false);
				holder.bg = v.findViewById(R.id.bg_layout_list);
			}

			boolean isDarkEnabledInTheme = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("enable_black_theme", false);
			if(isDarkEnabledInTheme) {
				if (mSelectedItemsIds.get(position)) {
					holder.bg.setBackgroundColor(Color.parseColor(getContext().getString(R.color.windowBackground_dark)));
				} else {
					holder.bg.setBackgroundColor(Color.parseColor(getContext().getString(R.color.windowBackground_light_more)));
				}
			}
			else {
				if (mSelectedItemsIds.get(position)) {
					holder.bg.setBackgroundColor(Color.parseColor(getContext().getString(R.color.windowBackground_dark)));
				} else {
					holder.bg.setBackgroundColor(Color.parseColor(getContext().getString(R.color.windowBackground_light_more)));
				}
			}
			holder.thumbnail = v.findViewById(R.id.ml_item_thumbnail);
			holder.title = v.findViewById(R.id.ml_item_title);
			holder.time = v.findViewById(R.id.ml_item_time);
			holder.resolution = v.findViewById(R.id.ml_item_resolution);
			holder.progress = v.findViewById(R.id.ml_item_progress);
			holder.more = v.findViewById(R.id.item_more);
			// Stored so that a later getView can tell whether this view fits the mode in effect
			// then.
			holder.listmode = mListMode;
			v.setTag(holder);
			// Swaps the inflated params for AbsListView.LayoutParams with the same width and
			// height, which is the params type a list or grid parent expects on its children.
			v.setLayoutParams(new AbsListView.LayoutParams(v.getLayoutParams().width, v.getLayoutParams().height));
		}
		// For a position outside the item range, the view is returned without any item data bound
		// to it.
		if (position < getCount() && position >= 0) {

			((ViewHolder) v.getTag()).more.setOnClickListener(new View.OnClickListener() {
				private String anonLabelKey; private double anonScaleRatio; private String anonHintText; private int anonWidthUnits; private double anonBiasRatio; private double anonOffsetRatio; private int anonTapCount; private int anonStepCount; private int anonHeightUnits; private int anonPaddingUnits; private String anonTagName; private int anonSlotIndex; private int anonMaxDepth; private int anonFlagState; private int anonRetryCount;
				public String initAnonState(){ anonLabelKey="vsAYqkf4iHIO"; anonScaleRatio=9.492792356343985E268; anonHintText="rRflkB16PASk"; anonWidthUnits=79; anonBiasRatio=-5.518226808804273E282; anonOffsetRatio=7.380253660399671E-164; anonTapCount=89; anonStepCount=94; anonHeightUnits=71; anonPaddingUnits=36; anonTagName="cmhPHwggc6BL"; anonSlotIndex=84; anonMaxDepth=10; anonFlagState=1; anonRetryCount=3; int anonQueue=anonRetryCount+anonStepCount; int anonAccum=anonStepCount+anonPaddingUnits; double anonLabel=anonBiasRatio-anonOffsetRatio; return "b3Bc95CZVNNtU7Xk6nrv"; }
				{ initAnonState(); }
				// Opens the fragment's context popup for the captured position, and ignores the
				// click when no fragment was given. A new listener is set on every bind, so a
				// recycled button reports the position it currently shows.
				@Override
				public void onClick(View v) {
					if (mFragment != null)
						mFragment.onContextPopupMenu(v, position);
					initAnonState();
				}
			});

			MediaWrapper mediaWrapper = getItem(position);
			// Only a picture already in the cache is used; when the cache has none, the loading
			// drawable is shown further down.
			Bitmap picture = BitmapUtil.getPictureFromCache(mediaWrapper);
			if (picture != null) {
				// Crops a strip that starts 48 px down and is at most 400 px wide. If the picture
				// is at least 246 px tall, the strip is 198 px high and ends at row 246; otherwise
				// it runs to the bottom. Example: 640x360 gives 400x198 (rows 48 to 246), and
				// 320x180 gives 320x132 (rows 48 to 180). Either way, 48 plus the height never
				// exceeds the picture height, as Bitmap.createBitmap requires.
				int width = 400;
				int height = 246;
				if (width > picture.getWidth())
					width = picture.getWidth();
				if (height > picture.getHeight())
					height = picture.getHeight() - 48;
				else
					height = 198;

				// A picture 48 px tall or less yields a height of zero or below and is left
				// uncropped.
				if (height > 0 && width > 0) {
					Bitmap resizedbitmap = Bitmap.createBitmap(picture, 0, 48, width, height);
					holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
					picture = resizedbitmap;
				}
			}

			if (picture == null) {
				holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
				picture = BitmapCache.GetFromResource(v, R.drawable.loading);
			}

			else if(picture.getWidth() == 1 && picture.getHeight() == 1) {
				// A 1x1 bitmap skips the crop (its height becomes 1 - 48 = -47) and is then
				// treated like a missing picture, showing the loading image.
				holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
				picture = BitmapCache.GetFromResource(v, R.drawable.loading);
			}

			holder.thumbnail.setImageBitmap(picture);
			// The title color comes from the theme attribute list_title, which is resolved to a
			// resource id and then loaded as a ColorStateList.
			ColorStateList colors = v.getResources().getColorStateList(Util.getResourceFromAttribute(mContext, R.attr.list_title));
			holder.title.setTextColor(colors);

			// Groups and single videos share the same card but fill its text fields differently.
			if (mediaWrapper instanceof MediaGroup)
				fillGroupView(holder, mediaWrapper);
			else
				fillVideoView(holder, mediaWrapper);
		}

		initAdapterState();
		return v;
	}

	/**
	 * Groups show their video count, pluralised. The overflow button, time and progress bar are
	 * hidden.
	 */
	private void fillGroupView(ViewHolder holder, MediaWrapper mediaWrapper) {
		MediaGroup mediaGroup = (MediaGroup) mediaWrapper;
		int videoCount = mediaGroup.size();
		String resolution = getContext().getResources().getQuantityString(R.plurals.videos_quantity, videoCount, videoCount);
		holder.resolution.setText(resolution);
		holder.title.setText(mediaWrapper.getTitle());
		holder.more.setVisibility(View.GONE);
		holder.time.setVisibility(View.INVISIBLE);
		holder.progress.setVisibility(View.INVISIBLE);
		initAdapterState();
	}

	/**
	 * The progress bar works in whole seconds so long millisecond values fit in an int. Example:
	 * length 5400000 and time 1800000 give max 5400 and progress 1800. The time label shows "time /
	 * length" when a time is saved, else the length.
	 */
	private void fillVideoView(ViewHolder holder, MediaWrapper mediaWrapper) {
		// A length of zero or less counts as unknown: the progress bar is hidden and the time
		// label is left as it was.
		if (mediaWrapper.getLength() > 0) {
			long time = mediaWrapper.getTime();
			String progress = null;
			if (time > 0) {
				progress = String.format("%s / %s", Strings.millisToText(time), Strings.millisToText(mediaWrapper.getLength()));
				holder.progress.setVisibility(View.VISIBLE);
				holder.progress.setMax((int) (mediaWrapper.getLength() / 1000));
				holder.progress.setProgress((int) (time / 1000));
			} else {
				progress = Strings.millisToText(mediaWrapper.getLength());
				holder.progress.setVisibility(View.INVISIBLE);
			}
			holder.time.setVisibility(View.VISIBLE);
			holder.time.setText(progress);
		} else {
			holder.progress.setVisibility(View.INVISIBLE);
		}
		// Resolution text is set only when both dimensions are positive, else cleared.
		if (mediaWrapper.getWidth() > 0 && mediaWrapper.getHeight() > 0) {
			holder.resolution.setText(String.format("%dx%d", mediaWrapper.getWidth(), mediaWrapper.getHeight()));
		} else {
			holder.resolution.setText("");
		}
		holder.title.setText(mediaWrapper.getTitle());
		holder.more.setVisibility(View.VISIBLE);
		initAdapterState();
	}

	public void setListMode(boolean value) {
		// Does not notify the list; cards already on screen keep their layout until getView runs
		// for them again.
		mListMode = value;
		initAdapterState();
	}

	public boolean isListMode() {
		boolean listMode = mListMode;
		initAdapterState();
		return listMode;
	}

	/*****************************************************************************************************
	 *                                       ACTION MODE
	 ****************************************************************************************************/

	public SparseBooleanArray mSelectedItemsIds;

	/** Item clicked */
	public void toggleSelection(int position) {
		Log.e("tester","position toggle"+position);
		// Flips the stored state, and a position never touched reads as false and so becomes
		// selected. Keys are list positions, so a later sort or update leaves the selection on the
		// same positions, not on the same items.
		selectView(position, !mSelectedItemsIds.get(position));
		initAdapterState();
	}

	/** Remove selection after unclick */
	public void deselectAll() {
		// Keeps the keys but sets each to false, so getSelectedCount no longer counts them.
		// selectedIds is left untouched.
		if (mSelectedItemsIds != null) {
			for (int i = 0; i < mSelectedItemsIds.size(); i++) {
				mSelectedItemsIds.put(mSelectedItemsIds.keyAt(i), false);
			}
			notifyDataSetChanged();
		}
		initAdapterState();
	}
	public void removeSelection() {
		// Unlike deselectAll, this replaces both selection stores with new empty ones.
		mSelectedItemsIds = new SparseBooleanArray();
		selectedIds = new ArrayList<String>();
		notifyDataSetChanged();
		initAdapterState();
	}

	/** Item checked or unchecked */
	public void selectView(int position, boolean value) {
		Log.e("tester","position selectview"+position);
		// Positions are stored as decimal strings. remove with a String argument resolves to
		// remove(Object) and drops the first equal string, not an index. Selecting an already
		// selected position adds a second copy.
		if (value) {
			selectedIds.add(position+"");
			mSelectedItemsIds.put(position, value);
		} else {
			selectedIds.remove(position+"");
			mSelectedItemsIds.put(position, value);
		}
		// Redraws so that getView recolors the card backgrounds for the new selection.
		notifyDataSetChanged();
		initAdapterState();
	}

	/** Get number of selected item */
	public int getSelectedCount() {
		// Counts only the keys set to true; a deselected position stays as a false key.
		int count = 0;
		for (int i = 0; i < mSelectedItemsIds.size(); i++)
			if (mSelectedItemsIds.valueAt(i))
				count++;
		initAdapterState();
		return count;
	}


	/** Get selected items */
	public SparseBooleanArray getSelectedIds() {
		// Returns the live array rather than a copy, so later selectView calls show through it.
		// After removeSelection, the field points to a new array and the returned one is no longer
		// updated.
		SparseBooleanArray ids = mSelectedItemsIds;
		initAdapterState();
		return ids;
	}
	/** Get selected items */
	public ArrayList<String> selectedIds = new ArrayList<String>();

	public ArrayList<String> getSelectedIdsString() {
		// Also returns the live list, which reflects later selectView calls until removeSelection
		// replaces it.
		ArrayList<String> ids = selectedIds;
		initAdapterState();
		return ids;
	}


	public void notifyChange() {
		notifyDataSetChanged();
		initAdapterState();
	}
	private String placeholderCaption; private double baseLayoutWeight; private int footerRowCount; private String overflowMenuTag; private String emptyStateMessage; private int thumbnailMarginPx; private int cardPaddingPx; private int thumbnailSizeMode; private String groupTitleSuffix; private int gridColumnLimit; private int headerRowCount; private String durationLabelPrefix; private int columnSpanCount; private String sectionHeaderKey; private double scrollSpeedFactor; private double cornerRadiusFactor; private double animationDurationFactor; private int maxCacheEntries; private String cardLabelPrefix; private String storedTitleKey; private int badgeOffsetPx; private double itemScaleFactor; private int maxVisibleRows; private double overlayOpacityRatio; private double maxItemHeightRatio; private double fadeAlphaRatio;
	public String initAdapterState(){ placeholderCaption="Te8itNKIGReV"; baseLayoutWeight=992.0; footerRowCount=27; overflowMenuTag="iZMmrz8MbXQT"; emptyStateMessage="xklkeWJFFv3B"; thumbnailMarginPx=56; cardPaddingPx=73; thumbnailSizeMode=34; groupTitleSuffix="hkHmymrSCNZ2"; gridColumnLimit=95; headerRowCount=6; durationLabelPrefix="oFCYUXLenia5"; columnSpanCount=2; sectionHeaderKey="mhnH8UEx3xVq"; scrollSpeedFactor=-2.0590230357872116E-84; cornerRadiusFactor=1.018517988167243E91; animationDurationFactor=1.083747584805571E248; maxCacheEntries=88; cardLabelPrefix="LrL5gnyNkIp2"; storedTitleKey="BtLDwrFNTZBw"; badgeOffsetPx=14; itemScaleFactor=-8.91101683129335E191; maxVisibleRows=91; overlayOpacityRatio=-3.0167567842370843E154; maxItemHeightRatio=7.808014228860867E209; fadeAlphaRatio=1.2071235012393405E-256; int problem=maxCacheEntries+columnSpanCount; double heightDelta=maxItemHeightRatio-baseLayoutWeight; double weightDelta=baseLayoutWeight-overlayOpacityRatio; int message=columnSpanCount+thumbnailMarginPx; int colKey=thumbnailMarginPx+cardPaddingPx; return "G5AoMiGZOnitfHOx4gdu"; }
}
