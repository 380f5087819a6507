/*
 * Exercises deleting videos from MainActivity's grid under Robolectric, with three videos in two
 * folders created before the activity starts. Single deletes go through a card's popup menu and
 * multi-selects through the grid's choice action mode. Each delete is confirmed or cancelled in an
 * AlertDialog through answer(). When a file can't be removed directly, the app is expected to show
 * a dialog asking for SD-card access, request a document tree, and then delete through a
 * DocumentsProvider. StorageProvider plays that provider, and its static sRefuse flag lets a test
 * make it fail.
 */
package video.music.megatv.gui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;
import android.view.ActionMode;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.cyrimex.fileaccesstone.FilePermissonUtil;
import com.cyrimex.fileaccesstone.FragmentSDcardPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import video.music.megatv.MediaLibrary;
import video.music.megatv.R;
import video.music.megatv.TestSupport;
import video.music.megatv.audio.AudioServiceController;
import video.music.megatv.gui.MainActivity;
import video.music.megatv.util.VLCInstance;

/** Deleting from the grid, and the SD-card access that a file which can't be deleted asks for. */
@RunWith(RobolectricTestRunner.class)
public class DeleteTest {
    /**
     * Authority shared by the granted tree URI and StorageProvider's registration, so deletes
     * through the tree reach that provider.
     */
    private static final String AUTHORITY = "com.android.externalstorage.documents";

    private MainActivity mActivity;
    private File mBeach;
    private File mHotel;
    private File mLive;

    /** The storage's documents: deletes what it is asked to, while it may. */
    public static class StorageProvider extends DocumentsProvider {
        /**
         * Static, so a test can flip it while the provider instance lives elsewhere. The test that
         * sets it sets it back to false before it ends.
         */
        static boolean sRefuse;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public boolean isChildDocument(String parentDocumentId, String documentId) {
            // A prefix test on document IDs, so the tree rooted at "primary:" contains every
            // document under it.
            return documentId.startsWith(parentDocumentId);
        }

