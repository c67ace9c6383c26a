/*
 * Lets the user type text and previews it in every style that FontStyleProvider holds. The
 * activity is its own TextWatcher, so each edit in searchEditText rebuilds the adapter's items by
 * formatting the current text with each FontStyle, in provider order. onCreate restores the last
 * text from "MyPre" under "FontFragment1" after the adapter and watcher are attached, so that
 * setText runs onTextChanged and fills the list on open. onDestroy writes the current text back
 * for the next launch.
 */
package videodownloader.hdvideodownloader.freevideodownloader.stylish_font;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.video.modules.fonts.FontBackClickListener;
import app.video.modules.fonts.FontStyle;
import app.video.modules.fonts.FontStyleAdapter;
import app.video.modules.fonts.FontStyleProvider;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class ActivityFont extends AppCompatActivity implements TextWatcher {


	public RecyclerView recyclerView;
	public FontStyleAdapter fontAdapter;
	public FontStyleProvider fontStyleProvider;
	public EditText searchEditText;
	public Context context;
	public SharedPreferences preferences;
	public SharedPreferences.Editor preferencesEditor;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is clear, so the flag
		// is removed before the bar is made transparent and content is drawn behind it.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		Window window = getWindow();
		WindowManager.LayoutParams winParams = window.getAttributes();
		winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		window.setAttributes(winParams);
		getWindow().setStatusBarColor(Color.TRANSPARENT);

		setContentView(R.layout.fragment_fontstyle);
		context = this;

		fontStyleProvider = new FontStyleProvider(ActivityFont.this);


		recyclerView = findViewById(R.id.recycle_view_FF);
		findViewById(R.id.back).setOnClickListener(new FontBackClickListener(this));
		recyclerView.setLayoutManager(new LinearLayoutManager(context));

		searchEditText = findViewById(R.id.edit_text_FF);
		recyclerView.setHasFixedSize(true);

		fontAdapter = new FontStyleAdapter(context);
		recyclerView.setAdapter(fontAdapter);

		// The watcher must be attached before the setText below, or restoring the saved text would
		// not run onTextChanged.
		searchEditText.addTextChangedListener(this);



		preferences = context.getSharedPreferences("MyPre", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		preferencesEditor.apply();

		// The saved text defaults to empty, which onTextChanged turns into the "Fancy Text"
		// sample.
		searchEditText.setText(preferences.getString("FontFragment1", ""));

	}
	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {

		// Reads the field rather than the sequence argument. An empty field falls back to "Fancy
		// Text", so clearing the box still shows sample styles.
		String text = searchEditText.getText().toString();
		if (text.isEmpty()) {
			text = "Fancy Text";
		}
		FontStyleAdapter adapter = fontAdapter;
		FontStyleProvider provider = fontStyleProvider;
		Objects.requireNonNull(provider);
		// Render the text in every available font style
		ArrayList list = new ArrayList<>();
		for (FontStyle fontStyle : provider.fontStyles) {
			list.add(fontStyle.format(text));
		}
		// Replaces the adapter's list in place and then refreshes every row with a full notify.
		adapter.items.clear();
		adapter.items.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void onDestroy() {
		preferences = context.getSharedPreferences("MyPre", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		preferencesEditor.apply();
		// Stores the current text so the next onCreate restores it. apply writes asynchronously.
		preferencesEditor.putString("FontFragment1", searchEditText.getText().toString()).apply();
		super.onDestroy();
	}
}
