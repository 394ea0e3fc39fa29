/*
 * Runs one of four suspend blocks in a single coroutine class, chosen by kind: 0 decodes a bitmap
 * from a content Uri, 1 launches two child coroutines in the given scope, 2 extracts a zip file
 * into a directory while reporting progress, and 3 loads a theme's layer_cfg.json text. Arguments
 * travel in firstArg, secondArg and input; create copies them into a fresh instance, and invoke
 * runs that instance's invokeSuspend, which switches on kind to do the work. Each kind casts these
 * fields to its own types, so kind and argument types must match at construction.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.lib.request.PrefUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// One suspend block class shared by four call sites; kind selects which block runs.
public final class ThemeLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Selects the block: 0, 1 and 2 each have a case, and any other value runs the theme-config
    * block.
    */
   public final int kind;
   public final Object firstArg;
   public final Object secondArg;
   /**
    * For kinds 0 and 1 this holds the CoroutineScope passed to create; for 2 it is the zip File
    * and for 3 the ThemeContext, set through the five-argument constructor.
    */
   public Object input;

   /**
    * Used for kinds 2 and 3, which need a third argument before create runs.
    */
   public ThemeLoadTask(Object input, String firstArg, Object secondArg, Continuation completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.input = input;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   /**
    * Leaves input null; create fills it with the scope for kinds 0 and 1.
    */
   public ThemeLoadTask(Object firstArg, Object secondArg, Continuation completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   /**
    * Builds the instance that actually runs: kinds 0 and 1 take value as their input, while kinds
    * 2 and 3 keep this instance's input and ignore value.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      int kind = this.kind;
      Object secondArg = this.secondArg;
      Object firstArg = this.firstArg;
      switch (kind) {
         case 0: {
            ThemeLoadTask task = new ThemeLoadTask((ComposeWidgetPhotoHelper)firstArg, (Uri)secondArg, completion, 0);
            task.input = value;
            return task;
         }
         case 1: {
            ThemeLoadTask task = new ThemeLoadTask((FirstInput)firstArg, (TaskCallback)secondArg, completion, 1);
            task.input = value;
            return task;
         }
         case 2:
            return new ThemeLoadTask((File)this.input, (String)firstArg, (Function2)secondArg, completion, 2);
         default:
            return new ThemeLoadTask((ThemeContext)this.input, (String)firstArg, (String)secondArg, completion, 3);
      }
   }

   /**
    * Every branch does the same thing: casts p1 to the scope and p2 to the continuation, creates a
    * fresh instance and starts it with Unit as the resumed result.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      CoroutineScope scope = (CoroutineScope)p1;
      Continuation continuation = (Continuation)p2;
      switch (kind) {
         case 0:
            return ((ThemeLoadTask)this.create(scope, continuation)).invokeSuspend(unit);
         case 1:
            return ((ThemeLoadTask)this.create(scope, continuation)).invokeSuspend(unit);
         case 2:
            return ((ThemeLoadTask)this.create(scope, continuation)).invokeSuspend(unit);
         default:
            return ((ThemeLoadTask)this.create(scope, continuation)).invokeSuspend(unit);
      }
   }

   /**
    * None of the branches suspends, so each returns its final value directly; result is checked
    * first and a failed Result is rethrown before any work.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      int kind = this.kind;
      Object secondArg = this.secondArg;
      Object firstArg = this.firstArg;
      switch (kind) {
         case 0: {
            CoroutineScope scope = (CoroutineScope)this.input;
            ResultKt.throwOnFailure(result);
            ComposeWidgetPhotoHelper helper = (ComposeWidgetPhotoHelper)firstArg;
            Uri uri = (Uri)secondArg;
            Object bitmap;
            try {
               // A null stream yields a null bitmap. A decode failure closes the stream through
               // closeFinally and rethrows into the outer catch.
               InputStream stream = helper.widgetView.getHostContext().getContentResolver().openInputStream(uri);
               if (stream == null) {
                  bitmap = null;
               } else {
                  try {
                     bitmap = BitmapFactory.decodeStream(stream);
                  } catch (Throwable e) {
                     CloseableKt.closeFinally(stream, e);
                     throw e;
                  }
                  stream.close();
               }
            } catch (Throwable e) {
               // Any Throwable from opening or decoding is captured as a Result.Failure rather
               // than propagated.
               bitmap = new Result.Failure(e);
            }

            Throwable failure = bitmap instanceof Result.Failure ? ((Result.Failure) bitmap).exception : null; // Result.exceptionOrNull
            if (failure != null) {
               failure.getMessage();
            }

            // Returns null on failure or on a null stream; otherwise the decoded bitmap, which
            // BitmapFactory itself leaves null when the data cannot be decoded.
            return bitmap instanceof Result.Failure ? null : bitmap;
         }
         case 1: {
            ResultKt.throwOnFailure(result);
            CoroutineScope scope = (CoroutineScope)this.input;
            FirstInput first = (FirstInput)firstArg;
            TaskCallback callback = (TaskCallback)secondArg;
            // The same first and callback are handed to both children, and FlowCollectorTask is
            // started first.
            FlowCollectorTask collector = new FlowCollectorTask(first, callback, null, 1);
            // UNDISPATCHED runs each child on the current thread until its first suspension, so
            // the first child reaches that point before the second is launched.
            CoroutineStart start = CoroutineStart.UNDISPATCHED;
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, start, collector);
            // Only the second child's Job is returned; the first is still a child of scope.
            return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, start, new SecondCoroutine(first, callback, null, 11));
         }
         case 2: {
            Function2 onProgress = (Function2)secondArg;
            String outputPath = (String)firstArg;
            // On success the block returns outputPath itself; each catch below replaces it with a
            // Result.Failure.
            Object outcome = outputPath;
            ResultKt.throwOnFailure(result);
            ZipFile zip = null;
            try {
               zip = new ZipFile((File)this.input);
               File outputDir = new File(outputPath);
               // An existing directory is reused; if creation fails the block returns early with a
               // failure, and the finally still closes the zip.
               if (!outputDir.exists() && !outputDir.mkdirs()) {
                  Log.e("ThemeRepository", "Failed to make directories: " + outputDir.getAbsolutePath());
                  Object failure = ResultKt.createFailure(new Exception("Failed to create output directory"));
                  return failure; // the first commit boxes it as a Result (Result.box-impl, not callable from Java)
               }

               Enumeration<? extends ZipEntry> entries = zip.entries();
               long extracted = 0L;
               long totalSize = 0L;

               while(entries.hasMoreElements()) {
                  ZipEntry entry = entries.nextElement();
                  // Entries whose size is unknown report -1 and are left out of the total.
                  if (entry.getSize() >= 0L) {
                     totalSize += entry.getSize();
                  }
               }

               // Progress starts at (0, total) before any file is written; for example two entries
               // of 300 and 700 bytes give total 1000.
               Integer start = new Integer(0);
               int total = (int)totalSize;
               onProgress.invoke(start, new Integer(total));
               // A second enumeration is needed because the first was consumed by the size pass.
               Enumeration<? extends ZipEntry> entriesToExtract = zip.entries();

               while(entriesToExtract.hasMoreElements()) {
                  ZipEntry entry = entriesToExtract.nextElement();
                  // Directory entries are skipped; their directories are created below from each
                  // file's parent.
                  if (entry.isDirectory()) {
                     continue;
                  }

                  File target = new File(outputDir, entry.getName());
                  try {
                     String targetPath = target.getCanonicalPath();
                     String outputDirPath = outputDir.getCanonicalPath();
                     // every extracted file has to stay inside the output directory
                     if (!StringsKt.startsWith(targetPath, outputDirPath + File.separator, false)) {
                        throw new SecurityException("Found Zip Path Traversal Vulnerability with " + targetPath);
                     }
                  } catch (SecurityException e) {
                     entry.getName();
                     // An entry whose canonical path falls outside outputDir is skipped, and
                     // extraction continues with the next entry.
                     continue;
                  }

                  // Files already on disk are neither overwritten nor counted in extracted, so the
                  // last progress value can stay below total.
                  if (target.exists() && target.isFile()) {
                     LoggerHolder.INSTANCE.log("extractTheme: 已存在资源 " + target.getName());
                     continue;
                  }

                  File parent = target.getParentFile();
                  Boolean parentExists;
                  if (parent != null) {
                     parentExists = parent.exists();
                  } else {
                     parentExists = null;
                  }

                  if (!parentExists) {
                     File parentDir = target.getParentFile();
                     if (parentDir != null) {
                        parentDir.mkdirs();
                     }
                  }

                  // Both streams close after each entry, before progress is reported.
                  try (InputStream in = zip.getInputStream(entry);
                       FileOutputStream out = new FileOutputStream(target)) {
                     extracted += ByteStreamsKt.copyTo(in, out, 8192);
                  }
                  // Reported after each file; continuing the example, the calls are (0, 1000),
                  // (300, 1000), (1000, 1000).
                  onProgress.invoke(new Integer((int)extracted), new Integer(total));
               }
            } catch (ZipException e) {
               // These catches are checked top to bottom, so ZipException, a subclass of
               // IOException, gets its own log message.
               Log.e("ThemeRepository", "extractTheme ZipException", e);
               outcome = new Result.Failure(e);
            } catch (IOException e) {
               Log.e("ThemeRepository", "extractTheme IOException", e);
               outcome = new Result.Failure(e);
            } catch (IllegalArgumentException e) {
               Log.e("ThemeRepository", "extractTheme IllegalArgumentException", e);
               outcome = new Result.Failure(e);
            } catch (Exception e) {
               Log.e("ThemeRepository", "extractTheme Exception", e);
               outcome = new Result.Failure(e);
            } finally {
               // zip stays null when the ZipFile constructor itself throws, so there is nothing to
               // close then.
               if (zip != null) {
                  try {
                     zip.close();
                  } catch (IOException e) {
                     Log.e("ThemeRepository", "Failed to close zip", e);
                  }
               }
            }

            return outcome; // the first commit boxes it as a Result (Result.box-impl, not callable from Java)
         }
         default: {
            ResultKt.throwOnFailure(result);
            ThemeContext themeContext = (ThemeContext)this.input;
            String themeName = (String)firstArg;
            String themeKey = (String)secondArg;
            Context context = themeContext.context;
            // A null themeName skips every lookup and goes straight to the built-in config at the
            // end.
            if (themeName != null) {
               try {
                  File themeDir = null;
                  // A non-empty themeKey selects a custom theme directory, used only if it already
                  // exists; otherwise the default directory for themeName is used.
                  if (themeKey != null && themeKey.length() != 0) {
                     File customDir = PrefUtils.Companion.getThemeDir(context, themeKey, themeName);
                     if (customDir.exists()) {
                        themeDir = customDir;
                     }
                  }

                  if (themeDir == null) {
                     themeDir = PrefUtils.Companion.getDefaultThemeDir(context, themeName);
                  }

                  // The on-disk file wins over the bundled asset when both the directory and
                  // layer_cfg.json pass the PrefUtils checks.
                  if (PrefUtils.Companion.isValidDir(themeDir)) {
                     File configFile = new File(themeDir, "layer_cfg.json");
                     if (PrefUtils.Companion.isValidFile(configFile)) {
                        return PrefUtils.Companion.readText(configFile);
                     }
                  }

                  // no usable file on disk: fall back to the bundled asset
                  String assetPath = themeName.concat("/layer_cfg.json");
                  AssetManager assets = context.getAssets();
                  StringBuilder builder = new StringBuilder();

                  try (InputStream stream = assets.open(assetPath);
                       BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {

                     while(true) {
                        String line = reader.readLine();
                        if (line == null) {
                           break;
                        }

                        // Lines are appended without separators, so the asset text comes back with
                        // its line breaks removed.
                        builder.append(line);
                     }
                  } catch (IOException e) {
                     // A missing asset or read error is only printed; text read before the error
                     // is kept in builder.
                     e.printStackTrace();
                  }

                  String config = builder.toString();
                  // An empty result, from an empty or unreadable asset, falls through to the
                  // built-in default configuration.
                  if (config.length() > 0) {
                     return config;
                  }

                  return "\n        {\n        \"name\": \"clock_free_style_3\",\n        \"version\": 1,\n        \"layer\": [\n            {\n                \"type\": \"analog_clock_1\",\n                \"position\": {\n                    \"x\": 0,\n                    \"y\": 0,\n                    \"width\": 30,\n                    \"height\": 30\n                },\n                \"views\": [\n                    {\n                        \"view_id\": \"dial_1\",\n                        \"bg\": \"clock_freestyle_dial_1.png\"\n                    },\n                    {\n                        \"view_id\": \"hour_1\",\n                        \"bg\": \"clock_freestyle_hour_1.png\"\n                    },\n                    {\n                        \"view_id\": \"minute_1\",\n                        \"bg\": \"clock_freestyle_minute_1.png\"\n                    },\n                    {\n                        \"view_id\": \"second_1\",\n                        \"bg\": \"clock_freestyle_second_1.png\"\n                    }\n                ]\n            }\n\n        ],\n        \"span_x\": 2,\n        \"span_y\": 2,\n        \"可配置模板\": \"\"\n    }\n    ";
               } catch (Exception e) {
                  // Any other exception in the lookup is printed and ends in the built-in default
                  // below.
                  e.printStackTrace();
               }
            }

            // Returned for a null themeName or after an exception; it is the same text as the
            // fallback above.
            return "\n        {\n        \"name\": \"clock_free_style_3\",\n        \"version\": 1,\n        \"layer\": [\n            {\n                \"type\": \"analog_clock_1\",\n                \"position\": {\n                    \"x\": 0,\n                    \"y\": 0,\n                    \"width\": 30,\n                    \"height\": 30\n                },\n                \"views\": [\n                    {\n                        \"view_id\": \"dial_1\",\n                        \"bg\": \"clock_freestyle_dial_1.png\"\n                    },\n                    {\n                        \"view_id\": \"hour_1\",\n                        \"bg\": \"clock_freestyle_hour_1.png\"\n                    },\n                    {\n                        \"view_id\": \"minute_1\",\n                        \"bg\": \"clock_freestyle_minute_1.png\"\n                    },\n                    {\n                        \"view_id\": \"second_1\",\n                        \"bg\": \"clock_freestyle_second_1.png\"\n                    }\n                ]\n            }\n\n        ],\n        \"span_x\": 2,\n        \"span_y\": 2,\n        \"可配置模板\": \"\"\n    }\n    ";
         }
      }
   }
}
