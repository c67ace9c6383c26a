/*
 * Shows a list of status media items full-screen in a swipeable pager, one image fragment per
 * item, and offers delete, download, share and video playback through listener classes that each
 * receive this activity. onCreate reads the start page, the saved flag and the "del" mode from the
 * intent, then takes its item list from a static list on either the saved-media adapter or the
 * status adapter. The public fields and the static instance are the state those listeners and the
 * page-change listener read and toggle. An item counts as saved when a file with the same name
 * exists in the app's download folder under external storage; that test picks whether the delete
 * or the download control shows, and saveToGallery and shareStatus write into that folder.
 */
package videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module;

import android.os.Environment;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import app.whatsapp.status.BackClickListener;
import app.whatsapp.status.DeleteClickListener;
import app.whatsapp.status.DownloadClickListener;
import app.whatsapp.status.FragmentListAdapter;
import app.whatsapp.status.MediaItem;
import app.whatsapp.status.OpenClickListener;
import app.whatsapp.status.PlayPauseClickListener;
import app.whatsapp.status.SavedMediaAdapter;
import app.whatsapp.status.ShareClickListener;
import app.whatsapp.status.ShowImageFragment;
import app.whatsapp.status.ViewerHost;
import app.whatsapp.status.ViewerPageChangeListener;
import app.whatsapp.status.ViewerState;
import app.whatsapp.status.WhatsappPicturesAdapter;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class Activity_ViewWhatsappImage extends AppCompatActivity implements ViewerHost {
   /**
    * Set in onCreate to the most recently created instance; nothing in this class resets it.
    */
   public static Activity_ViewWhatsappImage instance;
   public LinearLayout deleteLayout;
   public LinearLayout downloadLayout;
   public int currentPosition;
   public ImageView pauseImage;
   public TextView currentTimeText;
   public LinearLayout seekLayout;
   public SeekBar seekBar;
   public TextView nameText;
   public String deleteFlag;
   public int position;
   public boolean savedFlag;
   public int unitCount;
   public LinearLayout videoLayout;
   public VideoView videoView;
   public LinearLayout viewDownloadLayout;
   public ViewPager viewPager;

   /**
    * Starts empty and is replaced by the adapter's own static list object when that list has
    * items, so both names then refer to the same list and a change through one shows through the
    * other.
    */
   public ArrayList<MediaItem> mediaList = new ArrayList<>();

   @Override
   @TargetApi(16)
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Draws the layout under the status bar: the layout flags extend content behind it, the
      // translucent flag is cleared so the color set below takes effect, and color 0 makes the bar
      // fully transparent.
      this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      Window window = this.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
      window.setAttributes(attributes);
      this.getWindow().setStatusBarColor(0);
      this.setContentView(R.layout.activity_viewimage_pager);
      instance = this;
      ProgressBar progressBar = (ProgressBar)this.findViewById(R.id.progressBar);
      this.downloadLayout = (LinearLayout)this.findViewById(R.id.download);
      this.viewDownloadLayout = (LinearLayout)this.findViewById(R.id.view_download);
      this.nameText = (TextView)this.findViewById(R.id.txtname);
      this.deleteLayout = (LinearLayout)this.findViewById(R.id.delete);
      this.videoView = (VideoView)this.findViewById(R.id.videoview);
      this.videoLayout = (LinearLayout)this.findViewById(R.id.llvideo);
      this.seekLayout = (LinearLayout)this.findViewById(R.id.llseek);
      this.seekBar = (SeekBar)this.findViewById(R.id.seekbar);
      this.currentTimeText = (TextView)this.findViewById(R.id.current);
      this.pauseImage = (ImageView)this.findViewById(R.id.pause);

      // Intent extras: "pos" is the page to open, "SAVED" picks the list source, and a "del" value
      // of "del" shows delete instead of download; any other non-null value shows download, while
      // null leaves the layout's default visibility.
      try {
         this.position = this.getIntent().getIntExtra("pos", 0);
         this.savedFlag = this.getIntent().getBooleanExtra("SAVED", false);
         this.deleteFlag = this.getIntent().getStringExtra("del");
         if (this.deleteFlag != null) {
            if (this.deleteFlag.equals("del")) {
               this.deleteLayout.setVisibility(View.VISIBLE);
               this.downloadLayout.setVisibility(View.GONE);
            } else {
               this.deleteLayout.setVisibility(View.GONE);
               this.downloadLayout.setVisibility(View.VISIBLE);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         ArrayList<MediaItem> source;
         // If the chosen source list is null or empty, mediaList stays the empty list and the
         // pager gets no pages.
         if (this.savedFlag) {
            source = SavedMediaAdapter.mediaList;
            if (source != null && source.size() != 0) {
               source = SavedMediaAdapter.mediaList;
               this.mediaList = source;
            }
         } else {
            source = WhatsappPicturesAdapter.items;
            if (source != null && source.size() != 0) {
               source = WhatsappPicturesAdapter.items;
               this.mediaList = source;
            }
         }

      } catch (Exception e) {
         e.printStackTrace();
      }

      this.deleteLayout.setOnClickListener(new DeleteClickListener(this));
      this.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
      this.findViewById(R.id.share).setOnClickListener(new OpenClickListener(this));
      this.pauseImage.setOnClickListener(new PlayPauseClickListener(this));
      this.downloadLayout.setOnClickListener(new DownloadClickListener(this));
      this.findViewById(R.id.re_post).setOnClickListener(new ShareClickListener(this));
      this.viewPager = (ViewPager)this.findViewById(R.id.viewpager);
      // Builds one ShowImageFragment per item, each given that item's path under the "url"
      // argument; an empty list yields an adapter with no pages.
      ArrayList<Fragment> fragments = new ArrayList<>();
      if (this.mediaList != null && this.mediaList.size() != 0) {
         for(int i = 0; i < this.mediaList.size(); ++i) {
            Fragment fragment = new ShowImageFragment();
            fragments.add(fragment);
            Bundle arguments = new Bundle();
            arguments.putString("url", this.mediaList.get(i).path);
            fragment.setArguments(arguments);
         }
      }

      FragmentListAdapter adapter = new FragmentListAdapter(this.getSupportFragmentManager(), fragments);
      this.viewPager.setAdapter(adapter);
      // Must come after setAdapter, because the pager can only select a page that the adapter
      // supplies.
      this.viewPager.setCurrentItem(this.position);
      // The name label and the delete/download toggle are set here only when there are items and
      // "del" is non-empty; because the current item is read after setCurrentItem, they describe
      // the opening page.
      if (this.mediaList != null && this.mediaList.size() != 0 && this.deleteFlag != null && !this.deleteFlag.equals("")) {
         if (this.deleteFlag.equals("del")) {
            // In "del" mode the path is a plain file path, so the shown name is its last segment;
            // for example "/a/b/c.jpg" gives "c.jpg".
            File file = new File(this.mediaList.get(this.viewPager.getCurrentItem()).path);
            this.nameText.setText(file.getName());
            if (!(new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/", file.getName())).exists()) {
               this.deleteLayout.setVisibility(View.GONE);
               this.downloadLayout.setVisibility(View.VISIBLE);
            } else {
               this.deleteLayout.setVisibility(View.VISIBLE);
               this.downloadLayout.setVisibility(View.GONE);
            }
         } else {
            // The file name is the last '%'-separated segment of the status path
            String fileName = this.mediaList.get(this.viewPager.getCurrentItem()).path.split("%")[this.mediaList.get(this.viewPager.getCurrentItem()).path.split("%").length - 1];
            // For example "x%y%IMG.jpg" splits into three parts and shows "IMG.jpg"; a path with
            // no '%' is shown whole.
            this.nameText.setText(fileName);
            // Same saved test as the other branch: download shows only when no file of that name
            // exists in the download folder.
            if (!(new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/", fileName)).exists()) {
               this.deleteLayout.setVisibility(View.GONE);
               this.downloadLayout.setVisibility(View.VISIBLE);
            } else {
               this.deleteLayout.setVisibility(View.VISIBLE);
               this.downloadLayout.setVisibility(View.GONE);
            }
         }
      }

      // Later page changes are handled by ViewerPageChangeListener, which receives this activity;
      // the label and toggle set above cover only the first page.
      this.viewPager.setOnPageChangeListener(new ViewerPageChangeListener(this));
   }

   /**
    * Builds a content URI for the current page's file through the app's FileProvider with
    * authority package name + ".provider"; getUriForFile throws IllegalArgumentException if the
    * file lies outside the paths that provider declares.
    */
   public final Uri getCurrentUri() {
      return FileProvider.getUriForFile(this, this.getPackageName() + ".provider", new File(this.mediaList.get(this.viewPager.getCurrentItem()).path));
   }

   /**
    * Creates the destination's parent directories and the file if they are missing, then copies
    * the source in one transferFrom call, with both channels closed by try-with-resources. An
    * empty source leaves an empty destination with no toast and no toggle change, and IOExceptions
    * propagate to the caller.
    */
   public void copyFile(File source, File destination) throws IOException {
      if (!destination.getParentFile().exists()) {
         destination.getParentFile().mkdirs();
      }

      if (!destination.exists()) {
         destination.createNewFile();
      }

      // Opening a FileOutputStream truncates the destination, so an existing file with that name
      // is overwritten.
      try (FileChannel sourceChannel = new FileInputStream(source).getChannel();
           FileChannel destinationChannel = new FileOutputStream(destination).getChannel()) {
         if (sourceChannel != null && sourceChannel.size() != 0L) {
            destinationChannel.transferFrom(sourceChannel, 0L, sourceChannel.size());
            Toast.makeText(this, "Status Saved", Toast.LENGTH_SHORT).show();
            this.deleteLayout.setVisibility(View.VISIBLE);
            this.downloadLayout.setVisibility(View.GONE);
         }
      }

   }

   /**
    * Copies a file or a whole directory tree into destinationDir, keeping each source name:
    * copying directory "a" holding "b.jpg" to "/d" recurses with "/d/a" as destination and writes
    * "/d/a/b.jpg". Each recursive call has its own try/catch, so an exception while copying one
    * child is printed and the remaining children are still copied.
    */
   public void copyRecursively(String sourcePath, String destinationDir) {
      try {
         File source = new File(sourcePath);
         File destination = new File(destinationDir, source.getName());
         if (source.isDirectory()) {
            String[] children = source.list();
            int count = children.length;

            for(int i = 0; i < count; ++i) {
               this.copyRecursively((new File(source, children[i])).getPath(), destination.getPath());
            }
         } else {
            this.copyFile(source, destination);
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onBackPressed() {
      // The first back press closes the video overlay and returns to the pager.
      // Only a press without the overlay counts in ViewerState and finishes.
      if (this.videoLayout.getVisibility() == View.VISIBLE) {
         this.videoLayout.setVisibility(View.GONE);
         this.videoView.setVisibility(View.GONE);
         this.viewPager.setVisibility(View.VISIBLE);
         this.viewDownloadLayout.setVisibility(View.VISIBLE);
         this.seekLayout.setVisibility(View.GONE);
         if (this.videoView.isPlaying()) {
            this.videoView.stopPlayback();
         }
      } else {
         ++ViewerState.count;
         this.finish();
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Stops playback when the activity is destroyed while the video view is still shown.
      if (this.videoView.getVisibility() == View.VISIBLE) {
         this.videoView.stopPlayback();
      }

   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Returning with the video view visible restarts playback and sets the pause icon so the
      // button matches the playing state.
      if (this.videoView.getVisibility() == View.VISIBLE) {
         this.pauseImage.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
         this.videoView.start();
      }

   }

   @Override
   public void onStop() {
      super.onStop();
   }

   /**
    * Copies a status into the download folder, naming it after the last '%'-separated segment of
    * path, and returns true on success. The path is parsed as a URI and read through the content
    * resolver in 1024-byte chunks until read returns 0 or -1. After the write it broadcasts a
    * media-scan request for the new file so other apps can list it. Any IOException, such as a
    * source that cannot be opened, is printed and returns false.
    */
   public boolean saveToGallery(Context context, String path) {
      if (!(new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/")).exists()) {
         (new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/")).mkdirs();
      }

      String fileName = path.split("%")[path.split("%").length - 1];
      // The destination name comes from the same last-segment rule used for the name label, so the
      // saved test in onCreate finds this file afterwards.
      Uri destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/" + fileName));
      try (InputStream input = context.getContentResolver().openInputStream(Uri.parse(path));
           OutputStream output = context.getContentResolver().openOutputStream(destinationUri, "w")) {
         byte[] buffer = new byte[1024];

         while(true) {
            int read = input.read(buffer);
            if (read <= 0) {
               input.close();
               output.flush();
               output.close();
               // Let the media scanner pick up the saved file
               Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
               scanIntent.setData(destinationUri);
               context.sendBroadcast(scanIntent);
               return true;
            }

            output.write(buffer, 0, read);
         }
      } catch (IOException e) {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * Above API level Q the path is a '%'-separated status URI, so the copy in the download folder
    * is shared, first saved with saveToGallery when absent; if that save fails nothing is shared.
    * At API level Q and below the path is used directly as a file and shared through the
    * FileProvider. Every branch sends a text extra and the file URI in a chooser titled "Share
    * via".
    */
   public void shareStatus(String mimeType, String path) {
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
         String fileName = path.split("%")[path.split("%").length - 1];
         boolean exists = new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/" + fileName).exists();
         try {
            Intent chooser;
            if (exists) {
               Intent shareIntent = new Intent("android.intent.action.SEND");
               shareIntent.setType(mimeType);
               File file = new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/" + fileName);
               Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file);
               shareIntent.putExtra("android.intent.extra.TEXT",
                       "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id="
                       + this.getPackageName());
               shareIntent.putExtra("android.intent.extra.STREAM", uri);
               chooser = Intent.createChooser(shareIntent, "Share via");
            } else {
               // Saving first means the file exists when its provider URI is built; the toggle
               // then switches to delete because the item now counts as saved.
               if (!this.saveToGallery(this, path)) {
                  return;
               }
               this.deleteLayout.setVisibility(View.VISIBLE);
               this.downloadLayout.setVisibility(View.GONE);
               Intent shareIntent = new Intent("android.intent.action.SEND");
               shareIntent.setType(mimeType);
               File file = new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/" + fileName);
               Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file);
               shareIntent.putExtra("android.intent.extra.TEXT",
                       "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id="
                       + this.getPackageName());
               shareIntent.putExtra("android.intent.extra.STREAM", uri);
               chooser = Intent.createChooser(shareIntent, "Share via");
            }
            this.startActivity(chooser);
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         Intent shareIntent = new Intent("android.intent.action.SEND");
         shareIntent.setType(mimeType);
         File file = new File(path);
         Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file);
         shareIntent.putExtra("android.intent.extra.TEXT",
                 new StringBuilder("Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=")
                 .append(this.getPackageName()).toString());
         shareIntent.putExtra("android.intent.extra.STREAM", uri);
         this.startActivity(Intent.createChooser(shareIntent, "Share via"));
      }
   }

   /**
    * Converts milliseconds to "mm:ss", or to "hh:mm:ss" once a full hour is reached: 3725000 ms
    * gives 1 h, 2 min and 5 s, shown as "01:02:05", while 65000 ms gives "01:05".
    */
   public String formatTime(long millis) {
      int totalMillis = (int)millis;
      int hours = totalMillis / 3600000;
      int minutes = totalMillis / 60000 % 60;
      int seconds = totalMillis % 60000 / 1000;
      String formatted;
      if (hours > 0) {
         formatted = String.format("%02d:%02d:%02d", hours, minutes, seconds);
      } else {
         formatted = String.format("%02d:%02d", minutes, seconds);
      }

      return formatted;
   }
}
