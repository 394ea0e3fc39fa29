/*
 * Wraps a storage-access-framework document URI and answers file-style questions by reading
 * metadata columns through ClampUtils.queryString. Readability and directory status both depend on
 * the mime_type column. listFiles queries the tree's child documents and wraps each child URI in a
 * new instance that shares the same context.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import java.util.ArrayList;

public final class SafDocumentFile extends DocumentNode {
    public final Context context;
    public final Uri uri;

    public SafDocumentFile(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final boolean canRead() {
        Context context = this.context;
        Uri uri = this.uri;
        // Any permission-check result other than 0 returns false at once, without querying the
        // provider.
        if (context.checkCallingOrSelfUriPermission(uri, 1) != 0) {
            return false;
        }
        // A document that passes the permission check counts as readable only if it also reports a
        // MIME type. A null or empty type counts as unreadable.
        return !TextUtils.isEmpty(ClampUtils.queryString(context, uri, "mime_type"));
    }

    @Override
    public final String getName() {
        Uri uri = this.uri;
        return ClampUtils.queryString(this.context, uri, "_display_name");
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final boolean isDirectory() {
        // The constant is on the left of equals, so a null MIME type yields false instead of
        // throwing.
        return "vnd.android.document/directory".equals(ClampUtils.queryString(this.context, this.uri, "mime_type"));
    }

    @Override
    public final DocumentNode[] listFiles() {
        Context context = this.context;
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = this.uri;
        // Listing children needs a tree URI. The parent document ID is taken from this instance's
        // own URI.
        Uri buildChildDocumentsUriUsingTree = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        ArrayList arrayList = new ArrayList();
        String[] strArr = {"document_id"};
        Cursor cursor = null;
        try {
            try {
                // Only the document_id column is requested. Each ID is rebuilt into a full
                // document URI under the same tree.
                cursor = contentResolver.query(buildChildDocumentsUriUsingTree, strArr, (String) null, (String[]) null, (String) null);
                while (cursor.moveToNext()) {
                    arrayList.add(DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0)));
                }
            } catch (Exception e) {
                e.toString();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    CloseUtils.close(cursor);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                }
            }
            throw th;
        }
        // The cursor is closed after normal completion or a swallowed error. A runtime exception
        // from closing propagates, while checked ones are ignored.
        if (cursor != null) {
            try {
                CloseUtils.close(cursor);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
            }
        }
        Uri[] uriArr = (Uri[]) arrayList.toArray(new Uri[arrayList.size()]);
        // Each child URI becomes a new instance with the same context, so the array length equals
        // the number of rows read.
        DocumentNode[] files = new DocumentNode[uriArr.length];
        for (int index = 0; index < uriArr.length; index++) {
            files[index] = new SafDocumentFile(context, uriArr[index]);
        }
        return files;
    }
}
