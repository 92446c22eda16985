/*
 * Binds NoteActivity's title bar and list view by looking each one up by id in the given source
 * and casting it into the matching field. unbind clears the same two fields, so the activity no
 * longer holds the views.
 */
package com.brabevel.certificate.Activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.brabevel.certificate.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class NoteActivity$$ViewBinder<T extends NoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = (TitleBarView) finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mIdListview'");
    target.mIdListview = (ListView) finder.castView(view, R.id.id_listview, "field 'mIdListview'");
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdListview = null;
  }
}
