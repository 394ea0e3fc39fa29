/*
 * Scans storage for junk files and shows the results in two lists. onCreateView resets the shared
 * static totals and lists, seeds four fixed groups at indices 0–3 of groupData, shows allItems in
 * a ListView, starts a 50 ms refresh timer, and launches the cache and package AsyncTasks on the
 * thread pool. collectCaches reads cache entries from TrashProvider, measures each path under
 * external storage, groups the matches by installed application and posts message 4. buildAdapter
 * fills the fixed groups from the JunkScanner results, appends the per-app groups, replaces the
 * refresh timer with an update timer and binds the ExpandableListView. onDestroy stops the tasks,
 * timers and handler callbacks.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

public class TrashScanFragment extends Fragment
{
	public FileSizeUtil fileUtils;
	public SharedPreferences.Editor prefsEditor;
	public static int progress;
	/**
	 * The size totals are static, so every instance shares them; they are set to zero only in
	 * onCreateView.
	 */
	public static long cacheTotal;
	public static long appCacheSize;
	public static long apkSize;
	public static long tempSize;
	public static long bigFileSize;
	/**
	 * Loaded once in collectCaches with flag 128 (GET_META_DATA) and kept for the life of the
	 * process, so apps installed after the first load are not seen.
	 */
	public static List installedApps;
	public ListView listView;
	public ExpandableListView expandableList;
	public TrashListAdapter listAdapter;
	public TrashGroupAdapter expandableAdapter;
	public TextView titleText;
	public TextView summaryText;
	public TextView loadingText;
	public Button cleanButton;
	/**
	 * Provider paths are joined to this root by plain string concatenation, so a path without a
	 * leading separator merges with the root's last directory name.
	 */
	public final File storageRoot = Environment.getExternalStorageDirectory();
	public static String currentLabel;
	public PackageScanner scanner;
	public CacheScanTask scanTask;
	/**
	 * When false, collectCaches builds no per-app groups, but it still sorts the lists and posts
	 * message 4.
	 */
	public boolean includeApps = true;
	public boolean scanning = false;
	/**
	 * Set only while sortItems runs, so that a call made during a sort is skipped.
	 */
	public boolean sorting;
	public Timer refreshTimer;
	public RefreshTask refreshTask;
	public Timer updateTimer;
	public UpdateTask updateTask;
	public final int[] iconIds;
	/**
	 * Read from sharedInstance in onCreateView; because it is static, it keeps a value from an
	 * earlier instance if that read throws.
	 */
	public static StringPathShape storageInfo;
	public static File customDir;
	public static String lastPath;
	/**
	 * Selects cursor column 1 instead of column 2 for app labels.
	 */
	public boolean chinaLocale = false;
	public static String sizeText = "0B";
	public final ArrayList cacheChildren;
	/**
	 * The first four entries are the fixed groups: index 1 gets the temp total, 2 the APK total, 3
	 * the big-file total, and buildAdapter sets index 0 to zero. Per-app groups follow them.
	 */
	public final ArrayList groupData;
	public final ArrayList allItems;
	public final ArrayList tempChildren;
	public final ArrayList apkChildren;
	public final ArrayList bigChildren;
	/**
	 * One child list per group, added in the same order as the groups in groupData, because the
	 * adapter pairs groups and children by index.
	 */
	public final ArrayList combinedChildren;
	public final ArrayList groupItems;
	/**
	 * Each entry is one app's list of child maps, added together with that app's entry in
	 * groupItems.
	 */
	public final ArrayList packageLists;
	public final ScanRunnable refreshRunnable;
	public final AddStickersRunnable cleanupRunnable;
	public final ScanHandler handler;
	public long startTime;
	public final ArrayList cacheItems;
	public final ArrayList extraList;
	public final ArrayList packageCaches;
	public static final DecorationHelper sharedInstance;
	public JunkScanner scanResult;

	public TrashScanFragment() {
		super();
		this.iconIds             = new int[] { 2131232282, 2131232284, 2131232168, 2131232213 };
		// Both runnables are kept in fields so that onDestroy can remove these exact instances
		// from the handler.
		this.refreshRunnable     = new ScanRunnable( this, 0 );
		this.cleanupRunnable     = new AddStickersRunnable( 14, this );
		this.handler             = new ScanHandler( this );
		this.startTime           = 0L;
		this.cacheItems          = new ArrayList();
		this.groupData           = new ArrayList();
		this.allItems            = new ArrayList();
		this.groupItems          = new ArrayList();
		this.cacheChildren       = new ArrayList();
		this.tempChildren        = new ArrayList();
		this.apkChildren         = new ArrayList();
		this.bigChildren         = new ArrayList();
		this.packageLists        = new ArrayList();
		this.combinedChildren    = new ArrayList();
		this.extraList           = new ArrayList();
		this.packageCaches       = new ArrayList();
	}

	/**
	 * Builds the per-app cache groups. Every provider row whose path exists and has a non-zero
	 * size becomes a SizedItem. Then each installed app gathers the items with its package name
	 * into a child list with a summed total. getActivity() is used without a check, so this must
	 * run while the fragment is attached. IOExceptions escape to the caller.
	 */
	public static void collectCaches( final TrashScanFragment fragment ) throws IOException {
		final ScanHandler handler = fragment.handler;
		final ArrayList packageLists = fragment.packageLists;
		final File storageRoot = fragment.storageRoot;
		final ArrayList groupItems = fragment.groupItems;
		final ArrayList packageCaches = fragment.packageCaches;
		// A null selection and null sort order return every row in provider order. If the cursor
		// is null, the method goes straight to sorting the unchanged packageCaches.
		final Cursor query = fragment.getActivity().getContentResolver().query( TrashProvider.URI, TrashColumns.PROJECTION, (String) null, (String[]) null, (String) null );
		long dirSize;
		if ( query != null ) {
			try {
			if ( query.moveToFirst() ) {
			do {
				// Columns are read by position in TrashColumns.PROJECTION: 3 is the package name,
				// 1 or 2 the label, and 4 the path relative to storageRoot.
				final String packageName = query.getString( 3 );
				String label;
				if ( fragment.chinaLocale ) {
					label = query.getString( 1 );
				}
				else {
					label = query.getString( 2 );
				}

				final String path = query.getString( 4 );
				final File file = new File( storageRoot + path );
				if ( file.exists() ) {
					if ( file.isDirectory() ) {
						// getClass() only dereferences fileUtils, so a null fileUtils throws
						// NullPointerException even though the size comes from the static dirSize.
						fragment.fileUtils.getClass();
						dirSize = FileSizeUtil.dirSize( file );
					}
					else if ( file.isFile() ) {
						fragment.fileUtils.getClass();
						if ( file.exists() ) {
							// The stream is opened and closed without reading. If the open fails,
							// a FileNotFoundException leaves the method after the finally closes
							// the cursor.
							final FileInputStream fileInputStream = new FileInputStream( file );
							// A plain file's size is taken from File.length().
							dirSize = file.length();
							fileInputStream.close();
						}
						else {
							// Reached only if the file disappeared between the two exists checks.
							// It is created again, empty, and counted as zero.
							file.createNewFile();
							dirSize = 0L;
						}
					}
					else {
						dirSize = 0L;
					}
				}
				else {
					dirSize = 0L;
				}

				// Missing and zero-size entries are dropped, so an empty cache folder never
				// appears in the list.
				if ( dirSize != 0L ) {
					final SizedItem item = new SizedItem();
					item.label = label;
					item.packageName = packageName;
					item.path = path;
					item.size = dirSize;
					packageCaches.add( item );
				}
			}
			while ( query.moveToNext() );
			}
			}
			finally {
				query.close();
			}
		}

		Collections.sort( (List) packageCaches, new SortComparator( 7 ) );
		if ( TrashScanFragment.installedApps == null ) {
			TrashScanFragment.installedApps = fragment.getActivity().getPackageManager().getInstalledApplications( 128 );
		}

		// Every app is checked against every cached item, so the cost is apps times items. For
		// example, two items for one package of 300 and 200 bytes give that app a group total of
		// 500 and add 500 to appCacheSize.
		for ( final ApplicationInfo info : (List<ApplicationInfo>) TrashScanFragment.installedApps ) {
			if ( fragment.includeApps ) {
				final ArrayList<HashMap<String, TrashChild>> list = new ArrayList<HashMap<String, TrashChild>>();
				long total = 0L;

				for ( final SizedItem sizedItem : (ArrayList<SizedItem>) packageCaches ) {
					// Existence is checked again because the file may have been removed after it
					// was measured.
					if ( info.packageName.equals( sizedItem.packageName ) && new File( storageRoot + sizedItem.path ).exists() ) {
						final HashMap<String, TrashChild> hashMap = new HashMap<String, TrashChild>();
						final TrashChild child = new TrashChild();
						child.packageCache = sizedItem;
						hashMap.put( "otherCache", child );
						list.add( hashMap );
						final long size = sizedItem.size;
						total += size;
						// appCacheSize keeps growing across calls; it is reset only in
						// onCreateView.
						TrashScanFragment.appCacheSize += size;
					}
				}

				// Apps with no matching item get no group and no child list.
				if ( !list.isEmpty() ) {
					final HashMap<String, TrashGroup> hashMap2 = new HashMap<String, TrashGroup>();
					hashMap2.put( "group", new TrashGroup( info.loadLabel( fragment.getActivity().getPackageManager() ).toString(), total, info.loadIcon( fragment.getActivity().getPackageManager() ) ) );
					groupItems.add( hashMap2 );
					packageLists.add( list );
					// After the loop, this holds the label of the last app, in installedApps
					// order, that got a group.
					TrashScanFragment.currentLabel = info.loadLabel( fragment.getActivity().getPackageManager() ).toString();
				}
			}
		}

		Collections.sort( (List) groupItems, new ItemComparator( 4 ) );
		Collections.sort( (List) packageLists, new SortComparator( 8 ) );
		// Message 4 is sent only after all groups and child lists are built and sorted.
		final Message obtainMessage = handler.obtainMessage();
		obtainMessage.what = 4;
		handler.sendMessage( obtainMessage );
		groupItems.size();
	}

	/**
	 * Combines all scan results into the expandable adapter. groupData must already hold the four
	 * fixed groups from onCreateView, because indices 0–3 are read without a bounds check.
	 * refreshTimer must be set, because it is cancelled here. The child lists are appended to and
	 * never cleared, so a second call would add duplicate children.
	 */
	public static void buildAdapter( final TrashScanFragment fragment ) {
		final ArrayList cacheChildren = fragment.cacheChildren;
		final ArrayList groupData = fragment.groupData;
		final ArrayList combinedChildren = fragment.combinedChildren;

		// Each app cache becomes a child map under the key "cache", and these form the child list
		// of group 0.
		for ( final AppCacheInfo value : (ArrayList<AppCacheInfo>) fragment.cacheItems ) {
			final TrashChild child = new TrashChild();
			child.appCache = value;
			final HashMap<String, TrashChild> hashMap = new HashMap<String, TrashChild>();
			hashMap.put( "cache", child );
			cacheChildren.add( hashMap );
		}

		// The collectors write their sizes into groups 1–3, so they run after the fixed groups
		// exist and before the child lists are attached below.
		fragment.collectTempItems();
		fragment.collectApkItems();
		fragment.collectBigFiles();
		// Child lists are added in the same order as fixed groups 0–3, which keeps
		// combinedChildren aligned with groupData by index.
		combinedChildren.add( cacheChildren );
		combinedChildren.add( fragment.tempChildren );
		combinedChildren.add( fragment.apkChildren );
		combinedChildren.add( fragment.bigChildren );
		final HashMap<String, TrashGroup> hashMap2 = (HashMap<String, TrashGroup>) groupData.get( 0 );
		hashMap2.get( "group" ).size = 0L;
		final HashMap<String, TrashGroup> hashMap3 = (HashMap<String, TrashGroup>) groupData.get( 1 );
		hashMap3.get( "group" ).size = TrashScanFragment.tempSize;
		final HashMap<String, TrashGroup> hashMap4 = (HashMap<String, TrashGroup>) groupData.get( 2 );
		hashMap4.get( "group" ).size = TrashScanFragment.apkSize;
		final HashMap<String, TrashGroup> hashMap5 = (HashMap<String, TrashGroup>) groupData.get( 3 );
		hashMap5.get( "group" ).size = TrashScanFragment.bigFileSize;

		// Per-app groups and their child lists come after the four fixed entries.
		for ( final Map value2 : (ArrayList<Map>) fragment.groupItems ) {
			groupData.add( value2 );
		}

		for ( final List value3 : (ArrayList<List>) fragment.packageLists ) {
			combinedChildren.add( value3 );
		}

		final FragmentActivity activity = fragment.getActivity();
		final TrashGroupAdapter expandableAdapter = new TrashGroupAdapter();
		expandableAdapter.groups = new ArrayList();
		new ArrayList();
		expandableAdapter.icons = new int[] { 2131232282, 2131232284, 2131232168, 2131232213 };
		expandableAdapter.context = activity;
		expandableAdapter.groups = groupData;
		expandableAdapter.children = combinedChildren;
		expandableAdapter.groupInflater = (LayoutInflater) activity.getSystemService( "layout_inflater" );
		expandableAdapter.childInflater = (LayoutInflater) activity.getSystemService( "layout_inflater" );
		// One expanded flag per child list. There are always at least four lists, so groups 0 and
		// 1 always start expanded.
		expandableAdapter.expanded = new boolean[expandableAdapter.children.size()];
		if ( expandableAdapter.children.size() > 2 ) {
			expandableAdapter.expanded[0] = true;
			TrashScanFragment.cacheTotal += ((TrashGroup) ((Map) groupData.get( 0 )).get( "group" )).size;
			expandableAdapter.expanded[1] = true;
		}

		// The shared FileSizeUtil is created on first use and reused by later adapters.
		if ( FileSizeUtil.shared == null ) {
			FileSizeUtil.shared = new FileSizeUtil( 20 );
		}

		expandableAdapter.sizeUtil = FileSizeUtil.shared;
		fragment.expandableAdapter = expandableAdapter;
		// Passing null removes the default expand arrow drawn next to each group.
		fragment.expandableList.setGroupIndicator( null );
		fragment.expandableList.setAdapter( fragment.expandableAdapter );
		// From here the 50 ms update timer replaces the refresh timer started in onCreateView.
		fragment.updateTimer = new Timer();
		final UpdateTask updateTask = new UpdateTask( fragment );
		fragment.updateTask = updateTask;
		fragment.updateTimer.schedule( updateTask, 0L, 50L );
		fragment.refreshTimer.cancel();
		// 8 is View.GONE and 0 is View.VISIBLE: the loading text is hidden and the title is shown.
		fragment.loadingText.setVisibility( 8 );
		fragment.titleText.setVisibility( 0 );
	}

	/**
	 * Rebuilds the APK total from scanResult.sortAppList and skips null entries. The total is
	 * written into group 2 after each item and once more at the end, so an empty list still sets
	 * the group to 0. For example, APKs of 1000 and 2500 bytes give apkSize 3500. apkChildren is
	 * only appended to.
	 */
	public final void collectApkItems() {
		TrashScanFragment.apkSize = 0L;

		for ( final ApkMessage value : (List<ApkMessage>) this.scanResult.sortAppList() ) {
			final TrashChild child = new TrashChild();
			if ( value != null ) {
				child.apk = value;
				final HashMap<String, TrashChild> hashMap = new HashMap<String, TrashChild>();
				hashMap.put( "apk", child );
				this.apkChildren.add( hashMap );
				final long size = value.size;
				TrashScanFragment.apkSize += size;
				((TrashGroup) ((Map) this.groupData.get( 2 )).get( "group" )).size = TrashScanFragment.apkSize;
			}
		}

		((TrashGroup) ((Map) this.groupData.get( 2 )).get( "group" )).size = TrashScanFragment.apkSize;
	}

	/**
	 * Sums the sizes of scanResult.bigFiles into group 3. For example, files of 10 MB and 5 MB
	 * give bigFileSize 15 MB.
	 */
	public final void collectBigFiles() {
		TrashScanFragment.bigFileSize = 0L;

		try {
			// Sort failures are swallowed, so the files are still listed in whatever order they
			// are in.
			Collections.sort( (List) this.scanResult.bigFiles, new ItemComparator( 2 ) );
		}
		catch ( Exception ex ) {}

		for ( final File file : (ArrayList<File>) this.scanResult.bigFiles ) {
			final TrashChild child = new TrashChild();
			child.name = file.getName();
			child.size = file.length();
			final long bigFileSize = TrashScanFragment.bigFileSize;
			TrashScanFragment.bigFileSize = file.length() + bigFileSize;
			final HashMap<String, TrashChild> hashMap = new HashMap<String, TrashChild>();
			hashMap.put( "big", child );
			this.bigChildren.add( hashMap );
		}

		((TrashGroup) ((Map) this.groupData.get( 3 )).get( "group" )).size = TrashScanFragment.bigFileSize;
	}

	/**
	 * Adds four fixed temp rows, each with a count and size from the scanner: logs, empty folders,
	 * thumbnails and temp files. tempSize is the sum of the four sizes; for example, 100 + 0 + 400
	 * + 50 gives 550. When the fragment is detached, it returns before getResources can throw, and
	 * tempSize and group 1 stay unchanged.
	 */
	public final void collectTempItems() {
		if ( this.getActivity() == null ) {
			return;
		}

		final TrashChild child = new TrashChild();
		child.name = this.getResources().getString( 2131952450 );
		final JunkScanner scanResult = this.scanResult;
		child.count = scanResult.logCount;
		child.size = scanResult.logSize;
		final HashMap<String, TrashChild> hashMap = new HashMap<String, TrashChild>();
		hashMap.put( "temp", child );
		this.tempChildren.add( hashMap );
		final TrashChild child2 = new TrashChild();
		child2.name = this.getResources().getString( 2131952099 );
		final JunkScanner scanResult2 = this.scanResult;
		child2.count = scanResult2.emptyDirCount;
		child2.size = scanResult2.emptyDirSize;
		final HashMap<String, TrashChild> hashMap2 = new HashMap<String, TrashChild>();
		hashMap2.put( "temp", child2 );
		this.tempChildren.add( hashMap2 );
		final TrashChild child3 = new TrashChild();
		child3.name = this.getResources().getString( 2131952765 );
		final JunkScanner scanResult3 = this.scanResult;
		child3.count = scanResult3.thumbnailCount;
		child3.size = scanResult3.thumbnailSize;
		final HashMap<String, TrashChild> hashMap3 = new HashMap<String, TrashChild>();
		hashMap3.put( "temp", child3 );
		this.tempChildren.add( hashMap3 );
		final TrashChild child4 = new TrashChild();
		child4.name = this.getResources().getString( 2131953251 );
		final JunkScanner scanResult4 = this.scanResult;
		child4.count = scanResult4.tempCount;
		child4.size = scanResult4.tempSize;
		final HashMap<String, TrashChild> hashMap4 = new HashMap<String, TrashChild>();
		hashMap4.put( "temp", child4 );
		this.tempChildren.add( hashMap4 );
		final JunkScanner scanResult5 = this.scanResult;
		TrashScanFragment.tempSize = scanResult5.logSize + scanResult5.emptyDirSize + scanResult5.thumbnailSize + scanResult5.tempSize;
		((TrashGroup) ((Map) this.groupData.get( 1 )).get( "group" )).size = TrashScanFragment.tempSize;
	}

	/**
	 * The sort holds the cacheItems lock, so other code that also locks cacheItems never sees a
	 * half-sorted list.
	 */
	public final void sortItems() {
		if ( !this.sorting ) {
			this.sorting = true;
			synchronized ( this.cacheItems ) {
				Collections.sort( (List) this.cacheItems, new ItemComparator( 3 ) );
			}
			this.sorting = false;
		}
	}

	@Override
	public final View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle bundle ) {
		final View view = inflater.inflate( 2131558671, container, false );

		// An ArrayIndexOutOfBoundsException from reading mount points is ignored, and storageInfo
		// keeps its previous static value.
		try {
			TrashScanFragment.storageInfo = TrashScanFragment.sharedInstance.readMountPoints();
		}
		catch ( ArrayIndexOutOfBoundsException ex ) {}

		// Mode 0 opens the "Scan_Trash" preferences as private to the app.
		this.prefsEditor = this.getContext().getSharedPreferences( "Scan_Trash", 0 ).edit();
		final Context context = this.getActivity();

		// Each view gets a new scanner with empty result lists and scanning set to true. onDestroy
		// sets scanning back to false.
		final JunkScanner junkScanner = new JunkScanner();
		junkScanner.thumbnails = new ArrayList<>();
		junkScanner.tempFiles = new ArrayList<>();
		junkScanner.logFiles = new ArrayList<>();
		junkScanner.emptyDirs = new ArrayList<>();
		junkScanner.bigFiles = new ArrayList<>();
		junkScanner.apkItems = new ArrayList<>();
		junkScanner.scanning = true;
		junkScanner.packageManager = context.getPackageManager();

		this.scanResult = junkScanner;
		(this.cleanButton = (Button) view.findViewById( 2131362195 )).setClickable( false );
		this.listView         = (ListView) view.findViewById( 2131362058 );
		this.expandableList   = (ExpandableListView) view.findViewById( 2131362507 );
		this.summaryText      = (TextView) view.findViewById( 2131361929 );
		(this.titleText = (TextView) view.findViewById( 2131363545 )).setText( (CharSequence) this.getResources().getString( 2131953042 ) );
		// The static totals are reset here, so a new view starts counting from zero even though
		// instances share these fields.
		TrashScanFragment.cacheTotal = 0L;
		TrashScanFragment.appCacheSize = 0L;
		TrashScanFragment.apkSize = 0L;
		TrashScanFragment.tempSize = 0L;
		TrashScanFragment.bigFileSize = 0L;
		TrashScanFragment.lastPath = null;
		this.loadingText = (TextView) view.findViewById( 2131363423 );

		this.fileUtils = new FileSizeUtil( 20 );
		// With a "CN" country, collectCaches reads labels from cursor column 1.
		if ( "CN".equals( Locale.getDefault().getCountry() ) ) {
			this.chinaLocale = true;
		}

		// The four fixed groups start at size 0 with no icon. Their order sets indices 0–3, which
		// the collectors and buildAdapter depend on.
		final HashMap<String, TrashGroup> hashMap = new HashMap<String, TrashGroup>();
		hashMap.put( "group", new TrashGroup( this.getResources().getString( 2131953169 ), 0L, null ) );
		final HashMap<String, TrashGroup> hashMap2 = new HashMap<String, TrashGroup>();
		hashMap2.put( "group", new TrashGroup( this.getResources().getString( 2131953177 ), 0L, null ) );
		final HashMap<String, TrashGroup> hashMap3 = new HashMap<String, TrashGroup>();
		hashMap3.put( "group", new TrashGroup( this.getResources().getString( 2131951731 ), 0L, null ) );
		final HashMap<String, TrashGroup> hashMap4 = new HashMap<String, TrashGroup>();
		hashMap4.put( "group", new TrashGroup( this.getResources().getString( 2131951813 ), 0L, null ) );
		// Every list is cleared first, so creating the view again on the same fragment does not
		// duplicate groups or children.
		this.groupData.clear();
		this.allItems.clear();
		this.combinedChildren.clear();
		this.cacheChildren.clear();
		this.tempChildren.clear();
		this.apkChildren.clear();
		this.bigChildren.clear();
		this.groupItems.clear();
		this.packageLists.clear();
		this.packageCaches.clear();
		this.groupData.add( hashMap );
		this.groupData.add( hashMap2 );
		this.groupData.add( hashMap3 );
		this.groupData.add( hashMap4 );
		// The ListView starts out showing only the four fixed groups.
		this.allItems.addAll( this.groupData );
		final ScanRunnable runnable = new ScanRunnable( this, 1 );
		new Thread( runnable );

		TrashScanFragment.progress = 0;
		// customDir is set only when the mount point is an existing directory other than the
		// primary external storage.
		if ( TrashScanFragment.storageInfo != null && TrashScanFragment.storageInfo.path != null && new File( TrashScanFragment.storageInfo.path ).isDirectory() && !TrashScanFragment.storageInfo.path.equals( Environment.getExternalStorageDirectory().toString() ) ) {
			final StringPathShape storageInfo = TrashScanFragment.storageInfo;
			TrashScanFragment.customDir = new File( storageInfo.path );
		}
		else {
			final int flag = StorageDefaults.flag;
		}

		this.listAdapter = new TrashListAdapter( this, this.getActivity(), this.allItems );
		this.listView.setAdapter( this.listAdapter );
		if (!this.loadingText.isShown())
			this.loadingText.setVisibility( 0 );

		// The refresh task runs every 50 ms starting now, until buildAdapter or onDestroy cancels
		// it.
		this.refreshTask = new RefreshTask( this );
		this.refreshTimer = new Timer();
		this.refreshTimer.schedule( this.refreshTask, 0L, 50L );
		final PackageManager packageManager = this.getActivity().getPackageManager();
		this.getContext();
		// The scanner is fully built before the fragment becomes its listener.
		final PackageScanner scanner = new PackageScanner();
		scanner.listener = null;
		scanner.results = new ArrayList();
		scanner.packageManager = packageManager;
		scanner.task = new PackageScanTask( scanner );
		this.scanner = scanner;
		scanner.listener = this;
		this.scanTask = new CacheScanTask( this );
		this.cleanButton.setOnClickListener( new ActionClickListener( 3, this ) );

		// If starting the cache task throws, the failure is logged and null is returned. No view
		// is shown, the package task never starts, and the refresh timer keeps running until
		// onDestroy.
		try {
			this.scanTask.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, new Void[0] );
		}
		catch ( Exception ex2 ) {
			FailureReports.log( "Package manager has died", ex2 );
			return null;
		}

		((PackageScanTask) this.scanner.task).executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, new Void[0] );
		return view;
	}

	static {
		// Reuses DecorationHelper.instance if it already exists, so sharedInstance is one helper
		// for the whole process.
		if ( DecorationHelper.instance == null ) {
			DecorationHelper.instance = new DecorationHelper( 6, (byte) 0 );
		}
		sharedInstance = DecorationHelper.instance;
	}

	/**
	 * Stops background work: it turns the scanning flag off, cancels running tasks with
	 * interruption, cancels both timers and their tasks, and removes the two runnables from the
	 * handler. refreshTimer and scanResult are used without null checks, so onCreateView must have
	 * run at least as far as the timer setup.
	 */
	@Override
	public final void onDestroy() {
		this.scanner.getClass();
		this.scanResult.scanning = false;
		if ( this.scanner != null && ((PackageScanTask) this.scanner.task).getStatus() == AsyncTask.Status.RUNNING ) {
			((PackageScanTask) this.scanner.task).cancel( true );
		}

		if ( this.scanTask != null && this.scanTask.getStatus() == AsyncTask.Status.RUNNING ) {
			this.scanTask.cancel( true );
		}

		this.refreshTimer.cancel();
		this.refreshTask.cancel();
		if ( this.updateTimer != null ) {
			this.updateTimer.cancel();
		}

		if ( this.updateTask != null ) {
			this.updateTask.cancel();
		}

		// This removes only those two posted Runnable instances; plain messages such as what 4
		// stay queued.
		this.handler.removeCallbacks( (Runnable) this.cleanupRunnable );
		this.handler.removeCallbacks( (Runnable) this.refreshRunnable );
		super.onDestroy();
		Log.e( "Tag", "onDestroy" );
	}
}
