/*
 * Finger-painting screen: a ViewDraw holding lists of strokes sits over a background ImageView
 * inside drawingLayout. Four tool icons switch between a brush colour panel, a background list
 * fetched from a web service with Retrofit, a list filled by PaintColorLoadTask, and a clear
 * action. Panels fade in and out through showView and hideView, and hideAllViews closes the panels
 * other than the chosen one. Undo and redo move strokes between drawView.strokes and
 * drawView.undoneStrokes. Saving renders drawingLayout into a PNG in the app's files directory and
 * returns its path as the "paint_path" extra with RESULT_OK; back returns RESULT_CANCELED.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.editor.adapter.BackgroundAdapter;
import app.editor.adapter.ColorAdapter;
import app.editor.adapter.ColorSwatchAdapter;
import app.ui.dialog.LoadingDialog;
import app.ui.listener.PaintBackClickListener;
import app.ui.listener.PaintColorItemClickListener;
import app.ui.listener.PaintColorLoadTask;
import app.ui.listener.PaintItemClickListener;
import app.io.MediaSaver;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.APIInterFace;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Background_Model;
import videodownloader.hdvideodownloader.freevideodownloader.grid.HorizantalListVIew;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.fingerpaint.ViewDraw;

/**
 * This Activity is used for doing fingerpainting over image
 */
public class ActivityPaint extends AppCompatActivity{
	/**imageview for showing backgroud*/
	public ImageView backImage;
	/**view for drawing*/
	public ViewDraw drawView;
	/**Full layout for drawing view and background*/
	public FrameLayout drawingLayout;
	/**Seekbar for stroke width*/
	public SeekBar sizeSeekBar;
	/**Adapter for the pattern list*/
	public BackgroundAdapter patternAdapter;
	/**Adapter for the background list*/
	public ColorAdapter backgroundAdapter;
	/**Layout contains gallery for background effects*/
	public LinearLayout backgroundListLayout;
	/**Hide/Show Progress Dialog*/
	public LoadingDialog progressDialog = null;
	/**{@link ImageLoader} use to load images*/
	public ImageLoader imageLoader;
	/**path of final output file*/
	public File outputFile;
	/**Tool icons, one per tab*/
	public List<ImageView> toolIcons;
	public static final int DEFAULT_TAB = 0;
	/**	Final layout which contains colorlist of brush*/
	public LinearLayout colorLayout;
	/**	gallery for backgroud*/
    public HorizantalListVIew  backgroundGallery;
    /** gallery for patterns */
    public HorizantalListVIew patternGallery;
    /**Gallery view for list of {@link ColorSwatchAdapter}*/
    public HorizantalListVIew colorGallery;
    /**contains source background pattern images urls*/
    public ArrayList<String>	backgroundUrls = new ArrayList<String>();
    /**contains source of colors*/
    public final ArrayList<String> colorNames = new ArrayList<String>();
    /** Adapter for the color list*/
    public ColorSwatchAdapter colorAdapter;
   
