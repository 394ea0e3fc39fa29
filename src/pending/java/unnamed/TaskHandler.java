/*
 * One Handler class serves five screens, chosen by kind, and casts target by kind on every
 * message. Kind 0 drives a list scrubber, 1 a battery-clean list, 2 loads app icons on a supplied
 * Looper for CleanerActivity, 3 finishes a 3D wallpaper preview download, and any other kind
 * updates a wallpaper store screen. handleMessage switches on kind and then on message.what. For
 * kind 0, sendMessageAtTime also drops queued messages that share a what value.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.welrovan.select.view.BaseRecyclerViewScrubber;
import com.welrovan.storage.CleanerActivity;
import com.evmeria.store.Wallpaper3dPreview;
import com.evmeria.store.wallpaper3dStoreMain;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class TaskHandler extends Handler
{
	public final int kind;
	public final Object target;

	/**
	 * This form binds to the calling thread's Looper, so that thread must have one.
	 */
	public TaskHandler(final int kind, final Object target) {
		super();
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Fixes kind 2, so icon loading runs on the given looper's thread.
	 */
	public TaskHandler(final CleanerActivity target, final Looper looper) {
		super(looper);
		this.kind = 2;
		this.target = target;
	}

	@Override
	public final void handleMessage(final Message message) {
		final int kind = this.kind;
		final Object target = this.target;
		switch (kind) {
			case 0: {
				final BaseRecyclerViewScrubber scrubber = (BaseRecyclerViewScrubber) target;
				final int what = message.what;
				if (what != 1000) {
					if (what != 1001) {
						super.handleMessage(message);
					} else {
						// For 1001, arg1 is the segment, arg2 the width and obj the item index; x
						// is the segment's share of the width, e.g. width 300, segment 2, count 10
						// gives 60, and half the label's width is subtracted to center it.
						final int currentSegment = message.arg1;
						final int segmentWidth = message.arg2;
						final int index = (Integer) message.obj;
						if (scrubber.timeLabel != null) {
							final int position = scrubber.curve.positionFor(index, currentSegment);
							final String label = scrubber.curve.labelAt(position);
							float x = (float) (segmentWidth * currentSegment) / scrubber.curve.count();
							// With a curve source, precomputed offsets replace that share, falling
							// back to 0 when there are none or the segment is past their end.
							if ((OffsetProvider) scrubber.curve.source != null) {
								final float[] offsets = scrubber.metrics.offsets;
								x = offsets != null && currentSegment < offsets.length ? offsets[currentSegment] : 0.0f;
							}
							scrubber.timeLabel.setTranslationX(x - scrubber.timeLabel.getMeasuredWidth() / 2);
							scrubber.timeLabel.setText(label);
						}
					}
				} else {
					int progress = message.arg1;
					if (scrubber.rendererCallback != null) {
						final int next = progress + 1;
						final int count = scrubber.curve.count();
						final ScrubberCurve curve = scrubber.curve;
						// At the last item, progress is clamped to count - 1.
						if (next < count) {
							curve.labelAt(progress);
							scrubber.curve.labelAt(next);
						} else {
							progress = curve.count() - 1;
							scrubber.curve.labelAt(progress);
							scrubber.curve.labelAt(progress);
						}
						// page is the touched item's adapter position; dividing by span gives its
						// group, e.g. position 9 with span 4 is group 2, covering 8 to 11.
						final int page = (Integer) scrubber.positionMap.get(scrubber.curve.labelAt(progress));
						int to = progress;
						// walk forward to the last item that is still on the same page
						while (true) {
							final Integer position = (Integer) scrubber.positionMap.get(scrubber.curve.labelAt(to));
							// Unmapped items count as the same group; the walk stops one before
							// the first item of another group, or at the last item.
							if (position != null && position / scrubber.span != page / scrubber.span) {
								to--;
								break;
							}
							if (to == scrubber.curve.count() - 1) {
								break;
							}
							to++;
						}
						// walk backward to the first item of the page
						while (true) {
							final Integer position = (Integer) scrubber.positionMap.get(scrubber.curve.labelAt(progress));
							final Integer nextPosition;
							if (progress < scrubber.curve.count() - 1) {
								nextPosition = (Integer) scrubber.positionMap.get(scrubber.curve.labelAt(progress + 1));
							} else {
								nextPosition = null;
							}
							if (progress >= 0 && (position == null || position / scrubber.span == page / scrubber.span)) {
								if (progress == 0) {
									break;
								}
								progress--;
								continue;
							}
							// After stepping onto an item of another group, progress moves forward
							// one only when the following item's position is a multiple of span.
							if (progress < 0 || nextPosition != null && nextPosition % scrubber.span == 0) {
								progress++;
							}
							break;
						}
						scrubber.selectRange(progress, to);
						final PagerHost pagerHost = scrubber.rendererCallback;
						((ViewPager2) pagerHost.viewPager).d(page / scrubber.span, false);
						return;
					}
					// Without a renderer callback the list scrolls to the mapped position, except
					// that position 0 is never scrolled to.
					if (scrubber.recyclerView != null) {
						final int position = (Integer) scrubber.positionMap.get(scrubber.curve.labelAt(progress));
						if (position > 0) {
							scrubber.recyclerView.scrollToPosition(position);
						}
					}
				}
				return;
			}
			case 1: {
				final BatteryDetailFragment fragment = (BatteryDetailFragment) target;
				final ArrayList items = fragment.items;
				final int what = message.what;
				if (what != 1) {
					if (what == 2) {
						// Removes at most five items from the front, notifying once per removal,
						// e.g. 7 items leave 2 and 3 leave none.
						if (items.size() >= 5) {
							for (int i = 0; i < 5; ++i) {
								items.remove(0);
								fragment.adapter.notifyItemRemoved();
							}
						} else {
							final int size = items.size();
							for (int i = 0; i < size; ++i) {
								items.remove(0);
								fragment.adapter.notifyItemRemoved();
							}
						}
						fragment.adapter.notifyItemRangeChanged(items.size());
					}
				} else {
					checkTime: {
						// A clean runs only when the item count differs from the saved
						// clean_app_size and clean_time is not in the current minute; otherwise
						// control falls through to the toast.
						if (items.size() != Prefs.getInt(fragment.activity, "clean_app_size")) {
							final AppCompatActivity activity = fragment.activity;
							final String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
									.format(new Date(System.currentTimeMillis()));
							final String lastClean = Prefs.getPreferences(activity).getString("clean_time", "2017-01-01 00:00:00");
							try {
								final String[] nowParts = now.split(" ");
								final String[] lastParts = lastClean.split(" ");
								final String[] nowDate = nowParts[0].split("-");
								final String[] lastDate = lastParts[0].split("-");
								// Any date field that differs proceeds to a clean; equal dates
								// then need the same hour and minutes less than one apart to skip,
								// e.g. 10:15 against 10:16 cleans and 10:15 against 10:15 does
								// not.
								int i = 0;
								while (true) {
									if (i >= nowDate.length) {
										final String[] nowTime = nowParts[1].split(":");
										final String[] lastTime = lastParts[1].split(":");
										if (Integer.parseInt(nowTime[0]) != Integer.parseInt(lastTime[0])) {
											break;
										}
										if (Math.abs(Integer.parseInt(nowTime[1]) - Integer.parseInt(lastTime[1])) >= 1) {
											break;
										}
										// cleaned again within the same minute
										break checkTime;
									}
									if (Integer.parseInt(nowDate[i]) != Integer.parseInt(lastDate[i])) {
										break;
									}
									i++;
								}
							} catch (Exception e) {
								// An unparsable clean_time shows the toast instead of cleaning.
								break checkTime;
							}
							final String cleanTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
									.format(new Date(System.currentTimeMillis()));
							Prefs.getPreferences(fragment.activity).edit().putString("clean_time", cleanTime).commit();
							final CleanListAdapter adapter = fragment.adapter;
							adapter.items = items;
							adapter.notifyDataSetChanged();
							new Thread(new TaskRunnable(12, this)).start();
							super.handleMessage(message);
							return;
						}
					}
					final Context context = fragment.activity;
					ToastMaker.make(context, context.getString(2131952689)).show();
				}
				super.handleMessage(message);
				return;
			}
			case 2: {
				super.handleMessage(message);
				final AppCacheInfo info = (AppCacheInfo) message.obj;
				final ResolveInfo resolveInfo = info.resolveInfo;
				final CleanerActivity activity = (CleanerActivity) target;
				// The icon is stored on the message's AppCacheInfo before TaskRunnable 13 is
				// posted to the activity's mainHandler.
				info.icon = resolveInfo.loadIcon(activity.getPackageManager());
				activity.mainHandler.post(new TaskRunnable(13, this));
				return;
			}
			case 3: {
				final Wallpaper3dPreview preview = (Wallpaper3dPreview) target;
				final int what = message.what;
				if (what != 3) {
					if (what == 4) {
						Toast.makeText(preview, "Network error, please try again later", 1).show();
					}
				} else {
					// The downloaded files become previewPics and are saved under picPreURL, and
					// then the GL view is shown and a runnable is scheduled for 500 ms later.
					FocusUtils.writePicUrls(preview.previewPics = preview.downloadTask.fileList, preview.prefs, "picPreURL");
					preview.glView.setVisibility(0);
					preview.handler.postDelayed(new DispatchRunnable(22, this), 500L);
					final LoadingDialogHolder loadingDialog = preview.loadingDialog;
					if (loadingDialog != null) {
						final Context baseContext = ((AppCompatActivity) loadingDialog.holder).getBaseContext();
						// The dialog is dismissed unless the holder's base context is an Activity
						// that is finishing, and any failure is swallowed.
						if (baseContext instanceof Activity) {
							if (!((Activity) baseContext).isFinishing()) {
								try {
									((LoadingDialog) preview.loadingDialog.dialog).dismiss();
								} catch (Exception e) {
									// the dialog may already be detached
								}
							}
						} else {
							try {
								((LoadingDialog) preview.loadingDialog.dialog).dismiss();
							} catch (Exception e) {
								// the dialog may already be detached
							}
						}
						// Clearing the field means a later success message skips the dismissal.
						preview.loadingDialog = null;
					}
				}
				return;
			}
			default: {
				final wallpaper3dStoreMain main = (wallpaper3dStoreMain) target;
				final Handler handler = main.handler;
				switch (message.what) {
					case 1: {
						// arg1 carries the data version, and WALLPAPER_VERSION is rewritten only
						// when it differs.
						main.version = message.arg1;
						handler.removeCallbacksAndMessages(null);
						if (main.version != main.prefs.getInt("WALLPAPER_VERSION", -1)) {
							main.prefs.edit().putInt("WALLPAPER_VERSION", main.version).apply();
						}
						wallpaper3dStoreMain.onDataLoaded(main);
						final ArrayList wallpapers = main.wallpapers;
						// An existing list is refilled in place, keeping the same list object;
						// otherwise the repository's list is adopted.
						if (wallpapers != null) {
							wallpapers.clear();
							main.wallpapers.addAll(main.repository.items);
						} else {
							main.wallpapers = main.repository.items;
						}
						main.showWallpapers();
						break;
					}
					case 2: {
						handler.removeCallbacksAndMessages(null);
						final Toast toast = Toast.makeText(main, 2131952667, 1);
						final int sdk = Build.VERSION.SDK_INT;
						if (sdk == 24 || sdk == 25) {
							ToastCompat.patch(toast);
						}
						toast.show();
						break;
					}
					case 3:
						handler.removeCallbacksAndMessages(null);
						break;
					case 4:
						handler.removeCallbacksAndMessages(null);
						break;
					case 5:
						handler.removeCallbacksAndMessages(null);
						break;
					case 6:
						handler.removeCallbacksAndMessages(null);
						break;
					default:
						break;
				}
				return;
			}
		}
	}

	@Override
	public boolean sendMessageAtTime(final Message message, final long uptimeMillis) {
		switch (this.kind) {
			case 0: {
				boolean sendMessageAtTime;
				// A null message goes to ErrorUtils.raise, and the send reports false if that
				// returns.
				if (message != null) {
					// keep only the latest message of each kind
					if (this.hasMessages(message.what)) {
						// Only messages with the same what are removed, so a 1000 and a 1001 can
						// both be pending.
						this.removeMessages(message.what);
					}
					sendMessageAtTime = super.sendMessageAtTime(message, uptimeMillis);
				} else {
					ErrorUtils.raise("'msg' cannot be null!");
					sendMessageAtTime = false;
				}
				return sendMessageAtTime;
			}
			default:
				return super.sendMessageAtTime(message, uptimeMillis);
		}
	}
}
