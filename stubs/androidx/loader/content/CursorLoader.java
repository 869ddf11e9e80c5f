// Stand-in for androidx.loader.content.CursorLoader (androidx.loader:loader): a ContentResolver query run as a Loader.
package androidx.loader.content;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class CursorLoader extends Loader<Cursor> {
    private final Uri mUri;
    private final String[] mProjection;
    private final String mSelection;
    private final String[] mSelectionArgs;
    private final String mSortOrder;

    public CursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context);
        mUri = uri;
        mProjection = projection;
        mSelection = selection;
        mSelectionArgs = selectionArgs;
        mSortOrder = sortOrder;
    }

    @Override
    protected Cursor loadInBackground() {
        // Unlike the library, no content observer is registered, so changes to the queried data
        // never start a reload.
        Cursor cursor = getContext().getContentResolver().query(mUri, mProjection, mSelection, mSelectionArgs, mSortOrder);
        if (cursor != null) cursor.getCount();
        return cursor;
    }
}
