/*
 * Shows one quote as draggable text over a background image and lets the user restyle, copy, share
 * or save it as a picture. onCreate picks the starting background from the category id, loads the
 * quote text from shared preferences or from Caption_ListActivity.quotes, and routes the toolbar
 * views to onClick. Saving, sharing and writing to a document all render the LtQuote layout
 * through its drawing cache, stamp the app name on it and write a JPEG. Gallery images come back
 * through onActivityResult from one of two crop screens, depending on the SDK level, and they set
 * imageChanged. While imageChanged is set, back and home navigation ask for confirmation through
 * showBackDialog instead of closing.
 */
package videodownloader.hdvideodownloader.freevideodownloader.captions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yalantis.ucrop.UCropActivity;

import app.caption.BackgroundAdapter;
import app.caption.DraggableTouchListener;
import app.caption.EnableFlagListener;
import app.caption.FinishDialogListener;
import app.caption.MediaScanListener;
import app.caption.PickerOptionsListener;
import app.caption.PreviewImageTarget;
import app.caption.QuoteDbHelper;
import app.caption.ScreenImageTarget;
import app.caption.ShareOptionsListener;
import app.caption.ObjectKey;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class Caption_ImageSet_Activity extends AppCompatActivity implements ViewPager.OnPageChangeListener, BackgroundAdapter.BackgroundListener, View.OnClickListener {
    /**
     * Index that backgroundIndex wraps to in nextBackground, and the one it is reset to when a
     * crop returns without a result.
     */
    public static final int DEFAULT_INDEX = 0;
    public ImageView backgroundView;
    /**
     * Index of the background that the next LtQuote tap will load, not the one now shown; onCreate
     * leaves it one past the initial image.
     */
    public int backgroundIndex = DEFAULT_INDEX;
    /**
     * Background drawables from R.array.background_images, read with getResourceId(index, -1),
     * which gives -1 when an index has no resource.
     */
    public TypedArray backgroundImages;
    public Dialog dialog;
    /**
     * Last JPEG written by shareQuoteImage; writeImageTo copies its bytes, and it stays null until
     * the first image share.
     */
    public File shareFile = null;
    public boolean permissionGranted = false;
    public TextView quoteView;
    /**
     * Set once a cropped gallery image has been loaded into backgroundView; while true, the back
     * arrow, home and back press show showBackDialog instead of closing.
     */
    public boolean imageChanged = false;
    /**
     * Decides what runs after storage permission is granted in onRequestPermissionsResult:
     * pickImage when true, saveImageToStorage when false.
     */
    public boolean pickAfterPermission = false;
    public String categoryName;
    public int categoryId;
    /**
     * Index into Caption_ListActivity.quotes, parsed from the "position" string extra;
     * onPageSelected also overwrites it.
     */
    public int position;

    /**
     * Dismisses the dialog field, then loads the chosen background asynchronously and sets it on
     * backgroundView when Glide delivers it. backgroundIndex is left unchanged, so the next
     * LtQuote tap continues from the earlier sequence.
     */
    @Override
    public void onBackgroundSelected(int index) {
        dialog.dismiss();

        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(backgroundImages.getResourceId(index, -1));

        requestBuilder.into(new SimpleTarget() {

            @Override
            public void onResourceReady(Object resource, Transition transition) {
                Drawable drawable = (Drawable) resource;
                backgroundView.setImageDrawable(drawable);
            }

        });

    }

    /**
     * Loads the background at backgroundIndex, then advances the index and wraps to DEFAULT_INDEX
     * after the last entry. With 10 images and index 9, image 9 is shown and the index becomes 0.
     */
    public void nextBackground() {
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(backgroundImages.getResourceId(backgroundIndex, -1));
        requestBuilder.into(new PreviewImageTarget(this));
        backgroundIndex = backgroundIndex == backgroundImages.length() - 1 ? DEFAULT_INDEX : backgroundIndex + 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the content lay out behind the status and navigation bars, with stable insets, so
        // the background image fills the whole screen.
        View decorview = getWindow().getDecorView();
        decorview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // Draw behind the status bar without the translucent overlay
        Window w = getWindow();
        WindowManager.LayoutParams attributes = w.getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        w.setAttributes(attributes);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.activity_quotesave);

        // The helper is constructed but not kept; only its constructor runs here.
        new QuoteDbHelper(this);
        quoteView = findViewById(R.id.tvQuote);

        backgroundView = findViewById(R.id.ivBackground);

        // A missing extra gives 5, which falls in the first group, so the default start image is
        // index 3.
        categoryId = getIntent().getIntExtra("category_id", 5);
        // Category groups map to fixed starting backgrounds: 5, 22 and 111 to index 3, 10, 61 and
        // 54 to index 7, and 107, 112 and 6 to index 2. Every other id keeps DEFAULT_INDEX.
        if (categoryId == 5 || categoryId == 22 || categoryId == 111) {
            backgroundIndex = 3;
        } else if (categoryId == 10 || categoryId == 61 || categoryId == 54) {
            backgroundIndex = 7;
        } else if (categoryId == 107 || categoryId == 112 || categoryId == 6) {
            backgroundIndex = 2;
        }

        // Must be obtained before the first getResourceId call just below.
        backgroundImages = getResources().obtainTypedArray(R.array.background_images);

        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(backgroundImages.getResourceId(backgroundIndex, -1));

        requestBuilder.into(new ScreenImageTarget(this));

        // Moves one past the image just shown, so the first LtQuote tap shows the next background.
        // For category 10, index 7 is shown first and the first tap loads 8.
        backgroundIndex += 1;

        categoryName = getIntent().getStringExtra("category_name");

        TextView tvCat = findViewById(R.id.tvCategory);
        tvCat.setText(categoryName);
        // The category name chooses the quote source. Quote of the Day reads "pref_quote" from the
        // "ad_pref" preferences and falls back to "no_quote".
        if (categoryName.equals("Quote of the Day")) {
            SharedPreferences preferences = getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
            String quote = preferences.getString("pref_quote", "no_quote");
            // Every period gets a line break after it, so "Be kind. Stay calm." becomes "Be
            // kind.\n Stay calm.\n".
            quoteView.setText(quote.replace(".", ".\n"));
            quoteView.setOnTouchListener(new DraggableTouchListener(quoteView, this));
        } else if (categoryName.equals("Favourites")) {
            // The position comes as a string extra; a non-numeric value makes parseInt throw
            // NumberFormatException.
            position = Integer.parseInt(getIntent().getStringExtra("position"));
            quoteView.setText(Caption_ListActivity.quotes.get(position).quotes.replace(".", ".\n"));
            quoteView.setOnTouchListener(new DraggableTouchListener(quoteView, this));
        } else {
            position = Integer.parseInt(getIntent().getStringExtra("position"));
            quoteView.setText(Caption_ListActivity.quotes.get(position).quotes.replace(".", ".\n"));
            quoteView.setOnTouchListener(new DraggableTouchListener(quoteView, this));
        }

        // Each of these views is routed to onClick; tapping the LtQuote layout itself cycles the
        // background.
        findViewById(R.id.LtSave).setOnClickListener(this);
        findViewById(R.id.ivCopy).setOnClickListener(this);
        findViewById(R.id.ivShare).setOnClickListener(this);
        findViewById(R.id.ivEdit).setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.LtQuote).setOnClickListener(this);
    }

    /**
     * Only page selection matters to this activity, so the scroll callbacks are empty.
     */
    @Override
    public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int page) {
        // Keeps position in step with the selected page.
        position = page;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        int version = Build.VERSION.SDK_INT;

        switch (view.getId()) {

            case R.id.LtSave:
            case R.id.LtEditDownload:
                // From API 29 upward the image goes through MediaStore, which needs no storage
                // permission. Older versions save only when permission is already held; otherwise
                // the save resumes in onRequestPermissionsResult.
                if (version > Build.VERSION_CODES.P) {
                    saveImageToMediaStore();
                } else {
                    if (this.hasStoragePermission())
                        saveImageToStorage();
                }
                break;
            case R.id.LtEditShare:
                shareQuoteImage();
                break;
            case R.id.LtQuote:
                nextBackground();
                break;
            case R.id.ivBack:
                // Leaves directly unless a cropped image has been applied.
                if (imageChanged) {
                    showBackDialog();
                } else {
                    finish();
                }
                break;
            case R.id.ivEdit:
                // Offers two choices; PickerOptionsListener gets the same array, so its item
                // indices are 0 for Gallery and 1 for Backgrounds.
                final CharSequence[] items = {"Gallery", "Backgrounds"};

                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Choose Photo");
                dialog.setItems(items, new PickerOptionsListener(this, items));
                dialog.show();
                break;
            case R.id.ivShare:
                // ShareOptionsListener gets the options array, so its indices are 0 for Text and 1
                // for Image.
                final CharSequence[] options = {"Text", "Image"};

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Share As");
                builder.setItems(options, new ShareOptionsListener(this, options));
                builder.create().show();
                break;
            case R.id.ivCopy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copy", quoteView.getText().toString());
                // The clip is set only when the clipboard service exists, but the toast is shown
                // either way.
                if (clipboard != null)
                    clipboard.setPrimaryClip(clip);

                Toast.makeText(this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Writes the rendered quote to Download/<app name>/All Photos under the external storage root;
     * mkdirs also creates any missing parent folders.
     */
    public void saveImageToStorage() {
        File root = Environment.getExternalStorageDirectory();
        File file = new File(root.getAbsolutePath() + "/Download/" + getString(R.string.app_name) + "/All Photos");

        if (!file.exists()) {
            file.mkdirs();
        }

        long current = System.currentTimeMillis();

        View v = findViewById(R.id.LtQuote);
        // Turning the cache off and back on drops any earlier cached bitmap, so getDrawingCache
        // renders the layout as it is now, including a moved quote or a new background.
        v.setDrawingCacheEnabled(false);
        v.setDrawingCacheEnabled(true);

        Bitmap bitmap = v.getDrawingCache();

        // The canvas draws into the cache bitmap itself, so the app name appears in the saved
        // file. It is white, 30 px, in the chanti font, centred horizontally with its baseline 10
        // px above the bottom edge.
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.colorWhite));
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = ResourcesCompat.getFont(this, R.font.chanti);
        paint.setTypeface(typeface);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.drawText(getResources().getString(R.string.app_name), v.getWidth() / 2, v.getHeight() - 10, paint);

        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.image_failed), Toast.LENGTH_SHORT).show();
        } else {
            // The millisecond timestamp makes the name LifeQuotes_<millis>.jpeg, and any file
            // already at that path is deleted and recreated.
            File image = new File(file.getAbsolutePath() + "/LifeQuotes_" + current + ".jpeg");

            try {
                if (image.exists()) {
                    image.delete();
                }
                image.createNewFile();

                try (FileOutputStream fOut = new FileOutputStream(image)) {
                    // Quality 100 keeps the most JPEG detail; the media scan afterwards makes the
                    // file visible to gallery apps.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    Toast.makeText(this, R.string.successfully_saved, Toast.LENGTH_SHORT).show();

                    MediaScannerConnection.scanFile(this,
                            new String[]{image.getAbsolutePath()}, null,
                            MediaScanListener.INSTANCE);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("WrongConstant")
    public void saveImageToMediaStore() {
        View v = findViewById(R.id.LtQuote);
        v.setDrawingCacheEnabled(false);
        v.setDrawingCacheEnabled(true);

        Bitmap bitmap = v.getDrawingCache();

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.colorWhite));
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = ResourcesCompat.getFont(this, R.font.chanti);
        paint.setTypeface(typeface);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        canvas.drawText(getResources().getString(R.string.app_name), v.getWidth() / 2, v.getHeight() - 10, paint);

        Uri collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        // This File is used only for its path text, which gives the relative path Download/<app
        // name>/All Photos/ below.
        File file = new File(
                Environment.DIRECTORY_DOWNLOADS,
                getString(R.string.app_name) + "/All Photos");

        long current = System.currentTimeMillis();

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "GirlQuotes_" + current);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, current);
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, current);
        contentValues.put(MediaStore.MediaColumns.SIZE, bitmap.getByteCount());
        contentValues.put(MediaStore.MediaColumns.WIDTH, bitmap.getWidth());
        contentValues.put(MediaStore.MediaColumns.HEIGHT, bitmap.getHeight());
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, file + "/");
        // IS_PENDING 1 hides the row from other apps while its bytes are written; it is set back
        // to 0 only after the stream has closed.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

        Uri uri = getContentResolver().insert(collection, contentValues);

        try (OutputStream outputStream = getContentResolver().openOutputStream(uri, "w")) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            Toast.makeText(this, R.string.successfully_saved, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.image_failed), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        // Cleared so the update changes only IS_PENDING and not the other columns.
        contentValues.clear();
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
        getContentResolver().update(uri, contentValues, null, null);
    }

    /**
     * Renders the stamped layout into files/share/<random UUID>.jpeg in app-private storage, so
     * each share gets a new file name. It then sends the file through an ACTION_SEND chooser.
     */
    public void shareQuoteImage() {

        String current = UUID.randomUUID().toString();

        File direc = new File(this.getFilesDir(), "share");
        if (!direc.exists()) {
            direc.mkdir();
        }

        View v = findViewById(R.id.LtQuote);
        v.setDrawingCacheEnabled(false);
        v.setDrawingCacheEnabled(true);

        Bitmap bitmap = v.getDrawingCache();

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.colorWhite));
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = ResourcesCompat.getFont(this, R.font.chanti);
        paint.setTypeface(typeface);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.drawText(getResources().getString(R.string.app_name), v.getWidth() / 2, v.getHeight() - 10, paint);

        // path stays null when the bitmap is missing or file creation fails, and in that case no
        // share intent is sent.
        String path = null;

        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.image_failed), Toast.LENGTH_SHORT).show();
        } else {
            // Create image file
            shareFile = new File(direc, current + ".jpeg");

            try {
                if (shareFile.exists()) {
                    shareFile.delete();
                }

                shareFile.createNewFile();

                try (FileOutputStream fOut = new FileOutputStream(shareFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                path = shareFile.getAbsolutePath();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (path != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The authority is the package name plus ".provider", and it must match a FileProvider
            // declared under that name for getUriForFile to succeed.
            Uri uri = FileProvider.getUriForFile(Caption_ImageSet_Activity.this, Caption_ImageSet_Activity.this.getPackageName() + ".provider", new File(path));

            intent.setType("image/*");

            // Gives the receiving app read access to the content URI without exposing the private
            // file path.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);

            // If no app handles ACTION_SEND, the exception is only logged.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Copies shareFile into the document at the given URI in 500-byte chunks, until read returns 0
     * or -1. A 1200-byte file goes out as 500, 500 and 200 bytes. Nothing is written if no image
     * has been shared yet.
     */
    public void writeImageTo(Uri uri) throws IOException {
        ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "w");
        FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());

        if (shareFile != null && shareFile.exists()) {

            FileInputStream fileInputStream = new FileInputStream(new File(shareFile.getAbsolutePath()));
            byte[] b = new byte[500];
            int read = fileInputStream.read(b, 0, 500);

            if (read > 0) {
                while (true) {
                    fileOutputStream.write(b, 0, read);

                    read = fileInputStream.read(b, 0, 500);

                    if (read <= 0) {
                        break;
                    }
                }
            }

            fileOutputStream.close();
            fileInputStream.close();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result of CropImageActivity
        if (requestCode == 203) {
            // Request 203 is the CropImageActivity flow from pickImage. A successful result with a
            // URI loads the cropped image, and any other result code restores the DEFAULT_INDEX
            // background and warns that no image was picked.
            switch (resultCode) {
                case RESULT_OK:
                    if (data != null) {
                        // The crop result is read from the CROP_IMAGE_EXTRA_RESULT extra.
                        CropImage.ActivityResult result = (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                        Uri resultUri = result.getUri();

                        if (resultUri != null) {

                            // thumbnail(0.8f) shows an 80%-size version first while the full image
                            // loads.
                            Glide.with(this)
                                    .asBitmap()
                                    .load(resultUri)
                                    .thumbnail(0.8f)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(backgroundView);

                            imageChanged = true;
                        }

                    }
                    break;

                default:
                    // The index is not advanced after this load, so the next LtQuote tap loads
                    // index 0 again before moving on.
                    backgroundIndex = DEFAULT_INDEX;
                    RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(backgroundImages.getResourceId(backgroundIndex, -1));
                    requestBuilder.into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            Drawable drawable = (Drawable) resource;
                            backgroundView.setImageDrawable(drawable);
                        }
                    });

                    Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
                    break;
            }
        } else if (requestCode == 3) {
            // Copy the shared image to the chosen document
            if (resultCode == RESULT_OK && data != null) {

                // Request 3 copies the last shared JPEG into the document the user picked.
                Uri destinationUri;
                try {
                    destinationUri = data.getData();

                    writeImageTo(destinationUri);

                    Toast.makeText(this, R.string.successfully_saved, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } else if (requestCode == 2) {
            // Request 2 returns the gallery pick made on API 30 and above. The picked image goes
            // to UCropActivity with a fixed output file in the external cache, deleted first so
            // the crop writes a fresh file; that result returns as request 69.
            if (resultCode == RESULT_OK && data != null) {
                Uri sourceUri = data.getData();
                File f = new File(getExternalCacheDir(), "LifeQuoteCroppedImage.jpg");
                if (f.exists())
                    f.delete();

                Uri destinationUri = Uri.fromFile(f);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);

                intent.setClass(this, UCropActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 69);
            }
        } else if (resultCode == RESULT_OK && requestCode == 69) {
            // Result of the UCrop screen, read from its OutputUri extra.
            final Uri resultUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

            Glide.with(this)
                    .load(resultUri)
                    .skipMemoryCache(true)
                    .thumbnail(0.8f)
                    .signature(new ObjectKey(
                            new File(getExternalCacheDir(), "LifeQuoteCroppedImage.jpg")
                                    .lastModified()))
                    .into(backgroundView);

            imageChanged = true;

        } else if (resultCode == 96) {
            // UCrop reported an error
            final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");

        }

        // Runs after every branch, so results for requests not handled here still reach the
        // superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks both storage permissions and stops at the first one missing. If either is missing, it
     * requests both with code 1 and returns the current permissionGranted value, which stays false
     * unless an earlier grant set it. Callers act only on a true return.
     */
    public final boolean hasStoragePermission() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }

        if (!granted) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            permissionGranted = true;
        }

        return permissionGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {

                // An empty result array, as when the request is interrupted, closes the activity.
                // Otherwise both entries must be granted, matching the two permissions requested.
                if (grantResults.length <= 0) {
                    finish();
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                    if (pickAfterPermission) {
                        pickImage();
                    } else {
                        saveImageToStorage();
                    }
                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * On API 30 and above, it opens the system image picker (request 2), whose result is cropped
     * in UCrop. Below that, it opens CropImageActivity (request 203) with no source URI and
     * guidelines turned on.
     */
    public final void pickImage() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 2);
        } else {
            CropImageOptions cropImageOptions = new CropImageOptions();
            cropImageOptions.guidelines = CropImageView.Guidelines.ON;

            cropImageOptions.validate();
            cropImageOptions.validate();

            Intent intent = new Intent();
            intent.setClass(this, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            this.startActivityForResult(intent, 203);

        }

    }

    @Override
    @SuppressLint("WrongConstant")
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // At the task root, the home-screen activity is started with CLEAR_TOP. Otherwise
            // unsaved crop changes ask for confirmation, and without them the activity finishes.
            case android.R.id.home:
                if (isTaskRoot()) {
                    startActivity(new Intent(this, Caption_Home_Screen_Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    return true;
                } else if (imageChanged) {
                    showBackDialog();
                    return true;
                } else {
                    imageChanged = false;
                    finish();
                    return true;
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // At the task root, the home screen is started and super.onBackPressed still runs. With
        // imageChanged set, the method returns early so the activity stays open behind the dialog.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, Caption_Home_Screen_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (imageChanged) {
            showBackDialog();
            return;
        } else {
            imageChanged = false;
        }
        super.onBackPressed();
    }

    /**
     * Confirms leaving after an image change; the Yes and No buttons hand control to
     * FinishDialogListener and EnableFlagListener, and each gets this activity.
     */
    public final void showBackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.back);
        builder.setTitle(R.string.sure);

        builder.setPositiveButton(R.string.yes, new FinishDialogListener(this));
        builder.setNegativeButton(R.string.no, new EnableFlagListener(this));

        builder.create().show();
    }
}
