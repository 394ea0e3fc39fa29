/*
 * Background task that loads a Typeface for each entry in the preference's font list and then
 * refreshes the dialog's adapter. doInBackground reads the preference's SelfFontBean list through
 * FontListPreference's static accessors, asks UserFonts for each typeface, and writes TypeInfo
 * pairs into the preference's shared type-info list, clearing it first. onPostExecute runs on the
 * main thread and calls notifyDataSetChanged, so rows already on screen can pick up the loaded
 * fonts. FontListPreference.showDialog starts it after a reset or while the type-info list is
 * empty.
 */
package com.calvofen.launcher.settings.stub;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.calvofen.launcher.data.SelfFontBean;
import com.calvofen.launcher.data.UserFonts;

import java.util.ArrayList;
import java.util.List;

final class FontListPreference$ProgressBarAsyncTask extends
        AsyncTask<Integer, Integer, List> {

    final FontListPreference preference;

    public FontListPreference$ProgressBarAsyncTask(
        FontListPreference preference) {
      this.preference = preference;
    }

    @Override
    public final List doInBackground(final Integer... integers) {
        // With no font entries, the shared list is left untouched and returned as is, which may be
        // null.
        if (  FontListPreference.getArrayList(preference) != null &&
                !FontListPreference.getArrayList(preference).isEmpty()) {
      // The shared list is created on first use so the clear and addAll below have a target.
      if (  FontListPreference.getTypeInfoList(preference) == null) {
          FontListPreference.setTypeInfoList(preference, new ArrayList());
      }
      FontListPreference.getTypeInfoList(preference).clear();
            // Results are collected in a local list and added to the shared list in one step after
            // the loop.
            final List myTypeInfoList = new ArrayList();
            for (int i = 0; i <   FontListPreference.getArrayList(preference).size(); i++) {
                Typeface tp = UserFonts.getTypefaceFromSelect(
                      preference.getContext(),
                         ((SelfFontBean) FontListPreference.getArrayList(preference).get(i)).mFontName,
                         ((SelfFontBean) FontListPreference.getArrayList(preference).get(i)).mStyle,
                         ((SelfFontBean) FontListPreference.getArrayList(preference).get(i)).mPackageName,
                         ((SelfFontBean) FontListPreference.getArrayList(preference).get(i)).mPackagePath,
                         ((SelfFontBean) FontListPreference.getArrayList(preference).get(i)).mFontPath, null);
                // Entries for which UserFonts returns no typeface get no TypeInfo, so the result
                // can hold fewer items than the font list.
                if (null != tp) {
                    // The style string becomes an int style, which getView later passes to
                    // TextView.setTypeface together with the typeface.
                    final int fontStyle =
                            UserFonts.getFontStyleInte(((SelfFontBean) FontListPreference.getArrayList(preference)
                                    .get(i)).mStyle);
                    myTypeInfoList.add(new FontListPreference$TypeInfo(tp, fontStyle));
                }
            }

      FontListPreference.getTypeInfoList(preference).
              addAll(myTypeInfoList);
        }
      return   FontListPreference.getTypeInfoList(preference);
    }

    @Override
    public final void onPostExecute(List typeList) {
        // The adapter exists only after showDialog has built it; the cast holds because showDialog
        // always assigns a BaseAdapter.
        if (  FontListPreference.getAdapter(preference) != null) {
            ((BaseAdapter)   FontListPreference.getAdapter(preference)).notifyDataSetChanged();
        }
        super.onPostExecute(typeList);
    }
  }