    /** Click listener for item of Gallery listed items*/
  	public final AdapterView.OnItemClickListener patternClickListener =new PaintItemClickListener(this);
    /**Layout for color list*/
	public LinearLayout colorListLayout;
	/** Click listener for color item of Gallery listed items*/
	public final AdapterView.OnItemClickListener colorClickListener = new PaintColorItemClickListener(this);	
    /**
     * Simple name of this class
     */
    public final String tag = getClass().getSimpleName();
    /**is background loaded*/
    public boolean backgroundsLoaded = false;
    /**
     * true once {@link PaintColorLoadTask} has been started
     * */
    public boolean patternLoaded = false;
    public final ArrayList<String> patternUrls = new ArrayList<String>();
  	public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
			try{
				// The stroke width is the progress plus 5, so progress 0 gives width 5 and
				// progress 20 gives width 25.
				drawView.setstrokeWidth(progress+5);
			}catch(Exception e ){}
		}
	};
	
	/**
	 * Show and hide progress dialog while effect loading
	 * @param val true indicates show dialog else indicates hide dialog
	 */
	public final void showProgress(boolean val){
		try{
			// The dialog is created lazily and reused; hiding before one exists does nothing and
			// failures are ignored.
			if(val){
				if(progressDialog==null)
					progressDialog = new LoadingDialog(this);
				progressDialog.progressWheel.setBarColor(Color.parseColor("#4b2bd1"));
				progressDialog.run();
			}else{
				if(progressDialog!=null)
					progressDialog.dismiss();
			}
		}catch(Exception e){
		}
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lays the content out behind the status bar; clearing the translucent flag lets the
		// transparent status bar colour take effect.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		Window w = getWindow();
		WindowManager.LayoutParams attrs = w.getAttributes();
		attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		w.setAttributes(attrs);
		getWindow().setStatusBarColor(Color.TRANSPARENT);
		setContentView(R.layout.activity_paint);
		
		findViewById(R.id.back).setOnClickListener(new PaintBackClickListener(this));
		
		try {
			// imageLoader is handed to both list adapters below; if getInstance fails it stays
			// null.
			imageLoader = ImageLoader.getInstance();
		} catch (Exception e) {
		}
		
		// The order of the icons gives the tab indices used by paintClick and selectTab: 0 brush
		// colour, 1 background, 2 colour list, 3 clear.
		toolIcons = new ArrayList<>();
		toolIcons.add((ImageView) findViewById(R.id.imgBrushColor));
		toolIcons.add((ImageView) findViewById(R.id.imgBackground));
		toolIcons.add((ImageView) findViewById(R.id.imgColor));
		toolIcons.add((ImageView) findViewById(R.id.imgClose));
		drawingLayout = findViewById(R.id.textviewLayout);
		drawView = findViewById(R.id.drawView);
		backImage = findViewById(R.id.backImageview);
		colorLayout = findViewById(R.id.colorLayout);
		
		colorNames.clear();
		// The colour list comes from the colorArray string array resource and is handed to
		// ColorSwatchAdapter after the adapter is attached to its gallery.
		Collections.addAll(colorNames, getResources().getStringArray(R.array.colorArray));
		colorAdapter = new ColorSwatchAdapter(this);
		colorGallery = findViewById(R.id.colorGallery);
		colorGallery.setAdapter(colorAdapter);
		colorAdapter.setColors(colorNames);
		colorGallery.setOnItemClickListener(colorClickListener);
		colorListLayout = findViewById(R.id.viewColorList);
		// Both list panels start hidden, so the first tap on their tab in selectTab shows them;
		// colorLayout keeps the visibility set in the layout file.
		colorListLayout.setVisibility(View.GONE);
		backgroundListLayout = findViewById(R.id.viewBackList);
		backgroundListLayout.setVisibility(View.GONE);
		patternGallery = findViewById(R.id.listpattern);	
		// The names cross over: patternGallery uses a BackgroundAdapter and backgroundGallery a
		// ColorAdapter, and both galleries share patternClickListener.
		patternAdapter = new BackgroundAdapter(this, imageLoader);
		patternGallery.setAdapter(patternAdapter);
		patternGallery.setOnItemClickListener(patternClickListener);
		backgroundGallery = findViewById(R.id.listbackgroud);
		backgroundAdapter = new ColorAdapter(this, imageLoader);
		backgroundGallery.setAdapter(backgroundAdapter);
		backgroundGallery.setOnItemClickListener(patternClickListener);
		
		sizeSeekBar = findViewById(R.id.paintSizeSeekBar);
		sizeSeekBar.setOnSeekBarChangeListener(seekBarListener);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_save_event, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if(id == R.id.menuSave){
			try{
				// The file name is fixed, so each save replaces the previous Paint_1.png in the
				// app's internal files directory.
				outputFile = new File(getFilesDir(),"Paint_1.png");
				Intent intent = new Intent();
				intent.putExtra("paint_path",saveDrawingToFile());
				setResult(RESULT_OK, intent);
				finish();
			}catch(Exception e){
	    		e.printStackTrace();
			}
			return true;
		}else if(id==R.id.menuUndo){
			// Panels are closed first so they do not cover the canvas while the change is redrawn.
			hideAllViews(null);
			// move the last stroke to the redo list
			if(drawView.strokes.size() > 0){
				// Only the stroke lists change here; a stroke undone this way can be brought back
				// by redo.
				drawView.undoneStrokes.add(drawView.strokes.remove(drawView.strokes.size() - 1));
				drawView.invalidate();
			}
			return true;
		}else if(id==R.id.menuRedo){
			hideAllViews(null);
			// move the last undone stroke back to the drawing
			if(drawView.undoneStrokes.size() > 0){
				drawView.strokes.add(drawView.undoneStrokes.remove(drawView.undoneStrokes.size() - 1));
				drawView.invalidate();
			}
			return true;
		}
		// Any other menu item is handled as back and so ends with RESULT_CANCELED.
		onBackPressed();
		return true;
	}
	
	public void paintClick(View view) {
		// Views with other ids are ignored.
		int id = view.getId();
		if(id == R.id.imgBrushColor)
		{
			selectTab(0);
		}else if(id == R.id.imgBackground){
			selectTab(1);
		}else if(id == R.id.imgColor){
			selectTab(2);
		}else if(id == R.id.imgClose){
			selectTab(3);
		}
	}
	
	public final void selectTab(int index){
		// The selected icon gets the selected-shape background and every other icon the primary
		// colour.
		for(int i= 0; i < toolIcons.size(); i++)
		{
			ImageView tabImg = toolIcons.get(i);
			if(index == i)
				tabImg.setBackground(ContextCompat.getDrawable(this, R.drawable.button_shape_selected_crop));
			else
				tabImg.setBackground(ContextCompat.getDrawable(this, R.color.colorPrimary));
		}
		if(index==0){
			// Other panels close first; tapping the same tab again toggles this panel, because the
			// visibility check sees its current state.
			hideAllViews(colorLayout);
			if(colorLayout.getVisibility()==View.GONE){
				showView(colorLayout);
			}else{
				hideView(colorLayout);
			}
		}else if(index==1){
			try{
				// The flag is set as soon as the request is started. It is cleared again if the
				// server answers without usable data, so a later tap retries.
				if(!backgroundsLoaded){
					// The request is asynchronous, so the flag is set right after it is queued
					// rather than when data arrives, which keeps repeated taps from starting a
					// second request meanwhile.
					loadBackgrounds();
					backgroundsLoaded = true;
				}
			}catch(Exception e){}
			hideAllViews(backgroundListLayout);
			if(backgroundListLayout.getVisibility()==View.GONE){
				showView(backgroundListLayout);
			}else{
				hideView(backgroundListLayout);
			}
		}else if(index==2){
			hideAllViews(colorListLayout);
			try{
				// The list for this tab is loaded through PaintColorLoadTask, and the flag is set
				// as soon as the task is started.
				if(!patternLoaded){
					new PaintColorLoadTask(this).execute();
					patternLoaded = true;
				}
			}catch(Exception e){}
			// A visible list is hidden and a hidden one shown, so a second tap closes it.
			if(colorListLayout.getVisibility()==View.VISIBLE){
				hideView(colorListLayout);
			}else{
				showView(colorListLayout);
			}
		}else{
			// Index 3 and any other value clear the background image and both stroke lists, so a
			// clear cannot be brought back with redo.
			hideAllViews(null);
			backImage.setImageResource(0);
			backImage.setImageBitmap(null);
			if(backImage.getVisibility()== View.VISIBLE)
				backImage.setVisibility(View.GONE);
			drawView.strokes.clear();
			drawView.undoneStrokes.clear();
			drawView.invalidate();
		}
	}
	
	/**
	 * The progress dialog is hidden again once the server answers or the request fails.
	 */
	public void loadBackgrounds() {
		showProgress(true);
		// backgroundUrls is emptied before the request so a retry does not append to an earlier
		// list.
		backgroundUrls.clear();
	       Retrofit.Builder builder = new Retrofit.Builder();
			builder.baseUrl("http://backgrounds.example/api/");
			GsonConverterFactory converterFactory = GsonConverterFactory.create();
			builder.addConverterFactory(converterFactory);
			// A new Retrofit client with a Gson converter is built on each call, and the response
			// is parsed into Background_Model.
			APIInterFace apiInterface = builder.build().create(APIInterFace.class);
	       Call<Background_Model> call = apiInterface.GetBackground("abcdefgh");
	       // enqueue returns at once, and on Android Retrofit delivers the callbacks on the main
	       // thread, which lets them touch the adapter and dialog directly.
	       call.enqueue(new Callback<Background_Model>() {
	           @Override
	           public void onResponse(Call<Background_Model> call, Response<Background_Model> response) {
	        	   try{
	                   if(response.code() == 200 && response.body() != null){

	                       // Example: a body whose data list holds three entries adds three image
	                       // URLs, in order, before the adapter receives the list.
	                       for (int i = 0; i < response.body().getData().size(); i++) {
	                           backgroundUrls.add(response.body().getData().get(i).getImage());
	                       }
	                       patternAdapter.setPaths(backgroundUrls);
	                       showProgress(false);
	                       return;
	                   }
	               }catch (Exception e){
	                   e.printStackTrace();
	               }
	               // Reached for any non-200 code, a null body or an exception while reading the
	               // body.
	               backgroundsLoaded = false;
	               showProgress(false);
	           }

	           @Override
	           public void onFailure(Call<Background_Model> call, Throwable t) {
	        	   // This path replaces the list with a new empty one and leaves backgroundsLoaded
	        	   // set, so a later tap on the background tab does not request again.
	        	   backgroundUrls = new ArrayList<>();
	               Toast.makeText(ActivityPaint.this, "Server didn't response", Toast.LENGTH_SHORT).show();
	   			showProgress(false);
	           }
	       });
	}
	
	public void hideAllViews(View view)
	{
		// The passed view, if any, is left alone so the caller can toggle it; null closes all
		// three panels.
		if(view!=null){
			if(view!=colorLayout){
				if(colorLayout.getVisibility()==View.VISIBLE){
					hideView(colorLayout);
				}
			}
			if(view!=backgroundListLayout){
				if(backgroundListLayout.getVisibility()==View.VISIBLE){
					hideView(backgroundListLayout);
				}
			}
			if(view!=colorListLayout){
				if(colorListLayout.getVisibility()==View.VISIBLE){
					hideView(colorListLayout);
				}
			}
		}else{
		if(colorLayout.getVisibility()==View.VISIBLE){
			 hideView(colorLayout);
			}
		if(backgroundListLayout.getVisibility()==View.VISIBLE){
			 hideView(backgroundListLayout);
			}
		if(colorListLayout.getVisibility()==View.VISIBLE){
			hideView(colorListLayout);
			}
		}
	}
	public void showView(final View view)
	{
		// Visibility becomes VISIBLE only when the 100 ms fade ends, so checks in selectTab made
		// during the fade still see GONE.
		view.animate()
				.alpha(1f)
				.setDuration(100)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						view.setVisibility(View.VISIBLE);
					}
				});
	}
	
	public void hideView(final View view)
	{
		// Visibility becomes GONE only at the end of the fade, so until then the panel is still
		// laid out and receives touches.
		view.animate()
		.alpha(0f)
		.setDuration(100)
		.setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				view.setVisibility(View.GONE);
			}
		});
	}
	
	public final String saveDrawingToFile(){
		// Enabling the drawing cache and laying out at the measured size lets getDrawingCache
		// return the background image and the strokes as one bitmap.
		drawingLayout.setDrawingCacheEnabled(true);
		drawingLayout.layout(0,0,drawingLayout.getMeasuredWidth(),drawingLayout.getMeasuredHeight());
		try{
			Bitmap bitmap = drawingLayout.getDrawingCache(true);
			// outputFile must be set before this runs; PNG is lossless, so the quality value 100
			// does not change the output.
			try (FileOutputStream fileOutputStream =  new FileOutputStream(outputFile)) {
				bitmap.compress(Bitmap.CompressFormat.PNG,100,fileOutputStream);
			}
		} catch (IOException ignored) {}
		MediaSaver.scanMediaFileWithListener(this,outputFile);
		return outputFile.getAbsolutePath();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Dismisses any progress dialog still open when another activity returns here.
			showProgress(false);
		} catch(Exception e) {
		}
	}
    
	public final void setBackImage(Bitmap bitmap){
		// A null bitmap leaves the current background as it is; otherwise the background view is
		// also made visible.
		if(bitmap!=null){
			try{
		    	backImage.setImageBitmap(bitmap);
		    	if(backImage.getVisibility()==View.GONE)
		    		backImage.setVisibility(View.VISIBLE);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onBackPressed() {
		// Sets the cancelled result before the default handling finishes the activity.
		setResult(Activity.RESULT_CANCELED);
		super.onBackPressed();
	}
	
}
