package com.alvatia.yidui.activity.maillist;

import static com.alvatia.yidui.activity.ProfilesAndSubscriptionsJobsTest.click;
import static com.alvatia.yidui.activity.ProfilesAndSubscriptionsJobsTest.find;
import static com.alvatia.yidui.activity.ProfilesAndSubscriptionsJobsTest.inRow;
import static com.alvatia.yidui.activity.ProfilesAndSubscriptionsJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.alvatia.yidui.AppTestBase;
import com.alvatia.yidui.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Each test starts with four phone contacts and is signed in as user 2, whose store record the
 * helpers at the bottom read.
 */
public class MailListJobsTest extends AppTestBase {

    /** The phone's contacts, served where the screen reads them. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * This list is static, so it is shared by every provider instance and every test, and
         * phoneBook() clears it before refilling it. Each row is {name, number}.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every row fills only the first two columns of the requested projection, in that
            // order, so the screen's query must ask for the name first and the number second.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any URI other than the phone-number table gets an empty cursor with the requested
            // columns.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                for (String[] r : rows) cursor.addRow(new Object[]{r[0], r[1]});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void phoneBook() {
        PhoneContacts.rows.clear();
        PhoneContacts.rows.add(new String[]{"Zhang Wei", "+86 138-0000-0003"});
        PhoneContacts.rows.add(new String[]{"Chen Jing", "13800000005"});
        PhoneContacts.rows.add(new String[]{"Old Friend", "139-1234-5678"});
        PhoneContacts.rows.add(new String[]{"Bob", "13600000000"});
        // Registering under the contacts authority sends the screen's resolver queries to this
        // provider.
        Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
        // This must stay the account whose store record is users.get(2), because contactCount()
        // and invited() read that entry.
        signIn("13800000002");
    }

    // the phone book is uploaded, grouped with who is on the app; invite by text, call a member; the dynamics tab.
    @Test
    public void contactsUploadedInvitedAndShown() {
        // The permission is granted before the screen opens, so the upload starts on its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MailListActivtiy mail = start(MailListActivtiy.class);
        waitFor(() -> contactCount() == 4);
        // The tab titles carry counts: all 4 contacts are uploaded, and 2 of them (Zhang Wei and
        // Chen Jing) are members.
        waitFor(() -> find(mail.tabLayout, "我的通讯录(4)") != null && find(mail.tabLayout, "通讯录动态(2)") != null);
        assertEquals(View.GONE, mail.no_data_layout.getVisibility());

        View book = mail.getSupportFragmentManager().getFragments().get(0).getView();
        View dynamic = mail.getSupportFragmentManager().getFragments().get(1).getView();
        // Numbers are shown without separators or country code, so "139-1234-5678" appears as
        // "13912345678" and "+86 138-0000-0003" as "13800000003".
        waitFor(() -> find(book, "13912345678") != null && find(dynamic, "Chen Jing") != null);
        assertEquals("联系TA", ((android.widget.TextView) inRow(book, "13800000003", R.id.btn)).getText().toString());

        // A non-member's button records the invitation first, then opens a text message addressed
        // to that number.
        click(inRow(book, "13912345678", R.id.btn));
        waitFor(() -> invited().contains("13912345678"));
        waitFor(() -> shadowOf(mail).peekNextStartedActivity() != null);
        Intent sms = shadowOf(mail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13912345678", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("张伟邀请你"));

        click(inRow(book, "13800000003", R.id.btn));
        Intent dial = shadowOf(mail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());

        assertNotNull(find(dynamic, "Zhang Wei"));
        assertEquals("已加入", ((android.widget.TextView) inRow(dynamic, "Chen Jing", R.id.btn)).getText().toString());
        click(row(dynamic, "Chen Jing"));
        // Chen Jing's number ends in 5, and the row opens the profile of user 5.
        assertEquals(5, shadowOf(mail).getNextStartedActivity().getIntExtra("userId", 0));
    }

    // Without the contacts permission nothing is read; granting it from the screen's button uploads.
    @Test
    public void contactsWaitForPermission() {
        MailListActivtiy mail = start(MailListActivtiy.class);
        idle();
        assertEquals(View.VISIBLE, mail.no_data_layout.getVisibility());
        assertEquals(0, contactCount());

        click(mail.btn);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Clicking only asks for the permission, so the grant and its result are delivered by hand
        // with request code 302.
        mail.onRequestPermissionsResult(302, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> contactCount() == 4);
        assertEquals(View.GONE, mail.no_data_layout.getVisibility());
    }

    private int contactCount() {
        // The backend writes the store from other threads, so every read holds the store's lock.
        synchronized (backend.store()) {
            return backend.store().users.get(2).contacts.size();
        }
    }

    private List<String> invited() {
        synchronized (backend.store()) {
            // The copy is taken inside the lock, so the caller can iterate it without holding the
            // lock.
            return new ArrayList<>(backend.store().users.get(2).invited);
        }
    }
}
