/*
 * A DataFetcher whose behaviour depends on kind. Kind 0 treats context as a Context and source as
 * a content Uri, queries that Uri's _data column and reports the resulting File. Any other kind
 * treats source as a ModelLoader and context as a byte array, and reports what loadBytes returns.
 * Results go only through the DataCallback passed to loadData; cleanup and cancel do nothing for
 * any kind.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public final class UriFileFetcher implements DataFetcher {
    public final int kind;
    public final Object context;
    public final Object source;
    public static final String[] DATA_PROJECTION = new String[]{"_data"};

    public UriFileFetcher(int kind, Object context, Object source) {
        this.kind = kind;
        this.context = context;
        this.source = source;
    }

    @Override
    public void loadData(Priority2 priority, DataCallback callback) {
        switch (this.kind) {
            case 0:
                ContentResolver contentResolver = ((Context) this.context).getContentResolver();

                Uri uri = (Uri) source;
                // query can return null, which is handled like an empty path and ends in
                // onLoadFailed.
                Cursor cursor =
                    contentResolver.query(
                        uri, DATA_PROJECTION, /* selection= */ null, /* selectionArgs= */ null, /* sortOrder= */ null);
                String path = null;
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            // Only the first row is read. getColumnIndexOrThrow throws
                            // IllegalArgumentException if the provider has no _data column, and
                            // the finally block still closes the cursor in that case.
                            path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        }
                    } finally {
                        cursor.close();
                    }
                }
                // Null and empty paths both fail with a FileNotFoundException naming the Uri.
                if (TextUtils.isEmpty(path)) {
                    callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
                } else {
                    callback.onDataReady(new File(path));
                }
                return;
            default:
                callback.onDataReady(((ModelLoader) this.source).loadBytes((byte[]) this.context));
                return;
        }
    }

    @Override
    public void cleanup() {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public void cancel() {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public Class getDataClass() {
        switch (this.kind) {
            case 0:
                return File.class;
            default:
                // This must agree with what loadData delivers: File for kind 0, otherwise the
                // loader's own data type.
                return ((ModelLoader) this.source).getDataType();
        }
    }

    @Override
    public DataSource getDataSource() {
        switch (this.kind) {
            case 0:
                return DataSource.LOCAL;
            default:
                return DataSource.LOCAL;
        }
    }
}
