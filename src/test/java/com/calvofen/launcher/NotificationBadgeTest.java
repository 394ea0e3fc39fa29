/*
 * Robolectric tests of notification badges on home screen icons, fed through three routes:
 * messages to the launcher's mCountHandler, a bound NotificationListener, and a call log provider
 * whose changes are observed. Before each test two apps are installed and the default shared
 * preferences switch badges on for a set of packages. The static PrefHelper and observer are
 * cleared so they are built again from this test's preferences. After each test the static prime
 * flag is reset. Each check idles the main looper so queued badge updates have run, then compares
 * an icon's bitmap with an earlier one or counts pixels of one colour.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.CallLog;
import android.service.notification.StatusBarNotification;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.notificationbadge.DefaultBadgeAppsActivity;
import com.calvofen.launcher.notificationbadge.NotificationListener;
import com.calvofen.launcher.notificationbadge.SetMoreAppsShowBadgeActivity;
import com.midelor.notify.badge.setting.BadgeSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationListenerService;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationBadgeTest {

    @Before
    public void installApps() {
        // Both static instances are cleared so this test's application builds them again.
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        HomeDevice.install("com.example.maps", "Maps");
        HomeDevice.install("com.example.books", "Books");
        // The apps switched on in the badge screens.
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("pref_show_badge_app", "com.example.maps;com.example.books;com.android.contacts;").commit();
        // PrefHelper and the observer are cleared after the preference is written, so they are
        // made again against the list above.
        com.midelor.prefs.PrefHelper.instance = null;
        com.calvofen.launcher.notificationbadge.BadgeRegisterReceiver.sObserver = null;
    }

    @After
    public void unpaid() {
        // isPrimeUser is static and one test sets it to true; resetting it after every test keeps
        // later tests unpaid.
        com.midelor.notify.badge.setting.NotifyPref.isPrimeUser = false;
    }

    /**
     * Reads the bitmap behind an icon so tests can compare pixels with sameAs. It expects the icon
     * drawable to be a BitmapDrawable.
     */
    private static Bitmap shown(Launcher launcher, String label) {
        return ((BitmapDrawable) HomeDevice.find(launcher, label).getIcon()).getBitmap();
    }

    @Test
    public void aCountForAPackageShowsOnItsIconAndZeroClearsIt() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        // Both plain bitmaps are kept before any count, as the baseline for the sameAs checks.
        Bitmap plain = shown(launcher, "Maps");
        Bitmap books = shown(launcher, "Books");

        // Message 2016 with arg1 3 and the package as obj changes only Maps' bitmap; Books stays
        // identical.
        launcher.mCountHandler.obtainMessage(2016, 3, 0, "com.example.maps").sendToTarget();
        // idleMainLooper runs the handler's queued message before the icons are read again.
        ShadowLooper.idleMainLooper();
        assertFalse(shown(launcher, "Maps").sameAs(plain));
        assertTrue(shown(launcher, "Books").sameAs(books));

        // Message 2017 with arg1 0 for the same package returns Maps to exactly its original
        // bitmap.
        launcher.mCountHandler.obtainMessage(2017, 0, 0, "com.example.maps").sendToTarget();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(launcher, "Maps").sameAs(plain));
    }

    @Test
    public void callAndSmsCountsGoToTheirChosenAppsAndAZeroCountIsIgnored() {
        HomeDevice.install("com.android.contacts", "Phone");
        // Books is set as the SMS choice, written as package and activity, each followed by a
        // semicolon.
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("pref_more_unread_sms_count_string", "com.example.books;com.example.books.MainActivity;").commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        Bitmap phone = shown(launcher, "Phone"), books = shown(launcher, "Books"), maps = shown(launcher, "Maps");

        // Missed calls go to the dialer unless another app was chosen.
        launcher.mCountHandler.obtainMessage(2013, 2, 0).sendToTarget();
        ShadowLooper.idleMainLooper();
        // Message 2013 with a count of 2 changes Phone only, since no other app is chosen for
        // missed calls in this test.
        assertFalse(shown(launcher, "Phone").sameAs(phone));
        assertTrue(shown(launcher, "Books").sameAs(books));
        // Message 2014 with a count of 1 lands on Books, the app chosen above.
        launcher.mCountHandler.obtainMessage(2014, 1, 0).sendToTarget();
        ShadowLooper.idleMainLooper();
        assertFalse(shown(launcher, "Books").sameAs(books));

        Bitmap badged = shown(launcher, "Phone");
        // Message 2016 with count 0 for the contacts package leaves Phone's badge from 2013
        // unchanged and Maps untouched.
        launcher.mCountHandler.obtainMessage(2016, 0, 0, "com.android.contacts").sendToTarget();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(launcher, "Phone").sameAs(badged));
        assertTrue(shown(launcher, "Maps").sameAs(maps));
    }

    /**
     * Builds a notification on the "messages" channel and adds it to the listener shadow's active
     * notifications. The caller decides whether onNotificationPosted is also called.
     */
    private static StatusBarNotification post(NotificationListener listener, String packageName, int id) {
        android.app.Notification notification = new android.app.Notification.Builder(listener, "messages")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentText("New message").build();
        StatusBarNotification sbn = new StatusBarNotification(packageName, packageName, id, null, 10000, 0, 0,
                notification, android.os.Process.myUserHandle(), System.currentTimeMillis());
        shadowOf(listener).addActiveNotification(sbn);
        return sbn;
    }

    /**
     * Counts the pixels exactly equal to one ARGB colour by scanning every x and y, which tells
     * the tests which badge colour an icon carries.
     */
    private static int pixels(Bitmap bitmap, int color) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void theBoundListenerShowsAppsNotificationsOnTheirIconsAndARemovedOneClearsIt() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        Bitmap maps = shown(launcher, "Maps"), books = shown(launcher, "Books");
        // Bound by the system once access is granted; a notification shown before then counts at once.
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().bind().get();
        post(listener, "com.example.maps", 1);
        // Maps was added before onListenerConnected and never posted through a callback, so its
        // badge must come from the connect step.
        listener.onListenerConnected();
        ShadowLooper.idleMainLooper();
        assertFalse(shown(launcher, "Maps").sameAs(maps));
        assertTrue(shown(launcher, "Books").sameAs(books));

        StatusBarNotification book = post(listener, "com.example.books", 2);
        // Books arrives through onNotificationPosted after the listener is connected.
        listener.onNotificationPosted(book);
        ShadowLooper.idleMainLooper();
        assertFalse(shown(launcher, "Books").sameAs(books));

        // The notification is cancelled in the shadow before the removed callback. Books then
        // returns to its plain bitmap while Maps keeps its badge.
        listener.cancelNotification(book.getKey());
        listener.onNotificationRemoved(book);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(launcher, "Books").sameAs(books));
        assertFalse(shown(launcher, "Maps").sameAs(maps));
    }

    @Test
    public void theBadgeScreensChooseTheAppsThatShowACountAndItsColour() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Only Maps is switched on here, so Books' notification below must leave its icon
        // unchanged.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_show_badge_app", "com.example.maps;").commit();
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = home.get();
        HomeDevice.settle();
        Bitmap books = shown(launcher, "Books");
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().bind().get();
        listener.onNotificationPosted(post(listener, "com.example.maps", 1));
        listener.onNotificationPosted(post(listener, "com.example.books", 2));
        ShadowLooper.idleMainLooper();
        // Maps' badge holds pixels of 0xfffe0000, the colour it has before the picker below
        // changes it.
        assertTrue(pixels(shown(launcher, "Maps"), 0xfffe0000) > 0);
        assertTrue(shown(launcher, "Books").sameAs(books));

        // A paid user switches Books on in the more-apps screen; back home, its count shows.
        home.pause();
        // The launcher is paused while the settings screens are used and resumed at the end, as
        // when leaving the home screen and returning to it.
        com.midelor.notify.badge.setting.NotifyPref.isPrimeUser = true;
        SetMoreAppsShowBadgeActivity more = Robolectric.buildActivity(SetMoreAppsShowBadgeActivity.class).setup().get();
        RecyclerView list = more.findViewById(R.id.set_all_apps_show_badge_recycler_view);
        // The list is measured and laid out by hand so that its rows exist as children that can be
        // searched by title.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each laid-out row is matched by its title text, and only Books' switch is clicked.
            if ("Books".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.apps_item_title)).getText())) {
                list.getChildAt(i).findViewById(R.id.settings_switch).performClick();
            }
        }
        // Opening it asked the system to bind the listener again.
        assertEquals(1, ShadowNotificationListenerService.getRebindRequestCount());
        // The badge colour: blue from the badge setting screen's picker.
        BadgeSettingActivity badge = Robolectric.buildActivity(BadgeSettingActivity.class).setup().get();
        ((android.view.ViewGroup) ((android.view.ViewGroup) badge.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // The picker opens as an alert dialog holding a GridView. Position 7 is clicked, and the
        // checks below expect 0xFF2196F3 afterwards.
        GridView palette = (GridView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        palette.performItemClick(null, 7, 7);
        // PrefHelper's handler has its own looper, which is idled so its queued work finishes
        // before the launcher resumes.
        shadowOf(com.midelor.prefs.PrefHelper.getInstance(context).handler.getLooper()).idle();
        home.resume();
        // After resume Books shows a badge, and both badges carry the new colour with none of the
        // earlier colour left on Maps.
        assertFalse(shown(launcher, "Books").sameAs(books));
        assertTrue(pixels(shown(launcher, "Books"), 0xFF2196F3) > 0);
        assertTrue(pixels(shown(launcher, "Maps"), 0xFF2196F3) > 0);
        assertEquals(0, pixels(shown(launcher, "Maps"), 0xfffe0000));
    }

    /** The phone's call log, as the system's provider holds it. */
    public static final class CallLogProvider extends android.content.ContentProvider {
        /**
         * The database comes from SQLiteDatabase.create(null), which is in memory only, so each
         * provider instance starts empty.
         */
        private android.database.sqlite.SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = android.database.sqlite.SQLiteDatabase.create(null);
            // The table holds only the id, type and new columns that the test writes.
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, type INTEGER, new INTEGER)");
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries go straight to the calls table whatever the uri.
            return db.query("calls", projection, selection, args, null, null, order);
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            long id = db.insert("calls", null, values);
            // Notifying on the inserted uri lets an observer registered on the call log see the
            // new call.
            getContext().getContentResolver().notifyChange(uri, null);
            return android.content.ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            // Delete and update change nothing and report 0 rows.
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }
    }

    @Test
    public void aMissedCallReachesThePhoneIconOnceTheDefaultBadgeScreenSetsItUp() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        HomeDevice.install("com.android.contacts", "Phone");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(
                new android.content.ComponentName("com.android.mms", "com.android.mms.ui.ConversationList"));
        // Registers CallLogProvider under the call log authority, so inserts on
        // CallLog.Calls.CONTENT_URI reach the table above.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        // The counter settings' chosen phone app.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_show_badge_app", "")
                .putString("pref_more_missed_call_count_string", "com.android.contacts;com.android.contacts.MainActivity;").commit();
        // pref_show_badge_app was emptied above, so Phone starts with no badge.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        Bitmap phone = shown(launcher, "Phone");

        // Its first open switches the missed-call count on for the phone app and registers the observer.
        Robolectric.buildActivity(DefaultBadgeAppsActivity.class).setup();
        // PrefHelper's looper and then the main looper are idled so the activity's queued setup
        // has run. Phone stays unbadged because no call exists yet.
        shadowOf(com.midelor.prefs.PrefHelper.getInstance(context).handler.getLooper()).idle();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(launcher, "Phone").sameAs(phone));

        android.content.ContentValues call = new android.content.ContentValues();
        call.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
        call.put(CallLog.Calls.NEW, 1);
        // The insert notifies observers of the call log. Once the main looper runs, Phone's icon
        // no longer matches its plain bitmap.
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        ShadowLooper.idleMainLooper();
        assertFalse(shown(launcher, "Phone").sameAs(phone));
    }
}
