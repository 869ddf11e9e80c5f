// Stand-in for androidx.documentfile.provider.DocumentFile (androidx.documentfile:documentfile): a single document named by a Uri.
package androidx.documentfile.provider;

import android.content.Context;
import android.net.Uri;

public class DocumentFile {
    private final Uri mUri;

    private DocumentFile(Uri uri) {
        mUri = uri;
    }

    public static DocumentFile fromSingleUri(Context context, Uri singleUri) {
        // The library keeps this context for its provider queries; here it is ignored.
        return new DocumentFile(singleUri);
    }

    public Uri getUri() {
        return mUri;
    }
}
