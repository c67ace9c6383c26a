/*
 * Tests the collage's text editor fragment. Each test opens a collage through
 * ActivityCollageViewTest.openCollage and clicks the text tool, which adds an EditorActivity
 * fragment tagged "text". The first test fills in the preview text, picks a shadow style and turns
 * on the background toggle, then presses done and checks the single sticker that lands in the
 * puzzle view. The second test recreates the activity while the editor is open, then finds the new
 * instance through ActivityCollageView.instance. It checks that the editor did not come back and
 * that the text tool still adds a sticker. Each click is followed by idling the main looper, so
 * that posted work such as fragment transactions runs before the next lookup.
 */
package p.a.a.l.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sticker.TextSticker;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;
import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageViewTest;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    /**
     * Gives each test a fresh directory, passed to openCollage and deleted when the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void textToolAddsStyledTextAndItsEditHandleReopensIt() throws Exception {
        ActivityCollageView activity = ActivityCollageViewTest.openCollage(folder);
        activity.findViewById(R.id.tool_text).performClick();
        // The click only schedules the fragment transaction, so without this idle
        // findFragmentByTag would return null and the cast below would throw.
        shadowOf(Looper.getMainLooper()).idle();
        EditorActivity editor = (EditorActivity) activity.getSupportFragmentManager().findFragmentByTag("text");
        View view = editor.getView();
        ((EditText) view.findViewById(R.id.preview_text)).setText("Hello");
        RecyclerView shadows = view.findViewById(R.id.rv_shadows);
        // Measuring and laying out the list by hand, 2000 by 200 pixels, binds view holders, so
        // findViewHolderForAdapterPosition(1) has a holder to return; it returns null for a
        // position that has not been laid out.
        shadows.measure(0, 0);
        shadows.layout(0, 0, 2000, 200);
        // Adapter position 1 is the second shadow style, which is why the sticker's shadow color
        // is compared with TextStyle.getShadowStyles().get(1).
        shadows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Pressing before checking makes the change look like a touch; the second half of the test
        // shows that setChecked alone leaves style.backgroundEnabled false.
        editor.backgroundToggle.setPressed(true);
        editor.backgroundToggle.setChecked(true);
        view.findViewById(R.id.text_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one sticker shows that pressing done added the text once.
        assertEquals(1, activity.puzzleView.stickers.size());
        TextSticker sticker = (TextSticker) activity.puzzleView.stickers.get(0);
        assertEquals("Hello", sticker.text);
        assertTrue(sticker.backgroundEnabled);
        // getShadowLayerColor reads back the color set by the paint's shadow layer.
        assertEquals(TextStyle.getShadowStyles().get(1).color, sticker.textPaint.getShadowLayerColor());

        // a text whose checkbox is set without a press keeps no background
        activity.findViewById(R.id.btn_add_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditorActivity second = (EditorActivity) activity.getSupportFragmentManager().findFragmentByTag("text");
        second.backgroundToggle.setChecked(true);
        assertEquals(false, second.style.backgroundEnabled);
    }


    @Test
    public void anEditorOpenWhenTheScreenTurnsClosesAndTheTextToolStillAddsText() throws Exception {
        ActivityCollageView activity = ActivityCollageViewTest.openCollage(folder);
        activity.findViewById(R.id.tool_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rebuilds the activity as a screen rotation does; the old reference in activity now
        // points at the destroyed instance.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityCollageView turned = ActivityCollageView.instance;
        // Null means the editor fragment was not restored along with the rest of the activity's
        // state.
        assertEquals(null, turned.getSupportFragmentManager().findFragmentByTag("text"));
        turned.findViewById(R.id.tool_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditorActivity editor = (EditorActivity) turned.getSupportFragmentManager().findFragmentByTag("text");
        ((EditText) editor.getView().findViewById(R.id.preview_text)).setText("Hello");
        editor.getView().findViewById(R.id.text_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, turned.puzzleView.stickers.size());
    }
}