        @Override
        public void deleteDocument(String documentId) {
            if (sRefuse)
                throw new SecurityException("refused");
            // The part after the first colon is resolved under external storage, so an ID such as
            // "primary:Holiday/beach.mp4" maps to Holiday/beach.mp4 there.
            delete(new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1)));
        }

        /**
         * Depth first: children are deleted before the folder, because File.delete fails on a
         * non-empty directory. This is what removes the folder left by makeUndeletable.
         */
        private static void delete(File file) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children)
                    delete(child);
            }
            file.delete();
        }

        @Override
        public Cursor queryRoots(String[] projection) {
            return null;
        }

        @Override
        public Cursor queryDocument(String documentId, String[] projection) {
            return null;
        }

        @Override
        public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
            return null;
        }

        @Override
        public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) {
            return null;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Two videos share the Holiday folder and one is in Concerts.
        mBeach = TestSupport.putVideo("Holiday/beach.mp4", 120000, 1280, 720, null);
        mHotel = TestSupport.putVideo("Holiday/hotel.mp4", 60000, 640, 360, null);
        mLive = TestSupport.putVideo("Concerts/live.mp4", 3600000, 1920, 1080, null);
        mActivity = TestSupport.startMain().get();
    }

    private GridView grid() {
        return (GridView) mActivity.findViewById(android.R.id.list);
    }

    private List<String> titles() {
        return TestSupport.titles(grid());
    }

    private void deleteFromCardMenu(String title) {
        // Builds the card view at the title's position and clicks its more button to show the
        // popup. The delete item is then fired through the shadow's listener.
        grid().getAdapter().getView(titles().indexOf(title), null, grid()).findViewById(R.id.item_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.video_list_delete));
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        TestSupport.waitFor(() -> true);
    }

    private void openFolder(String title) {
        // Clicking a folder's position opens it, so titles() then lists that folder's videos.
        grid().performItemClick(null, titles().indexOf(title), 0);
        TestSupport.waitFor(() -> true);
    }

    /** A location whose file can't be deleted: a folder with something in it. */
    private static void makeUndeletable(File file) throws Exception {
        // Replacing the file with a non-empty folder of the same name makes a plain delete fail,
        // while StorageProvider's recursive delete can still remove it.
        file.delete();
        file.mkdir();
        new FileOutputStream(new File(file, "part")).close();
    }

    @Test
    public void cardMenuDeleteRemovesFileAndCardAfterOkAndCancelKeepsBoth() {
        openFolder("Holiday");
        deleteFromCardMenu("beach.mp4");
        // Cancel keeps both the file and its card.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(mBeach.exists());
        assertEquals(List.of("beach.mp4", "hotel.mp4"), titles());

        // A file that plays stops playing when it goes.
        AudioServiceController.getInstance().load(Uri.fromFile(mBeach).toString(), true);
        // Confirming removes the file, its card and its library entry, leaving two media items,
        // and the engine no longer holds the MRL that was loaded.
        deleteFromCardMenu("beach.mp4");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(mBeach.exists());
        assertEquals(List.of("hotel.mp4"), titles());
        assertEquals(2, MediaLibrary.getInstance().getMediaItems().size());
        assertNull(VLCInstance.get().getMrl());
    }

    @Test
    public void searchNoLongerSuggestsADeletedVideo() {
        openFolder("Holiday");
        deleteFromCardMenu("beach.mp4");
        answer(DialogInterface.BUTTON_POSITIVE);
        // The search box is the action view of the toolbar's search item.
        SearchView search = (SearchView) ((Toolbar) mActivity.findViewById(R.id.main_toolbar)).getMenu().findItem(R.id.ml_menu_search).getActionView();
        search.setQuery("h", false);
        // The box shows its suggestions as it does once it has the window's focus.
        ((AutoCompleteTextView) search.findViewById(mActivity.getResources().getIdentifier("search_src_text", "id", "android"))).showDropDown();
        // Only one suggestion is left for "h", hotel.mp4; beach.mp4 would match too but has been
        // deleted.
        assertEquals(1, search.getSuggestionsAdapter().getCount());
        assertEquals("hotel.mp4", ((TextView) search.getSuggestionsAdapter().getView(0, null, search).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void multiSelectDeletesWholeFoldersAtTheTopAndOnlyCheckedVideosInside() {
        // Checking Holiday at the top level selects the whole folder.
        grid().setItemChecked(titles().indexOf("Holiday"), true);
        // The choice action mode is a field of the grid with no public getter, so it is read by
        // reflection to reach its delete item.
        ActionMode mode = ReflectionHelpers.getField(grid(), "mChoiceActionMode");
        mode.getMenu().performIdentifierAction(R.id.delete, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(mBeach.exists());
        assertFalse(mHotel.exists());
        assertEquals(List.of("live.mp4"), titles());
        // Both Holiday files are gone; live.mp4 is the one library item left.
        assertEquals(1, MediaLibrary.getInstance().getMediaItems().size());
    }

    @Test
    public void insideAFolderOnlyTheCheckedVideosGo() {
        openFolder("Holiday");
        grid().setItemChecked(titles().indexOf("hotel.mp4"), true);
        grid().setItemChecked(titles().indexOf("beach.mp4"), true);
        // Checking and then unchecking beach.mp4 must leave it out, so only hotel.mp4 counts as
        // selected.
        grid().setItemChecked(titles().indexOf("beach.mp4"), false);
        assertEquals(1, ((VideoListAdapter) grid().getAdapter()).getSelectedCount());
        ActionMode mode = ReflectionHelpers.getField(grid(), "mChoiceActionMode");
        mode.getMenu().performIdentifierAction(R.id.delete, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(mHotel.exists());
        assertTrue(mBeach.exists());
        assertTrue(mLive.exists());
        assertEquals(List.of("beach.mp4"), titles());
    }

    @Test
    public void aFileThatCantBeDeletedAsksForTheCardAndDeletesThroughTheGrantedTree() throws Exception {
        openFolder("Holiday");
        // This is done after the folder is open, so the card is still listed while its file can no
        // longer be deleted directly.
        makeUndeletable(mBeach);
        deleteFromCardMenu("beach.mp4");
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming the delete of a file that can't be removed shows the access dialog instead of
        // deleting.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Cancel closes the dialog without requesting a tree, and both cards stay.
        ask.findViewById(R.id.txt_cancel).performClick();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(mActivity).getNextStartedActivityForResult());
        assertEquals(List.of("beach.mp4", "hotel.mp4"), titles());

        deleteFromCardMenu("beach.mp4");
        answer(DialogInterface.BUTTON_POSITIVE);
        // Select starts the document tree picker with the request code FragmentSDcardPermission
        // uses.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_select).performClick();
        ShadowActivity.IntentForResult request = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.getAction());
        assertEquals(FragmentSDcardPermission.FILE_ACCESS_REQUEST_CODE, request.requestCode);

        // The result grants the root of the primary tree with read and write flags, as a picker
        // would return it.
        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:");
        Intent result = new Intent().setData(tree)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shadowOf(mActivity).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The granted tree is now recorded as available.
        assertTrue(new FilePermissonUtil(mActivity).isPermissionAvail());

        // Registers StorageProvider under the tree's authority, so document deletes for that tree
        // are handled by it.
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(StorageProvider.class).create(info);
        // With the provider refusing, the delete through the tree fails and the access dialog is
        // shown again.
        StorageProvider.sRefuse = true;
        deleteFromCardMenu("beach.mp4");
        answer(DialogInterface.BUTTON_POSITIVE);
        // The tree refused: asked again.
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.findViewById(R.id.txt_select) != null && again.isShowing());
        again.findViewById(R.id.txt_cancel).performClick();
        assertTrue(mBeach.exists());

        // Once the provider allows it, the folder at beach.mp4's path is removed recursively and
        // its card goes.
        StorageProvider.sRefuse = false;
        deleteFromCardMenu("beach.mp4");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(mBeach.exists());
        assertEquals(List.of("hotel.mp4"), titles());
    }
}
