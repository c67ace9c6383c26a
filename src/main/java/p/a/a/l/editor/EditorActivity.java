/*
 * A full-screen dialog that edits the text of one collage sticker, opened through newInstance,
 * which stores the collage screen, the sticker being edited or null, and the style the controls
 * work on. onCreateView builds the preview, the font, shadow and colour lists and the two toggles
 * from that style. Each pick writes into style, and refreshStyle repaints the preview from it.
 * applyText copies style onto a new or the existing TextSticker, then either adds it to the puzzle
 * view or redraws the view, and closes; cancel only closes.
 */
package p.a.a.l.editor;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.TextSticker;
import app.ui.ScreenUtils;
import app.util.AppUtils;
import p.a.a.l.editor.adapter.FontAdapter;
import p.a.a.l.editor.adapter.ShadowAdapter;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

/**
 * The collage's text tool: the text typed in the preview, with a font, a colour, a shadow and an
 * optional background. Done adds it to the collage as a text sticker, or updates the text sticker
 * it was opened for.
 */
public class EditorActivity extends DialogFragment implements FontAdapter.FontSelectionListener, ShadowAdapter.ShadowSelectionListener {
    /**
     * One swatch per value: ColorAdapter takes its item count and its click lookup from this
     * array, so adding a value adds a swatch.
     */
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047,
            0xFF00ACC1, 0xFF1E88E5, 0xFF8E24AA, 0xFFD81B60};

    /**
     * Set only by newInstance, so it is null after the system recreates the fragment, the case
     * onCreate closes on.
     */
    public ActivityCollageView activity;
    /**
     * Null for a new text; otherwise Done changes this sticker in place instead of adding one.
     */
    public TextSticker editingSticker;
    /**
     * For an existing sticker with a TextStyle this is the sticker's own style object, not a copy,
     * so each pick changes that object as it is made.
     */
    public TextStyle style = new TextStyle();
    public EditText previewText;
    public CompoundButton backgroundToggle;
    public CompoundButton fullWidthToggle;
    public ConstraintLayout.LayoutParams previewParams;
    public View topLayout;
    public View middleLayout;
    public View bottomLayout;
    public FontAdapter fontAdapter;
    public ShadowAdapter shadowAdapter;

    /**
     * Builds the editor for a new text (sticker null, or a sticker whose style is not a TextStyle)
     * or for an existing one. A new text starts empty and white at size 48, with the first font
     * and the first shadow style of their lists.
     */
    public static EditorActivity newInstance(ActivityCollageView activity, TextSticker sticker) {
        EditorActivity editor = new EditorActivity();
        editor.activity = activity;
        editor.editingSticker = sticker;
        if (sticker != null && sticker.style instanceof TextStyle) {
            editor.style = (TextStyle) sticker.style;
        } else {
            editor.style.text = "";
            editor.style.tint = Color.WHITE;
            editor.style.size = 48;
            editor.style.fontName = AppUtils.fontNames().get(0);
            editor.style.shadowStyle = TextStyle.getShadowStyles().get(0);
        }
        return editor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Recreated by the system (a rotation), it has neither the collage screen nor the style it
        // was opened with: it closes, and the text tool opens it again.
        if (activity == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_editor, container, false);
        previewText = view.findViewById(R.id.preview_text);
        backgroundToggle = view.findViewById(R.id.toggle_background);
        fullWidthToggle = view.findViewById(R.id.toggle_full_width);
        topLayout = view.findViewById(R.id.top_layout);
        middleLayout = view.findViewById(R.id.middle_layout);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        // The preview starts from the style's text, which is empty for a new one.
        previewText.setText(style.text);

        RecyclerView fontList = view.findViewById(R.id.rv_fonts);
        fontList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        fontAdapter = new FontAdapter(requireContext(), AppUtils.fontNames());
        fontAdapter.listener = this;
        // Marks the font and shadow the style already has, by the indexes the style keeps.
        fontAdapter.selectedPosition = style.fontIndex;
        fontList.setAdapter(fontAdapter);

        RecyclerView shadowList = view.findViewById(R.id.rv_shadows);
        shadowList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        shadowAdapter = new ShadowAdapter(requireContext(), TextStyle.getShadowStyles());
        shadowAdapter.listener = this;
        shadowAdapter.selectedPosition = style.shadowIndex;
        shadowList.setAdapter(shadowAdapter);

        RecyclerView colorList = view.findViewById(R.id.rv_text_colors);
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(new ColorAdapter());

        backgroundToggle.setChecked(style.backgroundEnabled);
        backgroundToggle.setOnCheckedChangeListener(new ToggleBackgroundListener(this));
        fullWidthToggle.setChecked(style.fullWidth);
        fullWidthToggle.setOnCheckedChangeListener(new ToggleLayoutListener(this));
        // Done and cancel both end in dismiss; only Done writes to the collage.
        view.findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyText();
            }
        });
        view.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsListener(this));
        view.post(new MarginRunnable(this, ScreenUtils.dpToPx(requireContext(), 96)));
        // Applies the style once, so the preview matches it before the first pick.
        refreshStyle();
        return view;
    }

    /**
     * Shows the style on the preview: font, colour, shadow and background.
     */
    public void refreshStyle() {
        AppUtils.setFont(requireContext(), previewText, style.fontName);
        previewText.setTextColor(style.tint);
        TextStyle.ShadowStyle shadow = style.shadowStyle;
        // With no shadow style the preview keeps whatever shadow layer it already had.
        if (shadow != null) {
            previewText.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
        }
        if (style.backgroundEnabled) {
            GradientDrawable background = new GradientDrawable();
            // The colour follows the tint through backgroundColor(), with corners rounded by 8 dp.
            background.setColor(backgroundColor());
            background.setCornerRadius(ScreenUtils.dpToPx(requireContext(), 8));
            previewText.setBackground(background);
        } else {
            // Resource 0 removes the background.
            previewText.setBackgroundResource(0);
        }
    }

    /**
     * The text's background: black behind light text, white behind dark text.
     */
    public int backgroundColor() {
        int tint = style.tint;
        // Weighted brightness of the tint, 0 to 255. White gives (255*299 + 255*587 + 255*114) /
        // 1000 = 255, above 128, so black at alpha 0xCC; pure blue gives 255*114 / 1000 = 29, so
        // white.
        int light = (Color.red(tint) * 299 + Color.green(tint) * 587 + Color.blue(tint) * 114) / 1000;
        return light > 128 ? 0xCC000000 : 0xCCFFFFFF;
    }

    public void applyText() {
        // Empty or whitespace-only text closes the editor with no change: nothing is added, and an
        // edited sticker keeps its old text.
        String text = previewText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            dismiss();
            return;
        }
        style.text = text;
        // Half the style size in dp, or 24 dp when the size is not positive; the default size 48
        // gives 24 dp.
        float textSize = ScreenUtils.dpToPx(requireContext(), style.size > 0 ? style.size / 2 : 24);
        Typeface typeface = Typeface.create(style.fontName, Typeface.NORMAL);
        TextSticker sticker = editingSticker;
        // A new sticker gets text, typeface, colour and size in its constructor; an existing one
        // gets typeface, colour and text but keeps its size.
        if (sticker == null) {
            sticker = new TextSticker(text, typeface, style.tint, textSize);
        } else {
            sticker.textPaint.setTypeface(typeface);
            sticker.textPaint.setColor(style.tint);
            sticker.setText(text);
        }
        // With no shadow style the sticker keeps whatever shadow it had.
        if (style.shadowStyle != null) {
            sticker.setShadow(style.shadowStyle.radius, style.shadowStyle.dx, style.shadowStyle.dy, style.shadowStyle.color);
        }
        // Set whether the background is on or off, so turning it off also reaches the sticker.
        sticker.setBackground(style.backgroundEnabled, backgroundColor());
        // Runs after every text and paint change above, so it sees the final values.
        sticker.resizeText();
        // Stored so a later edit of this sticker starts from this style.
        sticker.style = style;
        // Only a new sticker is added; an edited one is already on the puzzle view and only needs
        // a redraw.
        if (editingSticker == null) {
            activity.puzzleView.addSticker(sticker);
        } else {
            activity.puzzleView.invalidate();
        }
        dismiss();
    }

    /**
     * Colour swatches for the text.
     */
    public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View swatch = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_color, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass holds the swatch view.
            return new RecyclerView.ViewHolder(swatch) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            holder.itemView.setBackgroundColor(COLORS[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the position up at click time, because the position passed to
                    // onBindViewHolder can be out of date by then.
                    style.tint = COLORS[holder.getAdapterPosition()];
                    refreshStyle();
                }
            });
        }

        @Override
        public int getItemCount() {
            return COLORS.length;
        }
    }
}
