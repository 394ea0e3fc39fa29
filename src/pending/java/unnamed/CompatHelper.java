/*
 * Gathers static helpers that forward to newer platform calls: adaptive icons, menu item shortcuts
 * and tints, WebView clients, scroll factors, foreground services and receiver registration.
 * Bitmap configurations are mapped to and from small integer codes, color-mode bits are copied
 * between Configuration objects, and duration strings are converted to seconds. getCalendarEvents
 * is the one longer path: it reads provider rows, expands recurrence rules, uses parseIsoDuration
 * for event lengths, and returns a short sorted list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.midelor.util.Utilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class CompatHelper {
	public static final Bitmap extractBitmap(BitmapHolder bitmapHolder) {
		// Any non-null argument passes the instanceof test, so only null reaches the log line and
		// returns null.
		if (bitmapHolder instanceof BitmapHolder) {
			return bitmapHolder.bitmap;
		}
		FailureReports.log("Unable to obtain android.graphics.Bitmap");
		return null;
	}

	public static Drawable toAdaptiveDrawable(BitmapDrawable bitmapDrawable) {
		// The bitmap drawable becomes the foreground layer; the background layer is null.
		return new AdaptiveIconDrawable(null, bitmapDrawable);
	}

	public static Icon createAdaptiveIcon(Bitmap bitmap) {
		Icon icon = Icon.createWithAdaptiveBitmap(bitmap);
		return icon;
	}

	// Copies the wide color gamut bits (mask 3) and the HDR bits (mask 12) that differ between the first two configurations
	public static void mergeConfigurationBits(Configuration configuration, Configuration configuration2, Configuration configuration3) {
		// Differing bits from the second configuration are ORed into the third's color mode, so
		// bits already set in the third are kept rather than replaced.
		int colorMode = StateCheck.getColorMode(configuration);
		int gamutMask = 3;
		int gamut = colorMode & gamutMask;
		int otherGamut = StateCheck.getColorMode(configuration2) & gamutMask;
		if (gamut != otherGamut) {
			int targetMode = StateCheck.getColorMode(configuration3);
			ConfigurationCompat.setColorMode(configuration3, targetMode |= otherGamut);
		}
		int hdr = StateCheck.getColorMode(configuration) & 12;
		int otherHdr = StateCheck.getColorMode(configuration2) & 12;
		if (hdr != otherHdr) {
			int targetMode = StateCheck.getColorMode(configuration3);
			ConfigurationCompat.setColorMode(configuration3, targetMode |= otherHdr);
		}
	}

	public static PackageInfo getWebViewPackage() {
		return WebView.getCurrentWebViewPackage();
	}

	public static float horizontalScrollFactor(ViewConfiguration viewConfiguration) {
		return viewConfiguration.getScaledHorizontalScrollFactor();
	}

	public static float verticalScrollFactor(ViewConfiguration viewConfiguration) {
		return viewConfiguration.getScaledVerticalScrollFactor();
	}

	public static WebChromeClient getChromeClient(WebView webView) {
		return webView.getWebChromeClient();
	}

	public static WebViewClient getViewClient(WebView webView) {
		return webView.getWebViewClient();
	}

	// Converts a duration such as "P1DT2H30M" into seconds; parts parsed before a failure are kept
	public static int parseIsoDuration(String duration) {
		int length = duration.length();
		int weeks = 0;
		if (length < 3) {
			return 0;
		}
		if (StringUtils.startsWith(duration, "P", false)) {
			duration = duration.substring(1);
		}
		int days = 0;
		int hours = 0;
		int minutes = 0;
		int seconds = 0;
		try {
			parse: {
				// Before a T, days count only when the character just before T is D; a T at
				// position 0 means there is no date part; without T, a D designator alone is
				// tried.
				int index = StringSearch.indexOf(duration, "T", 0, false, 6);
				if (index > 0) {
					int daysEnd = index - 1;
					days = duration.charAt(daysEnd) == 'D' ? Integer.parseInt(duration.substring(0, daysEnd)) : 0;
					if (index == duration.length() - 1) {
						break parse;
					}
					duration = duration.substring(index + 1);
				} else if (index == 0) {
					duration = duration.substring(1);
				} else {
					index = StringSearch.indexOf(duration, "D", 0, false, 6);
					if (index > 0) {
						days = Integer.parseInt(duration.substring(0, index));
						if (index == duration.length() - 1) {
							break parse;
						}
						duration = duration.substring(index + 1);
					}
				}
				// Each designator step reads the number before it and drops the consumed prefix,
				// stopping early when the designator is the last character.
				index = StringSearch.indexOf(duration, "W", 0, false, 6);
				if (index > 0) {
					weeks = Integer.parseInt(duration.substring(0, index));
					if (index == duration.length() - 1) {
						break parse;
					}
					duration = duration.substring(index + 1);
				}
				index = StringSearch.indexOf(duration, "H", 0, false, 6);
				if (index > 0) {
					hours = Integer.parseInt(duration.substring(0, index));
					if (index == duration.length() - 1) {
						break parse;
					}
					duration = duration.substring(index + 1);
				}
				index = StringSearch.indexOf(duration, "M", 0, false, 6);
				if (index > 0) {
					minutes = Integer.parseInt(duration.substring(0, index));
					if (index >= duration.length() - 1) {
						break parse;
					}
					duration = duration.substring(index + 1);
				}
				index = StringSearch.indexOf(duration, "S", 0, false, 6);
				if (index > 0) {
					seconds = Integer.parseInt(duration.substring(0, index));
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// For P2W only weeks is set: 2*7*24*60*60 = 1209600 seconds.
		return (((weeks * 7 + days) * 24 + hours) * 60 + minutes) * 60 + seconds;
	}

	/**
	 * Bit 4 of flags only chooses the path and is not passed on. With it set and no permission,
	 * AndroidCompat.dynamicReceiverPermission guards the receiver through the four-argument
	 * overload. Otherwise the given permission, possibly null, is used with flags 0. A null
	 * handler runs onReceive on the main thread.
	 */
	public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String permission, int flags) {
		Intent intent;
		if ((flags & 4) != 0) {
			if (permission == null) {
				String receiverPermission = AndroidCompat.dynamicReceiverPermission(context);
				intent = context.registerReceiver(broadcastReceiver, intentFilter, receiverPermission, null);
			} else {
				intent = context.registerReceiver(broadcastReceiver, intentFilter, permission, null, 0);
			}
		} else {
			intent = context.registerReceiver(broadcastReceiver, intentFilter, permission, null, 0);
		}
		return intent;
	}

	/**
	 * Unlike registerReceiverCompat, passes flags straight to the platform.
	 */
	public static Intent registerReceiverWithFlags(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String permission, int flags) {
		return context.registerReceiver(broadcastReceiver, intentFilter, permission, null, flags);
	}

	public static void setAlphabeticShortcut(MenuItem menuItem, char c, int modifiers) {
		menuItem.setAlphabeticShortcut(c, modifiers);
	}

	public static void setContentDescription(MenuItem menuItem, CharSequence charSequence) {
		menuItem.setContentDescription(charSequence);
	}

	public static void setIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
		menuItem.setIconTintList(colorStateList);
	}

	public static void setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
		menuItem.setIconTintMode(mode);
	}

	public static void setNumericShortcut(MenuItem menuItem, char c, int modifiers) {
		menuItem.setNumericShortcut(c, modifiers);
	}

	public static void setTooltipText(MenuItem menuItem, CharSequence charSequence) {
		menuItem.setTooltipText(charSequence);
	}

	public static void startForegroundServiceCompat(Context context, Intent intent) {
		context.startForegroundService(intent);
	}

	/**
	 * Codes 0 to 2 map to ARGB_8888, ALPHA_8 and RGB_565. Codes 3 and 4 map to the StateCheck and
	 * ConfigurationCompat configs only on API 26 or later. Any other code, or 3 and 4 on older
	 * devices, gives ARGB_8888.
	 */
	public static final Bitmap.Config toBitmapConfig(int value) {
		Bitmap.Config config = Bitmap.Config.ARGB_8888;
		if (value == 0) {
			return config;
		}
		config = Bitmap.Config.ALPHA_8;
		if (value == 1) {
			return config;
		}
		config = Bitmap.Config.RGB_565;
		if (value == 2) {
			return config;
		}
		int sdk = Build.VERSION.SDK_INT;
		int number = 26;
		if (sdk >= number) {
			number = 3;
			if (value == number) {
				return StateCheck.rgbaF16Config();
			}
			number = 4;
			if (value == number) {
				return ConfigurationCompat.hardwareConfig();
			}
		}
		return Bitmap.Config.ARGB_8888;
	}

	/**
	 * Inverse of toBitmapConfig, except that ARGB_4444 and any unmatched config also give 0, so
	 * ARGB_4444 comes back from toBitmapConfig as ARGB_8888.
	 */
	public static final int fromBitmapConfig(Bitmap.Config config) {
		Bitmap.Config candidate = Bitmap.Config.ALPHA_8;
		if (config == candidate) {
			return 1;
		}
		candidate = Bitmap.Config.RGB_565;
		if (config == candidate) {
			return 2;
		}
		candidate = Bitmap.Config.ARGB_4444;
		if (config == candidate) {
			return 0;
		}
		int sdk = Build.VERSION.SDK_INT;
		int minSdk = 26;
		if (sdk >= minSdk) {
			Bitmap.Config apiConfig = StateCheck.rgbaF16Config();
			if (config == apiConfig) {
				return 3;
			}
			apiConfig = ConfigurationCompat.hardwareConfig();
			if (config == apiConfig) {
				return 4;
			}
		}
		return 0;
	}

	/**
	 * dayStart is in epoch milliseconds, and the window runs to dayStart + 86400000, one day. The
	 * result list is only filled at the end, so anything thrown on the way returns it empty.
	 */
	public static ArrayList getCalendarEvents(Context context, long dayStart) {
		ArrayList events = new ArrayList<>();
		try {
			ArrayList found = new ArrayList<>();
			// The first argument binds rrule != '0'. In SQL a null rrule fails that comparison, so
			// one-off events match only through the one-day window. Recurring events are fetched
			// whatever their dates and filtered below.
			String[] selectionArgs = {"0", "" + dayStart, "" + (dayStart + 86400000L)};
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			calendar.set(Calendar.HOUR_OF_DAY, 8);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			String[] projection = {"title", "calendar_color", "dtstart", "dtend", "rrule", "duration"};
			Cursor cursor;
			Cursor vendorCursor;
			// When query-argument bundles are supported, selection, arguments and sort order go
			// into a Bundle. On one device brand, a vendor events provider is also queried with
			// the same bundle. The other path queries only the platform provider.
			if (Utilities.QUERY_ARGS_SUPPORTED) {
				ContentResolver contentResolver = context.getContentResolver();
				Bundle queryArgs = new Bundle();
				queryArgs.putString("android:query-arg-sql-selection", "rrule != ? or (dtstart >= ? and dtend <= ? )");
				queryArgs.putStringArray("android:query-arg-sql-selection-args", selectionArgs);
				queryArgs.putString("android:query-arg-sql-sort-order", "title");
				cursor = contentResolver.query(CalendarContract.Events.CONTENT_URI.buildUpon().build(), projection, queryArgs,
						null);
				if ("realme".equalsIgnoreCase(Build.BRAND)) {
					vendorCursor = contentResolver.query(Uri.parse("content://com.coloros.calendar/events").buildUpon()
							.build(), projection, queryArgs, null);
				} else {
					vendorCursor = null;
				}
			} else {
				cursor = context.getContentResolver()
						.query(CalendarContract.Events.CONTENT_URI, projection, "rrule != ? or (dtstart >= ? and dtend <= ? )",
						selectionArgs, "title");
				vendorCursor = null;
			}
			if (cursor != null) {
				DateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
				while (cursor.moveToNext()) {
					String title = cursor.getString(0);
					String color = cursor.getString(1);
					long start = cursor.getLong(2);
					long end = cursor.getLong(3);
					String rrule = cursor.getString(4);
					String duration = cursor.getString(5);
					new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH).format(new Date(start));
					// Rows without a title are skipped.
					if (TextUtils.isEmpty(title)) {
						continue;
					}
					String timeRange;
					if (TextUtils.isEmpty(rrule)) {
						// A null time range means no time is shown: the event starts at or before
						// dayStart, has zero length, or lasts exactly 24 hours. Otherwise 09:00 to
						// 10:30 becomes "09:00 - 10:30" in 24-hour form.
						if (start <= dayStart || start == end || end - start == 86400000L) {
							timeRange = null;
						} else {
							timeRange = format.format(new Date(start)) + " - " + format.format(new Date(end));
						}
					} else {
						try {
							RepeatIterator iterator = new RepeatRule(rrule).iterate(new EventTime(start));
							// If no occurrence remains, this loop still keeps the event with its
							// original start and no time. Otherwise the next occurrence replaces
							// start. It must fall between dayStart and the end bound: dayStart
							// with its hour set to 0, plus 24 hours.
							iterator.skipTo(dayStart);
							if (iterator.upcoming == Long.MIN_VALUE) {
								timeRange = null;
							} else {
								start = iterator.nextTime().getMillis();
								Date date = new Date(dayStart);
								date.setHours(0);
								long dayEnd = date.getTime() + 86400000L;
								if (start < dayStart || start > dayEnd) {
									continue;
								}
								if (TextUtils.isEmpty(duration)) {
									timeRange = null;
								} else {
									// parseIsoDuration gives seconds; PT1H at 09:00 yields "09:00
									// - 10:00".
									long endTime = parseIsoDuration(duration) * 1000L + start;
									timeRange = format.format(new Date(start)) + " - " + format.format(new Date(endTime));
								}
							}
						} catch (RuleParseException exception) {
							// A rule that fails to parse drops the row.
							continue;
						}
					}
					found.add(new CalendarEvent(title, timeRange, color, start));
					// Each loop stops once the shared list holds five or more events, so the
					// vendor loop still adds one event before its check.
					if (found.size() >= 5) {
						break;
					}
				}
				cursor.close();
			}
			if (vendorCursor != null) {
				DateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
				while (vendorCursor.moveToNext()) {
					String title = vendorCursor.getString(0);
					String color = vendorCursor.getString(1);
					long start = vendorCursor.getLong(2);
					long end = vendorCursor.getLong(3);
					String rrule = vendorCursor.getString(4);
					String duration = vendorCursor.getString(5);
					new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);
					if (TextUtils.isEmpty(title)) {
						continue;
					}
					String timeRange;
					if (TextUtils.isEmpty(rrule)) {
						if (start > dayStart && start != end && end - start != 86400000L) {
							timeRange = format.format(new Date(start)) + " - " + format.format(new Date(end));
						} else {
							timeRange = null;
						}
					} else {
						try {
							RepeatIterator iterator = new RepeatRule(rrule).iterate(new EventTime(start));
							iterator.skipTo(dayStart);
							// Unlike the platform loop, a recurring event with no remaining
							// occurrence is dropped here.
							if (iterator.upcoming == Long.MIN_VALUE) {
								continue;
							}
							start = iterator.nextTime().getMillis();
							Date date = new Date(dayStart);
							date.setHours(0);
							long dayEnd = date.getTime() + 86400000L;
							if (start < dayStart || start > dayEnd) {
								continue;
							}
							if (!TextUtils.isEmpty(duration)) {
								long endTime = parseIsoDuration(duration) * 1000L + start;
								timeRange = format.format(new Date(start)) + " - " + format.format(new Date(endTime));
							} else {
								timeRange = null;
							}
						} catch (RuleParseException exception) {
							continue;
						}
					}
					found.add(new CalendarEvent(title, timeRange, color, start));
					if (found.size() >= 5) {
						break;
					}
				}
				vendorCursor.close();
			}
			// When nothing matched, one placeholder titled from a string resource is added, so a
			// run that finishes normally never returns an empty list.
			if (found.size() == 0) {
				String text = context.getResources().getString(2131951851);
				CalendarEvent placeholder = new CalendarEvent();
				placeholder.title = text;
				found.add(placeholder);
			}
			EventSelector selector = new EventSelector(0);
			CollectionHelpers.sortWith(found, new EventComparator(0, selector));
			synchronized (events) {
				events.clear();
				events.addAll(found);
			}
		} catch (Exception exception) {}
		return events;
	}
}
