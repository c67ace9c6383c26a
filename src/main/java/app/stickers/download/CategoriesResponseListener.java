/*
 * Fills a sticker store screen from a JSON category list. Each entry of the response's data array
 * is recorded twice. Its name goes into the fragment's categoryNames, with a matching CategoryItem
 * added to the shared static categories list, and its four fields become a row in the local
 * sticker table. Then a tab is added for each entry in categories and a CategoryPagerAdapter is
 * attached to the fragment's pager. A short delay later, the progress bar is hidden.
 */
package app.stickers.download;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.google.android.material.tabs.TabLayout;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.stickers.gallery.CategoryPagerAdapter;
import app.stickers.model.CategoryItem;

public final class CategoriesResponseListener implements Response.Listener<JSONObject> {
    public final StickerCategoryFragment fragment;

    public CategoriesResponseListener(final StickerCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final JSONObject obj) {
        final JSONObject response = obj;

        try {
            final JSONArray jsonArray = response.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final String smallThumb = jsonObject.getString("category_small_thumb");
                final String zipUrl = jsonObject.getString("category_zip_url");
                final String categoryName = jsonObject.getString("category_name");
                final String bigThumb = jsonObject.getString("category_big_thumb");
                final CategoryItem item = new CategoryItem();

                try {
                    fragment.categoryNames.add(categoryName);

                    StickerCategoryFragment.categories.add(item);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The database is opened and closed once per entry; the helper reopens it on the
                // next getWritableDatabase call.
                final SQLiteDatabase writableDatabase = fragment.dbHelper.getWritableDatabase();

                final ContentValues v = new ContentValues();
                v.put("SMALL_THUMB", smallThumb);
                v.put("BIG_THUMB", bigThumb);
                v.put("ZIP", zipUrl);
                v.put("CAT_NAME", categoryName);
                writableDatabase.insert("sticker", null, v);
                writableDatabase.close();
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            // A missing data array or field ends parsing here: rows already inserted stay, and no
            // tabs or adapter are set up.
            return;
        }

        try {
            for (int i = 0; i < StickerCategoryFragment.categories.size(); ++i) {
                final TabLayout.Tab tabItem = fragment.tabLayout.newTab();
                tabItem.setText(fragment.categoryNames.get(i));
                // Only the first tab added to an empty layout is selected.
                fragment.tabLayout.addTab(tabItem, fragment.tabLayout.getTabCount() == 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        fragment.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        try {
            fragment.getActivity();
            fragment.pagerAdapter = new CategoryPagerAdapter(
                    fragment.getChildFragmentManager(),
                    fragment.tabLayout.getTabCount(),
                    fragment.categoryNames
            );

            // Keeps every other page alive: 5 tabs give a limit of 4, and a single tab gives 1.
            if (fragment.pagerAdapter.pageCount > 1) {
                fragment.viewPager.setOffscreenPageLimit(fragment.pagerAdapter.pageCount - 1);
            } else {
                fragment.viewPager.setOffscreenPageLimit(1);
            }

            fragment.pagerAdapter.notifyDataSetChanged();
            fragment.viewPager.setAdapter(fragment.pagerAdapter);
            // This call replaces the limit chosen above, so 3 is the limit in effect.
            fragment.viewPager.setOffscreenPageLimit(3);
            fragment.viewPager.setCurrentItem(0);

            final Handler handler = new Handler();
            // The Handler is bound to the calling thread's looper; after 200 ms it hides the
            // fragment's progress bar.
            handler.postDelayed(new ProgressDismissRunnable(fragment), 200L);
        } catch (Exception e) {
            e.getMessage();
        }
    }

}
