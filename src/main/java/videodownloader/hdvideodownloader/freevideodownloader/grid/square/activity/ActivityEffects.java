/*
 * Loads the image whose path arrives as the "image_uri" extra, shows it in frontImage, and lists
 * effects in a horizontal gallery whose clicks go to EffectItemClickListener. Applying an effect
 * runs ApplyEffectTask. It reads a lookup image from assets and renders originalBitmap through
 * GPUImage with a lookup filter. If GPU rendering throws, it falls back to AppUtils.lookup, then
 * shows the result. The task and the activity share selectedPosition, originalBitmap and
 * resultBitmap, and one reused LoadingDialog is shown before and dismissed after each run.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity;

import app.util.AppUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

import app.editor.adapter.EffectAdapter;
import app.ui.dialog.LoadingDialog;
import app.ui.listener.EffectItemClickListener;
import app.ui.listener.EffectsBackClickListener;
import app.ui.listener.EffectsDoneClickListener;
import app.ui.listener.ImageLoadListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.HorizantalListVIew;

/**
 * This Activity is used for applying effects to an image
 */
public class ActivityEffects extends AppCompatActivity{
	/**Hide/Show Progress Dialog*/
	public LoadingDialog progressDialog = null;
	/**Index of the effect that is being applied*/
	public int selectedPosition = 0;
	/**ImageView for showing image with effect*/
	public ImageView frontImage;

	/**Gallery view to show effects*/
    public HorizantalListVIew effectGallery;
    public boolean loading =  false;
    /**Adapter to show effects*/
    public EffectAdapter adapter;
    /**Filter that is applied to the image*/
    public GPUImageLookupFilter effectModel;
    /**Renders the image with the filter*/
    public GPUImage effectController;
    /**Image Loader to load images */
	public ImageLoader imageLoader;
    /**image for applying effect*/
	public Bitmap originalBitmap;
	/**Effect applied image*/
	public Bitmap resultBitmap;
	/**Asset paths of the images used by the effects*/
	public final ArrayList<String> assetPaths = new ArrayList<>();
	public final ArrayList<String> effectNames = new ArrayList<>();
	/**uri of image*/
	public String imageUri;
	public int selectedIndex = -1;
	public View selectedView;
	/** Click listener for item of Gallery listed items*/
	public final AdapterView.OnItemClickListener itemClickListener = new EffectItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lays the content out behind the status bar; clearing the translucent flag lets the
		// transparent status bar colour set below take effect.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		Window w = getWindow();
		WindowManager.LayoutParams attrs = w.getAttributes();
		attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		w.setAttributes(attrs);
		getWindow().setStatusBarColor(Color.TRANSPARENT);
		setContentView(R.layout.activity_squareeffect);
		
		if (getSupportActionBar() != null)
			getSupportActionBar().hide();
		
		findViewById(R.id.back).setOnClickListener(new EffectsBackClickListener(this));
        // Without an "image_uri" extra the activity finishes, but the rest of onCreate still runs
        // with imageUri and the filter objects left null.
        if(getIntent()!=null&& getIntent().getExtras()!=null
				&& getIntent().getExtras().containsKey("image_uri")){
        	imageUri =  getIntent().getExtras().getString("image_uri");
    		try {
    			imageLoader = ImageLoader.getInstance();
    		} catch (Exception e) {
    		}
            // One filter and one GPUImage are created per activity and reused by every task run,
            // which sets the lookup bitmap, image and filter again each time.
            this.effectModel = new GPUImageLookupFilter();
    		this.effectController = new GPUImage(this);	
            findViewById(R.id.done).setOnClickListener(new EffectsDoneClickListener(this));
        }else{
        	finish();
        }
        
        frontImage = findViewById(R.id.frontImageview);
        
        effectGallery = findViewById(R.id.lsteffect);
        adapter = new EffectAdapter(this, imageLoader);
        effectGallery.setAdapter(adapter);
  		effectGallery.setOnItemClickListener(itemClickListener);
      	try {
      		//load actual image
  			String imgUri = "file:///"+imageUri;
  			// Evicting the URI from both caches makes the loader decode the file again instead of
  			// returning an earlier cached copy of the same path.
  			MemoryCacheUtils.removeFromCache(imgUri, imageLoader.getMemoryCache());
  			DiskCacheUtils.removeFromCache(imgUri, imageLoader.getDiskCache());
  			imageLoader.loadImage(imgUri, new ImageLoadListener(this));
		} catch (Exception e) {
		}
	}
	
	/**
	 * Show and hide progress dialog while effect loading
	 * @param val true indicates show dialog else indicates hide dialog
	 *
	 * */
	public static void showProgress(ActivityEffects activityEffects, boolean val){
		// The dialog is created once and then reused; hiding before any dialog exists does
		// nothing, and any exception from the dialog is ignored.
		try{
			if(val){
				if(activityEffects.progressDialog==null)
					activityEffects.progressDialog = new LoadingDialog(activityEffects);
				activityEffects.progressDialog.progressWheel.setBarColor(Color.parseColor("#4b2bd1"));
				activityEffects.progressDialog.run();
			}else{
				if(activityEffects.progressDialog!=null)
					activityEffects.progressDialog.dismiss();
			}
		}catch(Exception e){}
	}
	
	/**
	 * Renders one effect off the main thread; index 0 means no effect and any other index n uses
	 * the asset at assetPaths position n-1.
	 */
	public class ApplyEffectTask extends AsyncTask<Void, Void, Bitmap> {
		public int effectInex = 1;
		/**
		 * Constructing the task already records the index in the activity's selectedPosition,
		 * before execute is called.
		 */
		public ApplyEffectTask(int effectIndex) {
			this.effectInex = effectIndex;
			selectedPosition = effectIndex;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			showProgress(ActivityEffects.this, true);
		}
		@Override
		public Bitmap doInBackground(Void... voids)
		{
			try{
				// Index 0 hands back originalBitmap unchanged, so choosing it removes a previously
				// shown effect.
				if(effectInex==0){
					resultBitmap  = originalBitmap;
				}else{
					Bitmap effectBitmap = null;
					// Example: effect index 3 opens assetPaths.get(2); if the asset cannot be
					// opened, effectBitmap stays null and is passed on as it is.
					try (InputStream in = getAssets().open(assetPaths.get(effectInex-1))) {
						effectBitmap = BitmapFactory.decodeStream(in);
					} catch (IOException e) {
					}
					effectModel.setBitmap(effectBitmap);
					effectController.setImage(originalBitmap);
					effectController.setFilter(effectModel);
					// Throwable is caught rather than only Exception, so errors raised by GPU
					// rendering also fall through to the CPU lookup.
					try {
						resultBitmap = effectController.getBitmapWithFilterApplied();
					} catch (Throwable noGl) {
						// No OpenGL context to render in: the same lookup on the CPU.
						resultBitmap = AppUtils.lookup(originalBitmap, effectBitmap);
					}
			
				}
			}catch(Exception e){
			}
			// Returns the shared field; if an exception struck before it was assigned, this is
			// what the previous run left, or null on the first run.
			return resultBitmap;
		}
		@Override
		public void onPostExecute(Bitmap bitmap)
		{
			super.onPostExecute(bitmap);
			showProgress(ActivityEffects.this, false);
			// A null result leaves the previous image in frontImage, while the dialog is dismissed
			// either way.
			if(bitmap!=null){
				frontImage.setImageBitmap(bitmap); // show result
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Marks the screen as cancelled before the default back handling finishes it.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}
	
}
