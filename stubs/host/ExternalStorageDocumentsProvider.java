// Stand-in for the host's external-storage documents provider (authority
// com.android.externalstorage.documents), which Android has and Robolectric lacks. It serves the
// shared storage's folders and files as documents under the ids "primary:<path from the storage
// root>", as the host's provider does, so a document tree granted through the folder picker can be
// listed and its files opened. It answers queries and opens in the form a ContentResolver hands
// them to a provider here (the host's DocumentsProvider transport is not there): a document URI
// gives that document, its ".../children" URI the folder's files.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

public class ExternalStorageDocumentsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String ROOT = "primary";
    private static final String[] DOCUMENT_COLUMNS = {
            DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_MIME_TYPE,
            DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_LAST_MODIFIED,
            DocumentsContract.Document.COLUMN_FLAGS, DocumentsContract.Document.COLUMN_SIZE};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        String documentId = DocumentsContract.getDocumentId(uri);
        try {
            File file = fileFor(documentId, uri);
            if ("children".equals(uri.getLastPathSegment())) {
                File[] children = file.listFiles();
                String prefix = documentId.endsWith(":") ? documentId : documentId + "/";
                for (int i = 0; children != null && i < children.length; i++) {
                    addRow(cursor, prefix + children[i].getName(), children[i]);
                }
            } else {
                addRow(cursor, documentId, file);
            }
        } catch (FileNotFoundException e) {
            // an unknown document gives no rows, as on the host
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(DocumentsContract.getDocumentId(uri), uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        MatrixCursor cursor = (MatrixCursor) query(uri, new String[]{DocumentsContract.Document.COLUMN_MIME_TYPE}, null, null, null);
        return cursor.moveToFirst() ? cursor.getString(0) : null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            return fileFor(DocumentsContract.getDocumentId(uri), uri).delete() ? 1 : 0;
        } catch (FileNotFoundException e) {
            return 0;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update " + uri);
    }

    /** The document's file; a tree URI reaches only documents inside its tree. */
    private static File fileFor(String documentId, Uri uri) throws FileNotFoundException {
        String treeId = DocumentsContract.isTreeUri(uri) ? DocumentsContract.getTreeDocumentId(uri) : documentId;
        String treePrefix = treeId.endsWith(":") ? treeId : treeId + "/";
        if (!documentId.startsWith(ROOT + ":") || !(documentId.equals(treeId) || documentId.startsWith(treePrefix))) {
            throw new FileNotFoundException(documentId);
        }
        File file = new File(Environment.getExternalStorageDirectory(), documentId.substring(ROOT.length() + 1));
        if (!file.exists()) {
            throw new FileNotFoundException(documentId);
        }
        return file;
    }

    private static void addRow(MatrixCursor cursor, String documentId, File file) {
        String mimeType = DocumentsContract.Document.MIME_TYPE_DIR;
        if (!file.isDirectory()) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            mimeType = type != null ? type : "application/octet-stream";
        }
        int flags = file.isDirectory() ? DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE
                : DocumentsContract.Document.FLAG_SUPPORTS_WRITE | DocumentsContract.Document.FLAG_SUPPORTS_DELETE;
        MatrixCursor.RowBuilder row = cursor.newRow();
        row.add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, documentId);
        row.add(DocumentsContract.Document.COLUMN_MIME_TYPE, mimeType);
        row.add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, file.getName());
        row.add(DocumentsContract.Document.COLUMN_LAST_MODIFIED, file.lastModified());
        row.add(DocumentsContract.Document.COLUMN_FLAGS, flags);
        row.add(DocumentsContract.Document.COLUMN_SIZE, file.isDirectory() ? null : file.length());
    }
}
