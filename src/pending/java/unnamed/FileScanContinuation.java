/*
 * Carries a suspended FileScanner.scanFiles call, with label, result and the other fields holding
 * values between resumptions. invokeSuspend stores the resumed result, sets the sign bit of label
 * and re-enters scanFiles with null arguments, passing itself as the continuation.
 */
package unnamed;

import com.welrovan.cmnwidgetsdk.view.LetterCircleView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileScanContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public int index;
   public int count;
   public int size;
   public LetterCircleView letterView;
   public ArrayList items;
   public File file;
   public Iterator iterator;
   public Owner scope;
   public final FileScanner owner;

   public FileScanContinuation(FileScanner owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.scanFiles(null, null, null, this);
   }
}
