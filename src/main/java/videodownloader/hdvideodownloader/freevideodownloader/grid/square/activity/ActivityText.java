/*
 * Hosts a text-styling screen. On creation it wires font, color, shadow-color and texture pickers
 * and four sliders to a preview TextView inside a FrameLayout, then immediately launches
 * ActivityEditTextDialog to get the text. The edited text comes back through onActivityResult, and
 * a cancel there finishes this screen with RESULT_CANCELED. The sliders write shared fields
 * (textSize, shadowOffset, shadowRadius) that the shadow updates and applyGradient read back, and
 * tool panels fade in and out through showView, hideView and hideAllViews. Saving renders the
 * FrameLayout to a PNG in app storage and returns its path as the "text_path" result.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity;

import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;


import app.ui.listener.TextBackClickListener;
import app.ui.listener.TextColorItemClickListener;
import app.ui.listener.TextColorOffClickListener;
import app.ui.listener.TextColorOnClickListener;
import app.ui.listener.TextDoneClickListener;
import app.ui.listener.TextEditClickListener;
import app.ui.listener.TextFontItemClickListener;
import app.ui.listener.TextItemClickListener;
import app.ui.listener.TextShadowCheckListener;
import app.ui.listener.FontSelectClickListener;
import app.editor.adapter.BackgroundAdapter;
import app.editor.adapter.ColorSwatchAdapter;
import app.editor.adapter.EditMenuAdapter;
import app.editor.adapter.FontAdapter;
import app.ui.dialog.LoadingDialog;
import app.io.MediaSaver;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.APIInterFace;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Texture_Model;
import videodownloader.hdvideodownloader.freevideodownloader.grid.HorizantalListVIew;

public class ActivityText extends AppCompatActivity {
    public File outputFile;
    public String startColor, endColor, shadowColor;
    public ImageLoader config;
    public ImageView singleColorButton, multiColorButton;
    public LinearLayout colorLayout, fontLayout, textStyleLayout, textTextureLayout;
    public HorizantalListVIew colorGallery, fontGallery, shadowColorGallery, textureGallery;
    public FontAdapter fontAdapter;
    public ColorSwatchAdapter colorAdapter;
    public ArrayList<String> textureList = new ArrayList<>();
    /**
     * Shadows Activity.RESULT_CANCELED with the same value 0; the setResult calls in this class
     * use this constant.
     */
    public final static int RESULT_CANCELED = 0;
    public CheckBox colorCheckBox;
    public FrameLayout textLayout;
    public ColorSwatchAdapter shadowColorAdapter;
    public AlertDialog dialog;
    public TextView previewText;
    public final ArrayList<String> colorList = new ArrayList<>();
    /**
     * Text size in the scaled-pixel units that TextView.setTextSize(int) takes; starts at 30, is
     * overwritten by the size slider, and applyGradient uses it to place the gradient band.
     */
    public int textSize = 30;
    /**
     * Shared x and y shadow offset, set by the offset slider as progress/5 - 10 and reapplied when
     * the radius slider moves.
     */
    public int shadowOffset = 0;
    /**
     * Shadow blur radius, set by the radius slider as progress/5 and reapplied when the offset
     * slider moves; 0 until a slider changes it.
     */
    public int shadowRadius = 0;
    public BackgroundAdapter textureAdapter;
    public boolean textEnabled = true;
    public LoadingDialog loadingDialog;
    public boolean shadowEnabled = true;
    public final ArrayList<String> fontNames = new ArrayList<>();

    /**
     * Built during construction with this activity, before onCreate has looked up any views.
     */
    public final View.OnClickListener checkBoxClickListener = new TextShadowCheckListener(this);

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Forces portrait on every API level except Android 8.0 (API 26), where the orientation is
        // left as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_text);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.back).setOnClickListener(new TextBackClickListener(this));

        // If getInstance throws, config stays null, and that null is what BackgroundAdapter
        // receives below.
        try {
            config = ImageLoader.getInstance();
        } catch (Exception e) {


        }

        RecyclerView button_list = (RecyclerView) findViewById(R.id.rcList);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the edit-menu buttons scroll
        // sideways.
        button_list.setLayoutManager(new LinearLayoutManager(this, 0, false));
        button_list.setHasFixedSize(true);
        button_list.setAdapter(new EditMenuAdapter(this));

        findViewById(R.id.btn_done).setOnClickListener(new TextDoneClickListener(this));
        textLayout = (FrameLayout) findViewById(R.id.textviewLayout);
        previewText = (TextView) findViewById(R.id.textView);
        previewText.setOnClickListener(new TextEditClickListener(this));
        fontLayout = (LinearLayout) findViewById(R.id.fontLayout);
        colorLayout = (LinearLayout) findViewById(R.id.colorLayout);
        textStyleLayout = (LinearLayout) findViewById(R.id.textStyleLayout);
        textTextureLayout = (LinearLayout) findViewById(R.id.textTextureLayout);

        singleColorButton = (ImageView) findViewById(R.id.btn_singleColor);
        singleColorButton.setOnClickListener(new TextColorOnClickListener(this));

        multiColorButton = (ImageView) findViewById(R.id.btn_multiColor);
        multiColorButton.setOnClickListener(new TextColorOffClickListener(this));

        // Font and color names come from string-array resources; each list is cleared first so it
        // holds exactly the resource entries.
        fontNames.clear();
        Collections.addAll(fontNames, getResources().getStringArray(R.array.FontFamily));

        colorList.clear();
        Collections.addAll(colorList, getResources().getStringArray(R.array.colorArray));

        fontAdapter = new FontAdapter(this);
        fontGallery = (HorizantalListVIew) findViewById(R.id.fontGallery);
        fontGallery.setAdapter(fontAdapter);
        try {
            // The adapter keeps its own fontNames list, filled here from the activity's list;
            // notifyDataSetChanged still runs if this throws.
            fontAdapter.fontNames.clear();
            fontAdapter.fontNames.addAll(fontNames);
        } catch (Exception e) {
        }
        fontAdapter.notifyDataSetChanged();
        fontGallery.setOnItemClickListener(fontItemClickListener);

        colorAdapter = new ColorSwatchAdapter(this);
        colorGallery = (HorizantalListVIew) findViewById(R.id.colorGallery);
        colorGallery.setAdapter(colorAdapter);
        colorAdapter.setColors(colorList);
        colorGallery.setOnItemClickListener(colorItemClickListener);
        // Default gradient colors are read at swatch positions 11 and 12, and the default shadow
        // color at 20, after setColors has given the adapter colorArray.
        startColor = colorAdapter.getColor(11);
        endColor = colorAdapter.getColor(12);

        shadowColorAdapter = new ColorSwatchAdapter(this);
        shadowColorGallery = (HorizantalListVIew) findViewById(R.id.shadowcolorGallery);
        shadowColorGallery.setAdapter(shadowColorAdapter);
        shadowColorAdapter.setColors(colorList);
        shadowColorGallery.setOnItemClickListener(shadowColorItemClickListener);
        // Both shadow sliders pass shadowColor to Color.parseColor, so it must be a color string
        // that method accepts.
        shadowColor = shadowColorAdapter.getColor(20);

        textureGallery = (HorizantalListVIew) findViewById(R.id.textureGallery);


        // Within this class, texture paths reach this adapter only through setPaths in
        // loadTextures.
        textureAdapter = new BackgroundAdapter(this, config);
        textureGallery.setAdapter(textureAdapter);
        textureGallery.setOnItemClickListener(textureItemClickListener);


        // All four sliders share seekBarListener, which tells them apart by view id.
        final SeekBar seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        final SeekBar opacitySeekBar = (SeekBar) findViewById(R.id.textOpacitySeekBar);
        opacitySeekBar.setOnSeekBarChangeListener(seekBarListener);

        final SeekBar shadowXYSeekBar = (SeekBar) findViewById(R.id.shadwoXYSeekBar);
        shadowXYSeekBar.setOnSeekBarChangeListener(seekBarListener);

        final SeekBar shadowRadiusSeekBar = (SeekBar) findViewById(R.id.shadowRadiosSeekBar);
        shadowRadiusSeekBar.setOnSeekBarChangeListener(seekBarListener);

        colorCheckBox = (CheckBox) findViewById(R.id.colorCheckBox);
        colorCheckBox.setOnClickListener(checkBoxClickListener);
        // The screen opens straight into the text editor, and that editor's result decides whether
        // this activity stays open.
        openTextEditor();
    }

    public final AdapterView.OnItemClickListener colorItemClickListener = new TextItemClickListener(this);

    public final AdapterView.OnItemClickListener fontItemClickListener = new FontSelectClickListener(this);

    public final AdapterView.OnItemClickListener shadowColorItemClickListener = new TextColorItemClickListener(this);

    /**
     * Shows the progress dialog, empties textureList, then fetches texture entries asynchronously
     * with Retrofit and Gson, building a new client on each call. On Android, Retrofit delivers
     * callbacks on the main thread, so they can touch views directly.
     */
    public void loadTextures() {

        showProgress(true);
        textureList.clear();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://api.example/api/");
        GsonConverterFactory interceptor = GsonConverterFactory.create();
        builder.addConverterFactory(interceptor);
        APIInterFace retrofit = builder.build().create(APIInterFace.class);
        Call<Texture_Model> stringCall = retrofit.GetTexture("YOUR_API_KEY");
        stringCall.enqueue(new Callback<Texture_Model>() {
            @Override
            public void onResponse(Call<Texture_Model> call, Response<Texture_Model> response) {

                try {
                    // Textures are added only when response.a.o is 200, response.b is non-null and
                    // its isStatus() is true. The progress dialog is hidden in every case.
                    if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                        // Appends each entry's texture path in server order; an empty data list
                        // adds nothing.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            textureList.add(response.body().getData().get(i)
                                    .getTexture());
                        }

                        // setPaths is skipped when nothing was collected, so the adapter is never
                        // handed an empty list here.
                        if (textureList != null && textureList.size() > 0) {
                            textureAdapter.setPaths(textureList);
                        }
                    }
                } catch (Exception e) {
                    // Parse or adapter errors are only logged; the finally block still hides the
                    // dialog.
                    e.printStackTrace();
                } finally {
                    showProgress(false);
                }
            }

            @Override
            public void onFailure(Call<Texture_Model> call, Throwable t) {
                // On network failure the list is replaced with a new empty one, and the adapter is
                // not updated.
                textureList = new ArrayList<String>();
                Toast.makeText(ActivityText.this, "Server didn't response", Toast.LENGTH_SHORT).show();
                showProgress(false);

            }
        });

    }


    /**
     * Creates the LoadingDialog once and reuses it; each show recolors the progress wheel and runs
     * the dialog again. Hiding before any show does nothing, and any exception is swallowed.
     */
    public final void showProgress(boolean show) {
        try {
            if (show) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                int color = Color.parseColor("#4b2bd1");
                loadingDialog.progressWheel.setBarColor(color);
                loadingDialog.run();

            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {

        }
    }

    public final AdapterView.OnItemClickListener textureItemClickListener = new TextFontItemClickListener(this);

    /**
     * One listener for all four sliders; start and stop tracking do nothing, and only progress
     * changes act.
     */
    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.seekBar:
                    // Raw progress becomes the size in scaled pixels, e.g. 45 → 45sp, and is
                    // stored for applyGradient.
                    textSize = progressValue;
                    previewText.setTextSize(progressValue);
                    break;
                case R.id.textOpacitySeekBar:
                    try {
                        // Float division maps progress to alpha, e.g. 50 → 0.5, so fractions are
                        // kept.
                        previewText.setAlpha(progressValue / 100.0f);

                    } catch (Exception e) {
                    }
                    break;
                case R.id.shadwoXYSeekBar:
                    // Integer division, then a shift of 10: progress 0 → -10, 50 → 0, 57 → 1. The
                    // same value goes to x and y, so the shadow moves diagonally.
                    shadowOffset = progressValue / 5 - 10;
                    float offset = shadowOffset;
                    previewText.setShadowLayer(shadowRadius, offset, offset, Color.parseColor(shadowColor));
                    previewText.invalidate();
                    break;
                case R.id.shadowRadiosSeekBar:
                    // Integer division by 5, e.g. progress 23 → radius 4; the current offset and
                    // shadowColor are applied again with it.
                    shadowRadius = progressValue / 5;
                    previewText.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    previewText.invalidate();
                    break;
                default:
                    break;
            }
        }
    };
    public boolean loading = false;

    /**
     * Fades out each visible tool panel except the one passed in, which is left as it is; passing
     * null fades out all four.
     */
    public void hideAllViews(View view) {
        if (view != null) {
            if (view != colorLayout && colorLayout.getVisibility() == View.VISIBLE) {
                hideView(colorLayout);
            }
            if (view != fontLayout && fontLayout.getVisibility() == View.VISIBLE) {
                hideView(fontLayout);
            }
            if (view != textStyleLayout && textStyleLayout.getVisibility() == View.VISIBLE) {
                hideView(textStyleLayout);
            }
            if (view != textTextureLayout && textTextureLayout.getVisibility() == View.VISIBLE) {
                hideView(textTextureLayout);
            }
        } else {
            if (colorLayout.getVisibility() == View.VISIBLE) {
                hideView(colorLayout);
            }
            if (fontLayout.getVisibility() == View.VISIBLE) {
                hideView(fontLayout);
            }
            if (textStyleLayout.getVisibility() == View.VISIBLE) {
                hideView(textStyleLayout);
            }
            if (textTextureLayout.getVisibility() == View.VISIBLE) {
                hideView(textTextureLayout);
            }
        }
    }

    /**
     * Fades the view to alpha 0 over 100 ms and only then sets it GONE, so it keeps its layout
     * space during the fade. View.animate returns the same animator each time, so this listener
     * replaces one set by an earlier showView on the same view.
     */
    public void hideView(final View view) {
        view.animate().alpha(0).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Closes all panels, then opens ActivityEditTextDialog with the current preview text under
     * "edit_text"; the request code is the one onActivityResult matches.
     */
    public void openTextEditor() {
        hideAllViews(null);
        Intent intent = new Intent(ActivityText.this, ActivityEditTextDialog.class);
        intent.putExtra("edit_text", previewText.getText().toString());
        startActivityForResult(intent, 0x22b);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Any progress or alert dialog is closed first, whatever the request code.
            showProgress(false);
            dismissDialog();
        } catch (Exception e) {
        }
        switch (requestCode) {
            case 0x22b: {
                // Any result other than RESULT_OK from the editor cancels and closes this whole
                // screen.
                if (resultCode != RESULT_OK) {
                    setResult(RESULT_CANCELED);
                    finish();
                } else if (data != null && data.getExtras() != null && data.getExtras().containsKey("edttext_path")) {
                    // The "edttext_path" extra is shown as the preview text; a null or empty value
                    // leaves the current text unchanged.
                    String editTextPath = data.getStringExtra("edttext_path");
                    if (editTextPath != null && editTextPath.length() != 0) {
                        try {
                            previewText.setText(editTextPath);
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_CANCELED to the caller before the default back handling finishes the
        // activity.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    /**
     * Dismisses the stored AlertDialog if it is showing, cancels it and clears the field, so a
     * repeat call does nothing.
     */
    public final void dismissDialog() {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog.cancel();
                dialog = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each save writes Text_1.png in the internal files directory, overwriting the previous
        // one, and returns its absolute path as "text_path" with RESULT_OK.
        if (item.getItemId() == R.id.menuSave) {
            outputFile = new File(getFilesDir(), "Text_1.png");
            Intent resultIntent = new Intent();

            String textPath = saveTextImage();
            resultIntent.putExtra("text_path", textPath);
            setResult(RESULT_OK, resultIntent);
            finish();
            return true;
        }

        // Any other menu item is handled as a back press and cancels.
        onBackPressed();
        return true;
    }

    /**
     * Renders textLayout at its measured size through the drawing cache and writes it as a PNG to
     * outputFile, which must be set first. An IOException is swallowed, so the path is returned
     * whether or not the write succeeded; PNG ignores the quality value 100.
     */
    public final String saveTextImage() {
        textLayout.setDrawingCacheEnabled(true);
        // Lays the frame out at the origin with its measured size, so the cached bitmap has those
        // dimensions.
        textLayout.layout(0, 0, textLayout.getMeasuredWidth(), textLayout.getMeasuredHeight());
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
            Bitmap bitmap = textLayout.getDrawingCache(true);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
        }

        // The written file is then passed to MediaSaver.scanMediaFileWithListener together with
        // this activity.
        MediaSaver.scanMediaFileWithListener(this, outputFile);
        return outputFile.getAbsolutePath();
    }


    /**
     * Sets a vertical two-color gradient on the preview text's paint, running from y = textSize to
     * y = 2×textSize. With textSize 30, startColor fills y ≤ 30 and blends to endColor by y = 60,
     * and CLAMP keeps endColor below that. A color string Color.parseColor can't read throws
     * before the shader is set; the error is printed and the paint is left unchanged.
     */
    public void applyGradient(String startColor, String endColor) {
        try {
            Shader shader = new LinearGradient(0, textSize * 1, 0, textSize * 2, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}, new float[]{0, 1}, Shader.TileMode.CLAMP);
            TextPaint paint = previewText.getPaint();
            paint.setShader(shader);
            // Stroke width only matters when the paint style includes stroking.
            paint.setStrokeWidth(5);
            previewText.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of hideView: fades to alpha 1 over 100 ms and sets VISIBLE only when the fade
     * ends, so a view that starts GONE stays hidden during the fade.
     */
    public void showView(final View view) {
        view.animate().alpha(1).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.VISIBLE);
            }
        });
    }
}
