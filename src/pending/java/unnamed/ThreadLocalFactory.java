/*
 * Per-thread cache of reusable objects; kind picks what a thread's first get creates. It can be a
 * scratch array, an AES cipher in CTR, GCM or GCM-SIV mode, or a choreographer-backed context. It
 * can also be a strict GMT date formatter, a Paint, a Rect or a Path. Later gets on the same
 * thread return that same object.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.security.GeneralSecurityException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.crypto.Cipher;

public final class ThreadLocalFactory extends ThreadLocal {
	/**
	 * 0 double[3], 1 to 3 ciphers, 4 choreographer context, 5 date format, 6 Paint, 7 Rect, 8
	 * Path, any other float[4].
	 */
	public final int kind;

	public ThreadLocalFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object initialValue() {
		int kind = this.kind;
		switch (kind) {
			case 0:
				return new double[3];
			case 1:
				try {
					return (Cipher) CryptoHolder.CIPHER.policy.getInstance("AES/CTR/NoPadding");
				} catch (GeneralSecurityException e) {
					// A missing cipher becomes an unchecked exception, thrown from the thread's
					// first get.
					throw new IllegalStateException(e);
				}
			case 2:
				try {
					return (Cipher) CryptoHolder.CIPHER.policy.getInstance("AES/GCM/NoPadding");
				} catch (GeneralSecurityException e) {
					throw new IllegalStateException(e);
				}
			case 3:
				try {
					Cipher cipher2 = (Cipher) CryptoHolder.CIPHER.policy.getInstance("AES/GCM-SIV/NoPadding");
					// A GCM-SIV cipher that fails the check yields null, and that null stays the
					// thread's cached value.
					if (CipherValidator.isSupported(cipher2)) {
						return cipher2;
					}
					return null;
				} catch (GeneralSecurityException e) {
					throw new IllegalStateException(e);
				}
			case 4:
				Object mainContext = ChoreographerContext.mainContext;
				Choreographer choreographer = Choreographer.getInstance();
				Looper myLooper = Looper.myLooper();
				// Needs a Looper on the calling thread, because the Handler is built on it;
				// otherwise StateCheck.fail is called.
				if (myLooper != null) {
					Handler handler = ArrayUtilsKt.createHandler(myLooper);
					ChoreographerContext uiChoreographer = new ChoreographerContext(choreographer, handler);
					return uiChoreographer.plus(uiChoreographer.frameClock);
				}
				StateCheck.fail("no Looper on this thread");
				return null;
			case 5:
				DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
				// Strict parsing rejects out-of-range fields such as day 32 instead of rolling
				// them over.
				dateFormat.setLenient(false);
				dateFormat.setTimeZone(TimeZones.GMT);
				return dateFormat;
			case 6:
				return new Paint();
			case 7:
				return new Rect();
			case 8:
				return new Path();
			default:
				return new float[4];
		}
	}

	/**
	 * Resets the thread's Paint to anti-aliased, filtered, opaque white fill with no shader or
	 * transfer mode, so settings left by an earlier user do not carry over.
	 */
	public Paint getPaint() {
		Paint paint = (Paint) super.get();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setColor(-1);
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		paint.setXfermode(null);
		return paint;
	}

	/**
	 * Reuses the thread's Rect, set to span 0,0 to i by i2; every call returns the same object, so
	 * an earlier result changes as well.
	 */
	public Rect getRect(int i, int i2) {
		Rect rect = (Rect) super.get();
		rect.set(0, 0, i, i2);
		return rect;
	}

	/**
	 * For kind 6 each get also resets the Paint through getPaint; other kinds return the cached
	 * object as it is.
	 */
	@Override // java.lang.ThreadLocal
	public Object get() {
		switch (this.kind) {
			case 6:
				return getPaint();
			case 7:
				return (Rect) super.get();
			default:
				return super.get();
		}
	}
}
